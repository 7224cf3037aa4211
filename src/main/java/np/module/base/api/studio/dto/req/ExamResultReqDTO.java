/*
 * Carries one submitted exam result: the exam, who submitted it for which user and when, the
 * answered questions and the three scores, filled through the Lombok builder or chained setters.
 */
package np.module.base.api.studio.dto.req;

import java.math.BigDecimal;
import java.time.LocalDateTime;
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
public class ExamResultReqDTO {

    private String examId;
    private String submitUserId;
    private String examUserId;
    private LocalDateTime submitTime;
    private List<ExamQuestionReqDTO> questionList;
    /**
     * The three scores are stored as set; nothing here adds objective and subjective into
     * totalScore.
     */
    private BigDecimal objectiveScore;
    private BigDecimal subjectiveScore;
    private BigDecimal totalScore;
    private String resultStatus;
    private String examName;
    private String submitUserName;

}
