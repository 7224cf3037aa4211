/*
 * Keeps a prescription's herb rows in line with a submitted herb list.
 * saveOrUpdateByPrescriptionId first resolves names to herbId and unitId through the herb service.
 * It then compares the result with the prescription's stored rows keyed by herbId: matched rows
 * are updated, unmatched items are inserted and leftover rows are deleted.
 */
package np.module.base.service.prescription.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.PrescriptionHerbRefDO;
import np.module.base.dal.mapper.prescription.PrescriptionHerbRefMapper;
import np.module.base.service.prescription.HerbLibService;
import np.module.base.service.prescription.PrescriptionHerbRefService;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;

import org.springframework.stereotype.Service;

/**
* @description: 处方-药材关联 服务接口实现类
*/
@Service
public class PrescriptionHerbRefServiceImpl extends ServiceImpl<PrescriptionHerbRefMapper, PrescriptionHerbRefDO> implements PrescriptionHerbRefService {
    /**
     * Resolves herb and unit names into ids before the comparison.
     */
    @Resource
    private HerbLibService herbLibService;
    /**
     * Runs the detail query used by getDetailListByParamVO.
     */
    @Resource
    private PrescriptionHerbRefMapper herbRefMapper;

    /***
     *  根据处方ID，查询处方与中药的关联关系
     *  处方ID为空时返回空列表
     */
    @Override
    public List<PrescriptionHerbRefDO> listByPrescriptionId(String prescriptionId) {
        // An empty or null id returns an immutable empty list without querying.
        if (StringUtil.isEmpty(prescriptionId)) {
            return List.of();
        }
        return list(new QueryWrapper<PrescriptionHerbRefDO>().lambda()
                .eq(PrescriptionHerbRefDO::getPrescriptionId, prescriptionId));
    }

    /***
     *  根据处方ID，为处方更新或者保存关联关系
     *  先保存中药与用量单位字典，再按中药ID更新已有的关联关系，新增不存在的关联关系，删除多余的关联关系
     */
    @Override
    public void saveOrUpdateByPrescriptionId(String prescriptionId, List<HerbDetailRespDTO> herbList) {
        // Items come back with herbId and unitId set, so the comparison below can match by herbId.
        List<HerbDetailRespDTO> list = herbLibService.saveBatchByRef(herbList);
        // toMap has no merge function, so the stored rows must hold at most one row per herbId, or
        // this throws IllegalStateException.
        Map<String, PrescriptionHerbRefDO> systemMap = this.listByPrescriptionId(prescriptionId).stream()
                .collect(Collectors.toMap(PrescriptionHerbRefDO::getHerbId, Function.identity()));
        List<PrescriptionHerbRefDO> saveList = new ArrayList<>();
        List<PrescriptionHerbRefDO> updateList = new ArrayList<>();
        for (HerbDetailRespDTO item : list) {
            if (systemMap.containsKey(item.getHerbId())) {
                PrescriptionHerbRefDO systemItem = systemMap.get(item.getHerbId());
                systemItem.setAmount(item.getAmount());
                systemItem.setPrescriptionId(prescriptionId);
                systemItem.setUnitId(item.getUnitId());
                updateList.add(systemItem);
                // Removing a matched row leaves only stale rows in systemMap for deletion. A herb
                // listed twice therefore updates one row and inserts a second.
                systemMap.remove(item.getHerbId());
            } else {
                // New rows get a fresh id. For example, stored {A, B} and input {B, C} update B,
                // insert C and delete A.
                PrescriptionHerbRefDO add = new PrescriptionHerbRefDO();
                add.setId(IdUtil.fastSimpleUUID());
                add.setHerbId(item.getHerbId());
                add.setPrescriptionId(prescriptionId);
                add.setAmount(item.getAmount());
                add.setUnitId(item.getUnitId());
                saveList.add(add);
            }
        }
        if (!saveList.isEmpty()) {
            saveBatch(saveList);
        }
        if (!updateList.isEmpty()) {
            updateBatchById(updateList);
        }
        // Whatever remains was not in the input, and those rows are removed by row id. An empty or
        // null herbList deletes all stored rows.
        if (!systemMap.isEmpty()) {
            List<String> deleteIdList = systemMap.values().stream().map(PrescriptionHerbRefDO::getId).toList();
            removeByIds(deleteIdList);
        }
    }

    /***
     *  根据参数查询关联的中药明细列表
     */
    @Override
    public List<HerbDetailRespDTO> getDetailListByParamVO(HerbParamVO paramVO) {
        return herbRefMapper.getDetailListByParamVO(paramVO);
    }

}
