/*
 * List row for an exam with the same schedule and scoring fields as the detail view plus referNum
 * and passNum, but without content or user ids.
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
public class ExamListRespDTO {

    /**
     * The counters are Integers and stay null, not zero, until filled.
     */
    private Integer referNum;
    private Integer passNum;
    private LocalDateTime createTime;
    private String creator;
    private String id;
    private String name;
    private String studioId;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Integer totalNum;
    private String status;
    private BigDecimal passScore;
    private Integer retakeTimes;

}
