package np.module.base.service.user;

import np.module.base.dal.dataobject.user.AdminUserDO;

/**
 * 管理后台用户 Service 接口
 */
public interface AdminUserService {

    /**
     * 按编号取用户，不存在时为 null
     */
    AdminUserDO getUser(Long id);

    /**
     * 按用户名取用户，不存在时为 null
     */
    AdminUserDO getUserByUsername(String username);

    /**
     * 生成存储用的密码：以配置的密钥对明文做 HMAC 摘要
     */
    String generatePassword(String password);

}
