/*
 * Manages the link rows that tie a copying record to herbs with an amount and a unit. Reads either
 * list one record's raw link rows or fetch herb details for many records through a mapper query
 * grouped by target id. saveOrUpdateByCopyingId first saves the herbs through the herb library
 * service, then compares the returned list with the existing links by herb id. It inserts links
 * for new herbs, updates matched ones and deletes any left over, so the link set ends up equal to
 * the latest herb list.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.CopyingRecordHerbRefDO;
import np.module.base.dal.mapper.hospital.CopyingRecordHerbRefMapper;
import np.module.base.service.hospital.CopyingRecordHerbRefService;
import np.module.base.service.prescription.HerbLibService;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 心得记录-方剂关联表 服务实现类
 * </p>
 *
 */
@Service
public class CopyingRecordHerbRefServiceImpl extends ServiceImpl<CopyingRecordHerbRefMapper, CopyingRecordHerbRefDO> implements CopyingRecordHerbRefService {

    @Resource
    private CopyingRecordHerbRefMapper herbRefMapper;
    @Resource
    private HerbLibService herbLibService;

    @Override
    public List<CopyingRecordHerbRefDO> listByCopyRecordId(String copyRecordId) {
        // An empty record id returns an empty list without querying, so an unsaved record is
        // treated as having no links.
        if (StringUtil.isEmpty(copyRecordId)) {
            return List.of();
        }
        return this.list(new LambdaQueryWrapperX<CopyingRecordHerbRefDO>()
                .eq(CopyingRecordHerbRefDO::getCopyingRecordId, copyRecordId));
    }

    @Override
    public Map<String, List<HerbDetailRespDTO>> mapByCopyRecordIds(List<String> copyRecordIds) {
        // Returns early so no detail query runs for an empty or null id list.
        if (copyRecordIds == null || copyRecordIds.isEmpty()) {
            return Map.of();
        }
        // The mapper is filtered by targetIdList, and its rows are grouped by each detail's
        // targetId. Those become the map keys, and records without herbs get no key.
        return herbRefMapper.getDetailListByParamVO(HerbParamVO.builder()
                .targetIdList(copyRecordIds)
                .build()).stream().collect(Collectors.groupingBy(HerbDetailRespDTO::getTargetId));
    }

    /**
     * The diff runs on the list returned by saveBatchByRef, not on the input list, so its herb ids
     * are the ones the links point to.
     */
    @Override
    public void saveOrUpdateByCopyingId(String copyingId, List<HerbDetailRespDTO> reqDTOList) {
        // 1. 先保存药材列表并获取最新数据
        List<HerbDetailRespDTO> latestHerbList = herbLibService.saveBatchByRef(reqDTOList);
        // 2. 查询心得记录-方剂关联表
        Map<String, CopyingRecordHerbRefDO> oldRefMap = this.listByCopyRecordId(copyingId).stream()
                .collect(Collectors.toMap(CopyingRecordHerbRefDO::getHerbId, herbRef -> herbRef, (kept, repeated) -> {
                    // a herb held twice keeps its first ref; the repeated one is deleted
                    removeById(repeated.getId());
                    return kept;
                }));
        // 3. 分离需要新增和更新的关联表数据
        List<CopyingRecordHerbRefDO> insertRefList = new ArrayList<>();
        List<CopyingRecordHerbRefDO> updateRefList = new ArrayList<>();
        // Trace: existing links {H1, H2} and latest herbs [H1, H3] update H1, insert H3, and leave
        // H2 in the map for deletion at the end.
        for (HerbDetailRespDTO currHerb : latestHerbList) {
            // Matched entries are taken out of the map. If the latest list holds the same herb
            // twice, the first occurrence updates the old link and the second inserts a new link.
            if (oldRefMap.containsKey(currHerb.getHerbId())) {
                // 已存在，更新
                CopyingRecordHerbRefDO crhrdo = oldRefMap.get(currHerb.getHerbId());
                crhrdo.setCopyingRecordId(copyingId);
                crhrdo.setAmount(currHerb.getAmount());
                crhrdo.setUnitId(currHerb.getUnitId());
                updateRefList.add(crhrdo);
                // 从旧数据中移除
                oldRefMap.remove(currHerb.getHerbId());
            } else {
                // 不存在，新增
                CopyingRecordHerbRefDO crhrdo = new CopyingRecordHerbRefDO();
                // Each new link gets a fresh id from Hutool's fastSimpleUUID, which is a UUID
                // without dashes.
                crhrdo.setId(IdUtil.fastSimpleUUID());
                crhrdo.setCopyingRecordId(copyingId);
                crhrdo.setHerbId(currHerb.getHerbId());
                crhrdo.setAmount(currHerb.getAmount());
                crhrdo.setUnitId(currHerb.getUnitId());
                insertRefList.add(crhrdo);
            }
        }
        // 4. 批量保存和更新
        if (!insertRefList.isEmpty()) {
            // Batch calls are skipped when there is nothing to insert.
            this.saveBatch(insertRefList);
        }
        if (!updateRefList.isEmpty()) {
            // Updates write amount and unit back onto the existing rows by their ids.
            this.updateBatchById(updateRefList);
        }
        // 5. 删除不再使用的关联表
        if (!oldRefMap.isEmpty()) {
            // Whatever is still in the map was not in the latest list and is removed by id. An
            // empty latest list therefore deletes every link of the record.
            this.removeByIds(oldRefMap.values().stream().map(CopyingRecordHerbRefDO::getId).collect(Collectors.toList()));
        }
    }
}
