/*
 * Exposes evaluation (考核) endpoints under /system/studio/evaluation, split across two services.
 * EvaluationLibService handles evaluation records, their details and the yearly score computation,
 * while EvaluationUserService handles per-person pages and details. Both services' list and detail
 * queries accept the same EvaluationListReqDTO, so one request shape drives both the evaluation
 * list and the person queries. Every result is wrapped in CommonResult.success, and this class
 * keeps no state of its own.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.EvaluationUserDetailDTO;
import np.module.base.api.studio.dto.req.EvaluationListReqDTO;
import np.module.base.api.studio.dto.resp.EvaluationListRespDTO;
import np.module.base.api.studio.dto.resp.EvaluationUserRespDTO;
import np.module.base.service.evaluation.EvaluationLibService;
import np.module.base.service.evaluation.EvaluationUserService;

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
@Tag(name = "system 模块 - 考核管理")
@RestController
@RequestMapping("/system/studio/evaluation")
@Validated
public class EvaluationController {

    /**
     * Serves the evaluation-level endpoints: paging, save, detail and score computation.
     */
    @Resource
    private EvaluationLibService evaluationService;

    /**
     * Serves the person-level endpoints: the person page and the person detail.
     */
    @Resource
    private EvaluationUserService evaluationUserService;

    /**
     * 分页查询考核列表信息
     * @param reqDTO 分页查询参数
     * @return 分页查询列表
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<EvaluationListRespDTO>> queryPageList(@RequestBody EvaluationListReqDTO reqDTO) {
        // The POST body is passed unchanged to the evaluation service's paged query.
        return CommonResult.success(evaluationService.queryPageList(reqDTO));
    }

    /**
     * 保存或更新考核信息
     * @param detailDTO 考核明细信息
     * @return 是否成功
     */
    @PostMapping("/saveOrUpdateEvaluation")
    public CommonResult<String> saveOrUpdateEvaluation(@RequestBody EvaluationDetailDTO detailDTO) {
        // Returns whatever String the service produces, not a Boolean as the other studio save
        // endpoints do.
        return CommonResult.success(evaluationService.saveOrUpdateEvaluation(detailDTO));
    }

    /**
     * 分页查询考核人员信息
     * @param reqDTO 分页查询参数
     * @return 分页查询列表
     */
    @PostMapping("/queryEvaluationUserPage")
    public CommonResult<PageResult<EvaluationUserRespDTO>> queryEvaluationUserPage(@RequestBody EvaluationListReqDTO reqDTO) {
        // Uses the same request type as queryPageList but routes it to the person service, so the
        // filters apply to per-person rows.
        return CommonResult.success(evaluationUserService.queryPageList(reqDTO));
    }

    /**
     * 根据id获取考核明细
     * @param id 考核id
     * @return 考核明细信息
     */
    @GetMapping("/getEvaluationDetailById")
    public CommonResult<EvaluationDetailDTO> getEvaluationDetailById(@RequestParam("id") String id) {
        // id is required; Spring rejects the request before this method runs if it is missing.
        return CommonResult.success(evaluationService.getEvaluationDetailById(id));
    }

    /**
     * 根据条件查询考核人员明细信息
     * @param reqDTO 查询参数
     * @return 考核人员明细信息
     */
    @PostMapping("/getEvaluationUserDetail")
    public CommonResult<EvaluationUserDetailDTO> getEvaluationUserDetail(@RequestBody EvaluationListReqDTO reqDTO) {
        // Person detail is selected by the fields in the POST body, not by a single id parameter.
        return CommonResult.success(evaluationUserService.getEvaluationUserDetail(reqDTO));
    }

    /**
     * 计算上一年的考核成绩
     */
    @PostMapping("/computeLastYearEvaluationScore")
    public CommonResult<String> computeLastYearEvaluationScore() {
        // Takes no input; which year counts as the last one is worked out inside the service.
        evaluationService.computeLastYearEvaluationScore();
        // Success with an empty string is returned once the call completes; if the service throws,
        // this line is never reached.
        return CommonResult.success("");
    }
}
