/*
 * Detail view of one studio application: applicant, teacher and auditor ids with their names,
 * audit outcome, times and the contract.
 */
package np.module.base.api.studio.dto.resp;

import java.time.LocalDateTime;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.system.api.systemResource.dto.ResourceRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ApplicationDetailRespDTO {

    private String studioName;
    private String applyUserId;
    private String teacherId;
    private String auditUserId;
    private String contractId;
    /**
     * contract holds a ResourceRespDTO next to contractId; this class does not keep the two in
     * step, so whoever fills it sets both.
     */
    private ResourceRespDTO contract;
    private String id;
    private String auditOpinion;
    private String status;
    private String studentType;
    private String applyUserName;
    private String teacherName;
    private String auditUserName;
    private LocalDateTime applyTime;
    private LocalDateTime auditTime;
    private LocalDateTime createTime;
    private String studioId;

}
