/*
 * Declares the service for copying records on top of IService CRUD for CopyingRecordDO. It offers
 * paged lists of normal and simulated records and single fetch by id. It also offers
 * save-or-update and delete, a lookup grouped into lists under string keys, and detail lists for
 * studio and heritage views. Comment status changes, counts and per-user lists by target id
 * complete it.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.CopyingRecordReqDTO;
import np.module.base.api.hospital.dto.req.user.StudyReqDTO;
import np.module.base.api.hospital.dto.resp.user.CopyingRecordRespDTO;
import np.module.base.api.hospital.dto.resp.user.SimulateRecordRespDTO;
import np.module.base.dal.dataobject.hospital.CopyingRecordDO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordDetailVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;

/**
 * <p>
 * 临证心得记录表 服务类
 * </p>
 *
 */
public interface CopyingRecordService extends IService<CopyingRecordDO> {

    PageResult<CopyingRecordRespDTO> queryRecordList(StudyReqDTO reqDTO);

    CopyingRecordRespDTO getCopyingRecordById(String id);

    Boolean saveOrUpdateCopyingRecord(CopyingRecordReqDTO reqDTO);

    Boolean deleteCopyingRecord(String id);

    Map<String, List<CopyingRecordDO>> mapUserIdByParam(CopyingRecordParamVO paramVO);

    PageResult<SimulateRecordRespDTO> querySimulateRecordList(StudyReqDTO reqDTO);

    List<CopyingRecordDetailVO> getStudioRecordListByParam(CopyingRecordParamVO paramVO);

    List<CopyingRecordDetailVO> getHeritageRecordListByParam(CopyingRecordParamVO paramVO);

    /**
     * CommentRecordServiceImpl.saveCommentRecord calls this with status "1" when it saves a
     * comment whose target type is COPYING.
     */
    void changeCommentStatus(String targetId, String status);

    Long getCountByTargetId(String targetId);

    List<CopyingRecordRespDTO> getListByTargetIdAndUserId(String targetId, String userId);
}
