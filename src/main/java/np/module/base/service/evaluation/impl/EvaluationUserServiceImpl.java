/*
 * Manages which users belong to an evaluation and serves their scores. A submitted user id list is
 * reconciled against the stored links: new users are inserted, kept ones have their updater and
 * time refreshed, and dropped ones are deleted. Paged score lists and the single-user lookup go
 * through custom mapper queries. For one user's detail, the evaluation service first recomputes
 * that user's score, and the row is then read again. Its score detail JSON is merged by rule name
 * into the evaluation's rule list.
 */
package np.module.base.service.evaluation.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.json.JsonUtils;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.EvaluationUserDetailDTO;
import np.module.base.api.studio.dto.req.EvaluationListReqDTO;
import np.module.base.api.studio.dto.resp.EvaluationUserRespDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationUserDO;
import np.module.base.dal.mapper.evaluation.EvaluationUserMapper;
import np.module.base.service.evaluation.EvaluationLibService;
import np.module.base.service.evaluation.EvaluationRuleService;
import np.module.base.service.evaluation.EvaluationUserService;
import np.module.system.controller.admin.studio.vo.EvaluationScoreDetailVO;
import np.module.system.controller.admin.studio.vo.EvaluationUserParamVO;

import org.springframework.stereotype.Service;

@Service
public class EvaluationUserServiceImpl extends ServiceImpl<EvaluationUserMapper, EvaluationUserDO> implements EvaluationUserService {

    /**
     * Used for the custom page and single-row queries, next to the CRUD methods inherited from
     * ServiceImpl.
     */
    @Resource
    private EvaluationUserMapper evaluationUserMapper;

    @Resource
    private EvaluationLibService evaluationLibService;

    @Resource
    private EvaluationRuleService evaluationRuleService;

    /**
     * 根据考评核心参数ID，返回所有看考评关联人员
     *
     * @param evaluationId
     * @return
     */
    @Override
    public List<EvaluationUserDO> listByEvaluationId(String evaluationId) {
        // A null or empty id returns an immutable empty list without querying.
        if (StringUtil.isEmpty(evaluationId)) {
            return List.of();
        }
        return list(new LambdaQueryWrapperX<EvaluationUserDO>()
                .eq(EvaluationUserDO::getEvaluationId, evaluationId));
    }

    /**
     * 根据考评核心参数ID，返回所有看考评关联人员
     *
     * @param evaluationIds
     * @return
     */
    @Override
    public Map<String, List<EvaluationUserDO>> getMapByEvaluationIds(List<String> evaluationIds) {
        // Null or empty input returns an immutable empty map. Otherwise the rows are grouped by
        // evaluation id, and ids that have no links get no key.
        if (evaluationIds == null || evaluationIds.isEmpty()) {
            return Map.of();
        }
        return list(new LambdaQueryWrapperX<EvaluationUserDO>()
                .in(EvaluationUserDO::getEvaluationId, evaluationIds))
                .stream()
                .collect(Collectors.groupingBy(EvaluationUserDO::getEvaluationId));
    }


