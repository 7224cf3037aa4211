package np.module.base.api.studio.dto.resp;

import java.time.LocalDateTime;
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
public class StudioUserDetailRespDTO {

    private Integer followCopyingNum;
    private Integer simulateCopyingNum;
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
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private Long userId;
    private String userName;
    private String alias;
    private String avatarId;
    private String dept;
    private String userDesc;
    private String userLoginRole;
    private String jobNumber;
    private String position;
    private String mobile;
    private String gender;
    private String email;
    private String leader;
    private String tcmDoctorId;
    private String tcmStudioId;
    private Integer validFlag;

}
