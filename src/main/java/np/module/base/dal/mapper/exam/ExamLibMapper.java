/*
 * Looks up ExamLibDO rows with ExamParamVO filters, either as one page or as a full list. Both
 * default methods build the same conditions and the same newest-first order separately. Paged and
 * unpaged results stay consistent only while the two builders are kept identical.
 */
package np.module.base.dal.mapper.exam;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.system.controller.admin.studio.vo.ExamParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExamLibMapper extends BaseMapper<ExamLibDO> {


    default Page<ExamLibDO> getPageByParam(ExamParamVO paramVO) {
        LambdaQueryWrapperX<ExamLibDO> wrapperX = new LambdaQueryWrapperX<>();
        // Both time bounds apply to startTime: the VO's startTime is an inclusive lower bound and
        // its endTime an inclusive upper bound. An exam is therefore kept when its start falls
        // inside that window. Name is matched with like, and studio and status exactly.
        wrapperX.eqIfPresent(ExamLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(ExamLibDO::getStatus, paramVO.getStatus())
                .likeIfPresent(ExamLibDO::getName, paramVO.getName())
                .geIfPresent(ExamLibDO::getStartTime, paramVO.getStartTime())
                .leIfPresent(ExamLibDO::getStartTime, paramVO.getEndTime())
                .orderByDesc(ExamLibDO::getCreateTime);
        return this.selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapperX);
    }

    /**
     * Unpaged twin of getPageByParam, for callers that need every match in newest-first order.
     */
    default List<ExamLibDO> listByParam(ExamParamVO paramVO) {
        LambdaQueryWrapperX<ExamLibDO> wrapperX = new LambdaQueryWrapperX<>();
        wrapperX.eqIfPresent(ExamLibDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(ExamLibDO::getStatus, paramVO.getStatus())
                .likeIfPresent(ExamLibDO::getName, paramVO.getName())
                .geIfPresent(ExamLibDO::getStartTime, paramVO.getStartTime())
                .leIfPresent(ExamLibDO::getStartTime, paramVO.getEndTime())
                .orderByDesc(ExamLibDO::getCreateTime);
        return this.selectList(wrapperX);
    }
}
