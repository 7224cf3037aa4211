package np.module.base.api.hospital.dto.resp.user;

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
public class SimulateRecordRespDTO {

    private String patientName;
    private String patientGender;
    private Integer age;
    private String prescriptionName;
    private String formula;
    private String commentStatus;
    private Double commentScore;
    private String commentText;

}
