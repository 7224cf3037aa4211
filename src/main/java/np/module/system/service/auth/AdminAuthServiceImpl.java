/*
 * Checks a username and password against the stored user. On success it creates an access token
 * for client "default" with no scopes and returns it as OAuth2AccessTokenRespDTO.
 */
package np.module.system.service.auth;

import jakarta.annotation.Resource;

import java.util.List;

import cn.hutool.core.util.NumberUtil;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenRespDTO;
import np.module.base.dal.dataobject.user.AdminUserDO;
import np.module.base.service.oauth2.OAuth2TokenService;
import np.module.base.service.user.AdminUserService;
import np.module.system.controller.admin.auth.vo.AuthLoginReqVO;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.stereotype.Service;

/**
 * 管理后台的认证 Service 实现类；登录失败的计数与冻结由 AdminAuthLoginAspect 负责
 */
@Service
public class AdminAuthServiceImpl implements AdminAuthService {

    /**
     * 管理后台登录的客户端编号
     */
    private static final String CLIENT_ID = "default";

    @Resource
    private AdminUserService userService;
    @Resource
    private OAuth2TokenService oauth2TokenService;

    @Override
    public OAuth2AccessTokenRespDTO login(AuthLoginReqVO reqVO) {
        AdminUserDO user = userService.getUserByUsername(reqVO.getUsername());
        // A missing user and a wrong password raise the same code, so the response does not show
        // whether the username exists.
        if (user == null || !userService.generatePassword(reqVO.getPassword()).equals(user.getPassword())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.AUTH_LOGIN_BAD_CREDENTIALS);
        }
        // Checked after the password, so a disabled user with a wrong password still gets bad
        // credentials; only a validFlag of exactly 1 passes.
        if (!Integer.valueOf(1).equals(user.getValidFlag())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.AUTH_LOGIN_USER_DISABLED);
        }
        // userType is stored as text: "1" becomes 1, and text that NumberUtil.isInteger rejects,
        // such as "a", becomes 0.
        Integer userType = NumberUtil.isInteger(user.getUserType()) ? Integer.valueOf(user.getUserType()) : 0;
        return BeanUtils.toBean(oauth2TokenService.createAccessToken(user.getId(), userType, CLIENT_ID, List.of()),
                OAuth2AccessTokenRespDTO.class);
    }

}
