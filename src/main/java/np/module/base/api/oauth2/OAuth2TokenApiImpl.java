/*
 * Exposes the OAuth2 token service as a REST API. Each method passes its arguments straight to
 * OAuth2TokenService, copies the returned token object into a response DTO with BeanUtils.toBean,
 * and wraps it in a success result.
 */
package np.module.base.api.oauth2;

import static np.framework.common.pojo.CommonResult.success;

import io.swagger.v3.oas.annotations.Operation;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenCheckRespDTO;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenCreateReqDTO;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenRespDTO;
import np.module.base.service.oauth2.OAuth2TokenService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RestController;

/**
 *  OAuth2.0 Token API 实现类
 *
 */
@RestController
@Validated
public class OAuth2TokenApiImpl implements OAuth2TokenApi {

    @Resource
    private OAuth2TokenService oauth2TokenService;

    @Override
    @Operation(description = "创建访问令牌")
    public CommonResult<OAuth2AccessTokenRespDTO> createAccessToken(OAuth2AccessTokenCreateReqDTO reqDTO) {
        // Issues a token for the given user, user type, client and scopes; the result has the same
        // response shape that remove and refresh return.
        var accessTokenDO = oauth2TokenService.createAccessToken(reqDTO.getUserId(), reqDTO.getUserType(),
                reqDTO.getClientId(), reqDTO.getScopes());
        return success(BeanUtils.toBean(accessTokenDO, OAuth2AccessTokenRespDTO.class));
    }

    @Override
    public CommonResult<OAuth2AccessTokenCheckRespDTO> checkAccessToken(String accessToken) {
        // All validation happens in the service; this layer only narrows the result to the
        // check-response fields.
        var accessTokenDO = oauth2TokenService.checkAccessToken(accessToken);
        return success(BeanUtils.toBean(accessTokenDO, OAuth2AccessTokenCheckRespDTO.class));
    }

    @Override
    public CommonResult<OAuth2AccessTokenRespDTO> removeAccessToken(String accessToken) {
        // The removed token is still returned to the caller, mapped like a newly created one.
        var accessTokenDO = oauth2TokenService.removeAccessToken(accessToken);
        return success(BeanUtils.toBean(accessTokenDO, OAuth2AccessTokenRespDTO.class));
    }

    @Override
    public CommonResult<OAuth2AccessTokenRespDTO> refreshAccessToken(String refreshToken, String clientId) {
        // The refresh token and client id are passed through unchanged, and the new token comes
        // back shaped like createAccessToken's result.
        var accessTokenDO = oauth2TokenService.refreshAccessToken(refreshToken, clientId);
        return success(BeanUtils.toBean(accessTokenDO, OAuth2AccessTokenRespDTO.class));
    }

}
