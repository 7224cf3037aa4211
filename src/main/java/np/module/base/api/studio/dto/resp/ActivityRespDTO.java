/*
 * Response shape for a studio activity: schedule, cover, studio, status, counters and student
 * list.
 */
package np.module.base.api.studio.dto.resp;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ActivityRespDTO {

    private String content;
    private String id;
    private String creator;
    private String coverId;
    private String studioId;
    private String studioName;
    private List<UserInfoRespDTO> studentList;
    private String coverUrl;
    private String status;
    /**
     * copyNum and studyNum are Long wrappers, so they are null rather than zero until set.
     */
    private Long copyNum;
    private Long studyNum;
    /**
     * activityType is a String here while ActivityDO holds an ActivityTypeEnum, so the enum has to
     * be turned into text when this response is filled.
     */
    private String activityType;
    private String name;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private LocalDateTime createTime;
    private String updater;
    private LocalDateTime updateTime;

}
