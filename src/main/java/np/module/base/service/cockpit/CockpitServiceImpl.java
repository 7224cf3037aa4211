/*
 * Builds dashboard figures by querying studio, member, application, thesis, medical case, copying
 * record, comment record, activity, heritage and study note services, then reducing the returned
 * lists to counts in CockpitDetailRespDTO or StudioStatisticDataRespDTO objects. Every public
 * method reads the studio filter from the request the same way: an empty id or the literal "ALL"
 * means no studio restriction. The trend methods fix their window to the start of the current
 * calendar year and sort records into twelve month slots. The summary and breakdown methods use
 * one calendar month, taken from searchDate in yyyy-MM form or else from the current month. The
 * two multi-part methods hand suppliers to MultiThreadExecutor.executeTasks and return what it
 * gives back.
 */
package np.module.base.service.cockpit;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.module.base.api.cockpit.dto.req.CockpitReqDTO;
import np.module.base.api.cockpit.dto.resp.CockpitDetailRespDTO;
import np.module.base.api.cockpit.dto.resp.StudioStatisticDataRespDTO;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.enums.studio.ActivityTypeEnum;
import np.module.base.enums.studio.HeritageTypeEnum;
import np.module.base.enums.studio.MedicalCaseTypeEnum;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.hospital.CommentRecordService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.studio.ActivityService;
import np.module.base.service.studio.ApplicationService;
import np.module.base.service.studio.StudioService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.cockpit.vo.CommentRecordParamVO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordStudioVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordDetailVO;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisPatentDetailVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;
import np.module.system.controller.admin.studio.vo.ActivityParamVO;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;
import np.module.system.controller.admin.studio.vo.HeritageParamVO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;
import np.module.system.util.MultiThreadExecutor;

import org.springframework.stereotype.Service;

/**
 * Spring service bean with no mutable state of its own; every method builds fresh query parameter
 * objects per call, so separate requests never share filters.
 */
@Service
public class CockpitServiceImpl implements CockpitService {

    /**
     * Each collaborator below is filled in by resource injection; the methods call only their list
     * and detail queries and count what comes back.
     */
    @Resource
    private StudioUserService studioUserService;

    @Resource
    private StudioService studioService;

    @Resource
    private ApplicationService applicationService;

    @Resource
    private ThesisPatentService thesisPatentService;

    @Resource
    private MedicalCaseService medicalCaseService;

    @Resource
    private CopyingRecordService copyingRecordService;

    @Resource
    private ActivityService activityService;

    @Resource
    private HeritageLibService heritageLibService;

    @Resource
    private CommentRecordService commentRecordService;

    @Resource
    private StudyNoteService studyNoteService;

