/*
 * Serves medical case data: paging and listing cases with rule codes turned into dictionary names,
 * creating and auditing cases, building a detailed view, drawing one random case for practice,
 * counting cases per disease, pattern or recipe code, and gathering statistics for analysis. Most
 * read paths follow one pattern. They fetch case rows through the mapper or the inherited service
 * methods, collect codes and ids in one pass, resolve them with one batched dictionary or
 * record-service call, then map each row to a response DTO. Case records, herb references, file
 * resources and prescriptions come from the injected services, and the mapper's custom queries
 * filter by a MedicalCaseParamVO.
 */
package np.module.base.service.medical.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.academic.dto.MedicalAnalysisDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.medical.dto.MedicalCaseRecordDTO;
import np.module.base.api.medical.dto.req.AuditMedicalCaseReqDTO;
import np.module.base.api.medical.dto.req.MedicalAnalysisReqDTO;
import np.module.base.api.medical.dto.req.MedicalCaseListReqDTO;
import np.module.base.api.medical.dto.req.PatientEmrRepDTO;
import np.module.base.api.medical.dto.req.SimulateCaseReqDTO;
import np.module.base.api.medical.dto.resp.MedicalAnalysisRespDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.api.medical.dto.resp.SimulateCaseRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.api.prescription.dto.resp.PrescriptionDetailRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.dal.dataobject.medical.MedicalCaseRecordDO;
import np.module.base.dal.dataobject.medical.MedicalDictionaryDO;
import np.module.base.dal.mapper.medical.MedicalCaseMapper;
import np.module.base.enums.auth.LoginRoleLevelEnum;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.medical.MedicalCaseHerbRefService;
import np.module.base.service.medical.MedicalCaseRecordService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.medical.MedicalDictionaryService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.medical.vo.MedicalCaseDetailVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseRecordParamVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.enums.ErrorCodeConstants;
import np.module.system.service.systemResource.SystemResourceService;
import np.module.system.util.MultiThreadExecutor;
import np.module.system.util.PatientInfoUtil;
import np.tcm.edc.rpc.HospitalJobDumpApi;
import np.tcm.edc.rpc.dto.PatientEmrSyncReqDTO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends the MyBatis-Plus ServiceImpl, so getById, listByIds, list, count, save and updateById
 * below run against MedicalCaseMapper. caseMapper is injected separately for the mapper's custom
 * paged, list and count queries.
 */
@Service
public class MedicalCaseServiceImpl extends ServiceImpl<MedicalCaseMapper, MedicalCaseDO> implements MedicalCaseService {
    @Resource
    private MedicalCaseMapper caseMapper;
    @Resource
    private SystemResourceService resourceService;
    @Resource
    private MedicalDictionaryService dictionaryService;
    @Resource
    private HospitalUserService userService;
    @Resource
    private MedicalCaseRecordService caseRecordService;
    @Resource
    private MedicalCaseHerbRefService caseHerbRefService;
    @Resource
    private PrescriptionLibService prescriptionLibService;
    /**
     * Remote API used by queryPatientEmr, which sends one sync request per EMR id.
     */
    @Resource
    private HospitalJobDumpApi hospitalJobDumpApi;

