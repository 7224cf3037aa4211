/*
 * Manages yearly studio evaluations: paged and single reads that tally pass and fail counts from
 * member rows, saving an evaluation together with its rules and members, and scoring the members.
 * Scoring starts at computeEvaluationScore or computeLastYearEvaluationScore. Both feed
 * processEvaluationScore, which loads rules and members for all chosen evaluations at once and
 * queues one task per evaluation. Each task turns the evaluation year into a time range, fetches
 * four kinds of per-user activity records in parallel, and writes member scores in batches of
 * BATCH_SIZE. Evaluation status "1" means in progress and "2" means ended, while member
 * resultStatus "1" is pass and "0" is fail.
 */
package np.module.base.service.evaluation.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.pojo.PageResult;
import np.framework.common.util.json.JsonUtils;
import np.framework.common.util.object.BeanUtils;
import np.framework.mybatis.core.dataobject.BaseNoLogicDO;
import np.module.base.api.hospital.dto.resp.user.UserDetailRespDTO;
import np.module.base.api.studio.dto.EvaluationDetailDTO;
import np.module.base.api.studio.dto.EvaluationRuleDTO;
import np.module.base.api.studio.dto.req.EvaluationListReqDTO;
import np.module.base.api.studio.dto.resp.EvaluationListRespDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationLibDO;
import np.module.base.dal.dataobject.evaluation.EvaluationRuleDO;
import np.module.base.dal.dataobject.evaluation.EvaluationUserDO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.base.dal.dataobject.hospital.ThesisPatentDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.mapper.evaluation.EvaluationLibMapper;
import np.module.base.service.evaluation.EvaluationLibService;
import np.module.base.service.evaluation.EvaluationRuleService;
import np.module.base.service.evaluation.EvaluationUserService;
import np.module.base.service.exam.ExamUserLibService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.studio.StudioService;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;
import np.module.system.controller.admin.studio.vo.EvaluationParamVO;
import np.module.system.controller.admin.studio.vo.EvaluationScoreDetailVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;
import np.module.system.util.MultiThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 考核库Service实现
 */
@Service
public class EvaluationLibServiceImpl extends ServiceImpl<EvaluationLibMapper, EvaluationLibDO> implements EvaluationLibService {

    private static final Logger log = LoggerFactory.getLogger(EvaluationLibServiceImpl.class);

    /**
     * Number of member rows scored and written per saveOrUpdateBatch call in processUserBatches;
     * 250 members give three batches of 100, 100 and 50.
     */
    private static final int BATCH_SIZE = 100;

    @Resource
    private EvaluationLibMapper evaluationMapper;
    @Resource
    private EvaluationUserService evaluationUserService;
    @Resource
    private EvaluationRuleService evaluationRuleService;
    @Resource
    private ExamUserLibService examUserLibService;
    @Resource
    private MedicalCaseService medicalCaseService;
    @Resource
    private CopyingRecordService copyingRecordService;
    @Resource
    private ThesisPatentService thesisPatentService;
    /**
     * Supplies the member names shown in getEvaluationDetailById.
     */
    @Resource
    private HospitalUserService userService;
    @Resource
    private StudioService studioService;

    /**
     * Reads one page of evaluations filtered by studio, year and status, then loads the member
     * rows of the whole page in one call and counts pass and fail per evaluation. The requested
     * year is passed as the keywords filter, not as the year filter.
     */
    @Override
    public PageResult<EvaluationListRespDTO> queryPageList(EvaluationListReqDTO reqDTO) {
        // 查询工作室年度考核列表信息
        Page<EvaluationLibDO> pageByParam = evaluationMapper.getPageByParam(
                EvaluationParamVO.builder().studioId(reqDTO.getStudioId())
                        .keywords(reqDTO.getYear()).status(reqDTO.getStatus())
                        .pageNo(reqDTO.getPageNo()).pageSize(reqDTO.getPageSize()).build());
        // A null page or a page without records returns an empty result, so the member lookup
        // never runs with an empty id list.
        if (pageByParam == null || pageByParam.getRecords() == null || pageByParam.getRecords().isEmpty()) {
            return PageResult.empty();
        }

        // 获取考核ID和考核用户关联关系Map
        List<String> ids = pageByParam.getRecords().stream().map(EvaluationLibDO::getId).toList();
        // One query for the whole page, keyed by evaluation id, avoids a member lookup per row.
        Map<String, List<EvaluationUserDO>> mapByEvaluationIds = evaluationUserService.getMapByEvaluationIds(ids);

        // 转换为返回结果并填充通过和失败人数
        return new PageResult<>(pageByParam.getRecords().stream().map(eldo -> {
            EvaluationListRespDTO dto = BeanUtils.toBean(eldo, EvaluationListRespDTO.class);
            // 逐个数据填充通过和失败人数
            if (mapByEvaluationIds.containsKey(eldo.getId())) {
                List<EvaluationUserDO> userList = mapByEvaluationIds.get(eldo.getId());
                // 遍历userList，统计结果状态为1的通过人数和结果状态为0的失败人数
                Integer passNum = 0, failNum = 0;
                for (EvaluationUserDO eudo : userList) {
                    // Members whose resultStatus is neither "1" nor "0", such as ones not yet
                    // scored, count toward neither total; statuses 1, 1, 0 and null give passNum 2
                    // and failNum 1.
                    if ("1".equals(eudo.getResultStatus())) {
                        passNum++;
                    } else if("0".equals(eudo.getResultStatus())) {
                        failNum++;
                    }
                }
                dto.setPassNum(passNum);
                dto.setFailNum(failNum);
            }
            return dto;
        }).toList(), pageByParam.getTotal());
    }

