/*
 * Exposes POST /system/auth/login. It validates the JSON body, hands it to AdminAuthService and
 * wraps the returned token DTO in a successful CommonResult.
 */
package np.module.system.controller.admin.auth;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.oauth2.dto.OAuth2AccessTokenRespDTO;
import np.module.system.controller.admin.auth.vo.AuthLoginReqVO;
import np.module.system.service.auth.AdminAuthService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import static np.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 认证")
@RestController
@RequestMapping("/system/auth")
@Validated
public class AuthController {

    @Resource
    private AdminAuthService authService;

    @PostMapping("/login")
    @Operation(summary = "使用账号密码登录")
    public CommonResult<OAuth2AccessTokenRespDTO> login(@RequestBody @Valid AuthLoginReqVO reqVO) {
        // @Valid rejects a body missing username or password before this runs, giving code 400
        // with the field's message; errors thrown by login come back as their own codes.
        return success(authService.login(reqVO));
    }

}
