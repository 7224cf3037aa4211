/*
 * Adds one filtered list query for medical case records to the generic BaseMapper methods.
 */
package np.module.base.dal.mapper.medical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.module.base.dal.dataobject.medical.MedicalCaseRecordDO;
import np.module.system.controller.admin.medical.vo.MedicalCaseRecordParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MedicalCaseRecordMapper extends BaseMapper<MedicalCaseRecordDO> {

    List<MedicalCaseRecordDO> listByParamVO(@Param("paramVO") MedicalCaseRecordParamVO paramVO);
}
