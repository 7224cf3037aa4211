/*
 * Queries copying records as a page, a full list, two detail-view lists and a count per target.
 * The page and list queries share identical filters on user, target, type and creation time, and
 * both sort newest first, so they differ only in whether the matches are paged.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.hospital.CopyingRecordDO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordDetailVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 跟诊拟方Mapper
 *
 */

@Mapper
public interface CopyingRecordMapper extends BaseMapper<CopyingRecordDO> {
    /**
     * userId and userIds both filter the user column and are ANDed. For example, userId 5 with
     * userIds [5, 7] keeps user 5's rows, while userId 9 with the same list matches nothing.
     */
    default Page<CopyingRecordDO> getPageByParam(CopyingRecordParamVO paramVO) {
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()),
                new LambdaQueryWrapperX<CopyingRecordDO>()
                        .eqIfPresent(CopyingRecordDO::getUserId, paramVO.getUserId())
                        .eqIfPresent(CopyingRecordDO::getTargetId, paramVO.getTargetId())
                        .eqIfPresent(CopyingRecordDO::getType, paramVO.getType())
                        .inIfPresent(CopyingRecordDO::getUserId, paramVO.getUserIds())
                        .geIfPresent(CopyingRecordDO::getCreateTime,paramVO.getCreateTimeStart())
                        .leIfPresent(CopyingRecordDO::getCreateTime,paramVO.getCreateTimeEnd())
                        .orderByDesc(CopyingRecordDO::getCreateTime)
        );
    }

    /**
     * Unpaged twin of getPageByParam, with the same conditions and order, that loads every match
     * in one call.
     */
    default List<CopyingRecordDO> listByParam(CopyingRecordParamVO paramVO) {
        return selectList(new LambdaQueryWrapperX<CopyingRecordDO>()
                .eqIfPresent(CopyingRecordDO::getUserId, paramVO.getUserId())
                .eqIfPresent(CopyingRecordDO::getTargetId, paramVO.getTargetId())
                .eqIfPresent(CopyingRecordDO::getType, paramVO.getType())
                .inIfPresent(CopyingRecordDO::getUserId, paramVO.getUserIds())
                .geIfPresent(CopyingRecordDO::getCreateTime,paramVO.getCreateTimeStart())
                .leIfPresent(CopyingRecordDO::getCreateTime,paramVO.getCreateTimeEnd())
                .orderByDesc(CopyingRecordDO::getCreateTime)
        );
    }


    /** 工作室拟方阶段 */
    List<CopyingRecordDetailVO> getStudioRecordListByParam(@Param("paramVO") CopyingRecordParamVO paramVO);

    /** 传承人拟方阶段 */
    List<CopyingRecordDetailVO> getHeritageRecordListByParam(@Param("paramVO") CopyingRecordParamVO paramVO);

    /**
     * Counts rows whose target id equals the argument. Unlike the IfPresent filters, this eq
     * condition is added unconditionally, and the count comes back as a Long.
     */
    default Long getCountByTargetId(String id) {
        return selectCount(new LambdaQueryWrapperX<CopyingRecordDO>()
                .eq(CopyingRecordDO::getTargetId, id));
    }

}
