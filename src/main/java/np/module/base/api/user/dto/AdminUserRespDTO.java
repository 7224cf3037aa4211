/*
 * Serializable view of an admin user: login and display names, hospital and organisation codes,
 * contact details and flags.
 */
package np.module.base.api.user.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Admin 用户 Response DTO
 */
@Data
public class AdminUserRespDTO implements Serializable {

    /**
     * id is a Long, the type AdminUserApi takes for its id parameters.
     */
    private Long id;

    private String username;

    private String userCode;

    private String nickname;

    private String staffName;

    private String userType;

    private String organCode;

    private String hospitalName;

    private String hospitalId;

    private String email;

    private String mobile;

    private Integer sex;

    private String avatar;

    private Integer validFlag;

}