    /**
     * Returns one page of cases with rule codes replaced by dictionary names, plus per-case effect
     * and prescription-name lists taken from the case records. An empty or missing page returns
     * PageResult.empty() before any dictionary or record lookup.
     */
    @Override
    public PageResult<MedicalCaseRespDTO> queryPageList(MedicalCaseListReqDTO reqDTO) {
        MedicalCaseParamVO paramVO = BeanUtils.toBean(reqDTO, MedicalCaseParamVO.class);
        Page<MedicalCaseDO> page = new Page<>(reqDTO.getPageNo(), reqDTO.getPageSize());
        Page<MedicalCaseDO> pageByParam = caseMapper.getPageByParam(page, paramVO);
        if (pageByParam == null || pageByParam.getRecords() == null || pageByParam.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        // 查询规则字典数据
        Set<String> ruleCodeSet = new HashSet<>();
        // The set removes duplicate rule codes across the page, so each distinct code is looked up
        // once. For example, rows "A,B" and "B,C" produce a single dictionary query for A, B and
        // C.
        List<String> caseIdList = new ArrayList<>();
        for (MedicalCaseDO mcdo : pageByParam.getRecords()) {
            // 规则字典数据
            if (StringUtil.isNotEmpty(mcdo.getRules())) {
                ruleCodeSet.addAll(Arrays.asList(mcdo.getRules().split(",")));
            }
            caseIdList.add(mcdo.getId());
        }
        // 规则字典数据
        Map<String, MedicalDictionaryDO> rulePreMap = dictionaryService.mapByCodes(ruleCodeSet.stream().toList());
        // 按医案 id 查询医案记录（疗效/药方名称）
        Map<String, List<MedicalCaseRecordDTO>> refPreMap = caseRecordService.getMedicalIdMapByMedicalIdList(caseIdList);

        // The total comes from the mapper's page query, not from the size of this page.
        return new PageResult<>(pageByParam.getRecords().stream().map(caseDO -> {
            MedicalCaseRespDTO respDTO = BeanUtils.toBean(caseDO, MedicalCaseRespDTO.class);
            // Codes are split on a bare comma with no trimming, so "A, B" looks up " B" and keeps
            // it as is when it is not found.
            List<String> ruleCodeList = StringUtil.isNotEmpty(respDTO.getRules()) ? Arrays.stream(respDTO.getRules().split(",")).toList() : new ArrayList<>();
            // Unknown codes fall back to the raw code, which keeps the count and order of rules.
            // "A,X" with only A in the dictionary becomes "nameOfA,X".
            String rules = ruleCodeList.stream().map(s -> {
                MedicalDictionaryDO mddo = rulePreMap.get(s);
                if (mddo != null) {
                    return mddo.getName();
                }
                return s;
            }).collect(Collectors.joining(","));
            respDTO.setRules(rules);
            // 查询医案记录
            if (refPreMap != null && refPreMap.containsKey(caseDO.getId())) {
                List<MedicalCaseRecordDTO> recordDTOList = refPreMap.get(caseDO.getId());
                // 疗效
                respDTO.setEffectList(recordDTOList.stream().map(MedicalCaseRecordDTO::getEffect).distinct().toList());
                // 药方
                respDTO.setPrescriptionNameList(recordDTOList.stream().map(MedicalCaseRecordDTO::getPrescriptionName).distinct().toList());
            }
            return respDTO;
        }).toList(), pageByParam.getTotal());
    }

    /**
     * Does the same rule-name translation as queryPageList but without record lookups. A null or
     * empty id list, or ids that match no rows, give an immutable empty list.
     */
    @Override
    public List<MedicalCaseRespDTO> listByIdList(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return List.of();
        }
        List<MedicalCaseDO> list = listByIds(idList);
        if (list == null || list.isEmpty()) {
            return List.of();
        }
        // 查询规则字典数据
        Set<String> ruleCodeSet = new HashSet<>();
        List<String> caseIdList = new ArrayList<>();
        for (MedicalCaseDO mcdo : list) {
            // 规则字典数据
            if (StringUtil.isNotEmpty(mcdo.getRules())) {
                ruleCodeSet.addAll(Arrays.asList(mcdo.getRules().split(",")));
            }
            caseIdList.add(mcdo.getId());
        }
        // 规则字典数据
        Map<String, MedicalDictionaryDO> rulePreMap = dictionaryService.mapByCodes(ruleCodeSet.stream().toList());

        return list.stream().map(caseDO -> {
            MedicalCaseRespDTO respDTO = BeanUtils.toBean(caseDO, MedicalCaseRespDTO.class);
            List<String> ruleCodeList = StringUtil.isNotEmpty(respDTO.getRules()) ? Arrays.stream(respDTO.getRules().split(",")).toList() : new ArrayList<>();
            String rules = ruleCodeList.stream().map(s -> {
                MedicalDictionaryDO mddo = rulePreMap.get(s);
                if (mddo != null) {
                    return mddo.getName();
                }
                return s;
            }).collect(Collectors.joining(","));
            respDTO.setRules(rules);
            return respDTO;
        }).toList();
    }

