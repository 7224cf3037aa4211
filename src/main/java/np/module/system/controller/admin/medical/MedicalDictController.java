/*
 * Serves medical dictionary data under /system/medical/dict. Type options come from
 * MedicalDictTypeEnum without going through the service, while paged listing and option lookup are
 * delegated to MedicalDictionaryService. Both POST endpoints take the same MedicalDictListReqDTO:
 * one returns full dictionary rows in pages, the other a flat list of OptionRespDTO.
 */
package np.module.system.controller.admin.medical;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.base.service.medical.MedicalDictionaryService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import static np.framework.common.pojo.CommonResult.success;

@Tag(name = "system 模块 - 医案字典")
@RestController
@RequestMapping("/system/medical/dict")
@Validated
public class MedicalDictController {

    @Resource
    private MedicalDictionaryService medicalDictService;

    /**
     * Unlike the other endpoints, this one bypasses the injected service and takes no request
     * input.
     */
    @GetMapping("/getTypeOptionList")
    public CommonResult<List<OptionRespDTO>> getTypeOptionList() {
        return success(MedicalDictTypeEnum.getAll());
    }

    @PostMapping("/queryPageList")
    public CommonResult<PageResult<MedicalDictRespDTO>> queryPageList(@RequestBody MedicalDictListReqDTO reqDTO) {
        return success(medicalDictService.queryPageList(reqDTO));
    }

    /**
     * The route is /getMedicalDictOption although the method is named getMedicalDictList. It
     * reuses the paging request type but returns a plain List of options instead of a PageResult.
     */
    @PostMapping("/getMedicalDictOption")
    public CommonResult<List<OptionRespDTO>> getMedicalDictList(@RequestBody MedicalDictListReqDTO reqDTO) {
        return success(medicalDictService.getMedicalDictOption(reqDTO));
    }

}
