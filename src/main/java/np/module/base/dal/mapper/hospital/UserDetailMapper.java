/*
 * Gives MyBatis-Plus CRUD access to UserDetailDO rows purely through inherited BaseMapper methods.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.hospital.UserDetailDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserDetailMapper extends BaseMapper<UserDetailDO> {
}
