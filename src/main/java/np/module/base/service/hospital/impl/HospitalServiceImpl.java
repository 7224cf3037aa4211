/*
 * Serves a studio dashboard: headline counts, a per-user to-do list and date-ranged statistics,
 * all built from the injected services. getSummaryData issues plain sequential count and list
 * queries. getToDoList reads the caller's studio membership and queues four tasks, each gated by
 * role and requested event type, that append entries and ids into synchronized collections. It
 * runs them through MultiThreadExecutor, then resolves user names and target names in batch and
 * sorts the result by createTime. getDataStatistics parses an optional day range and runs five
 * tasks, each filling one section of the response.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.date.DateUtil;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.module.base.api.hospital.dto.req.DataStatisticsReqDTO;
import np.module.base.api.hospital.dto.req.EventToDoReqDTO;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.DataStatisticsDTO;
import np.module.base.api.hospital.dto.resp.DataStatisticsRespDTO;
import np.module.base.api.hospital.dto.resp.EventToDoRespDTO;
import np.module.base.api.hospital.dto.resp.SummaryDataRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.ActivityUserDetailDTO;
import np.module.base.api.studio.dto.HeritageUserDetailDTO;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.enums.hospital.EventCategoryEnum;
import np.module.base.enums.hospital.EventTypeEnum;
import np.module.base.enums.studio.MedicalCaseTypeEnum;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.evaluation.EvaluationUserService;
import np.module.base.service.exam.ExamLibService;
import np.module.base.service.exam.ExamUserLibService;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.heritage.HeritageUserService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.studio.ActivityService;
import np.module.base.service.studio.ActivityUserService;
import np.module.base.service.studio.ApplicationService;
import np.module.base.service.studio.StudioService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.hospital.vo.CopyingRecordDetailVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteDetailVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;
import np.module.system.controller.admin.studio.vo.ActivityParamVO;
import np.module.system.controller.admin.studio.vo.ActivityUserParamVO;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;
import np.module.system.controller.admin.studio.vo.ExamParamVO;
import np.module.system.controller.admin.studio.vo.ExamUserDetailVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;
import np.module.system.controller.admin.studio.vo.HeritageParamVO;
import np.module.system.controller.admin.studio.vo.HeritageUserParamVO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;
import np.module.system.util.MultiThreadExecutor;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean with no mutable fields of its own, so concurrent requests share only
 * the injected services, and every method builds its result in local variables.
 */
@Service
public class HospitalServiceImpl implements HospitalService {

    @Resource
    private StudioService studioService;
    @Resource
    private HospitalUserService userService;
    @Resource
    private ActivityService activityService;
    @Resource
    private ThesisPatentService thesisPatentService;
    @Resource
    private MedicalCaseService medicalCaseService;
    @Resource
    private ApplicationService applicationService;
    /**
     * Named heritageService but typed HeritageLibService: it supplies heritage library records,
     * used both for the date-ranged live/on-demand tally and for turning target ids into display
     * names in the to-do list.
     */
    @Resource
    private HeritageLibService heritageService;
    @Resource
    private ExamUserLibService examUserLibService;
    @Resource
    private HeritageUserService heritageUserService;
    @Resource
    private ActivityUserService activityUserService;
    @Resource
    private StudioUserService studioUserService;
    @Resource
    private CopyingRecordService copyingRecordService;
    @Resource
    private StudyNoteService studyNoteService;
    @Resource
    private ExamLibService examLibService;
    @Resource
    private EvaluationUserService evaluationUserService;

