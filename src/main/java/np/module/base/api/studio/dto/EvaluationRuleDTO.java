/*
 * One scoring rule of an evaluation, linked by evaluationId, with a name and description and three
 * scores: maxScore, singleScore and userScore.
 */
package np.module.base.api.studio.dto;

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
public class EvaluationRuleDTO {

    private String evaluationId;
    private String id;
    private String ruleName;
    private String ruleDesc;
    /**
     * All three scores are BigDecimal; compare them with compareTo, since equals treats 5.0 and
     * 5.00 as different.
     */
    private BigDecimal maxScore;
    private BigDecimal singleScore;
    private BigDecimal userScore;

}
