/*
 * Bundles seven count totals into one response object. The fields are boxed Integer, so a count
 * that was never set stays null rather than zero, and callers reading them must allow for that.
 */
package np.module.base.api.hospital.dto.resp;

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
public class SummaryDataRespDTO {

    private Integer studioNum;
    private Integer heirNum;
    private Integer clinicalNum;
    private Integer medicalCaseNum;
    private Integer heritageNum;
    private Integer activityNum;
    private Integer thesisPatentNum;

}
