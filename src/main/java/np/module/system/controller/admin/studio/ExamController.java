/*
 * Exposes exam management under /system/studio/exam and splits the work between two services.
 * ExamLibService owns exam definitions: paging, saving and detail lookup. ExamUserLibService owns
 * the link between exams and people: related-info pages, saved results, subjective grading and
 * result lookup. ExamResultReqDTO serves both as the body for saving and grading and as the
 * response for the two read endpoints, so a result fetched here has the same type that is posted
 * back. All results are wrapped in CommonResult.success.
 */
package np.module.system.controller.admin.studio;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.ExamListReqDTO;
import np.module.base.api.studio.dto.req.ExamRelatedInfoReqDTO;
import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.api.studio.dto.resp.ExamDetailRespDTO;
import np.module.base.api.studio.dto.resp.ExamListRespDTO;
import np.module.base.api.studio.dto.resp.ExamRelatedInfoDTO;
import np.module.base.service.exam.ExamLibService;
import np.module.base.service.exam.ExamUserLibService;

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
@Tag(name = "system 模块 - 考试管理")
@RestController
@RequestMapping("/system/studio/exam")
@Validated
public class ExamController {

    /**
     * Handles exam records themselves.
     */
    @Resource
    private ExamLibService examService;
    
    /**
     * Handles per-examinee data: results, grading and related info.
     */
    @Resource
    private ExamUserLibService examUserService;

    /**
     * 考试管理-考试列表接口
     * @param reqDTO 考试查询请求参数
     * @return 分页的考试列表
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<ExamListRespDTO>> queryPageList(@RequestBody ExamListReqDTO reqDTO) {
        // The filter and paging body goes to the exam service unchanged.
        return CommonResult.success(examService.queryPageList(reqDTO));
    }

    /**
     * 保存或更新考试
     * @param respDTO 考试详情
     * @return 是否成功
     */
    @PostMapping("/saveOrUpdateExam")
    public CommonResult<String> saveOrUpdateExam(@RequestBody ExamDetailRespDTO respDTO) {
        // ExamDetailRespDTO, the type getExamDetailById returns, is accepted as the body; the
        // service decides between insert and update.
        return CommonResult.success(examService.saveOrUpdateExam(respDTO));
    }

    /**
     * 获取考试信息
     * @param id 考试id
     */
    @GetMapping("/getExamDetailById")
    public CommonResult<ExamDetailRespDTO> getExamDetailById(@RequestParam String id) {
        // The @RequestParam has no explicit name, so it binds to the parameter name id and is
        // required.
        return CommonResult.success(examService.getExamDetailById(id));
    }

    /**
     * 根据考试id和搜索条件获取所有相关的信息（即考试与人的关系）
     * @param reqDTO 搜索条件数据
     * @return 考试相关信息
     */
    @PostMapping("/getExamRelatedInfoPage")
    public CommonResult<PageResult<ExamRelatedInfoDTO>> getExamRelatedInfoByExamId(@RequestBody ExamRelatedInfoReqDTO reqDTO) {
        // The Java method name differs from the mapped path; clients call /getExamRelatedInfoPage.
        return CommonResult.success(examUserService.getExamRelatedInfoPage(reqDTO));
    }

    /**
     * 保存考试结果
     */
    @PostMapping("/saveExamResult")
    public CommonResult<String> saveExamResult(@RequestBody ExamResultReqDTO reqDTO) {
        // The examinee's result body is passed as is; the returned String comes from the service.
        return CommonResult.success(examUserService.saveExamResult(reqDTO));
    }

    /**
     * 主观题评分
     */
    @PostMapping("/gradeSubjectiveQuestion")
    public CommonResult<String> gradeSubjectiveQuestion(@RequestBody ExamResultReqDTO reqDTO) {
        // Uses the same ExamResultReqDTO type as saveExamResult but routes it to grading.
        return CommonResult.success(examUserService.gradeSubjectiveQuestion(reqDTO));
    }

    /**
     * 获取考生主观题，并返回
     * @param examId 考试id
     * @param examUserId 考试人员id，可为空
     */
    @GetMapping("/getSubjectiveQuestionList")
    public CommonResult<ExamResultReqDTO> getSubjectiveQuestionList(@RequestParam String examId, @RequestParam(required = false) String examUserId) {
        // examId is required, while examUserId is optional and reaches the service as null when it
        // is absent.
        return CommonResult.success(examUserService.getSubjectiveQuestionList(examId, examUserId));
    }

    /**
     * 根据考试人员id获取考试结果
     * @param examUserId 考试人员id
     * @return 考试结果
     */
    @GetMapping("/getExamResultByExamUserId")
    public CommonResult<ExamResultReqDTO> getExamResultByExamUserId(@RequestParam String examUserId) {
        // examUserId is required here, unlike in getSubjectiveQuestionList.
        return CommonResult.success(examUserService.getExamResultByExamUserId(examUserId));
    }
}