    /**
     * Counts members per studio for one role. Users with status "1" and the requested role type
     * are grouped by studioId, the studios behind those keys are loaded, and each studio becomes
     * an entry carrying its short name and its group size. Example: three matching users in one
     * studio and one in another give two entries, with numbers 3 and 1.
     */
    @Override
    public List<CockpitDetailRespDTO> getStudioUserNumber(CockpitReqDTO reqDTO) {
        StudioUserParamVO paramVO =  StudioUserParamVO.builder()
                .status("1")
                .studioRole(reqDTO.getType())
                .build();
        // The id is copied only when it names a single studio; otherwise the filter stays unset
        // and users of all studios are counted.
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
        }
        List<StudioUserDO> list = studioUserService.listByParam(paramVO);
        // The key set of this grouping also serves as the id list for the studio lookup below.
        Map<String, List<StudioUserDO>> map = list.stream().collect(Collectors.groupingBy(StudioUserDO::getStudioId));
        // Returning here avoids calling listByIds with an empty id set and yields an empty chart
        // rather than entries with zero.
        if(map.isEmpty()){
            return List.of();
        }
        // Only studios with at least one matching member reach this mapping, since the ids come
        // from the grouped users; entry order follows what listByIds returns.
        return studioService.listByIds(map.keySet()).stream().map(sdo -> {
            CockpitDetailRespDTO res = new CockpitDetailRespDTO();
            res.setName(sdo.getShortName());
            if(map.containsKey(sdo.getId())){
                res.setNumber(map.get(sdo.getId()).size());
            }else{
                res.setNumber(0);
            }

            return res;
        }).toList();
    }

    /**
     * Produces three totals: the studios matching the filter, and, among users with status "1",
     * those whose role is HEIR and those whose role is CLINICAL_TALENTS. Roles other than these
     * two are counted in neither total.
     */
    @Override
    public StudioStatisticDataRespDTO getStudioStatisticData(CockpitReqDTO reqDTO) {
        StudioParamVO paramVO = StudioParamVO.builder()
                .build();
        StudioUserParamVO userVo = StudioUserParamVO.builder().status("1").build();

        // The same studio id narrows both queries, so the studio count and the member counts
        // describe the same scope.
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setId(reqDTO.getStudioId());
            userVo.setStudioId(reqDTO.getStudioId());
        }

        List<StudioDO> studioList = studioService.listByParamVO(paramVO);

        List<StudioUserDO> studioUserList = studioUserService.listByParam(userVo);
        int hCount = 0;
        int cCount = 0;
        // A null or empty user list leaves both counters at zero.
        if(studioUserList != null &&  !studioUserList.isEmpty()){
            for (StudioUserDO sudo : studioUserList){
                if(StudioUserRoleEnum.HEIR == sudo.getStudioRole()){
                    hCount++;
                }else if(StudioUserRoleEnum.CLINICAL_TALENTS == sudo.getStudioRole()){
                    cCount++;
                }
            }
        }
        StudioStatisticDataRespDTO respDTO = new StudioStatisticDataRespDTO();
        respDTO.setStudioNumber(studioList.size());
        respDTO.setHeirNumber(hCount);
        respDTO.setClinicalNumber(cCount);
        return respDTO;
    }

    /**
     * Monthly count of applications with status "2" whose audit time is on or after the first day
     * of the current year; no upper bound is set here. The result always has 12 entries named "1"
     * to "12" in month order, with zero where a month has none. Example: two audited in March and
     * one in July give "3" → 2 and "7" → 1, and every other month 0.
     */
    @Override
    public List<CockpitDetailRespDTO> getFollowTeacherTrend(CockpitReqDTO reqDTO) {
        ApplicationParamVO applicationParamVO = ApplicationParamVO.builder()
                .status("2")
                .build();
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            applicationParamVO.setStudioId(reqDTO.getStudioId());
        }


        // Built from Year.now(), so the window starts at midnight on the first day of whatever
        // year the clock shows and resets each new year.
        LocalDateTime start = LocalDateTime.of(Year.now().getValue(), 1, 1, 0, 0, 0);
        applicationParamVO.setAuditStartTime(start);

        List<ApplicationListRespDTO> list = applicationService.listByParam(applicationParamVO);

        // Pre-filling 1 to 12 in a LinkedHashMap keeps the months in ascending insertion order and
        // makes sure months without records still appear with 0.
        Map<Integer, Integer> map = new LinkedHashMap<>();
        for (int i = 1; i <= 12; i++) {
            map.put(i, 0);
        }

        if(list != null && !list.isEmpty()){
            for (ApplicationListRespDTO dto : list){
                // getMonthValue always returns 1 to 12, so every record lands in an existing slot;
                // the year is bounded only by the query's start time.
                Integer month = dto.getAuditTime().getMonthValue();
                if(map.containsKey(month)){
                    map.put(month, map.get(month) + 1);
                }
            }
        }

        return map.entrySet().stream().map(entry -> {
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName(String.valueOf(entry.getKey()));
            respDTO.setNumber(entry.getValue());
            return respDTO;
        }).toList();
    }

    /**
     * Counts papers of type "THESIS" per studio, each entry named by the studio's short name; no
     * time window is applied.
     */
    @Override
    public List<CockpitDetailRespDTO> getPaperPublishData(CockpitReqDTO reqDTO) {
        ThesisParamVO paramVO = ThesisParamVO.builder()
                .type("THESIS")
                .build();
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
        }
        // Records with an empty studioId are dropped before grouping, because
        // Collectors.groupingBy throws NullPointerException on a null key and such records belong
        // to no studio entry.
        Map<String, List<ThesisPatentDetailVO>> list = thesisPatentService.getDetailListByParam(paramVO).stream()
                .filter(vo -> StringUtil.isNotEmpty(vo.getStudioId()))
                .collect(Collectors.groupingBy(ThesisPatentDetailVO::getStudioId));

        if(list.isEmpty()){
            return List.of();
        }
        // The containsKey filter keeps only studios whose id was a group key, so list.get in the
        // mapping always finds a group.
        return studioService.listByIds(list.keySet()).stream()
                .filter(sdo -> list.containsKey(sdo.getId()))
                .map(sdo -> {
                    CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
                    respDTO.setName(sdo.getShortName());
                    respDTO.setNumber(list.get(sdo.getId()).size());
                    return respDTO;
                }).toList();
    }

    /**
     * Monthly trend of medical cases with status "2" audited since the start of the current year,
     * where each month holds two counters, classicNumber and generalNumber, instead of number.
     * Types other than GENERAL_CASE and CLASSIC_CASE are read but not counted. Example: one
     * general and two classic cases audited in January give entry "1" with general 1 and classic
     * 2.
     */
    @Override
    public List<CockpitDetailRespDTO> getMedicalCaseTrend(CockpitReqDTO reqDTO) {
        MedicalCaseParamVO paramVO = MedicalCaseParamVO.builder()
                .status("2")
                .build();
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
        }

        LocalDateTime start = LocalDateTime.of(Year.now().getValue(), 1, 1, 0, 0, 0);
        paramVO.setAuditStartTime(start);
        List<MedicalCaseDO> list = medicalCaseService.listByParam(paramVO);

        // Each month slot is a DTO pre-set to zero counters, so the increments below start from 0
        // in every month.
        Map<Integer, CockpitDetailRespDTO> map = new LinkedHashMap<>();
        for(int i = 1; i <= 12; i++){
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName(String.valueOf(i));
            respDTO.setClassicNumber(0);
            respDTO.setGeneralNumber(0);
            map.put(i, respDTO);
        }

        if(list != null && !list.isEmpty()){
            for (MedicalCaseDO mcdo : list){
                Integer month = mcdo.getAuditTime().getMonthValue();
                if(map.containsKey(month)){
                    CockpitDetailRespDTO respDTO = map.get(month);
                    if(MedicalCaseTypeEnum.GENERAL_CASE == mcdo.getType()){
                        respDTO.setGeneralNumber(respDTO.getGeneralNumber() + 1);
                    }else if(MedicalCaseTypeEnum.CLASSIC_CASE == mcdo.getType()){
                        respDTO.setClassicNumber(respDTO.getClassicNumber() + 1);
                    }
                    // This put stores the same object again; the DTO was already changed in place
                    // through the reference taken above.
                    map.put(month, respDTO);
                }
            }
        }
        return map.values().stream().toList();
    }

    /**
     * Monthly trend since the start of the current year for type "SIMULATE". number counts copying
     * records by the month of their create time, and reviewNumber counts comment records fetched
     * with the same type, studio and start time. The two lists are walked separately, so a month
     * can have reviews without records, or records without reviews.
     */
    @Override
    public List<CockpitDetailRespDTO> getSimulateCaseTrend(CockpitReqDTO reqDTO) {
        CopyingRecordParamVO paramVO = CopyingRecordParamVO.builder().type("SIMULATE").build();
        CommentRecordParamVO commentRecordParamVO = CommentRecordParamVO.builder().type("SIMULATE").build();
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
            commentRecordParamVO.setStudioId(reqDTO.getStudioId());
        }

        // Giving both queries the same start bound keeps the two series on one period.
        LocalDateTime start = LocalDateTime.of(Year.now().getValue(), 1, 1, 0, 0, 0);
        paramVO.setCreateTimeStart(start);
        commentRecordParamVO.setCreateTimeStart(start);

        List<CopyingRecordDetailVO> studioRecordListByParam = copyingRecordService.getStudioRecordListByParam(paramVO);
        List<CommentRecordStudioVO> copyingRecordListByParam = commentRecordService.getCopyingRecordListByParam(commentRecordParamVO);

        Map<Integer, CockpitDetailRespDTO> map = new LinkedHashMap<>();
        for(int i = 1; i <= 12; i++){
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName(String.valueOf(i));
            respDTO.setNumber(0);
            respDTO.setReviewNumber(0);
            map.put(i, respDTO);
        }

        if(!studioRecordListByParam.isEmpty()){
            for (CopyingRecordDetailVO vo : studioRecordListByParam){
                Integer month = vo.getCreateTime().getMonthValue();
                if(map.containsKey(month)){
                    CockpitDetailRespDTO respDTO = map.get(month);
                    respDTO.setNumber(respDTO.getNumber() + 1);
                    map.put(month, respDTO);
                }
            }
        }

        // This second pass touches only reviewNumber, so the number values set by the first pass
        // stay as they are.
        if(!copyingRecordListByParam.isEmpty()){
            for (CommentRecordStudioVO vo : copyingRecordListByParam){
                Integer month = vo.getCreateTime().getMonthValue();
                if(map.containsKey(month)){
                    CockpitDetailRespDTO respDTO = map.get(month);
                    respDTO.setReviewNumber(respDTO.getReviewNumber() + 1);
                    map.put(month, respDTO);
                }
            }
        }
        return map.values().stream().toList();
    }

    /**
     * Five headline cards, each comparing the chosen month with the same month one year earlier.
     * The cards cover SIMULATE copying records by create time, activities with status other than
     * "0" by start time, heritage entries with status other than "0" by start time, medical cases
     * with status "2" by audit time, and THESIS papers by create time. Each card's number is the
     * current count, and compare is the text from getCompareRate.
     */
    @Override
    public List<CockpitDetailRespDTO> getStudioSummaryData(CockpitReqDTO reqDTO) {
        // Resolves to null when no single studio is chosen; the builders below then receive null
        // for studioId.
        String studioId = StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())
                ? reqDTO.getStudioId() : null;
        List<Supplier<CockpitDetailRespDTO>> tasks = new ArrayList<>();

        LocalDateTime startTime = null;
        LocalDateTime endTime = null;
        LocalDateTime lastYearStartTime = null;
        LocalDateTime lastYearEndTime = null;

        // The window runs from the first day of the month at 00:00:00 to the last day at 23:59:59,
        // worked out by YearMonth so month lengths are correct. The year-earlier window is worked
        // out again with minusYears(1), so a leap February of 29 days compares against a February
        // ending on day 28. A malformed searchDate makes YearMonth.parse throw
        // DateTimeParseException before any task is built.
        if(StringUtil.isNotEmpty(reqDTO.getSearchDate())){
            YearMonth yearMonth = YearMonth.parse(reqDTO.getSearchDate(), DateTimeFormatter.ofPattern("yyyy-MM"));
            startTime = yearMonth.atDay(1).atStartOfDay();
            endTime = yearMonth.atEndOfMonth().atTime(23, 59, 59);
            lastYearStartTime = yearMonth.minusYears(1).atDay(1).atStartOfDay();
            lastYearEndTime = yearMonth.minusYears(1).atEndOfMonth().atTime(23, 59, 59);
        }else {
            YearMonth yearMonth = YearMonth.now();
            startTime = yearMonth.atDay(1).atStartOfDay();
            endTime = yearMonth.atEndOfMonth().atTime(23, 59, 59);
            lastYearStartTime = yearMonth.minusYears(1).atDay(1).atStartOfDay();
            lastYearEndTime = yearMonth.minusYears(1).atEndOfMonth().atTime(23, 59, 59);
        }

        // Lambdas may capture only effectively final locals, and the four window variables are
        // assigned in two branches, so final copies are made for the suppliers.
        final LocalDateTime finalStartTime = startTime;
        final LocalDateTime finalEndTime = endTime;
        final LocalDateTime finalLastYearStartTime = lastYearStartTime;
        final LocalDateTime finalLastYearEndTime = lastYearEndTime;

        // Each supplier runs its own two queries and builds one DTO; the suppliers share only the
        // captured String and LocalDateTime values, which are immutable.
        tasks.add(() -> {
            // 模拟接诊
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("模拟接诊");
            List<CopyingRecordDetailVO> current = copyingRecordService.getStudioRecordListByParam(
                    CopyingRecordParamVO.builder()
                            .type("SIMULATE")
                            .studioId(studioId)
                            .createTimeStart(finalStartTime)
                            .createTimeEnd(finalEndTime)
                            .build());
            List<CopyingRecordDetailVO> compare = copyingRecordService.getStudioRecordListByParam(
                    CopyingRecordParamVO.builder()
                            .type("SIMULATE")
                            .studioId(studioId)
                            .createTimeStart(finalLastYearStartTime)
                            .createTimeEnd(finalLastYearEndTime)
                            .build());

            // A null list counts as zero, so the card is still produced with a number and a
            // comparison.
            int currentCount = current != null ? current.size() : 0;
            int compareCount = compare != null ? compare.size() : 0;
            respDTO.setNumber(currentCount);
            respDTO.setCompare(getCompareRate(currentCount, compareCount));
            return respDTO;
        });

        tasks.add(() -> {
            // 活动开展数
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("活动开展数");
            List<ActivityDO> current = activityService.listByParam(ActivityParamVO.builder()
                    .neStatus("0")
                    .studioId(studioId)
                    .startTimeFirst(finalStartTime)
                    .startTimeLast(finalEndTime)
                    .build());
            List<ActivityDO> compare = activityService.listByParam(ActivityParamVO.builder()
                    .neStatus("0")
                    .studioId(studioId)
                    .startTimeFirst(finalLastYearStartTime)
                    .startTimeLast(finalLastYearEndTime)
                    .build());

            int currentCount = current != null ? current.size() : 0;
            int compareCount = compare != null ? compare.size() : 0;
            respDTO.setNumber(currentCount);
            respDTO.setCompare(getCompareRate(currentCount, compareCount));
            return respDTO;
        });

        tasks.add(() -> {
            // 活态传承数
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("活态传承数");
            // This card reuses one parameter object. The current-month query must run before its
            // time bounds are overwritten for the comparison query, while studioId and neStatus
            // carry over unchanged.
            HeritageParamVO heritageParam = new HeritageParamVO();
            heritageParam.setStudioId(studioId);
            heritageParam.setNeStatus("0");
            heritageParam.setStartTimeFirst(finalStartTime);
            heritageParam.setStartTimeLast(finalEndTime);
            List<HeritageLibDO> current = heritageLibService.listByParam(heritageParam);

            heritageParam.setStartTimeFirst(finalLastYearStartTime);
            heritageParam.setStartTimeLast(finalLastYearEndTime);
            List<HeritageLibDO> compare = heritageLibService.listByParam(heritageParam);

            int currentCount = current != null ? current.size() : 0;
            int compareCount = compare != null ? compare.size() : 0;
            respDTO.setNumber(currentCount);
            respDTO.setCompare(getCompareRate(currentCount, compareCount));
            return respDTO;
        });

        tasks.add(() -> {
            // 医案整理
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("医案整理");

            // This card filters on audit time rather than create time, so it counts cases audited
            // within the month.
            List<MedicalCaseDO> current = medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                    .status("2")
                    .studioId(studioId)
                    .auditStartTime(finalStartTime)
                    .auditEndTime(finalEndTime)
                    .build());

            List<MedicalCaseDO> compare = medicalCaseService.listByParam(MedicalCaseParamVO.builder()
                    .status("2")
                    .studioId(studioId)
                    .auditStartTime(finalLastYearStartTime)
                    .auditEndTime(finalLastYearEndTime)
                    .build());

            int currentCount = current != null ? current.size() : 0;
            int compareCount = compare != null ? compare.size() : 0;
            respDTO.setNumber(currentCount);
            respDTO.setCompare(getCompareRate(currentCount, compareCount));
            return respDTO;
        });

        tasks.add(() -> {
            // 发表论文总数
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("发表论文总数");

            List<ThesisPatentDetailVO> current = thesisPatentService.getDetailListByParam(ThesisParamVO.builder()
                    .type("THESIS")
                    .studioId(studioId)
                    .createTimeStart(finalStartTime)
                    .createTimeEnd(finalEndTime)
                    .build());

            List<ThesisPatentDetailVO> compare = thesisPatentService.getDetailListByParam(ThesisParamVO.builder()
                    .type("THESIS")
                    .studioId(studioId)
                    .createTimeStart(finalLastYearStartTime)
                    .createTimeEnd(finalLastYearEndTime)
                    .build());

            int currentCount = current != null ? current.size() : 0;
            int compareCount = compare != null ? compare.size() : 0;
            respDTO.setNumber(currentCount);
            respDTO.setCompare(getCompareRate(currentCount, compareCount));
            return respDTO;
        });

        // The suppliers are added in the order of the five cards, and the list that executeTasks
        // returns is passed on unchanged.
        return MultiThreadExecutor.executeTasks(tasks);
    }

    /**
     * Counts heritage entries with status other than "0" whose start time falls in the chosen
     * month, split into OnDemand and LiveBroadcast and named by each enum's alias. An empty or
     * null query result gives an empty list; otherwise both types appear, even with a count of
     * zero.
     */
    @Override
    public List<CockpitDetailRespDTO> getHeritageData(CockpitReqDTO reqDTO) {
        HeritageParamVO paramVO = new HeritageParamVO();
        paramVO.setNeStatus("0");
        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
        }

        // Same month window as in getStudioSummaryData, without a year-earlier comparison.
        if(StringUtil.isNotEmpty(reqDTO.getSearchDate())){
            YearMonth yearMonth = YearMonth.parse(reqDTO.getSearchDate(), DateTimeFormatter.ofPattern("yyyy-MM"));
            paramVO.setStartTimeFirst(yearMonth.atDay(1).atStartOfDay());
            paramVO.setStartTimeLast(yearMonth.atEndOfMonth().atTime(23, 59, 59));
        }else {
            YearMonth yearMonth = YearMonth.now();
            paramVO.setStartTimeFirst(yearMonth.atDay(1).atStartOfDay());
            paramVO.setStartTimeLast(yearMonth.atEndOfMonth().atTime(23, 59, 59));
        }

        List<HeritageLibDO> list = heritageLibService.listByParam(paramVO);
        if(list != null && !list.isEmpty()){
            // Because only these two types are pre-seeded, entries of any other type fail
            // containsKey and are ignored; the result follows HashMap iteration order, not the
            // order of the put calls.
            Map<HeritageTypeEnum, Integer> map  = new HashMap<>();
            map.put(HeritageTypeEnum.OnDemand, 0);//点播传承
            map.put(HeritageTypeEnum.LiveBroadcast, 0);//直播传承

            for(HeritageLibDO hldo : list){
                if(map.containsKey(hldo.getType())){
                    map.put(hldo.getType(), map.get(hldo.getType()) + 1);
                }
            }
            return map.entrySet().stream().map(entry -> {
                CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
                respDTO.setName(entry.getKey().getAlias());
                respDTO.setNumber(entry.getValue());
                return respDTO;
            }).toList();
        }
        return List.of();
    }

    /**
     * Counts activities with status other than "0" that start in the chosen month, grouped by
     * activityType and named by the type's alias. Only types present in the results appear, in
     * HashMap iteration order. Example: two activities of one type and one of another give two
     * entries, with numbers 2 and 1.
     */
    @Override
    public List<CockpitDetailRespDTO> getActivityData(CockpitReqDTO reqDTO) {
        ActivityParamVO paramVO = ActivityParamVO.builder()
                .neStatus("0")
                .build();

        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            paramVO.setStudioId(reqDTO.getStudioId());
        }

        if(StringUtil.isNotEmpty(reqDTO.getSearchDate())){
            YearMonth yearMonth = YearMonth.parse(reqDTO.getSearchDate(), DateTimeFormatter.ofPattern("yyyy-MM"));
            paramVO.setStartTimeFirst(yearMonth.atDay(1).atStartOfDay());
            paramVO.setStartTimeLast(yearMonth.atEndOfMonth().atTime(23, 59, 59));
        }else {
            YearMonth yearMonth = YearMonth.now();
            paramVO.setStartTimeFirst(yearMonth.atDay(1).atStartOfDay());
            paramVO.setStartTimeLast(yearMonth.atEndOfMonth().atTime(23, 59, 59));
        }

        List<ActivityDO> list = activityService.listByParam(paramVO);
        if(list != null && !list.isEmpty()){
            Map<ActivityTypeEnum, Integer> map = new HashMap<>();
            for(ActivityDO item : list){
                // The first activity of a type starts its count at 1, and each later one adds 1.
                if(!map.containsKey(item.getActivityType())){
                    map.put(item.getActivityType(), 1);
                }else {
                    map.put(item.getActivityType(), map.get(item.getActivityType()) + 1);
                }
            }

            return map.entrySet().stream().map(entry -> {
                CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
                respDTO.setName(entry.getKey().getAlias());
                respDTO.setNumber(entry.getValue());
                return respDTO;
            }).toList();

        }

        return List.of();
    }

    /**
     * Two result cards for the chosen month. The copying card takes number from the heritage
     * copying records and reviewNumber from their comment records. The study card takes number
     * from study notes and reviewNumber from the study comment records. Both cards use one month
     * window and have no year-earlier comparison.
     */
    @Override
    public List<CockpitDetailRespDTO> getHeritageResultData(CockpitReqDTO reqDTO) {
        CopyingRecordParamVO copyingRecordParamVO = CopyingRecordParamVO.builder().build();
        StudyNoteParamVO studyNoteParamVO = new StudyNoteParamVO();
        CommentRecordParamVO commentRecordParamVO = CommentRecordParamVO.builder().build();

        if(StringUtil.isNotEmpty(reqDTO.getStudioId()) && !"ALL".equals(reqDTO.getStudioId())){
            copyingRecordParamVO.setStudioId(reqDTO.getStudioId());
            commentRecordParamVO.setStudioId(reqDTO.getStudioId());
            studyNoteParamVO.setStudioId(reqDTO.getStudioId());
        }

        LocalDateTime startTime = null;
        LocalDateTime endTime = null;
        if(StringUtil.isNotEmpty(reqDTO.getSearchDate())){
            YearMonth yearMonth = YearMonth.parse(reqDTO.getSearchDate(), DateTimeFormatter.ofPattern("yyyy-MM"));
            startTime = yearMonth.atDay(1).atStartOfDay();
            endTime = yearMonth.atEndOfMonth().atTime(23, 59, 59);
        }else {
            YearMonth yearMonth = YearMonth.now();
            startTime = yearMonth.atDay(1).atStartOfDay();
            endTime = yearMonth.atEndOfMonth().atTime(23, 59, 59);
        }

        // All three parameter objects get their bounds before the tasks are created, and nothing
        // here modifies them afterwards; both tasks pass the same commentRecordParamVO to
        // different comment queries.
        copyingRecordParamVO.setCreateTimeStart(startTime);
        copyingRecordParamVO.setCreateTimeEnd(endTime);
        commentRecordParamVO.setCreateTimeStart(startTime);
        commentRecordParamVO.setCreateTimeEnd(endTime);
        studyNoteParamVO.setStartTime(startTime);
        studyNoteParamVO.setEndTime(endTime);

        List<Supplier<CockpitDetailRespDTO>> tasks = new ArrayList<>();
        tasks.add(()->{
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("跟师抄方");
            List<CopyingRecordDetailVO> studioRecordListByParam = copyingRecordService.getHeritageRecordListByParam(copyingRecordParamVO);
            // The setter is skipped on a null or empty list, so number keeps whatever a new
            // CockpitDetailRespDTO starts with instead of being set to 0.
            if(studioRecordListByParam != null && !studioRecordListByParam.isEmpty()){
                respDTO.setNumber(studioRecordListByParam.size());
            }
            List<CommentRecordStudioVO> copyingRecordListByParam = commentRecordService.getHeritageCopyingRecordListByParam(commentRecordParamVO);
            if(copyingRecordListByParam != null && !copyingRecordListByParam.isEmpty()){
                respDTO.setReviewNumber(copyingRecordListByParam.size());
            }
            return respDTO;
        });

        tasks.add(()->{
            CockpitDetailRespDTO respDTO = new CockpitDetailRespDTO();
            respDTO.setName("学习心得");
            // Typed as List<?> because only the size of the study note list is used.
            List<?> heritageRecordListByParam = studyNoteService.getHeritageRecordListByParam(studyNoteParamVO);
            if(heritageRecordListByParam != null && !heritageRecordListByParam.isEmpty()){
                respDTO.setNumber(heritageRecordListByParam.size());
            }

            List<CommentRecordStudioVO> heritageStudyRecordListByParam = commentRecordService.getHeritageStudyRecordListByParam(commentRecordParamVO);
            if(heritageStudyRecordListByParam != null && !heritageStudyRecordListByParam.isEmpty()){
                respDTO.setReviewNumber(heritageStudyRecordListByParam.size());
            }
            return respDTO;
        });

        return MultiThreadExecutor.executeTasks(tasks);
    }

    /**
     * Turns a current count and the previous year's count into percentage text with two decimals
     * and a sign. When last is 0, the rate is 100 if current is positive and 0 otherwise.
     * Examples: 12 against 10 gives 20.0 and "+20.00%"; 3 against 4 gives -25.0 and "-25.00%"; 5
     * against 0 gives "+100.00%"; equal counts, or 0 against 0, give "0" with no percent sign.
     */
    private String getCompareRate(int current, int last) {
        double rate = 0.0;
        if (last == 0) {
            rate = current > 0 ? 100.0 : 0.0;
        } else {
            // The cast to double comes before the division; integer division would turn (3 - 4) /
            // 4 into 0 instead of -0.25.
            rate = ((double)(current - last) / last) * 100;
        }
        // 保留两位小数
        if (rate > 0) {
            return "+" + String.format("%.2f", rate) + "%";
        } else if (rate == 0) {
            return "0";
        } else {
            return String.format("%.2f", rate) + "%";
        }
    }
}
