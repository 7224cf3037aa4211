package np.module.base.api.hospital.dto.resp.user;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CopyingRecordRespDTO {

    private String activityName;
    private String prescriptionName;
    private String formula;
    private List<HerbDetailRespDTO> herbList;
    private Long commentCount;

}
