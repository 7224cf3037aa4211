/*
 * Full view of one heritage item: studio, type and status, cover and video ids with their URLs,
 * schedule, content, the student list and the copy and study counters.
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
public class HeritageDetailRespDTO {

    private String studioName;
    private String creator;
    private String id;
    private String name;
    /**
     * type is a String here but a HeritageTypeEnum in HeritageListRespDTO, so the same value is
     * carried as text in this view.
     */
    private String type;
    private String status;
    private List<UserInfoRespDTO> studentList;
    private Long copyNum;
    private Long studyNum;
    private String videoUrl;
    private String coverUrl;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String updater;
    private String studioId;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private String content;
    private String coverId;
    private String videoId;
    private String heritageIndex;
    private String source;

}
