package np.module.base.api.studio.dto.resp;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StudioDetailRespDTO {

    private List<UserInfoRespDTO> userList;
    private String id;
    private Integer totalNumber;
    private Integer heirNum;
    private Integer clinicalNum;
    private String applyStatus;
    private String logoUrl;
    private String squareDiagramUrl;
    private String doctorName;
    private String applyOpinion;

}