    /**
     * Collects headline counts for one studio with sequential calls, each count narrowed to int by
     * a cast. Teaching staff are counted in memory from a single user-list call filtered to HEIR
     * and CLINICAL_TALENTS, then tallied per role. heritageNum is fixed at 0 and never queried.
     */
    @Override
    public SummaryDataRespDTO getSummaryData(String studioId) {
        SummaryDataRespDTO dto = new SummaryDataRespDTO();
        // 工作室数量
        dto.setStudioNum((int) studioService.getCountByParam(StudioParamVO.builder()
                .id(studioId)
                .build()));
        // 导师数量
        UserListReqDTO userReqDTO = new UserListReqDTO();
        // Only these two roles are requested, so the tally below sees no other role; a user whose
        // roleType matches neither adds to no counter.
        userReqDTO.setRoleTypeList(List.of(StudioUserRoleEnum.HEIR.name(),
                StudioUserRoleEnum.CLINICAL_TALENTS.name()));
        userReqDTO.setStudioId(studioId);
        List<UserInfoRespDTO> userList = userService.getUserList(userReqDTO);
        // 设置默认值
        dto.setHeirNum(0);
        dto.setClinicalNum(0);
        // 填充数据
        userList.forEach(user -> {
            if (StudioUserRoleEnum.HEIR.name().equals(user.getRoleType())) {
                dto.setHeirNum(dto.getHeirNum() + 1);
            }
            if (StudioUserRoleEnum.CLINICAL_TALENTS.name().equals(user.getRoleType())) {
                dto.setClinicalNum(dto.getClinicalNum() + 1);
            }
        });
        // 个案
        dto.setMedicalCaseNum((int) medicalCaseService.getCountByParamVO(MedicalCaseParamVO.builder()
                .studioId(studioId)
                .build()));
        // 直播
        dto.setHeritageNum(0);
        //活动数量
        dto.setActivityNum((int) activityService.getCountByParamVO(ActivityParamVO.builder()
                .studioId(studioId)
                .build()));
        // 论文/专利
        dto.setThesisPatentNum((int) thesisPatentService.getCountByParamVO(ThesisParamVO.builder()
                .studioId(studioId)
                .build()));
        return dto;
    }

