/*
 * Thin service over the user mapper: both lookups return the mapper result unchanged, null when no
 * row matches, and generatePassword delegates to PasswordUtil's HMAC-MD5 routine.
 */
package np.module.base.service.user;

import jakarta.annotation.Resource;

import np.module.base.dal.dataobject.user.AdminUserDO;
import np.module.base.dal.mapper.user.AdminUserMapper;
import np.module.system.util.PasswordUtil;

import org.springframework.stereotype.Service;

/**
 * 管理后台用户 Service 实现类
 */
@Service
public class AdminUserServiceImpl implements AdminUserService {

    @Resource
    private AdminUserMapper userMapper;

    @Override
    public AdminUserDO getUser(Long id) {
        return userMapper.selectById(id);
    }

    @Override
    public AdminUserDO getUserByUsername(String username) {
        return userMapper.selectByUsername(username);
    }

    @Override
    public String generatePassword(String password) {
        // Login compares this output with the stored column, so changing the digest or its key
        // stops existing stored passwords from matching.
        return PasswordUtil.getPasswordUtil().hmacMd5Encrypt(password);
    }

}
