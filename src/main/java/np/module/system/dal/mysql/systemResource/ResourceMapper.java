package np.module.system.dal.mysql.systemResource;

import np.framework.mybatis.core.mapper.BaseMapperX;
import np.module.system.dal.dataobject.systemResource.ResourceDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 存储资源 Mapper
 */
@Mapper
public interface ResourceMapper extends BaseMapperX<ResourceDO> {
}
