/*
 * List row for heritage items, carrying the creator's display name beside the creator id and the
 * type as a HeritageTypeEnum.
 */
package np.module.base.api.studio.dto.resp;

import java.time.LocalDateTime;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.enums.studio.HeritageTypeEnum;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HeritageListRespDTO {

    private String creatorName;
    private LocalDateTime createTime;
    private String creator;
    private String id;
    /**
     * Being the enum itself, type can hold only OnDemand, LiveBroadcast or null.
     */
    private HeritageTypeEnum type;
    private String studioId;
    private String name;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private String content;
    private String coverId;
    private String videoId;
    private String heritageIndex;
    private String status;
    private String source;

}
