/*
 * Holds a target id and type, a creation-time start and end, a type and a studio id; the all-args
 * constructor takes them in declared order.
 */
package np.module.system.controller.admin.cockpit.vo;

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
public class CommentRecordParamVO {

    private String targetId;
    private String targetType;
    private LocalDateTime createTimeStart;
    private LocalDateTime createTimeEnd;
    private String type;
    private String studioId;

}
