/*
 * Holds the query values for medical dictionary lookups, including paging and a code list, in one
 * serializable object built through a Lombok builder.
 */
package np.module.system.controller.admin.medical.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 医疗字典查询参数 VO
 **/
@Data
@Builder
@Accessors(chain = true)
public class MedicalDictParamVO implements Serializable {

    @Schema(description = "类型")
    private String type;

    @Schema(description = "名称")
    private String name;

    /**
     * Both paging fields are boxed and have no builder default, so an unset value stays null.
     */
    @Schema(description = "页面容量")
    private Integer pageSize;

    @Schema(description = "当前页")
    private Integer pageNo;

    @Schema(description = "编码列表")
    private List<String> codeList;

    @Schema(description = "状态")
    private String status;
}
