/*
 * Declares the study note service on top of IService CRUD for StudyNoteDO. It offers a paged list,
 * save-or-update, fetch by id and delete. Detail lists serve heritage and studio views, and the
 * service also changes comment status, counts by target id and lists by target and user.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.StudyReqDTO;
import np.module.base.api.hospital.dto.resp.user.StudyNoteListRespDTO;
import np.module.base.dal.dataobject.hospital.StudyNoteDO;
import np.module.system.controller.admin.hospital.vo.StudyNoteDetailVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteParamVO;

/**
 * <p>
 * 研读笔记表 服务类
 * </p>
 *
 */
public interface StudyNoteService extends IService<StudyNoteDO> {

    PageResult<StudyNoteListRespDTO> queryStudyList(StudyReqDTO reqDTO);

    Boolean saveOrUpdateStudyNote(StudyNoteListRespDTO reqDTO);

    StudyNoteListRespDTO getStudyNoteById(String id);

    Boolean deleteStudyNote(String ids);

    List<StudyNoteDetailVO> getHeritageRecordListByParam(StudyNoteParamVO paramVO);

    List<StudyNoteDetailVO> getStudioRecordListByParam(StudyNoteParamVO paramVO);

    /**
     * CommentRecordServiceImpl.saveCommentRecord calls this with status "1" when it saves a
     * comment whose target type is STUDY.
     */
    void changeCommentStatus(String targetId, String status);

    Long getCountByTargetId(String targetId);

    List<StudyNoteListRespDTO> getListByTargetIdAndUserId(String targetId, String userId);
}
