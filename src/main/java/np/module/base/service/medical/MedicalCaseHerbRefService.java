package np.module.base.service.medical;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseHerbRefDO;
import np.module.base.dal.dataobject.prescription.HerbLibDO;
import np.module.base.dal.dataobject.prescription.HerbUnitLibDO;

/**
 * @Description: 病历记录与草药关系服务
 */
public interface MedicalCaseHerbRefService extends IService<MedicalCaseHerbRefDO> {
    /**
     * 根据病历ID列表查询病历草药关系列表
     *
     * @param medicalId 病历ID列表
     * @return 病历草药关系列表
     */
    List<MedicalCaseHerbRefDO> listByMedicalIdList(List<String> medicalId);

    /**
     * 根据病历ID查询草药列表
     *
     * @param medicalId 病历ID
     * @return 草药信息列表
     */
    List<HerbDetailRespDTO> listByMedicalId(String medicalId);

    /**
     * 根据病历ID列表查询草药列表
     *
     * @param medicalIdList 病历ID列表
     * @return 草药信息列表
     */
    List<HerbDetailRespDTO> listDetailByMedicalIdList(List<String> medicalIdList);

    /**
     * 根据草药ID列表查询每个草药的病历数量
     *
     * @param herbIds 草药ID列表
     * @return 草药ID与病历数量的映射
     */
    Map<String, Integer> mapMedicalCountByIds(List<String> herbIds);

    /**
     * 批量保存或更新病历草药关系
     * 根据病历ID和草药详情列表，批量保存或更新病历与草药的对应关系
     *
     * @param herbDetailMap 记录ID与草药信息的映射列表
     * @param medicalId     病历ID
     * @param userId        用户ID
     * @param herbCache     草药信息缓存
     * @param unitCache     单位信息缓存
     */
    void saveOrUpdateBatchByRecord(Map<String, List<HerbDetailRespDTO>> herbDetailMap, String medicalId, String userId, Map<String, HerbLibDO> herbCache, Map<String, HerbUnitLibDO> unitCache);

    /**
     * 批量保存或更新病历草药关系
     * 根据病历ID和草药详情列表，批量保存或更新病历与草药的对应关系
     *
     * @param herbDetailMap 记录ID与草药信息的映射列表
     * @param medicalId     病历ID
     * @param userId        用户ID
     */
    void saveOrUpdateBatchByRecord(Map<String, List<HerbDetailRespDTO>> herbDetailMap, String medicalId, String userId);

    /**
     * 根据病历ID获取记录ID与草药关系的映射列表
     *
     * @param medicalId 病历ID
     * @return 记录ID与草药关系的映射列表
     */
    Map<String, List<HerbDetailRespDTO>> getRecordIdMapByMedicalId(String medicalId);
}