    @Override
    public List<EventToDoRespDTO> getToDoList(EventToDoReqDTO reqDTO) {
        // These are synchronized because all four tasks below append to them and are handed to
        // MultiThreadExecutor together. list gathers entries, users gathers ids whose name and
        // avatar are fetched afterwards, and targetIds gathers ids looked up in the heritage and
        // activity libraries.
        List<EventToDoRespDTO> list = Collections.synchronizedList(new ArrayList<>());
        Set<String> users = Collections.synchronizedSet(new HashSet<>());
        Set<String> targetIds = Collections.synchronizedSet(new HashSet<>());
        // The caller's studio membership decides which studio is searched and which task branches
        // apply. With no membership the empty list is returned before any task is built.
        StudioUserDO oneByParam = studioUserService.getOneByParam(StudioUserParamVO.builder()
                .userId(reqDTO.getUserId())
                .build());
        if (oneByParam == null) {
            return list;
        }
        // Roles are matched on the text of studioRole via String.valueOf, so these lists must hold
        // the same text form. In every task the event type gate is the same: "ALL" or the matching
        // EventCategoryEnum name enables a branch, and a null or unknown eventType enables none,
        // giving an empty result.
        List<String> adminRoleList = StudioUserRoleEnum.getAdminRoleList();
        List<String> studentRoleList = StudioUserRoleEnum.getStudentRoleList();
        List<Supplier<Void>> taskList = new ArrayList<>();
        // 1. 查询导师
        taskList.add(() -> {
            if (adminRoleList.contains(String.valueOf(oneByParam.getStudioRole()))) {
                if ("ALL".equals(reqDTO.getEventType())
                        || EventCategoryEnum.REVIEW.name().equals(reqDTO.getEventType())) {
                    // 个案待审核
                    List<MedicalCaseDO> medicalCases = medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                            .studioId(oneByParam.getStudioId())
                            .status("1")
                            .build());
                    if (!medicalCases.isEmpty()) {
                        for (MedicalCaseDO mcdo : medicalCases) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(mcdo.getId());
                            toDoDTO.setContent(mcdo.getType().getAlias());
                            toDoDTO.setCreateTime(mcdo.getCreateTime());
                            toDoDTO.setUserId(mcdo.getCreator());
                            toDoDTO.setEventType(EventTypeEnum.REVIEW_MEDICAL.getAlias());
                            list.add(toDoDTO);
                            users.add(mcdo.getCreator());
                        }
                    }
                    // 跟师待受理
                    List<ApplicationListRespDTO> applications = applicationService.listByParam(ApplicationParamVO.builder()
                            .studioId(oneByParam.getStudioId())
                            .status("1")
                            .build());
                    if (!applications.isEmpty()) {
                        for (ApplicationListRespDTO app : applications) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(app.getId());
                            toDoDTO.setContent(app.getStudioName());
                            toDoDTO.setCreateTime(app.getCreateTime());
                            toDoDTO.setUserId(app.getApplyUserId());
                            toDoDTO.setUserName(app.getApplyUserName());
                            toDoDTO.setUserAvatar(app.getApplyUserAvatar());
                            toDoDTO.setEventType(EventTypeEnum.FOLLOW_TEACHER.getAlias());
                            list.add(toDoDTO);
                        }
                    }
                }
            }
            return null;
        });
        // 2. 查询学员任务和活动
        taskList.add(() -> {
            // Task 2, student roles under ACTIVITY: the caller's own activity and heritage
            // participations in status "0" become entries carrying the activity or heritage start
            // time. Name and avatar come from the detail record's creator fields and the user id
            // is not put into users, so they are overwritten later only if another task collected
            // that id.
            if (studentRoleList.contains(String.valueOf(oneByParam.getStudioRole())) && ("ALL".equals(reqDTO.getEventType())
                    || EventCategoryEnum.ACTIVITY.name().equals(reqDTO.getEventType()))) {
                List<ActivityUserDetailDTO> activityUserDetailDTOS = activityUserService.getDetailListByParamVO(ActivityUserParamVO.builder()
                        .userId(reqDTO.getUserId())
                        .status("0")
                        .build());
                if (!activityUserDetailDTOS.isEmpty()) {
                    for (ActivityUserDetailDTO dto : activityUserDetailDTOS) {
                        EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                        toDoDTO.setEventId(dto.getActivityId());
                        toDoDTO.setContent(dto.getActivityName());
                        toDoDTO.setEventType(EventTypeEnum.ACTIVITY.getAlias());
                        toDoDTO.setUserId(dto.getUserId());
                        toDoDTO.setUserName(dto.getCreatorName());
                        toDoDTO.setUserAvatar(dto.getCreatorAvatar());
                        toDoDTO.setCreateTime(dto.getCreateTime());
                        toDoDTO.setStartTime(dto.getActivityStartTime());
                        list.add(toDoDTO);
                    }
                }
                List<HeritageUserDetailDTO> heritageUserDetailDTOs = heritageUserService.getDetailListByParamVO(HeritageUserParamVO.builder()
                        .userId(reqDTO.getUserId())
                        .status("0")
                        .build());
                if (!heritageUserDetailDTOs.isEmpty()) {
                    for (HeritageUserDetailDTO dto : heritageUserDetailDTOs) {
                        EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                        toDoDTO.setEventId(dto.getHeritageId());
                        toDoDTO.setContent(dto.getHeritageName());
                        toDoDTO.setEventType(EventTypeEnum.HERITAGE.getAlias());
                        toDoDTO.setUserId(dto.getUserId());
                        toDoDTO.setUserName(dto.getCreatorName());
                        toDoDTO.setUserAvatar(dto.getCreatorAvatar());
                        toDoDTO.setCreateTime(dto.getCreateTime());
                        toDoDTO.setStartTime(dto.getHeritageStartTime());
                        list.add(toDoDTO);
                    }
                }
            }
            return null;
        });
        // 3. 导师
        taskList.add(() -> {
            // 待评价
            if (adminRoleList.contains(String.valueOf(oneByParam.getStudioRole()))) {
                // Task 3, admin roles under EVALUATION: the studio's copy records and study notes
                // with commentStatus "0". Content is first set to the target id as a key, which
                // the merge step swaps for a heritage or activity name when one matches.
                if ("ALL".equals(reqDTO.getEventType())
                        || EventCategoryEnum.EVALUATION.name().equals(reqDTO.getEventType())) {
                    // 模拟病例评价
                    // 传承评价
                    List<CopyingRecordDetailVO> studioRecordListByParam = copyingRecordService
                            .getStudioRecordListByParam(CopyingRecordParamVO.builder()
                                    .studioId(oneByParam.getStudioId())
                                    .commentStatus("0")
                                    .build());
                    if (!studioRecordListByParam.isEmpty()) {
                        for (CopyingRecordDetailVO vo : studioRecordListByParam) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(vo.getId());
                            // Only non-SIMULATE records add their target id to targetIds. A
                            // SIMULATE record keeps the raw target id as content unless another
                            // entry brings that same id into the lookup maps.
                            if ("SIMULATE".equals(vo.getType())) {
                                toDoDTO.setEventType(EventTypeEnum.SIMULATE_CASE.getAlias());
                            } else {
                                toDoDTO.setEventType(EventTypeEnum.ACTIVITY_HERITAGE.getAlias());
                                targetIds.add(vo.getTargetId());
                            }
                            toDoDTO.setContent(vo.getTargetId());
                            toDoDTO.setUserId(vo.getUserId());
                            toDoDTO.setCreateTime(vo.getCreateTime());
                            list.add(toDoDTO);
                            users.add(vo.getUserId());
                        }
                    }
                    // 活动待评价
                    // 专业评价
                    StudyNoteParamVO vo = new StudyNoteParamVO();
                    vo.setStudioId(oneByParam.getStudioId());
                    vo.setCommentStatus("0");
                    List<StudyNoteDetailVO> studyNoteList = studyNoteService.getStudioRecordListByParam(vo);
                    if (!studyNoteList.isEmpty()) {
                        for (StudyNoteDetailVO noteVO : studyNoteList) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(noteVO.getId());
                            toDoDTO.setContent(noteVO.getTargetId());
                            toDoDTO.setEventType(EventTypeEnum.ACTIVITY_HERITAGE.getAlias());
                            toDoDTO.setUserId(noteVO.getUserId());
                            toDoDTO.setCreateTime(noteVO.getCreateTime());
                            // Study notes share the ACTIVITY_HERITAGE event type with copy
                            // records; subcategory "STUDY" is what tells them apart.
                            toDoDTO.setSubcategory("STUDY");
                            list.add(toDoDTO);
                            targetIds.add(noteVO.getTargetId());
                            users.add(noteVO.getUserId());
                        }
                    }

                }
            }
            return null;
        });
        // 4. 入出科考试
        taskList.add(() -> {
            // Task 4 under OTHER, gated by event type first and role second. Students get their
            // own exam records in status "1"; otherwise admins get the studio's exam library rows
            // in status "3". Because of the else-if, a role present in both lists takes only the
            // student branch.
            if ("ALL".equals(reqDTO.getEventType())
                    || EventCategoryEnum.OTHER.name().equals(reqDTO.getEventType())) {
                if (studentRoleList.contains(String.valueOf(oneByParam.getStudioRole()))) {
                    // 入科考核，待考核
                    List<ExamUserDetailVO> detailListByParam = examUserLibService.getDetailListByParam(ExamUserParamVO.builder()
                            .userId(reqDTO.getUserId())
                            .status("1")
                            .build());
                    if (!detailListByParam.isEmpty()) {
                        for (ExamUserDetailVO vo : detailListByParam) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(vo.getId());
                            toDoDTO.setContent(vo.getExamName());
                            toDoDTO.setEventType(EventTypeEnum.TCM_EXAM.getAlias());
                            toDoDTO.setUserId(vo.getCreator());
                            toDoDTO.setCreateTime(vo.getCreateTime());
                            toDoDTO.setStartTime(vo.getExamStartTime());
                            // eventId is the per-user record id while remark carries the exam id,
                            // so both ids reach the caller.
                            toDoDTO.setRemark(vo.getExamId());
                            list.add(toDoDTO);
                            users.add(vo.getCreator());
                        }
                    }
                } else if (adminRoleList.contains(String.valueOf(oneByParam.getStudioRole()))) {
                    ExamParamVO vo = new ExamParamVO();
                    vo.setStudioId(oneByParam.getStudioId());
                    vo.setStatus("3");
                    List<ExamLibDO> byParam = examLibService.listByParam(vo);
                    if (!byParam.isEmpty()) {
                        for (ExamLibDO eldo : byParam) {
                            EventToDoRespDTO toDoDTO = new EventToDoRespDTO();
                            toDoDTO.setEventId(eldo.getId());
                            toDoDTO.setContent(eldo.getName());
                            toDoDTO.setEventType(EventTypeEnum.TCM_EXAM.getAlias());
                            toDoDTO.setSubcategory("EXAM_GRADE");
                            toDoDTO.setUserId(eldo.getCreator());
                            // For library rows the entry's createTime is the row's updateTime, and
                            // that is the value the final sort orders by. eventId and remark both
                            // hold the exam id.
                            toDoDTO.setCreateTime(eldo.getUpdateTime());
                            toDoDTO.setStartTime(eldo.getStartTime());
                            toDoDTO.setRemark(eldo.getId());
                            toDoDTO.setStudioId(eldo.getStudioId());
                            list.add(toDoDTO);
                            users.add(eldo.getCreator());
                        }
                    }
                }
            }
            return null;
        });
        // The merge step reads list, users and targetIds right after this call, so it relies on
        // executeTasks returning only after every task has finished. Entries appended later would
        // miss both the lookups and the sort.
        MultiThreadExecutor.executeTasks(taskList);
        // 5. 处理数据
        Map<String, HospitalUserDO> userMapByIds = userService.getUserMapByIds(users.stream().toList());
        Map<String, HeritageLibDO> heritageMap;
        // Both maps are built from the same targetIds because a target may be either a heritage
        // item or an activity. With no target ids the queries are skipped and empty maps stand in,
        // so the lookups below find nothing. Collectors.toMap throws IllegalStateException if a
        // listing returns the same id twice.
        if (!targetIds.isEmpty()) {
            heritageMap = heritageService.listByIds(targetIds).stream().collect(Collectors.toMap(HeritageLibDO::getId, hldo -> hldo));
        } else {
            heritageMap = new HashMap<>();
        }
        Map<String, ActivityDO> activityMap;
        if (!targetIds.isEmpty()) {
            activityMap = activityService.listByIds(targetIds).stream().collect(Collectors.toMap(ActivityDO::getId, ado -> ado));
        } else {
            activityMap = new HashMap<>();
        }
        // Each entry is changed in place. Name and avatar come from the user map when its userId
        // was fetched. Content is then replaced by a heritage name, and the activity map is
        // checked against the content as it stands after that replacement.
        return list.stream()
                .peek(dto -> {
                    if (userMapByIds.containsKey(dto.getUserId())) {
                        dto.setUserName(userMapByIds.get(dto.getUserId()).getUserName());
                        dto.setUserAvatar(userMapByIds.get(dto.getUserId()).getAvatar());
                    }
                    if (heritageMap.containsKey(dto.getContent())) {
                        dto.setContent(heritageMap.get(dto.getContent()).getName());
                    }
                    if (activityMap.containsKey(dto.getContent())) {
                        dto.setContent(activityMap.get(dto.getContent()).getName());
                    }
                })
                .sorted(Comparator.comparing(EventToDoRespDTO::getCreateTime,
                        Comparator.nullsLast(Comparator.naturalOrder())
                ).reversed())
                .toList();
    }

    /**
     * Builds per-section statistics for one studio over an optional day range. Five independent
     * tasks each query one source, tally locally and store their section on the shared response.
     * Each task calls a different setter, so they share no counters.
     */
    @Override
    public DataStatisticsRespDTO getDataStatistics(DataStatisticsReqDTO reqDTO) {
        DataStatisticsRespDTO dto = new DataStatisticsRespDTO();
        LocalDateTime startTime = null;
        LocalDateTime endTime = null;
        // A null or empty date leaves its bound null, and the queries receive it as null. The
        // start date parses to midnight. The end date is moved to 23:59:59 of its day, with
        // nanoseconds left at 0, so records later that day still fall inside the range.
        if (StringUtil.isNotEmpty(reqDTO.getStartDate())) {
            startTime = DateUtil.parseLocalDateTime(reqDTO.getStartDate(), "yyyy-MM-dd");
        }
        if (StringUtil.isNotEmpty(reqDTO.getEndDate())) {
            endTime = DateUtil.parseLocalDateTime(reqDTO.getEndDate(), "yyyy-MM-dd").withHour(23).withMinute(59).withSecond(59);
        }
        List<Supplier<Void>> supplierList = new ArrayList<>();
        // 变量 endTime 从lambda 表达式之外的作用域中捕获，因此 endTime 需要是有效的最终（final）变量或等效的...
        LocalDateTime finalEndTime = endTime;
        LocalDateTime finalStartTime = startTime;
        // 医案情况
        supplierList.add(() -> {
            // Tallies the studio's cases uploaded in the range by status: "1" adds to waitAudit,
            // "2" to auditPass and "0" to auditNotPass. Any other status counts nowhere, so the
            // three totals can sum to less than the list size.
            DataStatisticsDTO statisticsDTO = new DataStatisticsDTO();
            statisticsDTO.setWaitAudit(0);
            statisticsDTO.setAuditPass(0);
            statisticsDTO.setAuditNotPass(0);
            List<MedicalCaseDO> medicalCases = medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                    .studioId(reqDTO.getStudioId())
                    .uploadStartTime(finalStartTime)
                    .uploadEndTime(finalEndTime)
                    .build());
            for (MedicalCaseDO mcdo : medicalCases) {
                if ("1".equals(mcdo.getStatus())) {
                    statisticsDTO.setWaitAudit(statisticsDTO.getWaitAudit() + 1);
                }
                if ("2".equals(mcdo.getStatus())) {
                    statisticsDTO.setAuditPass(statisticsDTO.getAuditPass() + 1);
                }
                if ("0".equals(mcdo.getStatus())) {
                    statisticsDTO.setAuditNotPass(statisticsDTO.getAuditNotPass() + 1);
                }
            }
            dto.setMedicalCaseStatus(statisticsDTO);
            return null;
        });
        supplierList.add(() -> {
            // 审核情况(一般/经典)
            DataStatisticsDTO statisticsDTO = new DataStatisticsDTO();
            // Only status "2" cases audited within the range are fetched, then split by type. A
            // type other than CLASSIC_CASE or GENERAL_CASE counts in neither.
            statisticsDTO.setGeneralNum(0);
            statisticsDTO.setClassicNum(0);
            List<MedicalCaseDO> medicalCases = medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                    .status("2")
                    .studioId(reqDTO.getStudioId())
                    .auditStartTime(finalStartTime)
                    .auditEndTime(finalEndTime)
                    .build());
            for (MedicalCaseDO mcdo : medicalCases) {
                if (MedicalCaseTypeEnum.CLASSIC_CASE == mcdo.getType()) {
                    statisticsDTO.setClassicNum(statisticsDTO.getClassicNum() + 1);
                }
                if (MedicalCaseTypeEnum.GENERAL_CASE == mcdo.getType()) {
                    statisticsDTO.setGeneralNum(statisticsDTO.getGeneralNum() + 1);
                }
            }
            dto.setAuditComplete(statisticsDTO);
            return null;
        });
        supplierList.add(() -> {
            // 传承库(直播/点播)
            DataStatisticsDTO statisticsDTO = new DataStatisticsDTO();
            statisticsDTO.setLiveNum(0);
            statisticsDTO.setVodNum(0);
            HeritageParamVO vo = new HeritageParamVO();
            vo.setStartTimeFirst(finalStartTime);
            vo.setStartTimeLast(finalEndTime);
            vo.setStudioId(reqDTO.getStudioId());
            List<HeritageLibDO> heritageRenReq = heritageService.listByParam(vo);
            for (HeritageLibDO hldo : heritageRenReq) {
                // The switch has no default, so other types add nothing. A null type throws
                // NullPointerException, as any switch on a null enum does. The range filters on
                // the heritage start time.
                switch (hldo.getType()) {
                    case LiveBroadcast -> {
                        statisticsDTO.setLiveNum(statisticsDTO.getLiveNum() + 1);
                    }
                    case OnDemand -> {
                        statisticsDTO.setVodNum(statisticsDTO.getVodNum() + 1);
                    }
                }
            }
            dto.setHeritageStatus(statisticsDTO);
            return null;
        });
        supplierList.add(() -> {
            // 活动库
            DataStatisticsDTO statisticsDTO = new DataStatisticsDTO();
            // Each of these six counters gains one per activity of the matching activityType;
            // other types add nothing. The range filters on the activity start time, not its
            // creation time.
            statisticsDTO.setLectureNum(0);
            statisticsDTO.setReadingNum(0);
            statisticsDTO.setWardRoundNum(0);
            statisticsDTO.setDiscussionNum(0);
            statisticsDTO.setObserveNum(0);
            statisticsDTO.setTrainNum(0);
            // 开始时间
            List<ActivityDO> activities = activityService.listByParam(ActivityParamVO.builder()
                    .studioId(reqDTO.getStudioId())
                    .startTimeFirst(finalStartTime)
                    .startTimeLast(finalEndTime)
                    .build());
            for (ActivityDO ado : activities) {
                switch (ado.getActivityType()) {
                    case Lecture -> {
                        statisticsDTO.setLectureNum(statisticsDTO.getLectureNum() + 1);
                    }
                    case Reading -> {
                        statisticsDTO.setReadingNum(statisticsDTO.getReadingNum() + 1);
                    }
                    case WardRound -> {
                        statisticsDTO.setWardRoundNum(statisticsDTO.getWardRoundNum() + 1);
                    }
                    case RecordDiscussion -> {
                        statisticsDTO.setDiscussionNum(statisticsDTO.getDiscussionNum() + 1);
                    }
                    case TeachingObservation -> {
                        statisticsDTO.setObserveNum(statisticsDTO.getObserveNum() + 1);
                    }
                    case Training -> {
                        statisticsDTO.setTrainNum(statisticsDTO.getTrainNum() + 1);
                    }
                }
            }
            dto.setActivityStatus(statisticsDTO);
            return null;
        });
        supplierList.add(() -> {
            // 中医考试(入科考)
            DataStatisticsDTO statisticsDTO = new DataStatisticsDTO();
            statisticsDTO.setExamNotPassNum(0);
            statisticsDTO.setExamPassNum(0);
            // 已结束的考试
            List<ExamUserLibDO> examUserLibDOS = examUserLibService.listByParam(ExamUserParamVO.builder()
                    .studioId(reqDTO.getStudioId())
                    .examStartTime(finalStartTime)
                    .status("3")
                    .examStartTimeEnd(finalEndTime)
                    .build());
            for (ExamUserLibDO euldo : examUserLibDOS) {
                if ("0".equals(euldo.getResultStatus())) {
                    statisticsDTO.setExamNotPassNum(statisticsDTO.getExamNotPassNum() + 1);
                }
                if ("1".equals(euldo.getResultStatus())) {
                    statisticsDTO.setExamPassNum(statisticsDTO.getExamPassNum() + 1);
                }
            }
            dto.setExamStatus(statisticsDTO);
            return null;
        });
        // The response is returned right after this call, so its sections are complete only if
        // executeTasks waits for all five tasks. Task order does not matter, since no task reads
        // another's section.
        MultiThreadExecutor.executeTasks(supplierList);
        return dto;
    }


}
