/*
 * Three lists of MedicalAnalysisDTO rows, for effects, prescriptions and medicines, returned
 * together; a list left unset by the builder or the no-arg constructor is null, not empty.
 */
package np.module.base.api.academic.dto.resp;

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
public class MedicalHabitsRespDTO {

    private List<MedicalAnalysisDTO> effectList;
    private List<MedicalAnalysisDTO> prescriptionList;
    private List<MedicalAnalysisDTO> medicineList;

}
