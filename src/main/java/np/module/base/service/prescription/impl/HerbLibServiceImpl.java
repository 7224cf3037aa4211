/*
 * Keeps the herb dictionary and resolves herb names to ids when prescriptions are saved. The
 * three-argument saveBatchByRef looks up names first in a caller cache and then in the database,
 * and creates rows only for unknown names. It writes herbId into each input item, then passes the
 * same list to the unit service, which fills unitId the same way. queryMedicalDictPageList pages
 * the herb rows and adds creator names from the user service and case counts from the case-herb
 * service.
 */
package np.module.base.service.prescription.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import np.framework.common.pojo.PageResult;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.prescription.HerbLibDO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;
import np.module.base.dal.mapper.prescription.HerbLibMapper;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.medical.MedicalCaseHerbRefService;
import np.module.base.service.prescription.HerbLibService;
import np.module.base.service.prescription.HerbUnitLibService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description: 中药信息表 服务接口实现类
*/
@Service
public class HerbLibServiceImpl extends ServiceImpl<HerbLibMapper, HerbLibDO> implements HerbLibService {
    /**
     * Second step of saveBatchByRef: it fills unitId on the same items and returns the list.
     */
    @Resource
    private HerbUnitLibService herbUnitLibService;
    @Resource
    private HerbLibMapper herbLibMapper;
    @Resource
    private HospitalUserService userService;
    /**
     * Supplies the per-herb case counts shown on the dictionary page.
     */
    @Resource
    private MedicalCaseHerbRefService medicalCaseHerbRefService;

    /***
     *  根据中药名称列表查询中药字典，key为中药名称
     *  如果nameList不为空，根据中药名称列表查询
     *  如果nameList为空，则返回空Map
     */
    @Override
    public Map<String, HerbLibDO> mapByNames(List<String> nameList) {
        // Map.of() is immutable, so callers must not add to the empty result.
        if (nameList == null || nameList.isEmpty()) {
            return Map.of();
        }
        // 按名称批量查询中药，名称重复时保留第一条
        return list(new LambdaQueryWrapper<HerbLibDO>()
                .in(HerbLibDO::getName, nameList))
                .stream()
                .collect(Collectors.toMap(HerbLibDO::getName, Function.identity(), (k1, k2) -> k1));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList) {
        // Passing null caches sends every herb and unit name to the database lookup.
        return saveBatchByRef(herbList, null, null);
    }

