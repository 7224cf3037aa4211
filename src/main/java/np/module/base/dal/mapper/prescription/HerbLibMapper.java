/*
 * Exposes the stock MyBatis-Plus BaseMapper operations for HerbLibDO rows and adds no queries of
 * its own.
 */
package np.module.base.dal.mapper.prescription;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.prescription.HerbLibDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HerbLibMapper extends BaseMapper<HerbLibDO> {

}
