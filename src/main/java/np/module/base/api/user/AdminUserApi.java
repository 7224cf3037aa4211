/*
 * Declares admin user lookups as GET endpoints under /system/admin-user, each wrapping its result
 * in CommonResult: one user, users by ids, department ids or post ids, all users, an id check and
 * password encoding.
 */
package np.module.base.api.user;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.user.dto.AdminUserRespDTO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Admin 用户 API
 */
@RequestMapping("/system/admin-user")
public interface AdminUserApi {

    /**
     * id 为 0 时取当前登录用户
     */
    @GetMapping("/get")
    CommonResult<AdminUserRespDTO> getUser(@RequestParam("id") Long id);

    /**
     * The paths join the class prefix, giving /system/admin-user/list; ids binds from repeated or
     * comma-separated values such as ids=1,2,3.
     */
    @GetMapping("/list")
    CommonResult<List<AdminUserRespDTO>> getUserList(@RequestParam("ids") Collection<Long> ids);

    @GetMapping("/list-by-dept-id")
    CommonResult<List<AdminUserRespDTO>> getUserListByDeptIds(@RequestParam("deptIds") Collection<Long> deptIds);

    @GetMapping("/list-by-post-id")
    CommonResult<List<AdminUserRespDTO>> getUserListByPostIds(@RequestParam("postIds") Collection<Long> postIds);

    /**
     * Takes a Set, so duplicate ids in the query collapse before validation.
     */
    @GetMapping("/valid")
    CommonResult<Boolean> validateUserList(@RequestParam("ids") Set<Long> ids);

    @GetMapping("/encode-pwd")
    CommonResult<String> encodePwd(@RequestParam("pwd") String pwd);

    @GetMapping("/list-all")
    CommonResult<List<AdminUserRespDTO>> getAllUserList();

}
