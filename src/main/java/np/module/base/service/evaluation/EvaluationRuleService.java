/*
 * Service contract for evaluation rules stored as EvaluationRuleDO, adding lookups and batch
 * writes to MyBatis-Plus generic CRUD.
 */
package np.module.base.service.evaluation;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationRuleDO;

/**
 * 测评规则
 *
 */
public interface EvaluationRuleService extends IService<EvaluationRuleDO> {

    List<EvaluationRuleDO> listByEvaluationId(String id);

    void saveOrUpdateBatchByEvaluationId(EvaluationDetailDTO detailDTO, String id);

    /**
     * Takes a list of ids and returns rule lists grouped under String keys, so many tasks are
     * served in one call.
     */
    Map<String, List<EvaluationRuleDO>> getMapByEvaluationIds(List<String> evaluationIds);

}
