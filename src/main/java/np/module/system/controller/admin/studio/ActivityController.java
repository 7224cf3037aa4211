/*
 * Exposes activity management over HTTP under /system/studio/activity, handing each request
 * straight to ActivityService and wrapping what it returns in CommonResult.success. The controller
 * holds no state and makes no checks of its own, so paging, lookup, status rules and the choice
 * between insert and update all belong to the service. An exception thrown by the service passes
 * out of the method, so no success result is built for that call.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.studio.dto.req.ActivityListReqDTO;
import np.module.base.api.studio.dto.resp.ActivityRespDTO;
import np.module.base.service.studio.ActivityService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Tag name groups these endpoints under one heading in the generated OpenAPI documentation.
 */
@Tag(name = "system 模块 - 活动管理")
@RestController
@RequestMapping("/system/studio/activity")
@Validated
public class ActivityController {

    /**
     * The only collaborator, injected by Spring; every endpoint below delegates to it.
     */
    @Resource
    private ActivityService activityService;

    /**
     *  查询活动分页列表
     * @param reqDTO 分页参数
     * @return 活动分页列表
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<ActivityRespDTO>> queryPageList(@RequestBody ActivityListReqDTO reqDTO) {
        // The POST body carries both the filter fields and the paging values, passed whole to
        // queryPageByParam.
        return CommonResult.success(activityService.queryPageByParam(reqDTO));
    }

    /**
     * 根据id查询活动
     * @param id 活动id
     * @return 活动明细信息
     */
    @GetMapping("/queryActivityById")
    public CommonResult<ActivityRespDTO> queryActivityById(@RequestParam(name="id") String id) {
        // id is a required query parameter, so Spring rejects a request without it before this
        // method runs.
        return CommonResult.success(activityService.getActivityById(id));
    }

    /**
     * 保存或更新活动
     * @param reqDTO VO信息
     * @return 是否成功
     */
    @PostMapping("/saveOrUpdateActivity")
    public CommonResult<Boolean> saveOrUpdateActivity(@RequestBody ActivityRespDTO reqDTO) {
        // The body uses the same ActivityRespDTO type that the read endpoints return; nothing here
        // inspects the id, so the service alone decides between insert and update.
        return CommonResult.success(activityService.saveOrUpdateActivity(reqDTO));
    }

    /**
     * 修改活动状态
     * @param id 活动id
     * @param status 状态
     * @return 是否成功
     */
    @GetMapping("/changeStatus")
    public CommonResult<Boolean> changeStatus(@RequestParam("id") String id, @RequestParam("status") String status) {
        // Both id and status are required; status goes to the service as a raw string with no
        // check of its value here.
        return CommonResult.success(activityService.changeStatus(id, status));
    }

    /**
     * 查询活动选项列表
     * @param reqDTO 查询参数
     * @return 活动选项列表
     */
    @PostMapping("/getActivityOptionList")
    public CommonResult<List<OptionRespDTO>> getActivityOptionList(@RequestBody ActivityListReqDTO reqDTO) {
        // Takes the same request type as queryPageList but returns a flat option list instead of a
        // page.
        return CommonResult.success(activityService.getActivityOptionList(reqDTO));
    }

    /**
     * 根据活动id获取活动人员信息
     * @param id 活动id
     * @return 活动人员信息
     */
    @GetMapping("/getActivityUserListById")
    public CommonResult<ActivityRespDTO> getActivityUserListById(@RequestParam("id") String id) {
        // Returns an ActivityRespDTO that the service fills with the activity's participant
        // information.
        return CommonResult.success(activityService.getActivityUserListById(id));
    }
}
