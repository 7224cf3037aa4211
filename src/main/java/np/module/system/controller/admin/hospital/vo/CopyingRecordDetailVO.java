/*
 * Record detail with id, type, target id, user id and creation time; reordering the fields changes
 * the all-args constructor's parameter order.
 */
package np.module.system.controller.admin.hospital.vo;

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
public class CopyingRecordDetailVO {

    private String id;
    private String type;
    private String targetId;
    private String userId;
    private LocalDateTime createTime;

}
