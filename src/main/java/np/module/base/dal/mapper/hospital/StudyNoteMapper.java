/*
 * Queries study notes as a filtered page, through two mapped statements that return
 * StudyNoteDetailVO lists, and as a count of notes per target id.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.hospital.StudyNoteDO;
import np.module.system.controller.admin.hospital.vo.StudyNoteDetailVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StudyNoteMapper extends BaseMapper<StudyNoteDO> {
    //分页查询学习笔记
    default Page<StudyNoteDO> getPageByParam(StudyNoteParamVO paramVO){
        // pageNo and pageSize form the MyBatis-Plus Page. The user filter, the title like match
        // and the inclusive creation window from startTime to endTime are ANDed, and the newest
        // notes come first.
        return selectPage(new Page<>(paramVO.getPageNo(),paramVO.getPageSize()),
                new LambdaQueryWrapperX<StudyNoteDO>()
                .eqIfPresent(StudyNoteDO::getUserId,paramVO.getUserId())
                        //模糊查询
                        .likeIfPresent(StudyNoteDO::getTitle,paramVO.getTitle())
                        .geIfPresent(StudyNoteDO::getCreateTime,paramVO.getStartTime())
                        .leIfPresent(StudyNoteDO::getCreateTime,paramVO.getEndTime())
                        .orderByDesc(StudyNoteDO::getCreateTime));
    }


    //传承人学习阶段
    List<StudyNoteDetailVO> getHeritageRecordListByParam(@Param("paramVO") StudyNoteParamVO paramVO);

    //工作室学习阶段
    List<StudyNoteDetailVO> getStudioRecordListByParam(@Param("paramVO") StudyNoteParamVO paramVO);

    /**
     * Uses the plain MyBatis-Plus LambdaQueryWrapper with eq, so the target id condition is always
     * added. A null argument compares against NULL in SQL, which matches no row and gives 0.
     */
    default Long getCountByTargetId(String id) {
        return selectCount(new LambdaQueryWrapper<StudyNoteDO>()
                .eq(StudyNoteDO::getTargetId, id));
    }
}
