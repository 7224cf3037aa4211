/*
 * Filter for a medical-case analysis within one studio, by disease, pattern, rule, gender,
 * first-diagnosis window, age range, effect and prescription.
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
public class MedicalAnalysisReqDTO {

    private String studioId;
    private String diseaseName;
    private String patternName;
    private String rule;
    private String patientGender;
    /**
     * The first-diagnosis bounds and the age range are plain strings, not dates or numbers, so
     * their format is left to whoever parses them.
     */
    private String firstDiagnosisStartTime;
    private String firstDiagnosisEndTime;
    private String patientAgeRange;
    private String effect;
    private String prescriptionId;

}
