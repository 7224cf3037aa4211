/*
 * Carries one to-do event as a response value, with its owner, type, start time and remark. Lombok
 * generates accessors, setters that return the instance for chaining, a builder, and a constructor
 * that takes every field in declared order, so reordering fields changes that constructor's
 * signature.
 */
package np.module.base.api.hospital.dto.resp;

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
public class EventToDoRespDTO {

    private String eventId;
    private String content;
    private LocalDateTime createTime;
    private String userId;
    private String eventType;
    private String subcategory;
    private LocalDateTime startTime;
    private String remark;
    private String studioId;
    private String userName;
    private String userAvatar;

}
