/*
 * Declares the comment-record service on top of the generic IService CRUD for CommentRecordDO. It
 * groups and counts comments by target id, saves a comment and marks its target as reviewed, and
 * lists one target's comments. It also serves the comment lists used by the cockpit views.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.studio.dto.req.CommentRecordReqDTO;
import np.module.base.dal.dataobject.hospital.CommentRecordDO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordParamVO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordStudioVO;

/**
 * <p>
 * 评阅记录 服务类
 * </p>
 *
 */
public interface CommentRecordService extends IService<CommentRecordDO> {

    /**
     * Keys are target ids. The implementation returns an empty map for a null or empty list, and
     * each group is ordered newest first.
     */
    Map<String, List<CommentRecordDO>> mapByTargetIds(List<String> targetIds);

    String saveCommentRecord(CommentRecordReqDTO reqDTO);

    /**
     * 获取临床创新抄方
     * @param commentParamVO
     * @return
     */
    List<CommentRecordStudioVO> getCopyingRecordListByParam(CommentRecordParamVO commentParamVO);

    /**
     * 获取国医大师-抄方心得记录
     * @param commentParamVO
     * @return List<CommentRecordStudioVO>
     */
    List<CommentRecordStudioVO> getHeritageCopyingRecordListByParam(CommentRecordParamVO commentParamVO);

    /**
     * 获取国医大师-学习笔记记录
     * @param commentParamVO
     * @return List<CommentRecordStudioVO>
     */
    List<CommentRecordStudioVO> getHeritageStudyRecordListByParam(CommentRecordParamVO commentParamVO);

    /**
     * 根据目标ID获取评论列表
     * @param targetId
     * @return
     */
    List<CommentRecordReqDTO> getCommentRecordListByTargetId(String targetId);

    /**
     * Target ids that have no comments are left out of the map rather than mapped to zero.
     */
    Map<String, Long> getCountByTargetIds(List<String> targetIds);
}
