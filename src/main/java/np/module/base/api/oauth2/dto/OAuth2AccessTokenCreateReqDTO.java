/*
 * Body for creating an access token. Its constraints only take effect where the object is
 * validated, as createAccessToken in OAuth2TokenApi does with @Valid.
 */
package np.module.base.api.oauth2.dto;

import java.io.Serializable;
import java.util.List;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * OAuth2 访问令牌创建 Request DTO
 */
@Data
@Accessors(chain = true)
public class OAuth2AccessTokenCreateReqDTO implements Serializable {

    @NotNull(message = "用户编号不能为空")
    private Long userId;

    @NotNull(message = "用户类型不能为空")
    private Integer userType;

    @NotEmpty(message = "客户端编号不能为空")
    private String clientId;

    /**
     * scopes carries no constraint and may be null.
     */
    private List<String> scopes;

}
