/*
 * Serves the cockpit dashboard's statistics as JSON over POST endpoints under /system/cockpit.
 * Each endpoint takes a CockpitReqDTO body and passes it unchanged to the CockpitService method of
 * the same name as its path. It wraps whatever that method returns in CommonResult.success. The
 * controller keeps no state of its own beyond the injected service, so the endpoints are
 * independent and need no call order.
 */
package np.module.system.controller.admin.cockpit;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.cockpit.dto.req.CockpitReqDTO;
import np.module.base.api.cockpit.dto.resp.CockpitDetailRespDTO;
import np.module.base.api.cockpit.dto.resp.StudioStatisticDataRespDTO;
import np.module.base.service.cockpit.CockpitService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level mapping is the shared prefix, so a full route reads e.g.
 * /system/cockpit/getActivityData.
 */
@Tag(name = "system 模块 - 驾驶舱")
@RestController
@RequestMapping("/system/cockpit")
@Validated
public class CockpitController {

    /**
     * Injected by the container and used by every endpoint; the controller does no computation
     * itself.
     */
    @Resource
    private CockpitService cockpitService;

    @PostMapping("/getStudioSummaryData")
    @Operation(summary = "概要数据")
    public CommonResult<List<CockpitDetailRespDTO>> getStudioSummaryData(@RequestBody CockpitReqDTO reqDTO) {
        // Nothing is caught here, so any exception thrown by the service propagates out of the
        // controller instead of becoming a success result.
        return CommonResult.success(cockpitService.getStudioSummaryData(reqDTO));
    }

    @PostMapping("/getStudioUserNumber")
    @Operation(summary = "工作室人数")
    public CommonResult<List<CockpitDetailRespDTO>> getStudioUserNumber(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getStudioUserNumber(reqDTO));
    }

    /**
     * Unlike the other endpoints, this one returns a single StudioStatisticDataRespDTO rather than
     * a list. The Java method name differs from the path, so clients use the path string.
     */
    @PostMapping("/getStudioStatisticData")
    @Operation(summary = "工作室统计数据")
    public CommonResult<StudioStatisticDataRespDTO> getStudioStatisticalData(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getStudioStatisticData(reqDTO));
    }

    @PostMapping("/getFollowTeacherTrend")
    @Operation(summary = "跟师学习人数趋势")
    public CommonResult<List<CockpitDetailRespDTO>> getFollowTeacherTrend(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getFollowTeacherTrend(reqDTO));
    }

    /**
     * The route is /getPaperPublishData and the call goes to getPaperPublishData, whatever the
     * Java method is named.
     */
    @PostMapping("/getPaperPublishData")
    @Operation(summary = "论文发表数情况")
    public CommonResult<List<CockpitDetailRespDTO>> getFollowTeacherNumber(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getPaperPublishData(reqDTO));
    }

    @PostMapping("/getMedicalCaseTrend")
    @Operation(summary = "医案整理个数趋势")
    public CommonResult<List<CockpitDetailRespDTO>> getMedicalCaseTrend(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getMedicalCaseTrend(reqDTO));
    }

    @PostMapping("/getSimulateCaseTrend")
    @Operation(summary = "模拟接诊例次趋势")
    public CommonResult<List<CockpitDetailRespDTO>> getSimulateCaseTrend(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getSimulateCaseTrend(reqDTO));
    }

    @PostMapping("/getHeritageData")
    @Operation(summary = "活态传承开展情况")
    public CommonResult<List<CockpitDetailRespDTO>> getHeritageData(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getHeritageData(reqDTO));
    }

    @PostMapping("/getActivityData")
    @Operation(summary = "活动开展情况")
    public CommonResult<List<CockpitDetailRespDTO>> getActivityData(@RequestBody CockpitReqDTO reqDTO) {
        return CommonResult.success(cockpitService.getActivityData(reqDTO));
    }

    @PostMapping("/getHeritageResultData")
    @Operation(summary = "活态传承成果")
    public CommonResult<List<CockpitDetailRespDTO>> getHeritageResultData(@RequestBody CockpitReqDTO reqDTO) {
        // Like the others, a null service result is still wrapped as a success.
        return CommonResult.success(cockpitService.getHeritageResultData(reqDTO));
    }
}
