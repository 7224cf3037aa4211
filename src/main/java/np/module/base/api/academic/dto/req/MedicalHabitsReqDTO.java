/*
 * Filter fields for a habits query; the first-diagnosis bounds are plain strings, so their format
 * and parsing are left to the code that reads them.
 */
package np.module.base.api.academic.dto.req;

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
public class MedicalHabitsReqDTO {

    private String diseaseName;
    private String firstDiagnosisDate;
    private String firstDiagnosisDateEnd;
    private String treatmentEffect;
    private String doctorId;

}
