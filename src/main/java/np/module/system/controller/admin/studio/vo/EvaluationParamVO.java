/*
 * Holds status, year, id, studio id and keywords, plus its own Integer pageNo and pageSize that
 * may be null; it does not extend PageParam.
 */
package np.module.system.controller.admin.studio.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EvaluationParamVO {

    private String status;
    private String year;
    private String id;
    private String studioId;
    private String keywords;
    private Integer pageNo;
    private Integer pageSize;

}
