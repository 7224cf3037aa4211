/*
 * Holds studio id, status, an id, an applicant user id, and start and end times for application
 * and audit; because of field order, the all-args constructor takes auditStartTime third.
 */
package np.module.system.controller.admin.studio.vo;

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
public class ApplicationParamVO {

    private String studioId;
    private String status;
    private LocalDateTime auditStartTime;
    private String id;
    private String applyUserId;
    private LocalDateTime applyStartTime;
    private LocalDateTime applyEndTime;
    private LocalDateTime auditEndTime;

}
