package np.module.base.api.hospital.dto.resp.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.enums.studio.StudioUserRoleEnum;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserInfoRespDTO {

    private String name;
    private String id;
    private String roleType;
    private String userType;
    private String hospitalId;
    private String avatar;
    private String studioId;
    private StudioUserRoleEnum roleTypeEnum;
    private String studioUserId;
    private String roleTypeName;
    private String status;

}
