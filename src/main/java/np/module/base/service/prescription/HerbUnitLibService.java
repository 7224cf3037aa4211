package np.module.base.service.prescription;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;

/**
* @description: 中药用量单位字典 服务类
*/
public interface HerbUnitLibService extends IService<HerbUnitLibDO> {
    /***
     *  根据用量单位名称列表查询用量单位字典，key为用量单位名称
     *  如果nameList不为空，根据名称列表查询
     *  如果nameList为空，则返回空Map
     *  名称重复时保留第一条
     */
    Map<String, HerbUnitLibDO> mapByNames(List<String> nameList);

    /***
     *  根据用量单位名称批量保存用量单位
     *  已存在的用量单位直接复用，不存在的用量单位新建
     *  @param herbList 中药列表
     *  返回填充了unitId的中药列表
     */
    List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList);

    /***
     *  根据用量单位名称批量保存用量单位
     *  已存在的用量单位直接复用，不存在的用量单位新建
     *  @param herbList 中药列表
     *  @param cacheMap 用量单位名称与中药用量单位的缓存
     *  返回填充了unitId的中药列表
     */
    List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList, Map<String, HerbUnitLibDO> cacheMap);

    /***
     *  将中药用量单位转换为选项列表
     *  value为用量单位ID，label为用量单位名称
     */
    List<OptionRespDTO> queryHerbalUnitOptions();

}
