package np.module.base.service.oauth2;

import java.util.List;

import np.module.base.dal.dataobject.oauth2.OAuth2AccessTokenDO;

/**
 * OAuth2.0 Token Service 接口：访问令牌与刷新令牌的创建、校验、移除、刷新
 */
public interface OAuth2TokenService {

    /**
     * 创建访问令牌，同时创建其刷新令牌
     */
    OAuth2AccessTokenDO createAccessToken(Long userId, Integer userType, String clientId, List<String> scopes);

    /**
     * 校验访问令牌：不存在或已过期时抛出业务异常
     */
    OAuth2AccessTokenDO checkAccessToken(String accessToken);

    /**
     * 移除访问令牌及其刷新令牌，不存在时返回 null
     */
    OAuth2AccessTokenDO removeAccessToken(String accessToken);

    /**
     * 用刷新令牌换一个新的访问令牌，旧的访问令牌随之失效
     */
    OAuth2AccessTokenDO refreshAccessToken(String refreshToken, String clientId);

}
