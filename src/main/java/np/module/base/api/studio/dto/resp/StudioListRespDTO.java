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
public class StudioListRespDTO {

    private List<UserInfoRespDTO> managerList;
    private List<UserInfoRespDTO> doctorList;
    private List<UserInfoRespDTO> secretaryList;

}
