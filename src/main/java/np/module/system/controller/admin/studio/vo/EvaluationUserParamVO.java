/*
 * Holds studio id, user name, user id, year and evaluation id as strings; Lombok supplies chained
 * setters, a builder and both constructors.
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
public class EvaluationUserParamVO {

    private String studioId;
    private String userName;
    private String userId;
    private String year;
    private String evaluationId;

}
