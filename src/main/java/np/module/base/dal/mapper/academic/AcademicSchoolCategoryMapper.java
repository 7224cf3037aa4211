/*
 * MyBatis-Plus mapper for AcademicSchoolCategoryDO rows, offering only the generic CRUD methods
 * inherited from BaseMapper.
 */
package np.module.base.dal.mapper.academic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.academic.AcademicSchoolCategoryDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AcademicSchoolCategoryMapper extends BaseMapper<AcademicSchoolCategoryDO> {

}
