/*
 * Queries comment records in two ways: three mapped statements return CommentRecordStudioVO lists
 * from a CommentRecordParamVO, and listByParamVO builds a wrapper query over the raw
 * CommentRecordDO rows.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.hospital.CommentRecordDO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordParamVO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordStudioVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommentRecordMapper extends BaseMapper<CommentRecordDO> {

    /**
     * Each of these three statements receives the whole parameter object under the name paramVO,
     * which its SQL uses to read the filter fields.
     */
    List<CommentRecordStudioVO> getCopyingRecordListByParam(@Param("paramVO") CommentRecordParamVO paramVO);

    List<CommentRecordStudioVO> getHeritageCopyingRecordListByParam(@Param("paramVO") CommentRecordParamVO paramVO);

    List<CommentRecordStudioVO> getHeritageStudyRecordListByParam(@Param("paramVO") CommentRecordParamVO paramVO);

    /**
     * Matches target id and type within an inclusive creation-time window, newest first. A window
     * whose start and end are equal keeps only rows created at exactly that instant.
     */
    default List<CommentRecordDO> listByParamVO(CommentRecordParamVO paramVO) {
        LambdaQueryWrapperX<CommentRecordDO> wrapper = new LambdaQueryWrapperX<CommentRecordDO>()
                .eqIfPresent(CommentRecordDO::getTargetId, paramVO.getTargetId())
                .eqIfPresent(CommentRecordDO::getTargetType, paramVO.getTargetType())
                .geIfPresent(CommentRecordDO::getCreateTime, paramVO.getCreateTimeStart())
                .leIfPresent(CommentRecordDO::getCreateTime, paramVO.getCreateTimeEnd())
                .orderByDesc(CommentRecordDO::getCreateTime);
        return selectList(wrapper);
    }
}
