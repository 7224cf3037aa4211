/*
 * Keeps the dosage-unit dictionary and resolves unit names to ids. saveBatchByRef follows the same
 * order as the herb save: it checks the caller cache, runs one database query for the remaining
 * names and creates rows for unknown names. It writes unitId into each item and returns the same
 * list it was given. queryHerbalUnitOptions turns every unit row into an id/name option.
 */
package np.module.base.service.prescription.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;
import np.module.base.dal.mapper.prescription.HerbUnitLibMapper;
import np.module.base.service.prescription.HerbUnitLibService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description: 中药用量单位字典 服务接口实现类
*/
@Service
public class HerbUnitLibServiceImpl extends ServiceImpl<HerbUnitLibMapper, HerbUnitLibDO> implements HerbUnitLibService {

    /***
     *  根据用量单位名称列表查询用量单位字典，key为用量单位名称
     *  如果nameList不为空，根据名称列表查询
     *  如果nameList为空，则返回空Map
     */
    @Override
    public Map<String, HerbUnitLibDO> mapByNames(List<String> nameList) {
        // Empty or null input skips the query and yields an immutable empty map.
        if (nameList == null || nameList.isEmpty()) {
            return Map.of();
        }
        // 按名称批量查询用量单位，名称重复时保留第一条
        return list(new LambdaQueryWrapper<HerbUnitLibDO>()
                .in(HerbUnitLibDO::getName, nameList))
                .stream()
                .collect(Collectors.toMap(HerbUnitLibDO::getName, Function.identity(), (k1, k2) -> k1));

    }

    @Override
    public List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList) {
        // With no cache, every unit name in herbList is looked up in the database.
        return saveBatchByRef(herbList,null);
    }

    /***
     *  根据用量单位名称批量保存用量单位
     *  已存在的用量单位直接复用，不存在的用量单位新建
     *  @param herbList 中药列表
     *  返回填充了unitId的中药列表
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList, Map<String, HerbUnitLibDO> cacheMap) {
        if (herbList == null || herbList.isEmpty()) {
            return List.of();
        }
        // Copying keeps the caller's cacheMap unchanged while this call adds database hits.
        Map<String, HerbUnitLibDO> currentMap = new HashMap<>();
        if (cacheMap != null) {
            currentMap.putAll(cacheMap);
        }
        // Only names absent from the cache are queried. For example, with cache {g} and items g,
        // g, ml, the IN clause gets only ml.
        List<String> nameList = herbList.stream().map(HerbDetailRespDTO::getUnitName).toList().stream()
                .filter(name -> !currentMap.containsKey(name)).toList();
        if (!nameList.isEmpty()) {
            list(new QueryWrapper<HerbUnitLibDO>().lambda()
                    .in(HerbUnitLibDO::getName, nameList))
                    .forEach(e -> currentMap.put(e.getName(), e));
        }
        Map<String, HerbUnitLibDO> createMap = new HashMap<>();
        for (HerbDetailRespDTO herb : herbList) {
            // A name created earlier in this loop reuses that id, so two items with a new unit
            // such as ml share one inserted row.
            if (currentMap.containsKey(herb.getUnitName())) {
                herb.setUnitId(currentMap.get(herb.getUnitName()).getId());
            } else if (!createMap.containsKey(herb.getUnitName())) {
                HerbUnitLibDO add = new HerbUnitLibDO();
                add.setId(IdUtil.fastSimpleUUID());
                add.setName(herb.getUnitName());
                createMap.put(add.getName(),add);
                herb.setUnitId(add.getId());
            } else {
                herb.setUnitId(createMap.get(herb.getUnitName()).getId());
            }
        }
        if (!createMap.isEmpty()) {
            // New units are inserted only after every item has its unitId set.
            this.saveBatch(createMap.values());
        }
        // The returned list is the input list, with unitId filled on each item.
        return herbList;
    }

    /***
     *  将中药用量单位转换为选项列表
     *  value为用量单位ID，label为用量单位名称
     */
    @Override
    public List<OptionRespDTO> queryHerbalUnitOptions() {
        // Lists the whole unit table, with no filter or paging.
        return this.list().stream()
                .map(this::convert).toList();
    }

    private OptionRespDTO convert(HerbUnitLibDO herbUnitLibDO) {
        return OptionRespDTO.builder()
                .value(herbUnitLibDO.getId())
                .label(herbUnitLibDO.getName())
                .build();
    }

}
