/*
 * Keeps the visit records of one medical case in step with what the client sends, and reads them
 * back joined with prescription names, herb lists and doctor names. On save, names are first
 * collected from every record so the prescription, herb and unit libraries are each queried once.
 * Each record then gets its prescription saved, is sorted into update, insert or delete, and
 * finally the case's herb references are rebuilt, keyed by the record ids just fixed. The read and
 * count methods query by case id or prescription id and fill the results from batch lookups rather
 * than one query per record.
 */
package np.module.base.service.medical.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.util.object.BeanUtils;
import np.module.base.api.medical.dto.MedicalCaseRecordDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.medical.MedicalCaseHerbRefDO;
import np.module.base.dal.dataobject.medical.MedicalCaseRecordDO;
import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;
import np.module.base.dal.mapper.medical.MedicalCaseRecordMapper;
import np.module.base.enums.medical.PrescriptionTypeEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.medical.MedicalCaseHerbRefService;
import np.module.base.service.medical.MedicalCaseRecordService;
import np.module.base.service.prescription.HerbLibService;
import np.module.base.service.prescription.HerbUnitLibService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.system.controller.admin.medical.vo.MedicalCaseRecordParamVO;
import np.module.system.controller.admin.prescription.vo.SavePrescriptionParamVO;

import org.springframework.stereotype.Service;

/**
 * 病历-记录（就诊记录） 服务实现类
 */
@Service
public class MedicalCaseRecordServiceImpl extends ServiceImpl<MedicalCaseRecordMapper, MedicalCaseRecordDO> implements MedicalCaseRecordService {
    @Resource
    private MedicalCaseHerbRefService caseHerbRefService;
    @Resource
    private PrescriptionLibService prescriptionService;
    /**
     * Used only for the custom listByParamVO query; every other query goes through the inherited
     * ServiceImpl methods.
     */
    @Resource
    private MedicalCaseRecordMapper recordMapper;
    @Resource
    private HospitalUserService userService;
    @Resource
    private HerbLibService herbLibService;

    @Resource
    private HerbUnitLibService herbUnitLibService;
    @Override
    public List<MedicalCaseRecordDO> listByMedical(String medicalId) {
        // A null or empty case id returns an empty immutable list without touching the database.
        if (StringUtil.isEmpty(medicalId)) {
            return List.of();
        }
        return list(new LambdaQueryWrapper<MedicalCaseRecordDO>()
                .eq(MedicalCaseRecordDO::getCaseId, medicalId));
    }

