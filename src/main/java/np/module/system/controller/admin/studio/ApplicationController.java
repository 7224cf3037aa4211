/*
 * Exposes 跟师 application endpoints under /system/studio/apply for listing, fetching, saving and
 * auditing. Each call goes straight to ApplicationService, and its result is wrapped in
 * CommonResult.success. List rows use ApplicationListRespDTO, while single records use
 * ApplicationDetailRespDTO, which also serves as the request body for both save and audit. No
 * state or validation lives in this class.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.ApplicationListReqDTO;
import np.module.base.api.studio.dto.resp.ApplicationDetailRespDTO;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.service.studio.ApplicationService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Groups these endpoints under one heading in the OpenAPI documentation.
 */
@Tag(name = "system 模块 - 跟师申请")
@RestController
@RequestMapping("/system/studio/apply")
@Validated
public class ApplicationController {

    /**
     * Injected by Spring; the single service behind every endpoint here.
     */
    @Resource
    private ApplicationService applicationService;

    /**
     * 分页查询跟诊申请列表
     * @param reqDTO 搜索参数
     * @return 跟师申请列表
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<ApplicationListRespDTO>> queryPageList(@RequestBody ApplicationListReqDTO reqDTO) {
        // Filters and paging values arrive together in the POST body and go to getPageByParam
        // unchanged.
        return CommonResult.success(applicationService.getPageByParam(reqDTO));
    }

    /**
     * 根据id获取跟师申请
     * @param id 跟师申请id
     * @return 跟师申请DTO信息
     */
    @GetMapping("/queryApplicationById")
    public CommonResult<ApplicationDetailRespDTO> queryApplicationById(@RequestParam(name="id") String id) {
        // The required id is checked for presence by Spring only; whether a matching record exists
        // is left to the service.
        return CommonResult.success(applicationService.getApplicationById(id));
    }

    /**
     * 保存或更新跟师申请
     * @param reqDTO 跟师申请DTO对象
     * @return 是否成功
     */
    @PostMapping("/saveOrUpdateApplication")
    public CommonResult<Boolean> saveOrUpdateApplication(@RequestBody ApplicationDetailRespDTO reqDTO) {
        // The detail DTO is reused as input, so the service decides from its contents whether to
        // insert or update.
        return CommonResult.success(applicationService.saveOrUpdateApplication(reqDTO));
    }

    /**
     * 审核跟师申请
     * @param reqDTO 跟师申请DTO对象
     * @return 是否成功
     */
    @PostMapping("/auditApplication")
    public CommonResult<Boolean> auditApplication(@RequestBody ApplicationDetailRespDTO reqDTO) {
        // Audit takes the same DTO type as save; which of its fields the audit reads is decided by
        // the service.
        return CommonResult.success(applicationService.auditApplication(reqDTO));
    }
}
