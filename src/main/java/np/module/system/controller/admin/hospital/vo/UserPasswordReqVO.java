/*
 * Password-change request holding user ID, old password and new password, each rejected when empty
 * by Bean Validation; decrypt() turns the two password fields into plain text.
 */
package np.module.system.controller.admin.hospital.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import np.module.system.util.PasswordUtil;

@Data
@Accessors(chain = true)
public class UserPasswordReqVO implements Serializable {

    @Schema(description = "用户ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "用户ID不能为空")
    private String userId;
    @Schema(description = "旧密码", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "旧密码不能为空")
    private String oldPassword;
    @Schema(description = "密码", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "密码不能为空")
    private String password;

    /**
     * Overwrites both fields in place, so call it only once per request before comparing
     * passwords; a second call would run decryption on text that is already plain.
     */
    public void decrypt() {
        this.password = PasswordUtil.getPasswordUtil().decrypt(this.password);
        this.oldPassword = PasswordUtil.getPasswordUtil().decrypt(this.oldPassword);
    }

}
