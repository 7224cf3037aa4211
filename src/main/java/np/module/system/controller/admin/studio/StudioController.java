/*
 * Exposes REST endpoints under /system/studio for paging, listing, viewing and saving studios, and
 * for saving and listing comment records. Each handler passes its request parameters or body
 * straight to either StudioService or CommentRecordService and wraps the outcome in
 * CommonResult.success. The controller keeps no state beyond those two injected services, and no
 * endpoint depends on another being called first.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.studio.dto.req.CommentRecordReqDTO;
import np.module.base.api.studio.dto.req.StudioListReqDTO;
import np.module.base.api.studio.dto.resp.StudioDetailRespDTO;
import np.module.base.api.studio.dto.resp.StudioListRespDTO;
import np.module.base.service.hospital.CommentRecordService;
import np.module.base.service.studio.StudioService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 工作室设置")
@RestController
@RequestMapping("/system/studio")
@Validated
public class StudioController {
    /**
     * Injected by the container and used by every studio endpoint except the two comment-record
     * ones.
     */
    @Resource
    private StudioService studioService;
    @Resource
    private CommentRecordService commentRecordService;

    /**
     * POST with a JSON body, so filters and paging settings travel together in StudioListReqDTO;
     * the PageResult is built by the service.
     */
    @PostMapping("/queryPageList")
    @Operation(summary = "分页查询工作室")
    public CommonResult<PageResult<StudioListRespDTO>> queryPageList(@RequestBody StudioListReqDTO reqDTO){
        return CommonResult.success(studioService.getPageList(reqDTO));
    }

    @GetMapping("/optionList")
    @Operation(summary = "获取工作室下拉列表")
    public CommonResult<List<OptionRespDTO>> optionList(@RequestParam(required = false) String studioId){
        return CommonResult.success(studioService.getOptionList(studioId));
    }

    @GetMapping("/queryStudioById")
    @Operation(summary = "根据id查询工作室详情")
    public CommonResult<StudioDetailRespDTO> queryStudioById(@RequestParam("id") String id){
        return CommonResult.success(studioService.getStudioById(id));
    }

    /**
     * Looks up by user rather than by studio id, so the service resolves which studio belongs to
     * the given user.
     */
    @GetMapping("/queryStudioDetailByUserId")
    @Operation(summary = "查询我的工作室")
    public CommonResult<StudioDetailRespDTO> queryStudioDetailByUserId(@RequestParam("userId") String userId){
        return CommonResult.success(studioService.getStudioDetailByUserId(userId));
    }

    @PostMapping("/addOrUpdateStudio")
    @Operation(summary = "新建/修改工作室")
    public CommonResult<String> addOrUpdateStudio(@RequestBody StudioDetailRespDTO reqDTO){
        studioService.addOrUpdateStudio(reqDTO);
        // addOrUpdateStudio yields no value, so this always reports success with an empty string;
        // a failure reaches the caller only as an exception thrown by the service.
        return CommonResult.success("");
    }

    @PostMapping("/saveCommentRecord")
    @Operation(summary = "点评功能")
    public CommonResult<String> saveCommentRecord(@RequestBody CommentRecordReqDTO reqDTO){
        // The payload is whatever String the comment service returns for the saved record.
        return CommonResult.success(commentRecordService.saveCommentRecord(reqDTO));
    }

    @GetMapping("/getCommentRecordListByTargetId")
    @Operation(summary = "获取点评列表")
    public CommonResult<List<CommentRecordReqDTO>> getCommentRecordList(@RequestParam("targetId") String targetId){
        return CommonResult.success(commentRecordService.getCommentRecordListByTargetId(targetId));
    }
}
