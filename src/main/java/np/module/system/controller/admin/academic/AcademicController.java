/*
 * Serves the academic-school endpoints under /system/academic. Each handler forwards its request
 * body or query parameter to one of two injected services and wraps the result in a CommonResult
 * success. The paged list, create-or-update, detail and tendency-assessment endpoints go to
 * AcademicSchoolService. Category options, create-or-update and delete go to
 * AcademicSchoolCategoryService. No state is held beyond the two services.
 */
package np.module.system.controller.admin.academic;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.academic.dto.SchoolDetailDTO;
import np.module.base.api.academic.dto.req.MedicalHabitsReqDTO;
import np.module.base.api.academic.dto.req.SchoolCategoryReqDTO;
import np.module.base.api.academic.dto.req.SchoolListReqDTO;
import np.module.base.api.academic.dto.resp.MedicalHabitsRespDTO;
import np.module.base.api.academic.dto.resp.SchoolListRespDTO;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.service.academic.AcademicSchoolCategoryService;
import np.module.base.service.academic.AcademicSchoolService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 学术研究 - 学术流派数据库")
@RestController
@RequestMapping("/system/academic")
@Validated
public class AcademicController {


    @Resource
    private AcademicSchoolService academicSchoolService;
    /**
     * Only the category handlers use this service; all the others use academicSchoolService.
     */
    @Resource
    private AcademicSchoolCategoryService schoolCategoryService;

    /**
     * 学术流派数据库-分页列表
     */
    @PostMapping("/querySchoolPageList")
    public CommonResult<PageResult<SchoolListRespDTO>> querySchoolPageList(@RequestBody SchoolListReqDTO reqDTO){
        // Paging and filter fields arrive in the JSON body, which is why this is a POST rather
        // than a GET with query parameters.
        return CommonResult.success(academicSchoolService.querySchoolPageList(reqDTO));
    }

    /**
     * 学术流派数据库-新增修改
     */
    @PostMapping("/savaOrUpdateAcademicSchool")
    public CommonResult<String> saveOrUpdateAcademicSchool(@RequestBody SchoolDetailDTO reqDTO){
        // Clients must call the path exactly as mapped, savaOrUpdateAcademicSchool, which differs
        // from the method name. The String the service returns is passed through as the reply
        // data.
        return CommonResult.success(academicSchoolService.saveOrUpdateAcademicSchool(reqDTO));
    }

    /**
     * 学术流派数据库-详情
     */
    @GetMapping("/getAcademicSchoolById")
    public CommonResult<SchoolDetailDTO> getAcademicSchoolById(@RequestParam String id){
        // id is required, so Spring rejects a request without it before this handler runs.
        return CommonResult.success(academicSchoolService.getAcademicSchoolById(id));
    }

    /**
     * 中医流派倾向评估
     */
    @PostMapping("/medicalAnalysis")
    public CommonResult<MedicalHabitsRespDTO> medicalAnalysis(@RequestBody MedicalHabitsReqDTO reqDTO){
        return CommonResult.success(academicSchoolService.medicalAnalysis(reqDTO));
    }

    /**
     * 学术流派分类,下拉列表
     * @param keywords 关键字
     */
    @GetMapping("/getSchoolCategoryOptionList")
    public CommonResult<List<OptionRespDTO>> getSchoolCategoryOptionList(@RequestParam(required = false) String keywords){
        // keywords is optional, so null reaches the service when the parameter is left out.
        return CommonResult.success(schoolCategoryService.getSchoolCategoryOptionList(keywords));
    }

    /**
     * 学术流派分类-新增修改
     */
    @PostMapping("/saveOrUpdateSchoolCategory")
    public CommonResult<String> saveOrUpdateSchoolCategory(@RequestBody SchoolCategoryReqDTO reqDTO){
        // The service call's outcome is not returned; the reply data is always an empty string.
        schoolCategoryService.saveOrUpdateSchoolCategory(reqDTO);
        return CommonResult.success("");
    }

    @GetMapping("/deleteSchoolCategory")
    public CommonResult<String> deleteSchoolCategory(@RequestParam String id){
        // Deletion is done through GET with the id as a query parameter. The reply is a success
        // with an empty string, whatever removeById reports.
        schoolCategoryService.removeById(id);
        return CommonResult.success("");
    }
}