    /**
     * Makes the stored records of one case match the request list: matched ids are updated, new
     * ones inserted, and records missing from the list deleted. The case's herb references are
     * deleted first and written again from the request's herb lists. A null request or empty case
     * id changes nothing.
     */
    @Override
    public void saveOrUpdateBatchByMedical(MedicalCaseRespDTO reqDTO) {
        if (reqDTO == null || StringUtil.isEmpty(reqDTO.getId())) {
            return;
        }
        // The herb references are removed before the empty-list check, so an empty request also
        // leaves the case with no herb references at all.
        caseHerbRefService.remove(new LambdaQueryWrapper<MedicalCaseHerbRefDO>().eq(MedicalCaseHerbRefDO::getMedicalId, reqDTO.getId()));
        if (reqDTO.getRecordList() == null || reqDTO.getRecordList().isEmpty()) {
            // A null or empty record list means the case should have no records, so all of them
            // are deleted.
            remove(new LambdaQueryWrapper<MedicalCaseRecordDO>().eq(MedicalCaseRecordDO::getCaseId, reqDTO.getId()));
            return;
        }
        //收集名称信息
        Set<String> prescriptionNames = new HashSet<>();
        Set<String> herbNames = new HashSet<>();
        Set<String> unitNames = new HashSet<>();
        // Sets collapse repeated names, so two records that both name the same prescription cause
        // only one lookup of it.
        for (MedicalCaseRecordDTO dto : reqDTO.getRecordList()) {
            if (StringUtil.isNotEmpty(dto.getPrescriptionName())) {
                prescriptionNames.add(dto.getPrescriptionName());
            }
            if (dto.getHerbList() != null) {
                for (HerbDetailRespDTO herb : dto.getHerbList()) {
                    if (StringUtil.isNotEmpty(herb.getHerbName())) {
                        herbNames.add(herb.getHerbName());
                    }
                    if (StringUtil.isNotEmpty(herb.getUnitName())) {
                        unitNames.add(herb.getUnitName());
                    }
                }
            }
        }

        // The prescription map goes into each per-record prescription save below, while the herb
        // and unit maps are only used when the herb references are rebuilt at the end.
        Map<String, PrescriptionLibDO> prescriptionMap = prescriptionService.mapByNames(new ArrayList<>(prescriptionNames));
        var herbMap = herbLibService.mapByNames(new ArrayList<>(herbNames));
        var unitMap = herbUnitLibService.mapByNames(new ArrayList<>(unitNames));

        // Keyed by the final record id, existing or newly generated, and holding the request's
        // herb list for that record, which may be null.
        Map<String ,List<HerbDetailRespDTO >> herbListMap = new HashMap<>();
        //记录已有的id列表
        Map<String, MedicalCaseRecordDO> existingRecordMap = listByMedical(reqDTO.getId())
                .stream().collect(Collectors.toMap(MedicalCaseRecordDO::getId, mcrdo -> mcrdo));
        //需要更新的记录列表
        List<MedicalCaseRecordDO> toUpdate = new ArrayList<>();
        //新增记录列表
        List<MedicalCaseRecordDO> toInsert = new ArrayList<>();
        // Every request record ends up in exactly one of toUpdate or toInsert; stored records that
        // no request record matches stay in existingRecordMap.
        for (MedicalCaseRecordDTO dto : reqDTO.getRecordList()) {
            MedicalCaseRecordDO mcrdo = BeanUtils.toBean(dto, MedicalCaseRecordDO.class);
            mcrdo.setCaseId(reqDTO.getId());
            List<HerbDetailRespDTO> herbList = dto.getHerbList();
            // The id returned by the prescription service becomes the record's prescription id;
            // the case-level pattern name is passed as the pattern code for every record.
            mcrdo.setPrescriptionId(prescriptionService.savePrescriptionByParamVO(SavePrescriptionParamVO.builder()
                    .id(dto.getPrescriptionId()).name(dto.getPrescriptionName()).userId(dto.getDoctorId())
                    .patternCode(reqDTO.getPatternName()).type(PrescriptionTypeEnum.MEDICAL_CASE.name())
                    .herbList(herbList).build(), prescriptionMap));
            // Only an id that belongs to a stored record of this case is updated; an unknown id,
            // or one from another case, goes to the insert branch and gets a new UUID.
            if (StringUtil.isNotEmpty(dto.getId()) && existingRecordMap.containsKey(dto.getId())) {
                mcrdo.setId(existingRecordMap.get(dto.getId()).getId());
                mcrdo.setUpdateTime(LocalDateTime.now());
                mcrdo.setUpdater(reqDTO.getUserId());
                toUpdate.add(mcrdo);
                // Removing the matched id leaves only records to delete. If the same id appears
                // twice in the request, the second copy no longer matches and is inserted as a new
                // record.
                existingRecordMap.remove(dto.getId());
            } else {
                mcrdo.setCreateTime(LocalDateTime.now());
                mcrdo.setCreator(reqDTO.getUserId());
                mcrdo.setId(IdUtil.fastSimpleUUID());
                toInsert.add(mcrdo);
            }
            // This runs after the id is set, so a new record's herbs are keyed by its generated
            // UUID and not by the id the client sent.
            herbListMap.put(mcrdo.getId(),herbList);
        }
        // Updates, inserts and deletes run in that order, and an empty list is skipped so no empty
        // batch call is made.
        if (!toUpdate.isEmpty()) {
            updateBatchById(toUpdate);
        }
        if (!toInsert.isEmpty()) {
            saveBatch(toInsert);
        }
        // What is left here are stored records missing from the request, e.g. stored {A,B,C}
        // against request {A,C} deletes B.
        if (!existingRecordMap.isEmpty()) {
            removeBatchByIds(existingRecordMap.keySet());
        }
        // Writes the herb references again from herbListMap, resolving names through the herb and
        // unit maps built above.
        caseHerbRefService.saveOrUpdateBatchByRecord(herbListMap,reqDTO.getId(), reqDTO.getUserId(), herbMap, unitMap);
    }

    @Override
    public List<MedicalCaseRecordDTO> getListByMedical(String medicalId) {
        List<MedicalCaseRecordDO> records = listByMedical(medicalId);
        if (records != null && !records.isEmpty()) {
            List<String> prescriptionIds = new ArrayList<>();
            List<String> doctorIds = new ArrayList<>();
            for (MedicalCaseRecordDO mcrdo : records) {
                // List.contains keeps each prescription id and doctor id once, in first-seen
                // order, before the batch lookups.
                if (StringUtil.isNotEmpty(mcrdo.getPrescriptionId()) && !prescriptionIds.contains(mcrdo.getPrescriptionId())) {
                    prescriptionIds.add(mcrdo.getPrescriptionId());
                }
                if (StringUtil.isNotEmpty(mcrdo.getDoctorId()) && !doctorIds.contains(mcrdo.getDoctorId())) {
                    doctorIds.add(mcrdo.getDoctorId());
                }
            }
            // Prescriptions, herb lists per record and doctors are each fetched in one call for
            // the whole case.
            Map<String, PrescriptionLibDO> prescriptionMap = prescriptionService.mapByIds(prescriptionIds);
            Map<String, List<HerbDetailRespDTO>> recordIdMapByMedicalId = caseHerbRefService.getRecordIdMapByMedicalId(medicalId);
            Map<String, HospitalUserDO> userMapByIds = userService.getUserMapByIds(doctorIds);
            // A record with no matching prescription, herb list or doctor keeps the values copied
            // from the stored record. The result is sorted by visit date ascending, and a null
            // visit date makes the sort throw NullPointerException.
            return records.stream().map(mcrdo ->{
                MedicalCaseRecordDTO dto = BeanUtils.toBean(mcrdo, MedicalCaseRecordDTO.class);
                if(prescriptionMap.containsKey(mcrdo.getPrescriptionId())){
                    dto.setPrescriptionName(prescriptionMap.get(mcrdo.getPrescriptionId()).getName());
                }
                if(recordIdMapByMedicalId.containsKey(mcrdo.getId())){
                    dto.setHerbList(recordIdMapByMedicalId.get(mcrdo.getId()));
                }
                if(userMapByIds != null && userMapByIds.containsKey(mcrdo.getDoctorId())){
                    dto.setDoctorName(userMapByIds.get(mcrdo.getDoctorId()).getUserName());
                }
                return dto;
            }).sorted(Comparator.comparing(MedicalCaseRecordDTO::getVisitDate)).toList();
        }
        return List.of();
    }

