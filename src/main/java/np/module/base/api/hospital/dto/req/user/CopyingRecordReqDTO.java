/*
 * Record request carrying a prescription id and name, a list of HerbDetailRespDTO entries, target
 * and comment fields, and audit fields. The all-args constructor follows field order, so moving a
 * field changes its parameter order.
 */
package np.module.base.api.hospital.dto.req.user;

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
public class CopyingRecordReqDTO {

    private String userId;
    private String prescriptionId;
    private String prescriptionName;
    private String type;
    /**
     * Stays null, not empty, when the object is built without it.
     */
    private List<HerbDetailRespDTO> herbList;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String targetId;
    private String otherMeasure;
    private String note;
    private String commentStatus;
    private String targetType;

}