    /**
     * One transaction covers the main row, the rules and the members, so any exception rolls all
     * three back. Returns the id of the saved evaluation, newly generated for inserts.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String saveOrUpdateEvaluation(EvaluationDetailDTO detailDTO) {
        // 处理工作室年度考核主表信息
        EvaluationLibDO eldo = BeanUtils.toBean(detailDTO, EvaluationLibDO.class);
        // totalNum is the member count from the request, not from stored rows.
        eldo.setTotalNum(detailDTO.getUserIds().size());
        // An empty id means insert: only one evaluation may exist per studio and year, checked by
        // querying that pair before a new id is generated.
        if (StringUtil.isEmpty(detailDTO.getId())) {
            // 新增，需要校验年度+工作室唯一性
            EvaluationLibDO oneByParam = evaluationMapper.getOneByParam(EvaluationParamVO.builder()
                    .year(detailDTO.getYear()).studioId(detailDTO.getStudioId()).build());
            if (oneByParam != null && StringUtil.isNotEmpty(oneByParam.getId())) {
                throw ServiceExceptionUtil.exception(new ErrorCode(-1, "该工作室已存在" + detailDTO.getYear() + "年度考核！"));
            }
            // The id is generated here so it is known before the rule and member rows are written
            // below.
            eldo.setId(IdUtil.fastSimpleUUID());
        } else if (StringUtil.isNotEmpty(detailDTO.getId())) {
            // 修改，需要校验考核状态
            EvaluationLibDO byId = getById(detailDTO.getId());
            // Updating an evaluation whose stored status is "2" is refused.
            if ("2".equals(byId.getStatus())) {
                throw ServiceExceptionUtil.exception(new ErrorCode(-1, "考核已结束，无法修改！"));
            }
            // Clearing creator keeps the stored creator from being overwritten; the request's
            // creator value is recorded as the updater instead.
            eldo.setCreator(null);
            eldo.setUpdater(detailDTO.getCreator());
        }
        // 若考核年份小于当前年份，则直接变更为结束状态
        boolean pastYear = false;
        // Status follows the year: with current year Y, year Y-1 becomes "2" and triggers scoring
        // after commit, year Y becomes "1", and year Y+1 keeps the status from the request. A
        // non-numeric year is ignored and leaves the status as sent.
        if (StringUtil.isNotEmpty(detailDTO.getYear())) {
            try {
                int year = Integer.parseInt(detailDTO.getYear());
                int currentYear = Year.now().getValue();
                if (year < currentYear) {
                    eldo.setStatus("2"); // 已结束
                    pastYear = true;
                } else if (year == currentYear) {
                    eldo.setStatus("1"); // 进行中
                }
            } catch (NumberFormatException e) {
            }
        }
        // The rule and member writes below are keyed by eldo's id, which both the insert and the
        // update path have set by this point.
        saveOrUpdate(eldo);

        // 处理工作室年度考核规则表信息
        evaluationRuleService.saveOrUpdateBatchByEvaluationId(detailDTO, eldo.getId());

        // 处理工作室年度考核成员信息
        evaluationUserService.saveOrUpdateBatchByEvaluationId(detailDTO, eldo.getId());

        // 若为历史考核，则直接尝试进行考核评定
        if (pastYear) {
            String evalId = eldo.getId();
            // Scoring is deferred to afterCommit, so it runs only once the transaction has
            // committed and the new rules and members are visible to its queries; after a rollback
            // nothing is scored. It then runs on the shared executor, so this method returns
            // without waiting, and failures are only logged.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    MultiThreadExecutor.executor.execute(() -> {
                        try {
                            log.info("[事务后钩子] 开始异步计算考核分数，ID: {}", evalId);
                            // A null userId scores every member of this evaluation.
                            computeEvaluationScore(evalId, null);
                        } catch (Exception e) {
                            log.error("[事务后钩子] 考核分数计算失败，ID: {}", evalId, e);
                        }
                    });
                }
            });
        }

        return eldo.getId();
    }

    /**
     * Returns null when the id has no row; otherwise assembles the rules, member ids, member
     * names, pass and fail counts and the studio name.
     */
    @Override
    public EvaluationDetailDTO getEvaluationDetailById(String id) {

        // 查询工作室年度考核详细信息
        EvaluationLibDO byId = getById(id);
        if (byId == null || StringUtil.isEmpty(byId.getId())) {
            return null;
        }

        // 列出规则列表
        List<EvaluationRuleDO> rules = evaluationRuleService.listByEvaluationId(id);
        // 列出工作室成员列表
        List<EvaluationUserDO> evaluationUsers = evaluationUserService.listByEvaluationId(id);
        // 遍历evaluationUsers获取userId到userIds,同时统计通过人数和失败人数
        List<String> userIds = new ArrayList<>();
        // Same counting rule as queryPageList: only "1" and "0" are counted.
        int passNum = 0, failNum = 0;
        for (EvaluationUserDO eudo : evaluationUsers) {
            userIds.add(eudo.getUserId());
            if ("1".equals(eudo.getResultStatus())) {
                passNum++;
            } else if("0".equals(eudo.getResultStatus())) {
                failNum++;
            }
        }

        // 封装为返回DTO
        EvaluationDetailDTO dto = BeanUtils.toBean(byId, EvaluationDetailDTO.class);
        dto.setPassNum(passNum);
        dto.setFailNum(failNum);
        // 转换规则信息
        dto.setRules(rules.stream().map(erdo -> {
            EvaluationRuleDTO ruleDTO = BeanUtils.toBean(erdo, EvaluationRuleDTO.class);
            // Each rule is stamped with the requested evaluation id.
            ruleDTO.setEvaluationId(id);
            return ruleDTO;
        }).toList());
        // With no members, userIds and users stay unset on the DTO and no user lookup is made.
        if (!userIds.isEmpty()){
            dto.setUserIds(userIds);
            dto.setUsers(userService.listByIds(userIds).stream().map(hudo -> {
                UserDetailRespDTO userDTO = new UserDetailRespDTO();
                userDTO.setUserId(hudo.getId());
                userDTO.setUserName(hudo.getUserName());
                return userDTO;
            }).toList());
        }
        // 进一步封装工作室名称
        StudioDO studio = studioService.getById(byId.getStudioId());
        // The studio name is set only when the studio exists and has a non-empty full name.
        if (studio != null && StringUtil.isNotEmpty(studio.getFullName())) {
            dto.setStudioName(studio.getFullName());
        }
        return dto;
    }

