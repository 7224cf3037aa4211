/*
 * Reads links between activities and users. A simple filtered list is built in Java from activity,
 * user and status. A detail query is bound to a mapped statement and returns ActivityUserDetailDTO
 * records instead of raw rows.
 */
package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.ActivityUserDetailDTO;
import np.module.base.dal.dataobject.studio.ActivityUserDO;
import np.module.system.controller.admin.studio.vo.ActivityUserParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ActivityUserMapper extends BaseMapper<ActivityUserDO> {

    /**
     * Filters by activity, user and status, and imposes no order on the results.
     */
    default List<ActivityUserDO> listByParamVO(ActivityUserParamVO paramVO) {
        return selectList(new LambdaQueryWrapperX<ActivityUserDO>()
                .eqIfPresent(ActivityUserDO::getActivityId, paramVO.getActivityId())
                .eqIfPresent(ActivityUserDO::getUserId, paramVO.getUserId())
                .eqIfPresent(ActivityUserDO::getStatus, paramVO.getStatus())
        );
    }

    /**
     * This method has no default body, so MyBatis runs the statement bound to its name. The
     * statement reads the filter through the "paramVO" parameter name.
     */
    List<ActivityUserDetailDTO> getDetailListByParamVO(@Param("paramVO") ActivityUserParamVO paramVO);
}
