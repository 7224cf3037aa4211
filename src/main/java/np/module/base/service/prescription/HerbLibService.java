package np.module.base.service.prescription;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.HerbLibDO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;

/**
* @description: 中药信息表 服务类
*/
public interface HerbLibService extends IService<HerbLibDO> {
    /***
     *  根据中药名称列表查询中药字典，key为中药名称
     *  如果nameList不为空，根据中药名称列表查询
     *  如果nameList为空，则返回空Map
     */
    Map<String, HerbLibDO> mapByNames(List<String> nameList);

    /***
     *  根据中药名称，用量单位名称 批量保存中药信息
     *  已存在的中药直接复用，不存在的中药新建，然后保存用量单位
     *  @param herbList 中药列表
     *  返回的每一个中药都填充了herbId与unitId
     */
    List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList);

    /***
     *  根据中药名称，用量单位名称 批量保存中药信息
     *  已存在的中药直接复用，不存在的中药新建，然后保存用量单位
     *  @param herbList 中药列表
     *  @param herbCache 中药名称与中药信息DO的缓存
     *  @param unitCache 用量单位名称与中药用量单位的缓存
     *  每一个中药以及对应的中药单位返回的信息，应该包括herbId与unitId
     */
    List<HerbDetailRespDTO> saveBatchByRef(List<HerbDetailRespDTO> herbList, Map<String, HerbLibDO> herbCache, Map<String, HerbUnitLibDO> unitCache);

    /***
     *  分页查询中医字典表
     *  如果有名称字段，那么根据名称字段进行模糊查询
     *  根据查询结果，获取对应的中药ID列表，获取每一个中药关联病案的数量
     *  根据创建者找出创建者姓名，如果没有找到，那么不设置创建者
     *  字典分类为中药名称
     */
    PageResult<MedicalDictRespDTO> queryMedicalDictPageList(MedicalDictListReqDTO reqDTO);

}
