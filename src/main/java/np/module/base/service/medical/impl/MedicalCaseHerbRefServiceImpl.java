/*
 * Links medical cases and their visit records to herbs, each link with an amount and a unit. Reads
 * fetch link rows by case id, collect the distinct herb and unit ids, and load their names in two
 * queries. They then build detail DTOs whose target id is either the case or the visit record.
 * Writes pass each record's herb details through the herb library's saveBatchByRef, then insert
 * one new link per returned item. Counting reports how many distinct cases use each herb.
 */
package np.module.base.service.medical.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseHerbRefDO;
import np.module.base.dal.dataobject.prescription.HerbLibDO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;
import np.module.base.dal.mapper.medical.MedicalCaseHerbRefMapper;
import np.module.base.service.medical.MedicalCaseHerbRefService;
import np.module.base.service.prescription.HerbLibService;
import np.module.base.service.prescription.HerbUnitLibService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 病历记录与草药关系服务实现
 */
@Service
public class MedicalCaseHerbRefServiceImpl extends ServiceImpl<MedicalCaseHerbRefMapper, MedicalCaseHerbRefDO> implements MedicalCaseHerbRefService {
    /**
     * Used both to persist herbs before linking and to look up herb names when reading.
     */
    @Resource
    private HerbLibService herbLibService;

    /**
     * Only used to resolve unit names for the detail DTOs.
     */
    @Resource
    private HerbUnitLibService unitLibService;

    @Override
    public List<MedicalCaseHerbRefDO> listByMedicalIdList(List<String> medicalId) {
        // An empty id list returns an immutable empty list without querying, which also avoids an
        // empty IN clause.
        if (medicalId == null || medicalId.isEmpty()) {
            return List.of();
        }
        return list(new LambdaQueryWrapperX<MedicalCaseHerbRefDO>()
                .in(MedicalCaseHerbRefDO::getMedicalId, medicalId));
    }

    @Override
    public List<HerbDetailRespDTO> listByMedicalId(String medicalId) {
        if (StringUtil.isEmpty(medicalId))
            return List.of();
        // Passes false, so each DTO's target id is the visit record id, which
        // getRecordIdMapByMedicalId groups on.
        List<MedicalCaseHerbRefDO> herbRefDOS = listByMedicalIdList(List.of(medicalId));
        return getHerbDetailRespDTOList(herbRefDOS, false);
    }

    @Override
    public List<HerbDetailRespDTO> listDetailByMedicalIdList(List<String> medicalIdList) {
        List<MedicalCaseHerbRefDO> herbRefDOS = listByMedicalIdList(medicalIdList);
        // Passes true, so target ids are case ids. Null or empty input falls through to an empty
        // result.
        return getHerbDetailRespDTOList(herbRefDOS, true);
    }

    @Override
    public Map<String, Integer> mapMedicalCountByIds(List<String> herbIds) {
        if (herbIds == null || herbIds.isEmpty()) {
            return Map.of();
        }

        List<MedicalCaseHerbRefDO> caseHerbRefDOS = list(new LambdaQueryWrapperX<MedicalCaseHerbRefDO>()
                .in(MedicalCaseHerbRefDO::getHerbId, herbIds));
        // Example: links (h1,m1), (h1,m1), (h1,m2) and (h2,m1) give h1=2 and h2=1. Herbs with no
        // links are absent from the map rather than 0.
        Map<String, Integer> map = new HashMap<>();
        // 草药ID与已计数的病历ID，避免同一病历重复计数
        Map<String, List<String>> tempMap = new HashMap<>();

        for (MedicalCaseHerbRefDO caseHerbRefDO : caseHerbRefDOS) {
            // A case already counted for this herb is skipped. Each herb's list of cases is
            // scanned linearly.
            if (tempMap.containsKey(caseHerbRefDO.getHerbId()) && tempMap.get(caseHerbRefDO.getHerbId()).contains(caseHerbRefDO.getMedicalId())) {
                continue;
            }
            map.put(caseHerbRefDO.getHerbId(), map.getOrDefault(caseHerbRefDO.getHerbId(), 0) + 1);
            if (!tempMap.containsKey(caseHerbRefDO.getHerbId())) {
                tempMap.put(caseHerbRefDO.getHerbId(), new ArrayList<>());
            }
            tempMap.get(caseHerbRefDO.getHerbId()).add(caseHerbRefDO.getMedicalId());
        }
        return map;
    }


    @Override
    public void saveOrUpdateBatchByRecord(Map<String, List<HerbDetailRespDTO>> herbDetailMap, String medicalId, String userId) {
        // Delegates with null caches, leaving their handling to saveBatchByRef.
        saveOrUpdateBatchByRecord(herbDetailMap, medicalId, userId, null, null);
    }

