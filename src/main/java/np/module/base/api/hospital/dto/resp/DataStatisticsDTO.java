/*
 * Fifteen boxed Integer counters for audit outcomes, general and classic counts, activity types,
 * and exam passes and failures. Each is null, not 0, until set, so code that sums them must handle
 * null.
 */
package np.module.base.api.hospital.dto.resp;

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
public class DataStatisticsDTO {

    private Integer waitAudit;
    private Integer auditPass;
    private Integer auditNotPass;
    private Integer generalNum;
    private Integer classicNum;
    private Integer liveNum;
    private Integer vodNum;
    private Integer lectureNum;
    private Integer readingNum;
    private Integer wardRoundNum;
    private Integer discussionNum;
    private Integer observeNum;
    private Integer trainNum;
    private Integer examNotPassNum;
    private Integer examPassNum;

}
