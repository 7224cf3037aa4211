/*
 * Request to record an audit decision on one medical case: which case, the resulting status, who
 * audited it and their opinion.
 */
package np.module.base.api.medical.dto.req;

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
public class AuditMedicalCaseReqDTO {

    private String caseId;
    private String status;
    private String auditUserId;
    private String auditOpinion;

}
