/*
 * Paged filter with user, studio, target, type, comment and title criteria and two LocalDateTime
 * ranges; builder-made objects keep pageNo 1 and pageSize 10.
 */
package np.module.base.api.hospital.dto.req.user;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.common.pojo.PageParam;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StudyReqDTO extends PageParam {

    private List<String> userIds;
    private String studioId;
    private String targetId;
    private String userId;
    private String type;
    /**
     * A start and end pair like this one can be passed as the two elements to
     * LambdaQueryWrapperX.betweenIfPresent, where a null end leaves only the lower bound.
     */
    private LocalDateTime createTimeStart;
    private LocalDateTime createTimeEnd;
    private String commentStatus;
    private String title;
    private LocalDateTime startTime;
    private LocalDateTime endTime;

}
