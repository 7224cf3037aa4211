/*
 * Keeps the scoring rules attached to an evaluation in step with a request, and reads them back
 * one evaluation at a time or grouped for many. The reconcile loads the stored rules into a map
 * keyed by row id and matches each submitted rule by its id. Matched rows are updated and removed
 * from the map, and unmatched ones become new rows. Whatever is still in the map afterwards is
 * deleted. Inserts run first, then updates, then deletes.
 */
package np.module.base.service.evaluation.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.EvaluationRuleDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationRuleDO;
import np.module.base.dal.mapper.evaluation.EvaluationRuleMapper;
import np.module.base.service.evaluation.EvaluationRuleService;

import org.springframework.stereotype.Service;

@Service
public class EvaluationRuleServiceImpl extends ServiceImpl<EvaluationRuleMapper, EvaluationRuleDO> implements EvaluationRuleService {


    @Override
    public List<EvaluationRuleDO> listByEvaluationId(String evaluationId) {
        // A null or empty id returns an immutable empty list without querying, so the reconcile
        // below then treats every submitted rule as new.
        if (StringUtil.isEmpty(evaluationId)) {
            return List.of();
        }
        return list(new LambdaQueryWrapperX<EvaluationRuleDO>()
                .eq(EvaluationRuleDO::getEvaluationId, evaluationId));
    }

    @Override
    public void saveOrUpdateBatchByEvaluationId(EvaluationDetailDTO detailDTO, String evaluationId) {
        // A null or empty rule list returns before anything is read, so sending no rules leaves
        // the stored rules in place instead of clearing them.
        if (detailDTO.getRules() == null || detailDTO.getRules().isEmpty()) {
            return;
        }
        // 数据库
        Map<String, EvaluationRuleDO> dbRuleMap =
                listByEvaluationId(evaluationId)
                        .stream()
                        .collect(Collectors.toMap(EvaluationRuleDO::getId, rule -> rule));

        // Rows are collected first and written in at most one batch call per kind after the loop.
        List<EvaluationRuleDO> saveList = new ArrayList<>();
        List<EvaluationRuleDO> updateList = new ArrayList<>();
        // 遍历请求数据
        for (EvaluationRuleDTO dto : detailDTO.getRules()) {
            // Only an id that matches a stored rule of this evaluation counts as an update. A null
            // id, an unknown id or an id repeated in the request (already removed from the map)
            // becomes a new row. Example: stored A and B, request A and a rule without id: A is
            // updated, one row is inserted and B is deleted.
            if (dbRuleMap.containsKey(dto.getId())) {
                // 修改
                EvaluationRuleDO erdo = dbRuleMap.get(dto.getId());
                // Only name, description, max score and single score are copied, so the stored row
                // id and evaluation id stay as they were.
                erdo.setRuleName(dto.getRuleName());
                erdo.setRuleDesc(dto.getRuleDesc());
                erdo.setMaxScore(dto.getMaxScore());
                erdo.setSingleScore(dto.getSingleScore());
                updateList.add(erdo);
                // 从待删除列表中移除
                dbRuleMap.remove(dto.getId());
                continue;
            }
            // 新增
            EvaluationRuleDO erdo = new EvaluationRuleDO();
            // A new row never reuses the client's id: it gets a fresh hutool UUID without hyphens.
            erdo.setId(IdUtil.fastSimpleUUID());
            erdo.setEvaluationId(evaluationId);
            erdo.setRuleName(dto.getRuleName());
            erdo.setRuleDesc(dto.getRuleDesc());
            erdo.setMaxScore(dto.getMaxScore());
            erdo.setSingleScore(dto.getSingleScore());
            saveList.add(erdo);
        }

        // 插入
        if (!saveList.isEmpty()) {
            saveBatch(saveList);
        }

        // 更新
        if (!updateList.isEmpty()) {
            updateBatchById(updateList);
        }

        // 最后处理删除
        if (!dbRuleMap.isEmpty()) {
            // The keys are row ids, so they can go straight to removeByIds.
            removeByIds(dbRuleMap.keySet());
        }
    }

    /**
     * 根据考评核心参数ID，返回所有考评规则
     *
     * @param evaluationIds
     * @return
     */
    @Override
    public Map<String, List<EvaluationRuleDO>> getMapByEvaluationIds(List<String> evaluationIds) {
        // Null or empty input returns an immutable empty map without querying. Otherwise one IN
        // query is run and its rows are grouped by evaluation id, so ids that have no rules get no
        // key.
        if (evaluationIds == null || evaluationIds.isEmpty()) {
            return Map.of();
        }
        return list(new LambdaQueryWrapperX<EvaluationRuleDO>()
                .in(EvaluationRuleDO::getEvaluationId, evaluationIds))
                .stream()
                .collect(Collectors.groupingBy(EvaluationRuleDO::getEvaluationId));
    }
}
