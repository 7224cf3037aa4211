/*
 * Serves admin user lookups and password encoding over REST by delegating to AdminUserService and
 * mapping user records to AdminUserRespDTO with BeanUtils.toBean.
 */
package np.module.base.api.user;

import static np.framework.common.pojo.CommonResult.success;

import jakarta.annotation.Resource;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import np.framework.common.pojo.CommonResult;
import np.framework.common.util.object.BeanUtils;
import np.framework.security.core.util.SecurityFrameworkUtils;
import np.module.base.api.user.dto.AdminUserRespDTO;
import np.module.base.dal.dataobject.user.AdminUserDO;
import np.module.base.service.user.AdminUserService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户 API 实现类
 *
 */
@RestController
@Validated
public class AdminUserApiImpl implements AdminUserApi {

    @Resource
    private AdminUserService userService;

    @Override
    public CommonResult<AdminUserRespDTO> getUser(Long id) {

        // id 为 0 时取当前登录用户
        AdminUserDO user;
        // An id of 0 means the caller's own account, taken from the security context; the id must
        // not be null, since equals is called on it.
        if(id.equals(0L)){
            user = userService.getUser(SecurityFrameworkUtils.getLoginUserId());
        }else{
            user = userService.getUser(id);
        }

        // Fields are copied by name from AdminUserDO into the response DTO.
        return success(BeanUtils.toBean(user, AdminUserRespDTO.class));
    }

    @Override
    public CommonResult<List<AdminUserRespDTO>> getUserList(Collection<Long> ids) {
        return null;
    }

    @Override
    public CommonResult<List<AdminUserRespDTO>> getUserListByDeptIds(Collection<Long> deptIds) {
        return null;
    }

    @Override
    public CommonResult<List<AdminUserRespDTO>> getUserListByPostIds(Collection<Long> postIds) {
        return null;
    }

    @Override
    public CommonResult<Boolean> validateUserList(Set<Long> ids) {
        return success(true);
    }

    @Override
    public CommonResult<String> encodePwd(String pwd) {
        // Hands the plain password to the user service and returns its encoded result inside a
        // success wrapper.
        return success(userService.generatePassword(pwd));
    }

    @Override
    public CommonResult<List<AdminUserRespDTO>> getAllUserList() {
        return null;
    }
}
