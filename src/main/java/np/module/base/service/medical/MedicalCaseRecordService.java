package np.module.base.service.medical;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.medical.dto.MedicalCaseRecordDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseRecordDO;
import np.module.system.controller.admin.medical.vo.MedicalCaseRecordParamVO;

/**
 * @description 病案记录服务
 */
public interface MedicalCaseRecordService extends IService<MedicalCaseRecordDO> {

    /**
     * 根据病历ID查询多个记录
     *
     * @param medicalId 病历ID
     * @return 病历记录列表
     */
    List<MedicalCaseRecordDO> listByMedical(String medicalId);

    /**
     * 批量保存或更新病历记录
     *
     * @param record 病历记录实体，包含要保存或更新的记录信息
     */
    void saveOrUpdateBatchByMedical(MedicalCaseRespDTO record);


    /**
     * 根据病例id获取获取病历复诊记录
     *
     * @param medicalId 病例id
     * @return 病历复诊记录
     */
    List<MedicalCaseRecordDTO> getListByMedical(String medicalId);

    /**
     * 获取病历的第一次就诊记录
     *
     * @param medicalId 病历ID
     * @return 病历记录实体
     */
    MedicalCaseRecordDO getFirstRecordByMedical(String medicalId);

    /**
     * 根据体质类型ID列表映射出每个体质类型ID对应的病历数量
     *
     * @param preIdList 体质类型ID列表
     * @return 体质类型ID与病历数量的映射集合
     */
    Map<String, Integer> mapPreIdByPreIdList(List<String> preIdList);

    /**
     * 根据病例id列表获取有效复诊记录数量
     *
     * @param medicalIds 病历ID列表
     * @return 病历ID与有效复诊记录数量的映射
     */
    Map<String, Long> getEffectCountMapByMedicalIdList(List<String> medicalIds);

    /**
     * 获取对应的患者病案记录
     *
     * @param paramVO 参数
     * @return 患者病案记录集合
     */
    List<MedicalCaseRecordDO> listByParamVO(MedicalCaseRecordParamVO paramVO);

    /**
     * 根据病历ID列表获取病历ID与病历记录列表的映射
     *
     * @param medicalIds 病历ID列表
     * @return 病历ID与病历记录列表的映射
     */
     Map<String, List<MedicalCaseRecordDTO>> getMedicalIdMapByMedicalIdList(List<String> medicalIds);
}
