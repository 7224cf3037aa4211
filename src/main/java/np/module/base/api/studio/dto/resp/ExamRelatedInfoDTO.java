/*
 * Joins one user's exam record with the exam's name, time window and pass score, so one row shows
 * both the exam and that user's scores and result status.
 */
package np.module.base.api.studio.dto.resp;

import java.math.BigDecimal;
import java.time.LocalDateTime;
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
public class ExamRelatedInfoDTO {

    private String id;
    private String examId;
    private String examName;
    private String studioId;
    private LocalDateTime examStartTime;
    private LocalDateTime examEndTime;
    private BigDecimal passScore;
    private String userId;
    private String userName;
    private String status;
    private String resultStatus;
    /**
     * The three scores are separate BigDecimal fields; totalScore is not derived from the other
     * two here.
     */
    private BigDecimal objectiveScore;
    private BigDecimal subjectiveScore;
    private BigDecimal totalScore;
    private LocalDateTime submitTime;
    private Integer retakeTimes;

}
