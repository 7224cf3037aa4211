/*
 * Exposes medical-case operations over HTTP under /system/medical/case. Each endpoint passes its
 * bound request straight to MedicalCaseService and wraps the returned value with
 * CommonResult.success. The controller keeps no state apart from the injected service, so the
 * endpoints need no particular call order. Listing, detail, creation, audit, simulation, analysis,
 * counting and EMR lookup all go through that one service.
 */
package np.module.system.controller.admin.medical;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.medical.dto.req.AuditMedicalCaseReqDTO;
import np.module.base.api.medical.dto.req.MedicalAnalysisReqDTO;
import np.module.base.api.medical.dto.req.MedicalCaseListReqDTO;
import np.module.base.api.medical.dto.req.PatientEmrRepDTO;
import np.module.base.api.medical.dto.req.SimulateCaseReqDTO;
import np.module.base.api.medical.dto.resp.MedicalAnalysisRespDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.api.medical.dto.resp.SimulateCaseRespDTO;
import np.module.base.service.medical.MedicalCaseService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static np.framework.common.pojo.CommonResult.success;

@Tag(name = "system 模块 - 医案管理")
@RestController
@RequestMapping("/system/medical/case")
@Validated
public class MedicalCaseController {

    /**
     * This single service instance is injected by the container and used by every endpoint below.
     */
    @Resource
    private MedicalCaseService medicalCaseService;

    /**
     * Paging criteria arrive in a JSON body rather than as query parameters, and the service's
     * PageResult is returned unchanged inside the success wrapper.
     */
    @PostMapping("/queryPageList")
    public CommonResult<PageResult<MedicalCaseRespDTO>> queryPageList(@RequestBody MedicalCaseListReqDTO reqDTO) {
        return success(medicalCaseService.queryPageList(reqDTO));
    }

    /**
     * The body binds to the response DTO type, so create accepts the same shape that the detail
     * endpoint returns. The service's String result becomes the data.
     */
    @PostMapping("/createMedicalCase")
    public CommonResult<String> createMedicalCase(@RequestBody MedicalCaseRespDTO reqDTO) {
        return success(medicalCaseService.createMedicalCase(reqDTO));
    }

    /**
     * id is a required query parameter, and Spring rejects a request without it before the service
     * is called.
     */
    @GetMapping("/queryMedicalCaseDetail")
    public CommonResult<MedicalCaseRespDTO> queryMedicalCaseDetail(@RequestParam(name = "id") String id) {
        return success(medicalCaseService.getMedicalCaseById(id));
    }

    /**
     * The controller wraps the service's Boolean with success whatever its value, so false still
     * arrives as a successful CommonResult.
     */
    @PostMapping("/auditMedicalCase")
    public CommonResult<Boolean> auditMedicalCase(@RequestBody AuditMedicalCaseReqDTO reqDTO) {
        return success(medicalCaseService.auditMedicalCase(reqDTO));
    }

    /**
     * The route is /getSimulateCase even though the Java method is named mockReceive, and clients
     * depend on the path.
     */
    @PostMapping("/getSimulateCase")
    public CommonResult<SimulateCaseRespDTO> mockReceive(@RequestBody SimulateCaseReqDTO reqDTO) {
        return success(medicalCaseService.getSimulateCase(reqDTO));
    }

    @PostMapping("/getMedicalAnalysis")
    public CommonResult<MedicalAnalysisRespDTO> getMedicalAnalysis(@RequestBody MedicalAnalysisReqDTO reqDTO) {
        return success(medicalCaseService.getMedicalAnalysis(reqDTO));
    }

    /**
     * caseSource is a required query parameter, and the service's Long count is wrapped as it is.
     */
    @GetMapping("/getMedicalCaseCountByCaseSource")
    public CommonResult<Long> getMedicalCaseCountByCaseSource(@RequestParam String caseSource) {
        return success(medicalCaseService.getMedicalCaseCountByCaseSource(caseSource));
    }

    /**
     * This returns the same MedicalAnalysisRespDTO type as getMedicalAnalysis but is driven by a
     * PatientEmrRepDTO request.
     */
    @PostMapping("/queryPatientEmr")
    public CommonResult<MedicalAnalysisRespDTO> queryPatientEmr(@RequestBody PatientEmrRepDTO reqDTO) {
        return success(medicalCaseService.queryPatientEmr(reqDTO));
    }

}
