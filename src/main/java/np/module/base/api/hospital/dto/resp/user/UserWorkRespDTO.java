/*
 * One work-history entry for a user, linked by userId: the period, work unit, position, title,
 * certifier and a remark.
 */
package np.module.base.api.hospital.dto.resp.user;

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
public class UserWorkRespDTO {

    private String id;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String userId;
    /**
     * startTime and endTime have no zone and no ordering check here; either may be null.
     */
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private String workUnit;
    private String position;
    private String workTitle;
    private String certifier;
    private String workRemark;

}
