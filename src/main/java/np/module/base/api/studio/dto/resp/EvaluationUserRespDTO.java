/*
 * One user's standing within an evaluation: the evaluation and studio, the user's name and avatar,
 * and the scored result.
 */
package np.module.base.api.studio.dto.resp;

import java.math.BigDecimal;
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
public class EvaluationUserRespDTO {

    private String id;
    private String evaluationId;
    private String studioId;
    private String year;
    private String status;
    private String userId;
    private String userName;
    private String avatar;
    /**
     * resultScore is a BigDecimal; compare it with compareTo, since equals treats 80.0 and 80.00
     * as different.
     */
    private BigDecimal resultScore;
    private String resultStatus;

}
