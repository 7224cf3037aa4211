/*
 * Describes one copying record in responses: the prescription name and formula text, its herb
 * lines as HerbDetailRespDTO items, the target it points to by targetId and targetType, and its
 * comment status and count. The all-args constructor follows the declared field order, so the
 * builder is the safer way to fill it.
 */
package np.module.base.api.hospital.dto.resp.user;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CopyingRecordRespDTO {

    private String activityName;
    private String prescriptionName;
    private String formula;
    private List<HerbDetailRespDTO> herbList;
    /**
     * Boxed Long, so a record whose count was never set reads as null rather than 0.
     */
    private Long commentCount;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String userId;
    private String targetId;
    private String prescriptionId;
    private String type;
    private String otherMeasure;
    private String note;
    private String commentStatus;
    private String targetType;

}
