package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface StudioMapper extends BaseMapper<StudioDO> {

    /**
     * One keyword feeds both name conditions, and they are joined with AND. A studio matches only
     * when its short name and its full name both contain the keyword.
     */
    default Page<StudioDO> getPageByParam(StudioParamVO paramVO) {
        LambdaQueryWrapperX<StudioDO> wrapperX = new LambdaQueryWrapperX<>();
        wrapperX.likeIfPresent(StudioDO::getShortName, paramVO.getKeyword())
                .eqIfPresent(StudioDO::getId, paramVO.getId())
                .likeIfPresent(StudioDO::getFullName, paramVO.getKeyword());
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapperX);
    }

    /**
     * Uses the same filters as the page query. Keep the page, list and count queries in step.
     */
    default List<StudioDO> listByParam(StudioParamVO paramVO){
        return selectList(new LambdaQueryWrapperX<StudioDO>()
                .eqIfPresent(StudioDO::getId, paramVO.getId())
                .likeIfPresent(StudioDO::getShortName, paramVO.getKeyword())
                .likeIfPresent(StudioDO::getFullName, paramVO.getKeyword()));
    }

    /**
     * Counts the rows that listByParam returns.
     */
    default long getCountByParam(StudioParamVO paramVO) {
        return selectCount(new LambdaQueryWrapperX<StudioDO>()
                .eqIfPresent(StudioDO::getId, paramVO.getId())
                .likeIfPresent(StudioDO::getShortName, paramVO.getKeyword())
                .likeIfPresent(StudioDO::getFullName, paramVO.getKeyword()));
    }

}
