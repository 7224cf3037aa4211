/*
 * Declares the thesis/patent service on top of IService CRUD for ThesisPatentDO. It offers a paged
 * list, save-or-update returning a String, fetch by id and a batch map keyed by the given ids. It
 * also provides detail and raw lists plus a count from the same ThesisParamVO filter, and comment
 * status changes.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.ThesisListReqDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisListRespDTO;
import np.module.base.dal.dataobject.hospital.ThesisPatentDO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisPatentDetailVO;

/**
 * <p>
 * 论著/专利 服务类
 * </p>
 *
 */
public interface ThesisPatentService extends IService<ThesisPatentDO> {

    PageResult<ThesisListRespDTO> queryPageList(ThesisListReqDTO reqDTO);

    String saveOrUpdateThesis(ThesisDetailRespDTO reqDTO);

    ThesisDetailRespDTO getThesisById(String id);

    Map<String, ThesisListRespDTO> getThesisListMapByIds(List<String> ids);

    List<ThesisPatentDetailVO> getDetailListByParam(ThesisParamVO paramVO);

    /**
     * saveCommentRecord sends every target type other than COPYING or STUDY here, including a null
     * type, always with status "1".
     */
    void changeCommentStatus(String targetId, String status);

    List<ThesisPatentDO> listByParam(ThesisParamVO paramVO);

    /**
     * Returns a primitive long, so it cannot signal "no result" with null.
     */
    long getCountByParamVO(ThesisParamVO paramVO);
}
