/*
 * Looks up heritage-user rows in two ways: as plain entities filtered by heritage, user and
 * status, or as detail DTOs produced by a separate mapped statement.
 */
package np.module.base.dal.mapper.heritage;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.HeritageUserDetailDTO;
import np.module.base.dal.dataobject.studio.HeritageUserDO;
import np.module.system.controller.admin.studio.vo.HeritageUserParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HeritageUserMapper extends BaseMapper<HeritageUserDO> {
    /**
     * Filters combine with AND, so passing both heritageId and userId narrows the result to that
     * one user's rows under that heritage, and no ordering is applied.
     */
    default List<HeritageUserDO> listByParamVO(HeritageUserParamVO paramVO) {
        LambdaQueryWrapperX<HeritageUserDO> lambdaQueryWrapperX = new LambdaQueryWrapperX<HeritageUserDO>()
                .eqIfPresent(HeritageUserDO::getHeritageId, paramVO.getHeritageId())
                .eqIfPresent(HeritageUserDO::getUserId, paramVO.getUserId())
                .eqIfPresent(HeritageUserDO::getStatus, paramVO.getStatus());
        return selectList(lambdaQueryWrapperX);
    }

    /**
     * The statement reaches the filter fields through the parameter name paramVO.
     */
    List<HeritageUserDetailDTO> getDetailListByParamVO(@Param("paramVO")HeritageUserParamVO paramVO);
}
