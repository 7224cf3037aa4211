/*
 * Exposes the stock MyBatis-Plus BaseMapper operations for PrescriptionLibDO rows and adds no
 * queries of its own.
 */
package np.module.base.dal.mapper.prescription;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PrescriptionLibMapper extends BaseMapper<PrescriptionLibDO> {

}