    /**
     * Plain pass-through to the mapper's filtered list query; getMedicalAnalysis builds its case
     * set through it.
     */
    @Override
    public List<MedicalCaseDO> listByParam(MedicalCaseParamVO paramVO) {
        return caseMapper.getListByParam(paramVO);
    }

    /**
     * Runs in one transaction that rolls back on any exception. The checks run in order: the user
     * must exist, must not have the system-admin user type, and must belong to a studio. Each
     * failed check throws before anything is written.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String createMedicalCase(MedicalCaseRespDTO reqDTO) {
        UserInfoRespDTO userById = userService.getUserById(reqDTO.getUserId());
        if (userById == null || StringUtil.isEmpty(userById.getId())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.USER_NOT_EXISTS);
        }
        // userType is a string, so the enum level is compared in string form; a level of 1 matches
        // "1".
        if (String.valueOf(LoginRoleLevelEnum.SYSTEM_ADMIN.getLevel()).equals(userById.getUserType())) {
            throw ServiceExceptionUtil.exception(new ErrorCode(-1, "当前用户没有发布医案权限"));
        }
        MedicalCaseDO mcdo = BeanUtils.toBean(reqDTO, MedicalCaseDO.class);
        // The id is generated here and copied back into reqDTO at the next steps. That way the
        // records saved through caseRecordService carry the new case id, even though they are
        // written before the case row itself.
        mcdo.setId(IdUtil.fastSimpleUUID());
        mcdo.setSyncTime(LocalDateTime.now());
        // Creator and updater are both the userId from the request.
        mcdo.setCreator(reqDTO.getUserId());
        mcdo.setUpdater(reqDTO.getUserId());
        // The studio check comes after the object is built but before any save, so a user without
        // a studio leaves nothing behind.
        if (StringUtil.isEmpty(userById.getStudioId())) {
            throw ServiceExceptionUtil.exception(new ErrorCode(-1, "您未加入任何工作室，暂不能发布医案"));
        }
        mcdo.setStudioId(userById.getStudioId());
        reqDTO.setId(mcdo.getId());
        caseRecordService.saveOrUpdateBatchByMedical(reqDTO);
        save(mcdo);
        return mcdo.getId();
    }

    /**
     * Returns null for an unknown id. Rule codes, the disease code and the pattern code go into
     * one set, so the dictionary is queried once. Any field whose code is not found keeps its raw
     * code.
     */
    @Override
    public MedicalCaseRespDTO getMedicalCaseById(String id) {
        MedicalCaseDO byId = this.getById(id);
        if (byId == null) {
            return null;
        }
        MedicalCaseRespDTO respDTO = BeanUtils.toBean(byId, MedicalCaseRespDTO.class);
        // 年龄
        respDTO.setAge(PatientInfoUtil.getPatientAge(respDTO.getBirthday()));
        Set<String> codeSet = new HashSet<>();
        if (StringUtil.isNotEmpty(byId.getRules())) {
            codeSet.addAll(Arrays.asList(byId.getRules().split(",")));
        }
        if (StringUtil.isNotEmpty(byId.getDiseaseName())) {
            codeSet.add(byId.getDiseaseName());
        }
        if (StringUtil.isNotEmpty(byId.getPatternName())) {
            codeSet.add(byId.getPatternName());
        }
        if (!codeSet.isEmpty()) {
            Map<String, MedicalDictionaryDO> preMap = dictionaryService.mapByCodes(codeSet.stream().toList());
            // Only codes the dictionary returned are replaced. An unknown disease or pattern code
            // stays as copied from the row.
            if (preMap.containsKey(byId.getDiseaseName())) {
                respDTO.setDiseaseName(preMap.get(byId.getDiseaseName()).getName());
            }
            if (preMap.containsKey(byId.getPatternName())) {
                respDTO.setPatternName(preMap.get(byId.getPatternName()).getName());
            }
            if (StringUtil.isNotEmpty(byId.getRules())) {
                respDTO.setRules(Arrays.stream(byId.getRules().split(",")).map(s -> {
                    MedicalDictionaryDO mddo = preMap.get(s);
                    if (mddo != null) {
                        return mddo.getName();
                    }
                    return s;
                }).collect(Collectors.joining(",")));
            }
        }
        // 原始文件
        if (StringUtil.isNotEmpty(respDTO.getCaseFileId())) {
            // A file is attached only when the case has a file id and the resource exists. Only
            // id, name, path and format are copied into the response.
            ResourceDO resource = resourceService.getResource(respDTO.getCaseFileId());
            if (resource != null) {
                ResourceRespDTO file = new ResourceRespDTO();
                file.setId(resource.getId());
                file.setFileName(resource.getFileName());
                file.setFilePath(resource.getFilePath());
                file.setFileFormat(resource.getFileFormat());
                respDTO.setCaseFile(file);
            }
        }
        // 医案记录
        respDTO.setRecordList(caseRecordService.getListByMedical(byId.getId()));
        return respDTO;
    }

