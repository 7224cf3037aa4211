/*
 * Carries academic-school search filters together with pageNo and pageSize. Lombok generates
 * getters, setters that return this for chaining, and a builder.
 */
package np.module.system.controller.admin.academic.vo;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
public class SchoolParamVO implements Serializable {

    /**
     * 学术流派名称
     */
    private String schoolName;
    /**
     * 特色治法、方剂
     */
    private String featureMethod;
    /**
     * 擅治病症
     */
    private String advantage;
    /**
     * 代表医家
     */
    private String doctorName;

    private Integer pageNo;

    private Integer pageSize;
}
