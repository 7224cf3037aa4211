/*
 * Reads heritage library rows as one page or as a full list, and both methods build the same
 * HeritageParamVO filters on studio, type, status, start time and name. Each query also excludes
 * rows whose source is ACADEMIC, and that condition is applied whatever the parameters hold.
 */
package np.module.base.dal.mapper.heritage;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.system.controller.admin.studio.vo.HeritageParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HeritageLibMapper extends BaseMapper<HeritageLibDO> {

    /**
     * Returns one page of matches, newest created first, with pageNo and pageSize passed straight
     * into the MyBatis-Plus Page.
     */
    default Page<HeritageLibDO> getPageByParam(HeritageParamVO paramVO) {
        // Conditions are ANDed and both start-time bounds are inclusive, so a first of day 1 and a
        // last of day 31 keep rows starting on either boundary day. If status and neStatus carry
        // the same value, the equality and the exclusion together leave nothing to match.
        LambdaQueryWrapperX<HeritageLibDO> wrapperX = new LambdaQueryWrapperX<HeritageLibDO>()
                .eqIfPresent(HeritageLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(HeritageLibDO::getStatus, paramVO.getStatus())
                .eqIfPresent(HeritageLibDO::getType, paramVO.getType())
                .geIfPresent(HeritageLibDO::getStartTime, paramVO.getStartTimeFirst())
                .leIfPresent(HeritageLibDO::getStartTime, paramVO.getStartTimeLast())
                .likeIfPresent(HeritageLibDO::getName, paramVO.getKeywords())
                .neIfPresent(HeritageLibDO::getStatus, paramVO.getNeStatus())
                .orderByDesc(HeritageLibDO::getCreateTime);
        //排除来源为学术资料的遗产库
        wrapperX.ne(HeritageLibDO::getSource, "ACADEMIC");
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapperX);
    }

    /**
     * Applies the same filters as the page query but returns every match at once and sets no
     * ordering, so row order is left to the database.
     */
    default List<HeritageLibDO> listByParam(HeritageParamVO paramVO) {
        LambdaQueryWrapperX<HeritageLibDO> wrapperX = new LambdaQueryWrapperX<HeritageLibDO>()
                .eqIfPresent(HeritageLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(HeritageLibDO::getStatus, paramVO.getStatus())
                .eqIfPresent(HeritageLibDO::getType, paramVO.getType())
                .geIfPresent(HeritageLibDO::getStartTime, paramVO.getStartTimeFirst())
                .leIfPresent(HeritageLibDO::getStartTime, paramVO.getStartTimeLast())
                .likeIfPresent(HeritageLibDO::getName, paramVO.getKeywords())
                .neIfPresent(HeritageLibDO::getStatus, paramVO.getNeStatus());
        wrapperX.ne(HeritageLibDO::getSource, "ACADEMIC");
        return selectList(wrapperX);
    }
}
