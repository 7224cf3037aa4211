/*
 * Stores OAuth2 access and refresh tokens as database rows linked by the refresh token string.
 * Creation inserts a refresh row and then an access row copied from it. Refresh deletes each
 * access row tied to the refresh token and issues a new one from the same refresh row, so the
 * refresh token is never replaced and keeps its first expiry. Expired rows stay until
 * removeAccessToken or refreshAccessToken deletes them.
 */
package np.module.base.service.oauth2;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.List;

import cn.hutool.core.util.IdUtil;
import np.framework.common.exception.ServiceException;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.module.base.dal.dataobject.oauth2.OAuth2AccessTokenDO;
import np.module.base.dal.dataobject.oauth2.OAuth2RefreshTokenDO;
import np.module.base.dal.mapper.oauth2.OAuth2AccessTokenMapper;
import np.module.base.dal.mapper.oauth2.OAuth2RefreshTokenMapper;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * OAuth2.0 Token Service 实现类，令牌存于数据库
 */
@Service
public class OAuth2TokenServiceImpl implements OAuth2TokenService {

    @Resource
    private OAuth2AccessTokenMapper accessTokenMapper;
    @Resource
    private OAuth2RefreshTokenMapper refreshTokenMapper;

    /**
     * 访问令牌有效秒数
     */
    @Value("${np.oauth2.access-token-seconds:1800}")
    private long accessTokenSeconds;
    /**
     * 刷新令牌有效秒数
     */
    @Value("${np.oauth2.refresh-token-seconds:2592000}")
    private long refreshTokenSeconds;

    /**
     * Both inserts share one transaction, so a failed access insert also rolls back the refresh
     * row. With the defaults, a login gets a refresh token valid for 2592000 seconds (30 days) and
     * an access token valid for 1800 seconds (30 minutes).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public OAuth2AccessTokenDO createAccessToken(Long userId, Integer userType, String clientId, List<String> scopes) {
        OAuth2RefreshTokenDO refreshTokenDO = new OAuth2RefreshTokenDO().setRefreshToken(IdUtil.fastSimpleUUID())
                .setUserId(userId).setUserType(userType).setClientId(clientId).setScopes(scopes)
                .setExpiresTime(LocalDateTime.now().plusSeconds(refreshTokenSeconds));
        refreshTokenMapper.insert(refreshTokenDO);
        return createAccessToken(refreshTokenDO);
    }

    /**
     * Expiry uses isBefore, so a token whose expiry equals the current instant still passes; an
     * expired token is reported but left in the table.
     */
    @Override
    public OAuth2AccessTokenDO checkAccessToken(String accessToken) {
        OAuth2AccessTokenDO accessTokenDO = accessTokenMapper.selectByAccessToken(accessToken);
        if (accessTokenDO == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_NOT_FOUND);
        }
        if (accessTokenDO.getExpiresTime().isBefore(LocalDateTime.now())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_EXPIRED);
        }
        return accessTokenDO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public OAuth2AccessTokenDO removeAccessToken(String accessToken) {
        OAuth2AccessTokenDO accessTokenDO = accessTokenMapper.selectByAccessToken(accessToken);
        if (accessTokenDO == null) {
            return null;
        }
        // Deletes this access row and then the refresh row named by the string it carries, both
        // inside the transaction.
        accessTokenMapper.deleteById(accessTokenDO.getId());
        refreshTokenMapper.deleteByRefreshToken(accessTokenDO.getRefreshToken());
        return accessTokenDO;
    }

    @Override
    // An expired refresh token throws after its tokens are deleted; a ServiceException keeps those deletes.
    @Transactional(rollbackFor = Exception.class, noRollbackFor = ServiceException.class)
    public OAuth2AccessTokenDO refreshAccessToken(String refreshToken, String clientId) {
        OAuth2RefreshTokenDO refreshTokenDO = refreshTokenMapper.selectByRefreshToken(refreshToken);
        if (refreshTokenDO == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.OAUTH2_REFRESH_TOKEN_NOT_FOUND);
        }
        // A client mismatch throws before any delete, so a wrong client id leaves the old access
        // tokens in place.
        if (!refreshTokenDO.getClientId().equals(clientId)) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.OAUTH2_CLIENT_ID_MISMATCH);
        }
        // 旧的访问令牌失效
        accessTokenMapper.selectListByRefreshToken(refreshToken)
                .forEach(accessTokenDO -> accessTokenMapper.deleteById(accessTokenDO.getId()));
        // Expiry is tested only after the old access tokens are gone, so an expired refresh still
        // removes them; the refresh row is deleted too, so a retry with the same string gets
        // OAUTH2_REFRESH_TOKEN_NOT_FOUND.
        if (refreshTokenDO.getExpiresTime().isBefore(LocalDateTime.now())) {
            refreshTokenMapper.deleteById(refreshTokenDO.getId());
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.OAUTH2_REFRESH_TOKEN_EXPIRED);
        }
        // The new access token reuses this refresh row, so the refresh string and its expiry stay
        // the same.
        return createAccessToken(refreshTokenDO);
    }

    /**
     * Copies user, type, client and scopes from the refresh row, adds a fresh 32-character hex
     * UUID and an expiry accessTokenSeconds from now, and runs inside the caller's transaction.
     */
    private OAuth2AccessTokenDO createAccessToken(OAuth2RefreshTokenDO refreshTokenDO) {
        OAuth2AccessTokenDO accessTokenDO = new OAuth2AccessTokenDO().setAccessToken(IdUtil.fastSimpleUUID())
                .setRefreshToken(refreshTokenDO.getRefreshToken()).setUserId(refreshTokenDO.getUserId())
                .setUserType(refreshTokenDO.getUserType()).setClientId(refreshTokenDO.getClientId())
                .setScopes(refreshTokenDO.getScopes())
                .setExpiresTime(LocalDateTime.now().plusSeconds(accessTokenSeconds));
        accessTokenMapper.insert(accessTokenDO);
        return accessTokenDO;
    }

}
