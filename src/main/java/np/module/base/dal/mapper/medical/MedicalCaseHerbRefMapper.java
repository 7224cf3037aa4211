/*
 * Gives MedicalCaseHerbRefDO only the generic MyBatis-Plus CRUD methods from BaseMapper, with no
 * custom queries.
 */
package np.module.base.dal.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.medical.MedicalCaseHerbRefDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicalCaseHerbRefMapper extends BaseMapper<MedicalCaseHerbRefDO> {
}
