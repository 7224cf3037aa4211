/*
 * Service contract for evaluation tasks stored as EvaluationLibDO, inheriting MyBatis-Plus generic
 * CRUD and adding paged listing, detail editing and score computation.
 */
package np.module.base.service.evaluation;

import com.baomidou.mybatisplus.extension.service.IService;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.req.EvaluationListReqDTO;
import np.module.base.api.studio.dto.resp.EvaluationListRespDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationLibDO;

/**
 * 测评任务库
 *
 */
public interface EvaluationLibService extends IService<EvaluationLibDO> {

    PageResult<EvaluationListRespDTO> queryPageList(EvaluationListReqDTO reqDTO);

    /**
     * Takes the whole task detail in one DTO and hands a String back to the caller.
     */
    String saveOrUpdateEvaluation(EvaluationDetailDTO detailDTO);

    EvaluationDetailDTO getEvaluationDetailById(String id);

    /**
     * Works on one task and one user, both given as String ids, and returns nothing.
     */
    void computeEvaluationScore(String id, String userId);

    /**
     * 计算上一年度的测评分数
     */
    void computeLastYearEvaluationScore();
}