    /**
     * With an evaluation id only that evaluation is scored; without one, every evaluation with
     * status "1" is scored. A non-empty userId restricts scoring to that member.
     */
    @Override
    public void computeEvaluationScore(String evaluationId, String userId) {
        List<EvaluationLibDO> evaluations = new ArrayList<>();
        // 存在考核ID，查询指定考核，否则查询所有状态为1的考核
        if (StringUtil.isNotEmpty(evaluationId)) {
            // A missing row leaves the list empty, so the method returns without scoring.
            EvaluationLibDO byId = getById(evaluationId);
            if (byId != null) {
                evaluations.add(byId);
            }
        } else {
            evaluations = evaluationMapper.listByParam(EvaluationParamVO.builder().status("1").build());
        }
        if (evaluations.isEmpty()) {
            return;
        }
        log.info("[考核计算] 开始处理，考核数量：{}", evaluations.size());
        processEvaluationScore(evaluations, userId);
    }

    /**
     * Yearly rollover in one transaction: scores last year's evaluations, then marks them "2" and
     * moves this year's status "0" evaluations to "1", all in a single batch update. An exception
     * thrown from processEvaluationScore leaves this method before the status changes, so none of
     * them are written.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void computeLastYearEvaluationScore() {
        // 获取去年的考核数据，考核评定并修改为已结束
        String lastYear = String.valueOf(LocalDateTime.now().minusYears(1).getYear());
        String thisYear = String.valueOf(LocalDateTime.now().getYear());
        // Last year's evaluations are selected by year only, so ones of any status are passed to
        // scoring and set to "2".
        List<EvaluationLibDO> lastYearList = evaluationMapper.listByParam(EvaluationParamVO.builder()
                .year(lastYear).build());
        processEvaluationScore(lastYearList, null);
        List<EvaluationLibDO> updateList = new ArrayList<>();
        lastYearList.forEach(eldo -> {
            eldo.setStatus("2"); // 结束考核
            updateList.add(eldo);
        });
        // 同时将今年状态为0的考核变更为状态1
        evaluationMapper.listByParam(EvaluationParamVO.builder()
                .status("0").year(thisYear).build()).forEach(eldo -> {
            eldo.setStatus("1"); // 进行考核
            updateList.add(eldo);
        });
        if (!updateList.isEmpty()) {
            updateBatchById(updateList);
        }
    }

    /**
     * 工作室年度考核自动评分计算
     * 流程:
     * 1. 收集考核ID
     * 2. 批量查询所有规则、成员
     * 3. 多线程逐个考核计算得分并分批更新
     */
    private void processEvaluationScore(List<EvaluationLibDO> evaluationList, String userId) {
        long startTime = System.currentTimeMillis();
        if (evaluationList == null || evaluationList.isEmpty()) {
            return;
        }
        try {
            // 1. 收集所有考核ID
            List<String> evaluationIds = new ArrayList<>(evaluationList.size());
            for (EvaluationLibDO eldo : evaluationList) {
                evaluationIds.add(eldo.getId());
            }
            // 2. 批量查询所有规则
            Map<String, List<EvaluationRuleDO>> mapByEvaluationIds = evaluationRuleService.getMapByEvaluationIds(evaluationIds);
            // 3. 批量查询所有人员关联
            Map<String, List<EvaluationUserDO>> mapByEvaluationIdsAndUserId = evaluationUserService.getMapByEvaluationIdsAndUserId(evaluationIds, userId);

            // 4. 创建任务列表
            List<Supplier<Void>> tasks = new ArrayList<>();
            // Only evaluations with at least one member, after the optional userId filter, and at
            // least one rule get a task; the rest are skipped and their member rows keep earlier
            // scores.
            for (EvaluationLibDO eldo : evaluationList) {
                List<EvaluationUserDO> userList = mapByEvaluationIdsAndUserId.get(eldo.getId());
                List<EvaluationRuleDO> ruleList = mapByEvaluationIds.get(eldo.getId());
                if (userList != null && !userList.isEmpty() && ruleList != null && !ruleList.isEmpty()) {
                    tasks.add(() -> {
                        // Each task scores one evaluation from the shared rule and member maps,
                        // which are filled before any task is created.
                        processSingleEvaluation(eldo, mapByEvaluationIds.get(eldo.getId()), mapByEvaluationIdsAndUserId.get(eldo.getId()));
                        return null;
                    });
                }
            }
            MultiThreadExecutor.executeTasks(tasks);
            long endTime = System.currentTimeMillis();
            log.info("[考核计算] 完成，总耗时：{}ms", endTime - startTime);
        } catch (Exception e) {
            // Failures in the rule or member lookups or in task execution are rethrown unchecked,
            // so a transactional caller such as computeLastYearEvaluationScore sees them and rolls
            // back.
            log.error("[考核计算] 失败", e);
            throw new RuntimeException("考核计算失败", e);
        }
    }