    /**
     * Returns false when the case is missing, otherwise the result of updateById. Status, auditor
     * and opinion are overwritten and the audit time is set to now; this method does not check the
     * case's current status.
     */
    @Override
    public Boolean auditMedicalCase(AuditMedicalCaseReqDTO reqDTO) {
        MedicalCaseDO byId = this.getById(reqDTO.getCaseId());
        if (byId == null) {
            return false;
        }
        // 更新状态
        byId.setStatus(reqDTO.getStatus());
        byId.setAuditUserId(reqDTO.getAuditUserId());
        byId.setAuditTime(LocalDateTime.now());
        byId.setAuditOpinion(reqDTO.getAuditOpinion());
        return updateById(byId);
    }

    /**
     * Counts matching cases first. A count of zero returns a DTO that carries only totalNum 0.
     * Otherwise one case is picked at random and enriched, with patient details masked.
     */
    @Override
    public SimulateCaseRespDTO getSimulateCase(SimulateCaseReqDTO reqDTO) {
        SimulateCaseRespDTO respDTO = new SimulateCaseRespDTO();
        MedicalCaseParamVO paramVO = BeanUtils.toBean(reqDTO, MedicalCaseParamVO.class);
        // 只查状态为 2 的数据
        paramVO.setStatus("2");
        long countByParam = caseMapper.getCountByParam(paramVO);
        if (countByParam == 0) {
            respDTO.setTotalNum(countByParam);
            return respDTO;
        }
        // If the random page comes back empty, for example because rows changed between the two
        // queries, the response stays an empty DTO carrying only the count.
        MedicalCaseDetailVO randomMedicalCase = getRandomMedicalCase(paramVO, countByParam);
        if (randomMedicalCase != null) {
            // This replaces the empty DTO created at the start with one copied from the chosen
            // case.
            respDTO = BeanUtils.toBean(randomMedicalCase, SimulateCaseRespDTO.class);
            // 原始文件
            if (StringUtil.isNotEmpty(respDTO.getCaseFileId())) {
                ResourceDO resource = resourceService.getResource(respDTO.getCaseFileId());
                if (resource != null) {
                    ResourceRespDTO file = new ResourceRespDTO();
                    file.setId(resource.getId());
                    file.setFileName(resource.getFileName());
                    file.setFilePath(resource.getFilePath());
                    file.setFileFormat(resource.getFileFormat());
                    respDTO.setCaseFile(file);
                }
            }
            // 脱敏处理 姓名/年龄/性别
            respDTO.setPatientName(PatientInfoUtil.getPatientMaskedName(respDTO.getPatientName()));
            respDTO.setPatientGender(PatientInfoUtil.getPatientGender(respDTO.getPatientGender()));
            respDTO.setAge(PatientInfoUtil.getPatientAge(respDTO.getBirthday()));
            // Only the first record's tongue-pulse and pulse-waveform image URLs are used.
            MedicalCaseRecordDO firstRecord = caseRecordService.getFirstRecordByMedical(randomMedicalCase.getId());
            if (firstRecord != null) {
                respDTO.setTonguePulseIconUrl(firstRecord.getTonguePulseIconUrl());
                respDTO.setPulseWaveformIconUrl(firstRecord.getPulseWaveformIconUrl());
            }
            List<String> ruleCodeList = new ArrayList<>();
            // 基于证型查询经方
            PrescriptionDetailRespDTO prescription = prescriptionLibService.queryPrescriptionByPatternCode(randomMedicalCase.getPatternCode());
            if (prescription != null) {
                respDTO.setPrescriptionId(prescription.getId());
                respDTO.setPrescriptionName(prescription.getName());
                respDTO.setHerbList(prescription.getHerbList());
            }
            // 规则CODE
            if (StringUtil.isNotEmpty(randomMedicalCase.getRules())) {
                ruleCodeList.addAll(Arrays.stream(randomMedicalCase.getRules().split(",")).toList());
            }
            if (!ruleCodeList.isEmpty()) {
                Map<String, MedicalDictionaryDO> preMap = dictionaryService.mapByCodes(ruleCodeList.stream().toList());
                // 规则
                if (StringUtil.isNotEmpty(randomMedicalCase.getRules())) {
                    // Unlike the other methods, unknown codes are dropped here rather than kept.
                    // "A,X" with only A known yields "nameOfA", and if no code is known the result
                    // is an empty string.
                    respDTO.setRules(Arrays.stream(randomMedicalCase.getRules().split(",")).filter(preMap::containsKey).map(s -> preMap.get(s).getName()).collect(Collectors.joining(",")));
                }
            }
        }
        respDTO.setTotalNum(countByParam);
        return respDTO;
    }

