/*
 * Pairs one studio id with a list of user records, so a single request carries several users for
 * the same studio.
 */
package np.module.base.api.studio.dto.req;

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
public class StudioUserReqDTO {

    private List<UserInfoRespDTO> userList;
    private String studioId;

}
