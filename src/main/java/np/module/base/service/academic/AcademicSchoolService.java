/*
 * Declares school operations on top of the generic IService: a filtered page of schools, saving a
 * school and returning its id, loading one school with its linked records, and statistics over
 * medical cases.
 */
package np.module.base.service.academic;

import com.baomidou.mybatisplus.extension.service.IService;

import np.framework.common.pojo.PageResult;
import np.module.base.api.academic.dto.SchoolDetailDTO;
import np.module.base.api.academic.dto.req.MedicalHabitsReqDTO;
import np.module.base.api.academic.dto.req.SchoolListReqDTO;
import np.module.base.api.academic.dto.resp.MedicalHabitsRespDTO;
import np.module.base.api.academic.dto.resp.SchoolListRespDTO;
import np.module.base.dal.dataobject.academic.AcademicSchoolDO;

/**
* @description 针对表【t_academic_school(学派学说库)】的数据库操作Service
*/
public interface AcademicSchoolService extends IService<AcademicSchoolDO> {

	PageResult<SchoolListRespDTO> querySchoolPageList(SchoolListReqDTO reqDTO);

	String saveOrUpdateAcademicSchool(SchoolDetailDTO reqDTO);

	SchoolDetailDTO getAcademicSchoolById(String id);

	MedicalHabitsRespDTO medicalAnalysis(MedicalHabitsReqDTO reqDTO);

}
