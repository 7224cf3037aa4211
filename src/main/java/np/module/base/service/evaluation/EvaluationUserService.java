/*
 * Service contract for the users assigned to evaluation tasks, stored as EvaluationUserDO, adding
 * grouped lookups, batch writes and paged queries to MyBatis-Plus generic CRUD.
 */
package np.module.base.service.evaluation;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.EvaluationUserDetailDTO;
import np.module.base.api.studio.dto.req.EvaluationListReqDTO;
import np.module.base.api.studio.dto.resp.EvaluationUserRespDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationUserDO;

/**
 * 测评任务用户表
 *
 */
public interface EvaluationUserService extends IService<EvaluationUserDO> {

    List<EvaluationUserDO> listByEvaluationId(String id);

    Map<String, List<EvaluationUserDO>> getMapByEvaluationIds(List<String> evaluationIds);

    /**
     * Takes the task detail DTO together with a separate String id.
     */
    void saveOrUpdateBatchByEvaluationId(EvaluationDetailDTO detailDTO, String id);

    PageResult<EvaluationUserRespDTO> queryPageList(EvaluationListReqDTO reqDTO);

    /**
     * Like getMapByEvaluationIds, but also takes a single userId parameter.
     */
    Map<String, List<EvaluationUserDO>> getMapByEvaluationIdsAndUserId(List<String> evaluationIds, String userId);

    /**
     * Takes the same request DTO as queryPageList but returns one detail object.
     */
    EvaluationUserDetailDTO getEvaluationUserDetail(EvaluationListReqDTO reqDTO);
}
