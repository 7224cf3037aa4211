/*
 * Result of checking an access token: the owning user's id and type, a tenant id and the granted
 * scopes. It has only @Data and chained setters, no builder.
 */
package np.module.base.api.oauth2.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * OAuth2 访问令牌校验 Response DTO
 */
@Data
@Accessors(chain = true)
public class OAuth2AccessTokenCheckRespDTO implements Serializable {

    private Long userId;

    private Integer userType;

    private String tenantId;

    /**
     * scopes may be null or empty; nothing here requires entries.
     */
    private List<String> scopes;

}