    /**
     * 处理单个考核的评分计算
     */
    private void processSingleEvaluation(EvaluationLibDO evaluationDO, List<EvaluationRuleDO> ruleList, List<EvaluationUserDO> evaluationUserList) {
        // Exits without work when the evaluation has no members or a year that is not a whole
        // number; otherwise collects member ids, loads their activity for that calendar year and
        // scores them.
        try {
            // 1. 如果没有关联成员，直接返回
            if (evaluationUserList == null || evaluationUserList.isEmpty()) {
                return;
            }
            // 2. 解析考核年限为时间范围
            LocalDateTime[] timeRange = parseYearToTimeRange(evaluationDO.getYear());
            // A missing or non-numeric year yields null, so the evaluation is skipped with a
            // warning and its members stay unscored.
            if (timeRange == null) {
                log.warn("[考核计算] 考核 [{}] 年份格式错误，跳过", evaluationDO.getId());
                return;
            }
            LocalDateTime startTime = timeRange[0];
            LocalDateTime endTime = timeRange[1];
            List<String> userIds = new ArrayList<>(evaluationUserList.size());
            for (EvaluationUserDO eudo : evaluationUserList) {
                userIds.add(eudo.getUserId());
            }
            // 3. 并行查询业务数据
            Map<String, Object> dataMaps = queryBusinessDataParallel(userIds, startTime, endTime);
            // 4. 计算得分
            processUserBatches(evaluationDO, evaluationUserList, ruleList, dataMaps);
            log.info("[考核计算] 考核 [{}] 处理完成，用户数：{}", evaluationDO.getId(), evaluationUserList.size());

        } catch (Exception e) {
            log.error("[考核计算] 考核 [{}] 处理失败", evaluationDO.getId(), e);
            // 不抛出异常，避免影响其他考核的处理
        }
    }

