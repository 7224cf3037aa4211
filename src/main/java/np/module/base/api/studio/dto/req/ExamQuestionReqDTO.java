/*
 * One question of an exam request: its number, text, type, candidate answers, and the pair score
 * and maxScore.
 */
package np.module.base.api.studio.dto.req;

import java.math.BigDecimal;
import java.util.List;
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
public class ExamQuestionReqDTO {

    private Integer questionNum;
    private String question;
    private String questionType;
    /**
     * answerList is a list of strings and may be null; no count of answers is enforced here.
     */
    private List<String> answerList;
    private BigDecimal score;
    private BigDecimal maxScore;

}
