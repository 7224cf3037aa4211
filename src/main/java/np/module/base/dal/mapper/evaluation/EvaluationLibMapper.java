/*
 * Queries EvaluationLibDO rows with one shared set of EvaluationParamVO filters and returns them
 * three ways: as a page, as a full list, or as the single most recently created match. Each of the
 * three default methods builds the same conditions separately. A filter change must be copied into
 * all three, or the page, the list and the single lookup will disagree.
 */
package np.module.base.dal.mapper.evaluation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.evaluation.EvaluationLibDO;
import np.module.system.controller.admin.studio.vo.EvaluationParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface EvaluationLibMapper extends BaseMapper<EvaluationLibDO> {

    default Page<EvaluationLibDO> getPageByParam(EvaluationParamVO paramVO) {
        LambdaQueryWrapperX<EvaluationLibDO> wrapperX = new LambdaQueryWrapperX<>();
        // The keywords value is matched with like against the year column, the same column the
        // exact year filter uses. Keywords therefore narrow results only by year text.
        wrapperX.eqIfPresent(EvaluationLibDO::getId, paramVO.getId())
                .eqIfPresent(EvaluationLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(EvaluationLibDO::getStatus, paramVO.getStatus())
                .eqIfPresent(EvaluationLibDO::getYear, paramVO.getYear())
                .likeIfPresent(EvaluationLibDO::getYear, paramVO.getKeywords());
        return this.selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapperX);

    }

    /**
     * Same conditions as getPageByParam, but with no paging and no order clause, so every match is
     * returned in no guaranteed order.
     */
    default List<EvaluationLibDO> listByParam(EvaluationParamVO paramVO) {
        LambdaQueryWrapperX<EvaluationLibDO> wrapperX = new LambdaQueryWrapperX<>();
        wrapperX.eqIfPresent(EvaluationLibDO::getId, paramVO.getId())
                .eqIfPresent(EvaluationLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(EvaluationLibDO::getStatus, paramVO.getStatus())
                .eqIfPresent(EvaluationLibDO::getYear, paramVO.getYear())
                .likeIfPresent(EvaluationLibDO::getYear, paramVO.getKeywords());
        return this.selectList(wrapperX);
    }

    default EvaluationLibDO getOneByParam(EvaluationParamVO paramVO) {
        LambdaQueryWrapperX<EvaluationLibDO> wrapperX = new LambdaQueryWrapperX<>();
        // The newest createTime comes first and a raw limit 1 suffix is appended. As a result,
        // selectOne receives at most one row and does not fail when several rows match. The suffix
        // text is passed into the SQL as written.
        wrapperX.eqIfPresent(EvaluationLibDO::getId, paramVO.getId())
                .eqIfPresent(EvaluationLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(EvaluationLibDO::getStatus, paramVO.getStatus())
                .eqIfPresent(EvaluationLibDO::getYear, paramVO.getYear())
                .likeIfPresent(EvaluationLibDO::getYear, paramVO.getKeywords())
                .orderByDesc(EvaluationLibDO::getCreateTime)
                .last("limit 1");
        return this.selectOne(wrapperX);
    }

}