    /**
     * 年份字符串转时间范围（当年1月1日00:00:00至12月31日23:59:59）
     */
    private LocalDateTime[] parseYearToTimeRange(String yearStr) {
        // An empty string gives null rather than throwing; for year Y the range runs from the
        // first second of 1 January Y to 23:59:59 on 31 December Y.
        if (StringUtil.isEmpty(yearStr)) {
            return null;
        }
        try {
            // Integer.parseInt rejects decimals and surrounding spaces, which also yield null.
            int year = Integer.parseInt(yearStr);
            LocalDateTime start = LocalDateTime.of(year, 1, 1, 0, 0, 0);
            LocalDateTime end = LocalDateTime.of(year, 12, 31, 23, 59, 59);
            return new LocalDateTime[]{start, end};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 并行查询业务数据
     */
    private Map<String, Object> queryBusinessDataParallel(List<String> userIdList, LocalDateTime startTime, LocalDateTime endTime) {
        // 异步查询
        CompletableFuture<Map<String, List<ExamUserLibDO>>> examFuture = CompletableFuture.supplyAsync(
                () -> examUserLibService.listByParam(ExamUserParamVO.builder()
                                .resultStatus("1").userIdList(userIdList)
                                .submitStartTime(startTime).submitEndTime(endTime).build()).stream()
                        .collect(Collectors.groupingBy(ExamUserLibDO::getUserId)), MultiThreadExecutor.executor);

        // The four queries run concurrently on MultiThreadExecutor.executor. Exams count only with
        // resultStatus "1" and a submit time in the range, and copying records come back from
        // mapUserIdByParam already keyed by user, so no grouping is done for them here.
        CompletableFuture<?> copyingFuture = CompletableFuture.supplyAsync(
                () -> copyingRecordService.mapUserIdByParam(CopyingRecordParamVO.builder()
                        .userIds(userIdList).createTimeStart(startTime).createTimeEnd(endTime).build()),
                MultiThreadExecutor.executor);

        // Medical cases are matched by creator id and grouped by the creator field, so a case
        // counts for whoever created it.
        CompletableFuture<?> medicalFuture = CompletableFuture.supplyAsync(
                () -> medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                                .creatorIds(userIdList)
                                .uploadStartTime(startTime).uploadEndTime(endTime).build()).stream()
                        .collect(Collectors.groupingBy(BaseNoLogicDO::getCreator)), MultiThreadExecutor.executor);


        // Thesis and patent records are grouped by their userId.
        CompletableFuture<Map<String, List<ThesisPatentDO>>> thesisFuture = CompletableFuture.supplyAsync(
                () -> thesisPatentService.listByParam(ThesisParamVO.builder().userIds(userIdList)
                                .createTimeStart(startTime).createTimeEnd(endTime).build()).stream()
                        .collect(Collectors.groupingBy(ThesisPatentDO::getUserId)), MultiThreadExecutor.executor);

        // 手动组装
        Map<String, Object> result = new HashMap<>(4);
        // join waits for each query in turn; if one failed, join throws CompletionException, which
        // processSingleEvaluation catches and logs. The map keys must match the names read in
        // processUserBatches.
        result.put("examMap", examFuture.join());
        result.put("copyingRecordMap", copyingFuture.join());
        result.put("medicalCaseMap", medicalFuture.join());
        result.put("thesisPatentMap", thesisFuture.join());
        return result;
    }

    /**
     * 分批处理用户评分计算
     */
    @SuppressWarnings("unchecked")
    private void processUserBatches(EvaluationLibDO evaluationDO, List<EvaluationUserDO> evaluationUserList, List<EvaluationRuleDO> ruleDOList, Map<String, Object> dataMaps) {
        // The four maps are cast back by the keys set in queryBusinessDataParallel; a user with no
        // records is absent from a map and so counts zero.
        Map<String, List<ExamUserLibDO>> examMap = (Map<String, List<ExamUserLibDO>>) dataMaps.get("examMap");
        Map<String, List<?>> copyingMap = (Map<String, List<?>>) dataMaps.get("copyingRecordMap");
        Map<String, List<?>> medicalMap = (Map<String, List<?>>) dataMaps.get("medicalCaseMap");
        Map<String, List<ThesisPatentDO>> thesisMap = (Map<String, List<ThesisPatentDO>>) dataMaps.get("thesisPatentMap");

        int total = evaluationUserList.size();
        // Batch count rounds up: 250 members with a size of 100 give ceil(2.5) = 3 batches
        // covering indices 0-99, 100-199 and 200-249.
        int batchCount = (int) Math.ceil(total / (double) BATCH_SIZE);

        for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
            int start = batchIndex * BATCH_SIZE;
            int end = Math.min(start + BATCH_SIZE, total);
            // subList is a view of evaluationUserList, so setting scores on its elements updates
            // the same objects the caller passed in.
            List<EvaluationUserDO> batch = evaluationUserList.subList(start, end);
            // 按批次,每个用户遍历规则
            for (EvaluationUserDO eudo : batch) {
                List<EvaluationScoreDetailVO> details = new ArrayList<>(ruleDOList.size());
                BigDecimal totalScore = BigDecimal.ZERO;

                // 遍历规则
                for (EvaluationRuleDO erdo : ruleDOList) {
                    EvaluationScoreDetailVO detail = new EvaluationScoreDetailVO();
                    detail.setRuleName(erdo.getRuleName());
                    int count = 0;
                    String userId = eudo.getUserId();
                    // 根据规则类型将业务数量填充
                    switch (erdo.getRuleName()) {
                        case "EXAM":
                            // 获取当前用户的业务数量
                            if (examMap.containsKey(userId)) {
                                count = examMap.get(userId).size();
                            }
                            break;
                        case "COPY":
                            if (copyingMap.containsKey(userId)) {
                                count = copyingMap.get(userId).size();
                            }
                            break;
                        case "MEDICAL":
                            if (medicalMap.containsKey(userId)) {
                                count = medicalMap.get(userId).size();
                            }
                            break;
                        case "THESIS":
                            if (thesisMap.containsKey(userId)) {
                                count = thesisMap.get(userId).size();
                            }
                            break;
                        default:
                    }
                    // 计算单项得分
                    if (erdo.getSingleScore() == null || count == 0) {
                        detail.setScore(BigDecimal.ZERO);
                    } else {
                        detail.setScore(computeScore(erdo, count));
                    }
                    // The total is the plain sum of per-rule scores; computeScore caps each rule
                    // on its own, not the total.
                    totalScore = totalScore.add(detail.getScore());
                    details.add(detail);
                }

                // 设置用户总分
                eudo.setResultScore(totalScore);

                // 根据总分评定成绩状态
                if (evaluationDO.getPassScore() != null && totalScore.compareTo(evaluationDO.getPassScore()) < 0) {
                    eudo.setResultStatus("0");
                } else {
                    eudo.setResultStatus("1");
                }

                // 设置详细得分
                eudo.setScoreDetail(JsonUtils.toJsonString(details));
            }

            // 批量更新
            evaluationUserService.saveOrUpdateBatch(batch);

            log.debug("[考核计算] 考核 [{}] 批次 [{}/{}] 处理完成",
                    evaluationDO.getId(), batchIndex + 1, batchCount);
        }
    }

    /**
     * A rule's score is singleScore times count, capped at maxScore when one is set: singleScore 2
     * and count 7 give 14, which becomes 10 if maxScore is 10; with no maxScore 14 is returned. A
     * total exactly equal to the cap also returns maxScore.
     */
    private BigDecimal computeScore(EvaluationRuleDO ruleDO, int count) {
        // processUserBatches never calls this with count 0, but the check returns zero before
        // singleScore is read.
        if (count == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal total = ruleDO.getSingleScore().multiply(BigDecimal.valueOf(count));
        if (ruleDO.getMaxScore() != null && total.compareTo(ruleDO.getMaxScore()) >= 0) {
            return ruleDO.getMaxScore();
        }
        return total;
    }
}
