/*
 * One comment on a target named by targetType and targetId, with the commenter's id, name and
 * avatar, a Double score, the text and when it was made.
 */
package np.module.base.api.studio.dto.req;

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
public class CommentRecordReqDTO {

    private String commentUserId;
    private String targetType;
    private String targetId;
    private String commentUserName;
    private String commentUserAvatar;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private Double commentScore;
    private String commentText;
    /**
     * commentTime is a separate field from createTime and updateTime; none is derived from
     * another.
     */
    private LocalDateTime commentTime;

}
