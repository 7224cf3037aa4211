/*
 * Login body of username and password; @NotEmpty rejects each when null or empty, with the message
 * returned to the caller.
 */
package np.module.system.controller.admin.auth.vo;

import jakarta.validation.constraints.NotEmpty;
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
public class AuthLoginReqVO {

    @NotEmpty(message = "登录账号不能为空")
    private String username;

    @NotEmpty(message = "密码不能为空")
    private String password;

}
