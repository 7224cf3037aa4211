/*
 * Reports one simulation attempt by a user: the patient name, gender and age entered, the
 * prescription name and formula, and the comment status, score and text attached to it.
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
public class SimulateRecordRespDTO {

    private String id;
    private String userId;
    private String targetId;
    private LocalDateTime createTime;
    private String patientName;
    private String patientGender;
    private Integer age;
    private String prescriptionName;
    private String formula;
    private String commentStatus;
    /**
     * Boxed Double, so the score can be fractional and is null when none was set.
     */
    private Double commentScore;
    private String commentText;

}
