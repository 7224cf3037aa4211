/*
 * Row shape for a list of studio applications; compared with the detail view it adds the
 * applicant's avatar and roleType and drops the contract fields and studentType, so rows stay
 * light while showing who applied, to which studio and with what audit result.
 */
package np.module.base.api.studio.dto.resp;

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
public class ApplicationListRespDTO {

    private String id;
    private String studioName;
    private LocalDateTime createTime;
    private String applyUserId;
    private String applyUserName;
    private String applyUserAvatar;
    private LocalDateTime auditTime;
    private String teacherId;
    private String auditUserId;
    private String roleType;
    private String teacherName;
    private String auditUserName;
    private String studioId;
    private LocalDateTime applyTime;
    private String auditOpinion;
    private String status;

}
