/*
 * Token pair returned by create, remove and refresh in OAuth2TokenApi, with the user it belongs to
 * and when it expires.
 */
package np.module.base.api.oauth2.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * OAuth2 访问令牌 Response DTO
 */
@Data
@Accessors(chain = true)
public class OAuth2AccessTokenRespDTO implements Serializable {

    private String accessToken;

    private String refreshToken;

    private Long userId;

    private Integer userType;

    /**
     * expiresTime is a LocalDateTime, so it holds no zone or offset.
     */
    private LocalDateTime expiresTime;

}