    @Override
    public void saveOrUpdateBatchByEvaluationId(EvaluationDetailDTO detailDTO, String examinationId) {
        // A null or empty user list returns before any read, so an evaluation's links can't be
        // cleared through this method.
        if (detailDTO.getUserIds() == null || detailDTO.getUserIds().isEmpty()) {
            return;
        }
        // 数据库
        Map<String, EvaluationUserDO> dbUserMap =
                listByEvaluationId(examinationId)
                        .stream()
                        .collect(Collectors.toMap(EvaluationUserDO::getUserId, user -> user, (kept, repeated) -> {
                            // This delete runs at once while the map is being built, before any
                            // insert, update or delete below.
                            removeById(repeated.getId());
                            return kept;
                        }));

        // dbUserMap is keyed by user id, not row id. Where stored rows link the same user to this
        // evaluation twice, the first is kept and the repeated one deleted.
        List<EvaluationUserDO> saveList = new ArrayList<>();
        List<EvaluationUserDO> updateList = new ArrayList<>();
        // 遍历请求数据
        for (String userId : detailDTO.getUserIds().stream().distinct().toList()) {
            // An existing link only gets its updater and update time refreshed. Removing it from
            // the map keeps it from being deleted. A user id repeated in the request is linked once.
            if (dbUserMap.containsKey(userId)) {
                EvaluationUserDO eudo = dbUserMap.get(userId);
                // The request's creator is written as updater. Nothing else on the existing link
                // changes.
                eudo.setUpdater(detailDTO.getCreator());
                eudo.setUpdateTime(LocalDateTime.now());
                updateList.add(eudo);
                dbUserMap.remove(userId);
                continue;
            }
            // Example: stored links u1 and u2, request u2, u3, u3. After distinct that is u2 and
            // u3, so u2 is refreshed, u3 is inserted once and u1's row is deleted.
            EvaluationUserDO eudo = new EvaluationUserDO();
            eudo.setId(IdUtil.fastSimpleUUID());
            eudo.setEvaluationId(examinationId);
            eudo.setUserId(userId);
            eudo.setCreator(detailDTO.getCreator());
            saveList.add(eudo);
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
        if (!dbUserMap.isEmpty()) {
            // The map is keyed by user id, so the row ids are taken from the values for
            // removeByIds.
            this.removeByIds(dbUserMap.values().stream().map(EvaluationUserDO::getId).collect(Collectors.toList()));
        }
    }

    /**
     * 考评分数查询
     *
     * @param reqDTO
     * @return
     */
    @Override
    public PageResult<EvaluationUserRespDTO> queryPageList(EvaluationListReqDTO reqDTO) {
        // Page number and size are unboxed with intValue, so a null in either throws
        // NullPointerException. The request's name is passed on as userName.
        Page<EvaluationUserRespDTO> pageByParam = evaluationUserMapper.getPageByParam(
                new Page<EvaluationUserRespDTO>(reqDTO.getPageNo().intValue(), reqDTO.getPageSize().intValue()),
                EvaluationUserParamVO.builder()
                        .studioId(reqDTO.getStudioId())
                        .userName(reqDTO.getName())
                        .userId(reqDTO.getUserId())
                        .year(reqDTO.getYear())
                        .evaluationId(reqDTO.getEvaluationId())
                        .build());
        return new PageResult<>(pageByParam.getRecords(), pageByParam.getTotal());
    }

    /**
     * 根据考评核心参数ID，返回所有看考评关联人员
     *
     * @param evaluationIds
     * @param userId        查询条件：用户编号
     * @return
     */
    @Override
    public Map<String, List<EvaluationUserDO>> getMapByEvaluationIdsAndUserId(List<String> evaluationIds, String userId) {
        // An empty map comes back only when both filters are missing. With just a userId,
        // eqIfPresent alone applies, so that user's links across all evaluations are returned,
        // grouped by evaluation id.
        if ((evaluationIds == null || evaluationIds.isEmpty()) && StringUtil.isEmpty(userId)) {
            return Map.of();
        }
        return list(new LambdaQueryWrapperX<EvaluationUserDO>()
                .inIfPresent(EvaluationUserDO::getEvaluationId, evaluationIds)
                .eqIfPresent(EvaluationUserDO::getUserId, userId))
                .stream()
                .collect(Collectors.groupingBy(EvaluationUserDO::getEvaluationId));
    }

    @Override
    public EvaluationUserDetailDTO getEvaluationUserDetail(EvaluationListReqDTO reqDTO) {
        // If no row matches these four filters, or the matching row has an empty id, the method
        // returns null.
        EvaluationUserDO oneByParam = evaluationUserMapper.getOneByParam(EvaluationUserParamVO.builder()
                .studioId(reqDTO.getStudioId())
                .userId(reqDTO.getUserId())
                .year(reqDTO.getYear())
                .evaluationId(reqDTO.getEvaluationId())
                .build());
        if (oneByParam == null || StringUtil.isEmpty(oneByParam.getId())) {
            return null;
        }
        // 重新核算得分
        evaluationLibService.computeEvaluationScore(oneByParam.getEvaluationId(),oneByParam.getUserId());
        // The row is read again after the recompute, so any score the recompute stored is the one
        // returned.
        EvaluationUserDO user = getById(oneByParam.getId());
        // 组装返回信息
        EvaluationDetailDTO evaluationDetailById = evaluationLibService.getEvaluationDetailById(user.getEvaluationId());
        Map<String, EvaluationScoreDetailVO> scoreDetailMap;
        if (StringUtil.isNotEmpty(user.getScoreDetail())) {
            // Score details are keyed by rule name, so two details with the same name make toMap
            // throw IllegalStateException.
            scoreDetailMap = JsonUtils.parseArray(user.getScoreDetail(), EvaluationScoreDetailVO.class)
                    .stream()
                    .collect(Collectors.toMap(EvaluationScoreDetailVO::getRuleName, vo -> vo));
        }else {
            scoreDetailMap = new HashMap<>();
        }
        EvaluationUserDetailDTO dto = new EvaluationUserDetailDTO();
        dto.setId(user.getId());
        dto.setYear(evaluationDetailById.getYear());
        dto.setPassScore(evaluationDetailById.getPassScore());
        // Rules are matched by name, not id. peek sets userScore on the rule DTOs returned by the
        // evaluation service. Example: detail Attendance 8 and rules Attendance and Teaching:
        // Attendance gets 8 and Teaching keeps the value it came with.
        dto.setRules(evaluationDetailById.getRules()
                .stream()
                .peek(ruleDto -> {
                    if (scoreDetailMap.containsKey(ruleDto.getRuleName())) {
                        ruleDto.setUserScore(scoreDetailMap.get(ruleDto.getRuleName()).getScore());
                    }
                })
                .toList());
        dto.setUsers(evaluationDetailById.getUsers());
        // The total comes from the row that was read again, not from the first query.
        dto.setScore(user.getResultScore());

        return dto;
    }
}
