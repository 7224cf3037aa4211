/*
 * One row of a study-note list: the note's title and content, an activity name, audit fields, and
 * the comment status and count for its target.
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
public class StudyNoteListRespDTO {

    private String targetId;
    /**
     * Boxed Long; an unset count is null, not 0.
     */
    private Long commentCount;
    private String activityName;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String userId;
    private String title;
    private String content;
    private String commentStatus;
    private String targetType;

}
