/*
 * Declares the category operations: looking categories up by id as a map, listing them as
 * label/value options filtered by a name keyword, and saving a batch of categories.
 */
package np.module.base.service.academic;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.academic.dto.req.SchoolCategoryReqDTO;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.dal.dataobject.academic.AcademicSchoolCategoryDO;

/**
* @description 针对表【t_academic_school_category(学派流派)】的数据库操作Service
*/
public interface AcademicSchoolCategoryService extends IService<AcademicSchoolCategoryDO> {

	Map<String, AcademicSchoolCategoryDO> mapInIds(List<String> idList);

	List<OptionRespDTO> getSchoolCategoryOptionList(String keywords);

	void saveOrUpdateSchoolCategory(SchoolCategoryReqDTO reqDTO);
}
