/*
 * Exposes prescription lookups over HTTP under one base path. Each handler passes its parameters
 * straight to a library service and wraps the return value in CommonResult.success. Option lists
 * come back for prescriptions, filtered by optional keywords and pattern code, and for herbal
 * units. A single prescription's detail is fetched by its id. The controller keeps no state of its
 * own beyond the two injected services.
 */
package np.module.system.controller.admin.prescription;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.prescription.dto.resp.PrescriptionDetailRespDTO;
import np.module.base.service.prescription.HerbUnitLibService;
import np.module.base.service.prescription.PrescriptionLibService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 处方")
@RestController
@RequestMapping("/system/medical/prescription")
@Validated
public class PrescriptionController {

    @Resource
    private PrescriptionLibService prescriptionService;

    @Resource
    private HerbUnitLibService herbUnitLibService;


    /**
     * Both parameters are optional request parameters, and an absent one reaches the service as
     * null.
     */
    @PostMapping("/queryPrescriptionOptions")
    public CommonResult<List<OptionRespDTO>> queryPrescriptionOptions(@RequestParam(required = false)String keywords,
                                                                      @RequestParam(required = false) String patternCode) {

        return CommonResult.success(prescriptionService.queryPrescriptionOptions(keywords, patternCode));
    }

    /**
     * The id is a required parameter, so Spring rejects a request without it before the service is
     * called.
     */
    @GetMapping("/queryPrescriptionById")
    public CommonResult<PrescriptionDetailRespDTO> queryPrescriptionById(@RequestParam String prescriptionId) {

        return CommonResult.success(prescriptionService.queryPrescriptionById(prescriptionId));
    }

    /**
     * Takes no input and returns whatever option list the herb unit service supplies.
     */
    @GetMapping("/queryHerbalUnitOptions")
    public CommonResult<List<OptionRespDTO>> queryHerbalUnitOptions() {
        return CommonResult.success(herbUnitLibService.queryHerbalUnitOptions());
    }
}