    /**
     * Maps case id to row. A null or empty input gives an immutable empty map without querying.
     */
    @Override
    public Map<String, MedicalCaseDO> mapInIds(List<String> medicalIds) {
        if (medicalIds == null || medicalIds.isEmpty()) {
            return Map.of();
        }
        return listByIds(medicalIds).stream().collect(Collectors.toMap(MedicalCaseDO::getId, mcdo -> mcdo));
    }

    /**
     * Counts cases per code for the given dictionary type. Codes with no cases are missing from
     * the map rather than 0. For example, codes [D1, D2] with three D1 cases and one D2 case give
     * {D1=3, D2=1}.
     */
    @Override
    public Map<String, Integer> mapCountByTypeAndIds(MedicalDictTypeEnum type, List<String> typeCodeList) {
        if (typeCodeList == null || typeCodeList.isEmpty() || type == null) {
            return Map.of();
        }
        // 医案记录
        if (type == MedicalDictTypeEnum.RECIPE_NAME) {
            // 内部查询
            return caseRecordService.mapPreIdByPreIdList(typeCodeList);
        }
        // Only DISEASE_NAME and PATTERN_NAME add an IN condition. For any other type besides
        // RECIPE_NAME no condition is added, so every case row is loaded and grouped by disease
        // name.
        LambdaQueryWrapperX<MedicalCaseDO> wrapperX = new LambdaQueryWrapperX<>();
        if (type == MedicalDictTypeEnum.DISEASE_NAME) {
            wrapperX.in(MedicalCaseDO::getDiseaseName, typeCodeList);
        } else if (type == MedicalDictTypeEnum.PATTERN_NAME) {
            wrapperX.in(MedicalCaseDO::getPatternName, typeCodeList);
        }
        // Collectors.counting yields a Long, which is converted to int for the map values.
        return this.list(wrapperX).stream().collect(
                Collectors.groupingBy(
                        mcdo -> type == MedicalDictTypeEnum.DISEASE_NAME ? mcdo.getDiseaseName() : (type == MedicalDictTypeEnum.PATTERN_NAME ? mcdo.getPatternName() : mcdo.getDiseaseName()),
                        Collectors.collectingAndThen(Collectors.counting(), Long::intValue)
                )
        );
    }

