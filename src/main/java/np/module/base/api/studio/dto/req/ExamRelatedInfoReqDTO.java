/*
 * Paged filter over exam-related records. Several criteria come in both single and list form, such
 * as examId with examIdList, status with statusList, and userId with userIdList.
 */
package np.module.base.api.studio.dto.req;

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
public class ExamRelatedInfoReqDTO extends PageParam {

    private String id;
    private String studioId;
    private String examId;
    /**
     * The single and list forms are separate fields, and nothing here decides how a query combines
     * them.
     */
    private List<String> examIdList;
    private String status;
    private List<String> statusList;
    private String resultStatus;
    private String userId;
    private String keywords;
    /**
     * Two time windows are held here: examStartTime to examStartTimeEnd, and submitStartTime to
     * submitEndTime.
     */
    private LocalDateTime examStartTime;
    private LocalDateTime examStartTimeEnd;
    private List<String> userIdList;
    private LocalDateTime submitStartTime;
    private LocalDateTime submitEndTime;

}
