/*
 * Links a user to an activity, with the activity's name and start time and the creator's display
 * name and avatar. HeritageUserDetailDTO has the same shape for heritage items.
 */
package np.module.base.api.studio.dto;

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
public class ActivityUserDetailDTO {

    private String activityId;
    private String activityName;
    private String userId;
    private String creatorName;
    private String creatorAvatar;
    private LocalDateTime createTime;
    private LocalDateTime activityStartTime;

}
