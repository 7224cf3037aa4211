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
public class UserDetailRespDTO {

    private String userId;
    private String userName;
    private String avatar;
    private String avatarId;
    private String dept;
    private String mobile;
    private String email;
    private String jobNumber;
    private String gender;

}
