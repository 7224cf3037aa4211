/*
 * Groups filter values for medical case records into one serializable object that Lombok gives a
 * builder and chained setters.
 */
package np.module.system.controller.admin.medical.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Builder
@Accessors(chain = true)
public class MedicalCaseRecordParamVO implements Serializable {

    private List<String> medicalCaseIdList;

    private String effect;

    private String doctorId;

    private String prescriptionId;
}