    /**
     * Builds statistics over cases with status "2" that match studio, disease, pattern, rule,
     * gender, first-diagnosis range and age range. It can narrow the cases further by the effect
     * or prescription in their records. It returns null whenever no case remains, otherwise a DTO
     * with gender, age band, pattern, disease, effect and herb counts.
     */
    @Override
    public MedicalAnalysisRespDTO getMedicalAnalysis(MedicalAnalysisReqDTO reqDTO) {
        MedicalCaseParamVO paramVO = MedicalCaseParamVO.builder().studioId(reqDTO.getStudioId()).
                diseaseNameCode(reqDTO.getDiseaseName()).
                patternCode(reqDTO.getPatternName()).
                ruleCode(reqDTO.getRule()).
                patientGender(reqDTO.getPatientGender()).status("2").build();
        // 初诊 起->止
        if (StringUtil.isNotEmpty(reqDTO.getFirstDiagnosisStartTime())) {
            paramVO.setFirstDiagnosisSartTime(DateUtil.parseLocalDateTime(reqDTO.getFirstDiagnosisStartTime()));
        }
        if (StringUtil.isNotEmpty(reqDTO.getFirstDiagnosisEndTime())) {
            // The end of the first-diagnosis range is pushed to 23:59:59, so cases from the whole
            // last day are included.
            paramVO.setFirstDiagnosisEndTime(DateUtil.parseLocalDateTime(reqDTO.getFirstDiagnosisEndTime()).withHour(23).withMinute(59).withSecond(59));
        }
        // 年龄 xxx-xxx
        if (StringUtil.isNotEmpty(reqDTO.getPatientAgeRange())) {
            // "20-40" is split and sorted, so "40-20" gives the same result. The older age (40)
            // gives the earliest birthday and becomes the start; the younger age (20) gives the
            // latest birthday and becomes the end. "20-" splits into one element and is ignored,
            // as is "1-2-3". A non-numeric part makes parseInt throw here, since nothing catches
            // it.
            if (reqDTO.getPatientAgeRange().contains("-")) {
                List<Integer> ageList = Arrays.stream(reqDTO.getPatientAgeRange().split("-")).map(Integer::parseInt).sorted().toList();
                if (ageList.size() == 2) {
                    // 开始日期 年龄逆
                    paramVO.setBirthdayStartTime(PatientInfoUtil.getPatientBirthday(ageList.get(1)));
                    // 截止日期
                    paramVO.setBirthdayEndTime(PatientInfoUtil.getPatientBirthday(ageList.get(0)));
                }
            } else {
                // 单个解析
                try {
                    // With no dash, the first digit run is used, so "60+" or ">60" gives 60. Only
                    // the birthday end is set and the start is cleared, leaving the range open on
                    // one side. Any exception, such as a digit run too long for int, is swallowed
                    // and leaves the age filter as it was.
                    Matcher matcher = Pattern.compile("\\d+").matcher(reqDTO.getPatientAgeRange());
                    if (matcher.find()) {
                        // 截止日期 转时间
                        paramVO.setBirthdayEndTime(PatientInfoUtil.getPatientBirthday(Integer.parseInt(matcher.group())));
                        paramVO.setBirthdayStartTime(null);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        List<MedicalCaseDO> listByParam = listByParam(paramVO);
        if (listByParam == null || listByParam.isEmpty()) {
            return null;
        }
        List<MedicalCaseDO> caseList = new ArrayList<>();
        // 医案记录
        List<MedicalCaseRecordDO> recordList = caseRecordService.listByParamVO(MedicalCaseRecordParamVO.builder()
                .medicalCaseIdList(listByParam.stream().map(MedicalCaseDO::getId).distinct().toList())
                .effect(reqDTO.getEffect()).prescriptionId(reqDTO.getPrescriptionId()).build());
        // 主要查询数据
        if (StringUtil.isNotEmpty(reqDTO.getEffect()) || StringUtil.isNotEmpty(reqDTO.getPrescriptionId())) {
            // 基于条件获取医案记录
            if (recordList == null || recordList.isEmpty()) {
                return null;
            }
            // 筛选药方/疗效
            List<String> caseIdList = recordList.stream().map(MedicalCaseRecordDO::getCaseId).distinct().toList();
            caseList.addAll(listByParam.stream().filter(mcdo -> caseIdList.contains(mcdo.getId())).toList());
        } else {
            caseList.addAll(listByParam);
        }
        if (caseList.isEmpty()) {
            return null;
        }
        // 医案 id
        List<String> caseIdList = new ArrayList<>();
        // 统计 性别/年龄
        Map<String, Integer> genderMap = new HashMap<>();
        Map<String, Integer> ageMap = new HashMap<>();
        Map<String, Integer> patternMap = new HashMap<>();
        Map<String, Integer> diseaseMap = new HashMap<>();
        Map<String, Integer> effectMap = new HashMap<>();
        // One pass counts gender, age band, pattern and disease. Blank values are skipped, so a
        // dimension's counts can add up to less than the number of cases.
        for (MedicalCaseDO mcdo : caseList) {
            caseIdList.add(mcdo.getId());
            // 性别
            if (StringUtil.isNotEmpty(mcdo.getPatientGender())) {
                // The gender key is the value returned by PatientInfoUtil, so raw codes that map
                // to the same value are counted together.
                String genderStr = PatientInfoUtil.getPatientGender(mcdo.getPatientGender());
                if (!genderMap.containsKey(genderStr)) {
                    genderMap.put(genderStr, 1);
                } else {
                    genderMap.put(genderStr, genderMap.get(genderStr) + 1);
                }
            }
            // 年龄 范围
            if (mcdo.getBirthday() != null) {
                // The age key is a range label derived from the birthday, not an exact age.
                String ageStr = PatientInfoUtil.getPatientAgeRange(mcdo.getBirthday());
                if (!ageMap.containsKey(ageStr)) {
                    ageMap.put(ageStr, 1);
                } else {
                    ageMap.put(ageStr, ageMap.get(ageStr) + 1);
                }
            }
            // 证型
            if (StringUtil.isNotEmpty(mcdo.getPatternName())) {
                if (!patternMap.containsKey(mcdo.getPatternName())) {
                    patternMap.put(mcdo.getPatternName(), 1);
                } else {
                    patternMap.put(mcdo.getPatternName(), patternMap.get(mcdo.getPatternName()) + 1);
                }
            }
            // 病名
            if (StringUtil.isNotEmpty(mcdo.getDiseaseName())) {
                if (!diseaseMap.containsKey(mcdo.getDiseaseName())) {
                    diseaseMap.put(mcdo.getDiseaseName(), 1);
                } else {
                    diseaseMap.put(mcdo.getDiseaseName(), diseaseMap.get(mcdo.getDiseaseName()) + 1);
                }
            }
        }
        // Effects are counted per record, not per case, so one case with two records of effect E
        // adds 2 to E.
        if (recordList != null && !recordList.isEmpty()) {
            for (MedicalCaseRecordDO recordDO : recordList) {
                // 疗效
                if (StringUtil.isNotEmpty(recordDO.getEffect())) {
                    effectMap.put(recordDO.getEffect(), effectMap.getOrDefault(recordDO.getEffect(), 0) + 1);
                }
            }
        }
        // Each task calls a different setter on the shared respDTO and only reads maps that were
        // filled before the tasks were built.
        List<Supplier<Void>> taskList = new ArrayList<>();
        MedicalAnalysisRespDTO respDTO = new MedicalAnalysisRespDTO();
        // 性别
        taskList.add(() -> {
            if (!genderMap.isEmpty()) {
                respDTO.setGenderList(genderMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue()).build()).toList());
            }
            return null;
        });
        // 常用药
        taskList.add(() -> {
            // A herb's count is the number of herb detail rows with that name across the cases.
            // Rows with blank herb names are dropped before grouping.
            if (!caseIdList.isEmpty()) {
                // 查询医案药材数据
                List<HerbDetailRespDTO> herbRefList = caseHerbRefService.listDetailByMedicalIdList(caseIdList).stream().filter(herb -> StringUtil.isNotEmpty(herb.getHerbName())).toList();
                Map<String, List<HerbDetailRespDTO>> herbPreMap = herbRefList.stream().collect(Collectors.groupingBy(HerbDetailRespDTO::getHerbName));
                if (!herbPreMap.isEmpty()) {
                    respDTO.setHerbList(herbPreMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue().size()).build()).toList());
                }
            }
            return null;
        });
        // 年龄
        taskList.add(() -> {
            if (!ageMap.isEmpty()) {
                respDTO.setAgeList(ageMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue()).build()).toList());
            }
            return null;
        });
        // 证型
        taskList.add(() -> {
            if (!patternMap.isEmpty()) {
                respDTO.setPatternNameList(patternMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue()).build()).toList());
            }
            return null;
        });
        // 病名
        taskList.add(() -> {
            if (!diseaseMap.isEmpty()) {
                respDTO.setDiseaseNameList(diseaseMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue()).build()).toList());
            }
            return null;
        });
        // 疗效
        taskList.add(() -> {
            if (!effectMap.isEmpty()) {
                respDTO.setEffectList(effectMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(Math.toIntExact(entry.getValue())).build()).toList());
            }
            return null;
        });
        // The six tasks (gender, herbs, age, pattern, disease, effect) are handed to
        // MultiThreadExecutor as a single list.
        MultiThreadExecutor.executeTasks(taskList);
        return respDTO;
    }

    @Override
    public Long getMedicalCaseCountByCaseSource(String caseSource) {
        // The case-source condition is added through eqIfPresent.
        return this.count(new LambdaQueryWrapperX<MedicalCaseDO>().eqIfPresent(MedicalCaseDO::getCaseSource, caseSource));
    }

    @Override
    public long getCountByParamVO(MedicalCaseParamVO paramVO) {
        return this.caseMapper.getCountByParam(paramVO);
    }

    @Override
    public MedicalAnalysisRespDTO queryPatientEmr(PatientEmrRepDTO reqDTO) {
        // Sends one sync request per EMR id, one after another, through the remote API. Nothing is
        // collected, and the method returns null.
        reqDTO.getEmrIdList().forEach(s -> {
            PatientEmrSyncReqDTO syncReqDTO = new PatientEmrSyncReqDTO();
            syncReqDTO.setEmrId(s);
            hospitalJobDumpApi.patientEmrSyncByImpl(syncReqDTO);
        });
        return null;
    }

    /**
     * 获取随机的一条医案详情
     *
     * @param paramVO 查询参数
     * @param total   总条数
     * @return 医案详情
     */
    private MedicalCaseDetailVO getRandomMedicalCase(MedicalCaseParamVO paramVO, long total) {
        // 随机页码，因为假设每页只取一条数据，所以实际上就是随机抽取一条数据
        int randomPage = (int) (Math.random() * total);
        // 创建分页对象，当前页为随机的那页，每页显示1条记录，不进行总数查询
        Page<MedicalCaseDetailVO> page = new Page<>(randomPage + 1, 1, false);
        // Math.random lies in [0,1), so randomPage lies between 0 and total-1. Adding 1 gives a
        // one-based page of size one; the false flag skips the count query. With total 5 and a
        // random value of 0.73, randomPage is 3 and page 4 returns the fourth matching row.
        Page<MedicalCaseDetailVO> pageByParam = caseMapper.getPageByParam(page, paramVO);
        // 如果查询结果不为空，则返回第一条记录（也是唯一记录）
        if (!pageByParam.getRecords().isEmpty()) {
            // A page of size one holds at most one row, so the first record is the chosen case.
            return pageByParam.getRecords().getFirst();
        }
        return null;
    }

}
