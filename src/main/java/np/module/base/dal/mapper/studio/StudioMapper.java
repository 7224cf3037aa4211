/*
 * Searches studios by optional id and by a free-text keyword, and returns a page, a full list or a
 * count. The three methods repeat the same condition chain. An edit to one chain has to be copied
 * to the others so that paging totals and list contents stay in step.
 */
package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import cn.hutool.core.util.StrUtil;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface StudioMapper extends BaseMapper<StudioDO> {

    /**
     * One keyword feeds both name conditions, and they are joined with OR. A studio matches when
     * its short name or its full name contains the keyword.
     */
    default Page<StudioDO> getPageByParam(StudioParamVO paramVO) {
        // The wrapper is built in its own step before paging because the keyword condition needs a
        // nested lambda.
        LambdaQueryWrapperX<StudioDO> wrapperX = new LambdaQueryWrapperX<>();
        // The nested and() puts the OR inside parentheses, giving id = ? AND (shortName LIKE ? OR
        // fullName LIKE ?). Without it, a name match alone could return a studio with a different
        // id. When the keyword is null or empty, StrUtil.isNotEmpty is false and no name condition
        // is added at all.
        wrapperX.eqIfPresent(StudioDO::getId, paramVO.getId())
                .and(StrUtil.isNotEmpty(paramVO.getKeyword()), w -> w.like(StudioDO::getShortName, paramVO.getKeyword())
                        .or().like(StudioDO::getFullName, paramVO.getKeyword()));
        // The page number and size come straight from the parameter object, and no sort order is
        // set.
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapperX);
    }

    /**
     * Applies the same id and keyword conditions as the paged query, unpaged and unordered.
     */
    default List<StudioDO> listByParam(StudioParamVO paramVO){
        return selectList(new LambdaQueryWrapperX<StudioDO>()
                .eqIfPresent(StudioDO::getId, paramVO.getId())
                .and(StrUtil.isNotEmpty(paramVO.getKeyword()), w -> w.like(StudioDO::getShortName, paramVO.getKeyword())
                        .or().like(StudioDO::getFullName, paramVO.getKeyword())));
    }

    /**
     * Counts the rows that the same id and keyword conditions match.
     */
    default long getCountByParam(StudioParamVO paramVO) {
        return selectCount(new LambdaQueryWrapperX<StudioDO>()
                .eqIfPresent(StudioDO::getId, paramVO.getId())
                .and(StrUtil.isNotEmpty(paramVO.getKeyword()), w -> w.like(StudioDO::getShortName, paramVO.getKeyword())
                        .or().like(StudioDO::getFullName, paramVO.getKeyword())));
    }

}
