/*
 * Analysis result holding six separate breakdowns, each a list of MedicalAnalysisDTO: by gender,
 * herb, age, pattern name, disease name and effect.
 */
package np.module.base.api.medical.dto.resp;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.academic.dto.MedicalAnalysisDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicalAnalysisRespDTO {

    /**
     * All six lists share the MedicalAnalysisDTO element type, so one item shape has to fit every
     * breakdown.
     */
    private List<MedicalAnalysisDTO> genderList;
    private List<MedicalAnalysisDTO> herbList;
    private List<MedicalAnalysisDTO> ageList;
    private List<MedicalAnalysisDTO> patternNameList;
    private List<MedicalAnalysisDTO> diseaseNameList;
    private List<MedicalAnalysisDTO> effectList;

}