    @Override
    public MedicalCaseRecordDO getFirstRecordByMedical(String medicalId) {
        if (StringUtil.isEmpty(medicalId)) {
            return null;
        }
        // last appends the raw "limit 1", so getOne sees at most one row: the record with the
        // earliest visit date.
        return getOne(new LambdaQueryWrapper<MedicalCaseRecordDO>()
                .eq(MedicalCaseRecordDO::getCaseId, medicalId)
                .orderByAsc(MedicalCaseRecordDO::getVisitDate).last("limit 1"));
    }

    @Override
    public Map<String, Integer> mapPreIdByPreIdList(List<String> prescriptionIds) {
        if (prescriptionIds == null || prescriptionIds.isEmpty()) {
            return Map.of();
        }
        // Only the prescription id, record id and case id columns are selected, since only these
        // are read below.
        List<MedicalCaseRecordDO> records = list(new LambdaQueryWrapper<MedicalCaseRecordDO>()
                .select(MedicalCaseRecordDO::getPrescriptionId, MedicalCaseRecordDO::getId,MedicalCaseRecordDO::getCaseId)
                .in(MedicalCaseRecordDO::getPrescriptionId, prescriptionIds));
        if (records == null || records.isEmpty()) {
            return Map.of();
        }
        // Case ids are kept in a set so that each prescription counts distinct cases, e.g. rows
        // (P1,C1),(P1,C1),(P1,C2),(P2,C3) give {P1=2, P2=1}. Prescription ids with no records are
        // absent from the result.
        Map<String, Set<String>> map = new HashMap<>();
        for (MedicalCaseRecordDO record : records) {
            if (map.containsKey(record.getPrescriptionId())) {
                map.get(record.getPrescriptionId()).add(record.getCaseId());
            } else {
                map.put(record.getPrescriptionId(), new HashSet<>(List.of(record.getCaseId())));
            }
        }
        return map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().size()));
    }
    @Override
    public Map<String, Long> getEffectCountMapByMedicalIdList(List<String> medicalIdList) {
        if (medicalIdList == null || medicalIdList.isEmpty()) {
            return Map.of();
        }
        List<MedicalCaseRecordDO> records = list(new LambdaQueryWrapper<MedicalCaseRecordDO>()
                .in(MedicalCaseRecordDO::getCaseId, medicalIdList));
        if (records == null || records.isEmpty()) {
            return Map.of();
        }
        // Counts the records per effect value, e.g. effects A, A, B give {A=2, B=1}. A record with
        // a null effect makes groupingBy throw NullPointerException.
        return records.stream().collect(Collectors.groupingBy(MedicalCaseRecordDO::getEffect, Collectors.counting()));
    }

    @Override
    public List<MedicalCaseRecordDO> listByParamVO(MedicalCaseRecordParamVO paramVO) {
        return recordMapper.listByParamVO(paramVO);
    }

    @Override
    public Map<String, List<MedicalCaseRecordDTO>> getMedicalIdMapByMedicalIdList(List<String> medicalIdList) {
        if (medicalIdList == null || medicalIdList.isEmpty()) {
            return Map.of();
        }
        List<MedicalCaseRecordDO> records = list(new LambdaQueryWrapper<MedicalCaseRecordDO>()
                .in(MedicalCaseRecordDO::getCaseId, medicalIdList));
        if (records == null || records.isEmpty()) {
            return Map.of();
        }
        // One lookup serves every case in the list; distinct avoids asking for the same
        // prescription twice.
        Map<String, PrescriptionLibDO> prescriptionMap = prescriptionService.mapByIds(records.stream().map(MedicalCaseRecordDO::getPrescriptionId)
                .distinct().collect(Collectors.toList()));
        // Only the prescription name is filled here, not herbs or doctor names. Cases with no
        // records do not appear as keys.
        return records.stream().map(mcrdo -> {
            MedicalCaseRecordDTO dto = BeanUtils.toBean(mcrdo, MedicalCaseRecordDTO.class);
            if (prescriptionMap.containsKey(mcrdo.getPrescriptionId())) {
                dto.setPrescriptionName(prescriptionMap.get(mcrdo.getPrescriptionId()).getName());
            }
            return dto;
        }).collect(Collectors.groupingBy(MedicalCaseRecordDTO::getCaseId));

    }
}
