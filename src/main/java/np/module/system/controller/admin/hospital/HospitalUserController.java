/*
 * Serves user settings under /system/hospital/user. Account and profile calls go to
 * HospitalUserService, and the education and work-history calls go to their own services. Each
 * endpoint is a single delegation wrapped by CommonResult.success, so any handling of missing,
 * duplicate or foreign records happens inside the services. Only the password and account-creation
 * endpoints validate their bodies; the rest accept whatever JSON binds.
 */
package np.module.system.controller.admin.hospital;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.operatelog.core.annotations.OperateLog;
import np.module.base.api.hospital.dto.req.user.AddUserAccountReqDTO;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserEducationRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserWorkRespDTO;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.UserEducationService;
import np.module.base.service.hospital.UserWorkService;
import np.module.system.controller.admin.hospital.vo.UserPasswordReqVO;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 用户设置")
@RestController
@RequestMapping("/system/hospital/user")
@Validated
public class HospitalUserController {

  /**
   * Handles user lookup, listing, detail save, password change and account creation.
   */
  @Resource
  private HospitalUserService userService;

  /**
   * Backs the education endpoints: the list call passes a user id and the delete call passes a
   * record id.
   */
  @Resource
  private UserEducationService userEducationService;

  @Resource
  private UserWorkService userWorkService;

  @Operation(summary = "查询用户信息")
  @GetMapping("/queryUserInfo")
  public CommonResult<UserInfoRespDTO> getUserById(@RequestParam(name = "id") String id) {
    // The id query parameter is required, so Spring answers a request without it with a
    // bad-request error before this method runs.
    return CommonResult.success(userService.getUserById(id));
  }

  @Operation(summary = "查询用户列表")
  @PostMapping("/queryUserList")
  public CommonResult<List<UserInfoRespDTO>> getUserList(@RequestBody UserListReqDTO reqDTO) {
    return CommonResult.success(userService.getUserList(reqDTO));
  }

  @Operation(summary = "查询用户详情")
  @GetMapping("/queryUserDetail")
  public CommonResult<UserDetailRespDTO> getUserDetail(@RequestParam(name = "id") String userId) {
    // The parameter is named id on the wire but is bound to userId; the education and work list
    // endpoints follow the same pattern.
    return CommonResult.success(userService.getUserDetail(userId));
  }

  @Operation(summary = "更新用户信息")
  @PostMapping("/saveOrUpdateUser")
  public CommonResult<Boolean> updateUser(@RequestBody UserDetailRespDTO reqDTO) {
    // Creation and update share this single endpoint, and the choice between them is left to
    // addOrUpdateUser.
    return CommonResult.success(userService.addOrUpdateUser(reqDTO));
  }

  @Operation(summary = "查询用户教育信息")
  @GetMapping("/queryUserEductionList")
  public CommonResult<List<UserEducationRespDTO>> getUserEducationList(@RequestParam(name = "id") String userId) {
    return CommonResult.success(userEducationService.listByUserId(userId));
  }

  @Operation(summary = "更新用户教育信息")
  @PostMapping("/saveOrUpdateEducation")
  public CommonResult<Boolean> updateEducation(@RequestBody UserEducationRespDTO reqDTO) {
    return CommonResult.success(userEducationService.addOrUpdateUserEducation(reqDTO));
  }

  @Operation(summary = "删除用户教育信息")
  @GetMapping("/deleteUserEducation")
  public CommonResult<Boolean> deleteUserEducation(@RequestParam(name = "id") String id) {
    // The id goes unchanged to removeById, and whatever Boolean it returns becomes the response
    // data.
    return CommonResult.success(userEducationService.removeById(id));
  }

  @Operation(summary = "查询用户工作经历")
  @GetMapping("/queryUserWorkList")
  public CommonResult<List<UserWorkRespDTO>> getUserWorkList(@RequestParam(name = "id") String userId) {
    return CommonResult.success(userWorkService.listByUserId(userId));
  }

  @Operation(summary = "更新用户工作经历")
  @PostMapping("/saveOrUpdateWork")
  public CommonResult<Boolean> updateWork(@RequestBody UserWorkRespDTO reqDTO) {
    return CommonResult.success(userWorkService.addOrUpdateUserWork(reqDTO));
  }

  @Operation(summary = "删除用户工作经历")
  @GetMapping("/deleteUserWork")
  public CommonResult<Boolean> deleteUserWork(@RequestParam(name = "id") String id) {
    return CommonResult.success(userWorkService.removeById(id));
  }

  @Operation(summary = "更新用户登录密码")
  @PostMapping("/updateLoginPassword")
  @OperateLog(enable = false)
  public CommonResult<Boolean> updateLoginPassword(@RequestBody @Valid UserPasswordReqVO reqVO) {
    // @Valid makes the UserPasswordReqVO constraints run first, so an invalid body is rejected
    // with a validation error and never reaches updateLoginPassword.
    return CommonResult.success(userService.updateLoginPassword(reqVO));
  }

  @PostMapping("/createUserAccount")
  @Operation(summary = "创建用户账号")
  public CommonResult<Boolean> createUserAccount(@RequestBody @Valid AddUserAccountReqDTO reqVO) {
    // As with the password endpoint, the body is checked with @Valid before createUserAccount is
    // called.
    return CommonResult.success(userService.createUserAccount(reqVO));
  }
}
