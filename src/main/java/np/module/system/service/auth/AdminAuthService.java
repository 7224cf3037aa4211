package np.module.system.service.auth;

import np.module.base.api.oauth2.dto.OAuth2AccessTokenRespDTO;
import np.module.system.controller.admin.auth.vo.AuthLoginReqVO;

/**
 * 管理后台的认证 Service 接口
 */
public interface AdminAuthService {

    /**
     * 账号密码登录，成功时创建访问令牌
     */
    OAuth2AccessTokenRespDTO login(AuthLoginReqVO reqVO);

}