    /**
     * Runs in a transaction that rolls back on any exception, including checked ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void saveOrUpdateBatchByRecord(Map<String, List<HerbDetailRespDTO>> herbDetailMap, String medicalId, String userId,
                                          Map<String, HerbLibDO> herbCache, Map<String, HerbUnitLibDO> unitCache) {
        // Nothing is written when the case id is empty or there are no records.
        if (StringUtil.isEmpty(medicalId) || herbDetailMap == null || herbDetailMap.isEmpty()) {
            return;
        }

        List<MedicalCaseHerbRefDO> caseHerbRefDOS = new ArrayList<>();
        for (String recordId : herbDetailMap.keySet()) {
            List<HerbDetailRespDTO> herbDetails = herbDetailMap.get(recordId);
            // A record with no herbs is skipped, so its key adds no links.
            if (herbDetails == null || herbDetails.isEmpty()) {
                continue;
            }

            // Herb, unit and amount come from the items saveBatchByRef returns, not from the
            // request details. recordId is the map key the herbs were listed under.
            caseHerbRefDOS.addAll(herbLibService.saveBatchByRef(herbDetails, herbCache, unitCache).stream().map(item -> {
                MedicalCaseHerbRefDO herbRefDO = new MedicalCaseHerbRefDO();
                // Each ref gets a fresh id, so saveOrUpdateBatch always inserts; the caller removes
                // the case's existing refs first.
                herbRefDO.setId(IdUtil.fastSimpleUUID());
                herbRefDO.setMedicalId(medicalId);
                herbRefDO.setHerbId(item.getHerbId());
                herbRefDO.setUnitId(item.getUnitId());
                herbRefDO.setAmount(item.getAmount());
                herbRefDO.setCreator(userId);
                herbRefDO.setUpdater(userId);
                herbRefDO.setCaseRecordId(recordId);
                return herbRefDO;
            }).toList());
        }

        // Avoids a batch call with an empty list when every record was skipped or nothing was
        // returned.
        if (caseHerbRefDOS.isEmpty()) {
            return;
        }

        saveOrUpdateBatch(caseHerbRefDOS);
    }

    @Override
    public Map<String, List<HerbDetailRespDTO>> getRecordIdMapByMedicalId(String medicalId) {
        List<HerbDetailRespDTO> herbDetailRespDTOS = listByMedicalId(medicalId);
        // Groups by visit record id. groupingBy throws if any link has no record id, because it
        // rejects null keys.
        return herbDetailRespDTOS.stream().collect(Collectors.groupingBy(HerbDetailRespDTO::getTargetId));
    }

    /**
     * isMedicalId chooses whether the target id holds the case id (true) or the visit record id
     * (false). The output keeps the order of the input links.
     */
    private List<HerbDetailRespDTO> getHerbDetailRespDTOList(List<MedicalCaseHerbRefDO> herbRefDOS, boolean isMedicalId) {
        if (herbRefDOS == null || herbRefDOS.isEmpty()) {
            return List.of();
        }
        List<String> herbIdList = new ArrayList<>();
        List<String> unitIdList = new ArrayList<>();

        // Ids are de-duplicated in first-seen order, so each herb and unit is requested once in a
        // single listByIds call.
        herbRefDOS.forEach(item -> {
            if (!herbIdList.contains(item.getHerbId()))
                herbIdList.add(item.getHerbId());

            if (!unitIdList.contains(item.getUnitId())) {
                unitIdList.add(item.getUnitId());
            }
        });
        Map<String, HerbLibDO> herbMap = herbLibService.listByIds(herbIdList).stream()
                .collect(Collectors.toMap(HerbLibDO::getId, herbLibDO -> herbLibDO));

        Map<String, HerbUnitLibDO> unitMap = unitLibService.listByIds(unitIdList).stream()
                .collect(Collectors.toMap(HerbUnitLibDO::getId, herbUnitLibDO -> herbUnitLibDO));

        return herbRefDOS.stream().map(item -> {
            HerbDetailRespDTO herbDetailRespDTO = new HerbDetailRespDTO();
            herbDetailRespDTO.setId(item.getId());
            if (isMedicalId)
                herbDetailRespDTO.setTargetId(item.getMedicalId());
            else
                herbDetailRespDTO.setTargetId(item.getCaseRecordId());
            herbDetailRespDTO.setHerbId(item.getHerbId());
            // A herb or unit id missing from its library leaves the name null rather than failing.
            if (herbMap.containsKey(item.getHerbId())) {
                herbDetailRespDTO.setHerbName(herbMap.get(item.getHerbId()).getName());
            }
            herbDetailRespDTO.setAmount(item.getAmount());
            herbDetailRespDTO.setUnitId(item.getUnitId());
            if (unitMap.containsKey(item.getUnitId())) {
                herbDetailRespDTO.setUnitName(unitMap.get(item.getUnitId()).getName());
            }
            return herbDetailRespDTO;
        }).toList();
    }
}
