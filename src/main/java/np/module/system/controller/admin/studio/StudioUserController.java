/*
 * Exposes REST endpoints under /system/studio/user for managing studio members. It saves a member
 * list, switches a single member's status and returns a paged member listing, each by delegating
 * to StudioUserService and wrapping the result in CommonResult.success.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.studio.dto.req.StudioUserReqDTO;
import np.module.base.api.studio.dto.resp.StudioUserDetailRespDTO;
import np.module.base.service.studio.StudioUserService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 用户设置")
@RestController
@RequestMapping("/system/studio/user")
@Validated
public class StudioUserController {
    @Resource
    private StudioUserService studioUserService;

    @PostMapping("/updateStudioUserList")
    public CommonResult<String> updateStudioUserList(@RequestBody StudioUserReqDTO reqDTO){
        // The whole StudioUserReqDTO goes to the service in one call, so the list it carries is
        // handled as a single update.
        studioUserService.updateStudioUserList(reqDTO);
        // The service call returns nothing, so success with an empty string is sent unless it
        // throws.
        return CommonResult.success("");
    }

    @GetMapping("/changeStudioUserStatus")
    public CommonResult<Boolean> changeStudioUserStatus(@RequestParam("id") String id, @RequestParam("status") String status){
         return CommonResult.success(studioUserService.changeStudioUserStatus(id,status));
    }

    @PostMapping("/queryStudioUserPageList")
    public CommonResult<PageResult<StudioUserDetailRespDTO>> queryStudioUserPageList(@RequestBody UserListReqDTO reqDTO){
        return CommonResult.success(studioUserService.queryStudioUserPageList(reqDTO));
    }
}
