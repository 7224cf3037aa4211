package np.module.base.service.medical;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.medical.dto.req.AuditMedicalCaseReqDTO;
import np.module.base.api.medical.dto.req.MedicalAnalysisReqDTO;
import np.module.base.api.medical.dto.req.MedicalCaseListReqDTO;
import np.module.base.api.medical.dto.req.PatientEmrRepDTO;
import np.module.base.api.medical.dto.req.SimulateCaseReqDTO;
import np.module.base.api.medical.dto.resp.MedicalAnalysisRespDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.api.medical.dto.resp.SimulateCaseRespDTO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.enums.medical.MedicalDictTypeEnum;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;

/**
 * @description 病案记录服务
 */
public interface MedicalCaseService extends IService<MedicalCaseDO> {

    /**
     * 分页查询病历记录列表
     *
     * @param reqDTO 请求参数
     * @return 分页结果
     */
    PageResult<MedicalCaseRespDTO> queryPageList(MedicalCaseListReqDTO reqDTO);

    /**
     * 根据ID列表查询病历记录
     *
     * @param idList ID列表
     * @return 病历记录列表
     */
    List<MedicalCaseRespDTO> listByIdList(List<String> idList);

    /**
     * 根据参数查询病历列表
     *
     * @param paramVO 查询参数
     * @return 病历列表
     */
    List<MedicalCaseDO> listByParam(MedicalCaseParamVO paramVO);

    /**
     * Description 新建病历
     *
     * @param medicalCase 病历
     */
    String createMedicalCase(MedicalCaseRespDTO medicalCase);

    /**
     * 根据ID查询病历
     *
     * @param id 病历ID
     * @return 病历详细信息
     */
    MedicalCaseRespDTO getMedicalCaseById(String id);

    /**
     * 审核病历
     *
     * @param reqDTO 审核请求参数
     * @return 审核结果
     */
    Boolean auditMedicalCase(AuditMedicalCaseReqDTO reqDTO);

    /**
     * 获取模拟病例信息
     *
     * @param reqDTO 请求参数
     * @return 模拟病例信息
     */
    SimulateCaseRespDTO getSimulateCase(SimulateCaseReqDTO reqDTO);

    /**
     * 批量查询病历记录，以ID为key映射到MedicalCaseDO对象
     *
     * @param idList 病历ID列表
     * @return ID与病历记录的映射
     */
    Map<String, MedicalCaseDO> mapInIds(List<String> idList);

    /**
     * 根据字典类型和ID列表获取病历的相关数量
     *
     * @param typeEnum 字典类型
     * @param idList   字典ID列表
     * @return 病历数量的映射
     */
    Map<String, Integer> mapCountByTypeAndIds(MedicalDictTypeEnum typeEnum, List<String> idList);

    /**
     * 获取医疗分析数据
     *
     * @param reqDTO 请求参数
     * @return 医疗分析数据
     */
    MedicalAnalysisRespDTO getMedicalAnalysis(MedicalAnalysisReqDTO reqDTO);

    /**
     * 根据来源获取病历数量
     *
     * @param caseSource 病历来源
     * @return 病历数量
     */
    Long getMedicalCaseCountByCaseSource(String caseSource);

    /**
     * 根据参数统计病历数量
     *
     * @param param 查询参数
     * @return 病历数量
     */
    long getCountByParamVO(MedicalCaseParamVO param);

    /**
     * 根据病历条件获取相关记录
     *
     * @param reqDTO 参数
     * @return 结果
     */
    MedicalAnalysisRespDTO queryPatientEmr(PatientEmrRepDTO reqDTO);
}
