/*
 * Queries activity rows in three shapes: a page, a full list and a count. All three build the same
 * condition chain from one ActivityParamVO. Because the chains are copied rather than shared, a
 * filter added to one method has to be added to the other two, or the page contents, list and
 * count will disagree.
 */
package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.dataobject.BaseNoLogicDO;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.system.controller.admin.studio.vo.ActivityParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ActivityMapper extends BaseMapper<ActivityDO> {

    /**
     * Page number and size come from the parameter object, and rows are sorted newest first by
     * createTime. The start time filter is inclusive at both ends, from startTimeFirst to
     * startTimeLast. The status filter and the neStatus filter can both apply at once. For
     * example, status 1 with neStatus 2 keeps status 1 rows, while status 1 with neStatus 1
     * returns nothing.
     */
    default Page<ActivityDO> getPageByParam(ActivityParamVO paramVO) {
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()),
                        new LambdaQueryWrapperX<ActivityDO>()
                                .eqIfPresent(ActivityDO::getStudioId, paramVO.getStudioId())
                                .eqIfPresent(ActivityDO::getStatus, paramVO.getStatus())
                                .eqIfPresent(ActivityDO::getActivityType, paramVO.getType())
                                .geIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeFirst())
                                .leIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeLast())
                                .likeIfPresent(ActivityDO::getName, paramVO.getName())
                                .neIfPresent(ActivityDO::getStatus, paramVO.getNeStatus())
                                .orderByDesc(BaseNoLogicDO::getCreateTime));
    }

    /**
     * Uses the same filters and newest-first order as the paged query, but returns every matching
     * row in one list.
     */
    default List<ActivityDO> listByParam(ActivityParamVO paramVO) {
        return selectList(new LambdaQueryWrapperX<ActivityDO>()
                .eqIfPresent(ActivityDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(ActivityDO::getStatus, paramVO.getStatus())
                .eqIfPresent(ActivityDO::getActivityType, paramVO.getType())
                .geIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeFirst())
                .leIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeLast())
                .likeIfPresent(ActivityDO::getName, paramVO.getName())
                .neIfPresent(ActivityDO::getStatus, paramVO.getNeStatus())
                .orderByDesc(BaseNoLogicDO::getCreateTime));
    }

    /**
     * Counts the rows that match the same filters as the page and list queries. The result is a
     * long, so large tables do not overflow an int.
     */
    default long getCountByParamVO(ActivityParamVO paramVO) {
        return selectCount(new LambdaQueryWrapperX<ActivityDO>()
                .eqIfPresent(ActivityDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(ActivityDO::getStatus, paramVO.getStatus())
                .eqIfPresent(ActivityDO::getActivityType, paramVO.getType())
                .geIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeFirst())
                .leIfPresent(ActivityDO::getStartTime, paramVO.getStartTimeLast())
                .likeIfPresent(ActivityDO::getName, paramVO.getName())
                .neIfPresent(ActivityDO::getStatus, paramVO.getNeStatus())
                .orderByDesc(BaseNoLogicDO::getCreateTime));
    }
}