    /***
     *  根据中药名称，用量单位名称 批量保存中药信息
     *  已存在的中药直接复用，不存在的中药新建，然后保存用量单位
     *  @param herbList 中药列表
     *  每一个中药以及对应的中药单位返回的信息，应该包括herbId与unitId
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList, Map<String, HerbLibDO> herbCache, Map<String, HerbUnitLibDO> unitCache) {
        if (herbList == null || herbList.isEmpty()) {
            return List.of();
        }
        // Copying into a local map leaves the caller's herbCache unchanged while this call adds
        // database hits and new names.
        Map<String, HerbLibDO> cacheMap = new HashMap<>();
        if (herbCache != null) {
            cacheMap.putAll(herbCache);
        }
        // Only names missing from the cache are queried. For example, with cache {A} and items A,
        // B, B, C, the IN clause gets B, B, C.
        List<String> nameList = herbList.stream().map(HerbDetailRespDTO::getHerbName).toList().stream()
                .filter(name -> !cacheMap.containsKey(name)).toList();
        if (!nameList.isEmpty()) {
            // When the database holds two rows with one name, the later row overwrites the earlier
            // one here, unlike mapByNames, which keeps the first.
            list(new QueryWrapper<HerbLibDO>().lambda()
                    .in(HerbLibDO::getName, nameList))
                    .forEach(e -> cacheMap.put(e.getName(), e));
        }
        // Holds herbs created in this call, so a repeated unknown name reuses one generated id
        // instead of inserting twice.
        Map<String, HerbLibDO> createMap = new HashMap<>();
        for (HerbDetailRespDTO herb : herbList) {
            // Items are changed in place. Continuing the example, A and B get existing ids, and
            // the first C creates a row that any later C shares.
            if (cacheMap.containsKey(herb.getHerbName())) {
                herb.setHerbId(cacheMap.get(herb.getHerbName()).getId());
            } else if (createMap.containsKey(herb.getHerbName())) {
                herb.setHerbId(createMap.get(herb.getHerbName()).getId());
            } else {
                HerbLibDO add = new HerbLibDO();
                add.setId(IdUtil.fastSimpleUUID());
                add.setName(herb.getHerbName());
                createMap.put(herb.getHerbName(), add);
                herb.setHerbId(add.getId());
            }
        }
        if (!createMap.isEmpty()) {
            // New herbs are inserted before the unit step runs. With rollbackFor Exception, a
            // failure in the unit step also undoes these inserts.
            this.saveBatch(createMap.values());
        }
        // The unit service joins this transaction, sets unitId on each item and returns this same
        // list.
        return herbUnitLibService.saveBatchByRef(herbList, unitCache);
    }

    /***
     *  分页查询中医字典表
     *  如果有名称字段，那么根据名称字段进行模糊查询
     *  根据查询结果，获取对应的中药ID列表，获取每一个中药关联病案的数量
     *  根据创建者找出创建者姓名，如果没有找到，那么不设置创建者
     *  字典分类为中药名称
     */
    @Override
    public PageResult<MedicalDictRespDTO> queryMedicalDictPageList(MedicalDictListReqDTO reqDTO) {
        // The name filter is added only when reqDTO has a name and gives a fuzzy match; otherwise
        // all herbs are paged.
        LambdaQueryWrapperX<HerbLibDO> queryWrapper = new LambdaQueryWrapperX<HerbLibDO>()
                .likeIfPresent(HerbLibDO::getName, reqDTO.getName());
        Page<HerbLibDO> page = herbLibMapper.selectPage(Page.of(reqDTO.getPageNo().intValue(), reqDTO.getPageSize().intValue()), queryWrapper);
        // An empty page returns early and skips the user and case-count lookups.
        if (page == null || page.getRecords() == null || page.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        List<String> herbIdList = new ArrayList<>();
        List<String> creatorIdList = new ArrayList<>();
        for (HerbLibDO herbLibDO : page.getRecords()) {
            herbIdList.add(herbLibDO.getId());
            // Each creator id is collected once and empty ids are skipped, so the user lookup gets
            // a distinct list.
            if (StringUtil.isNotEmpty(herbLibDO.getCreator()) && !creatorIdList.contains(herbLibDO.getCreator())) {
                creatorIdList.add(herbLibDO.getCreator());
            }
        }
        Map<String, HospitalUserDO> userMap = userService.getUserMapByIds(creatorIdList);
        Map<String, Integer> herbCountMap = medicalCaseHerbRefService.mapMedicalCountByIds(herbIdList);
        List<MedicalDictRespDTO> records = page.getRecords().stream().map(herbLibDO -> {
            MedicalDictRespDTO respDTO = new MedicalDictRespDTO();
            respDTO.setCode(herbLibDO.getId());
            respDTO.setType(MedicalDictTypeEnum.CHINESE_MEDICINE_NAME);
            respDTO.setName(herbLibDO.getName());
            // A creator id with no matching user leaves creator unset rather than failing.
            if (StringUtil.isNotEmpty(herbLibDO.getCreator()) && userMap.containsKey(herbLibDO.getCreator())) {
                respDTO.setCreator(userMap.get(herbLibDO.getCreator()).getUserName());
            }
            // Herbs with no linked cases report zero.
            respDTO.setRelatedCaseCount(herbCountMap.getOrDefault(herbLibDO.getId(), 0));
            respDTO.setStatus(herbLibDO.getStatus());
            return respDTO;
        }).toList();
        // The total comes from the page query, not from the mapped records.
        return new PageResult<>(records, page.getTotal());
    }
}
