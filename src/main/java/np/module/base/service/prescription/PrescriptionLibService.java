package np.module.base.service.prescription;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.medical.dto.req.MedicalDictListReqDTO;
import np.module.base.api.medical.dto.resp.MedicalDictRespDTO;
import np.module.base.api.prescription.dto.resp.PrescriptionDetailRespDTO;
import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;
import np.module.system.controller.admin.prescription.vo.SavePrescriptionParamVO;

/**
* @description: 中心处方信息 服务类
*/
public interface PrescriptionLibService extends IService<PrescriptionLibDO> {

    /***
     *  根据处方id列表查询处方
     */
    Map<String, PrescriptionLibDO> mapByIds(List<String> ids);

    /***
     *  根据处方名称列表查询处方
     */
    Map<String, PrescriptionLibDO> mapByNames(List<String> nameList);

    /***
     *  根据入参对象保存处方信息
     */
    String savePrescriptionByParamVO(SavePrescriptionParamVO paramVO);

    /***
     *  根据入参对象保存处方信息
     *  @param paramVO 处方入参
     *  @param cacheMap 处方数据缓存
     */
    String savePrescriptionByParamVO(SavePrescriptionParamVO paramVO, Map<String, PrescriptionLibDO> cacheMap);

    /***
     *  查询中心处方选项列表
     */
    List<OptionRespDTO> queryPrescriptionOptions(String keyword, String category);

    /***
     *  根据id查询处方详细信息
     */
    PrescriptionDetailRespDTO queryPrescriptionById(String id);

    /***
     *  分页查询中医字典表
     */
    PageResult<MedicalDictRespDTO> queryMedicalDictPageList(MedicalDictListReqDTO reqDTO);

    /***
     *  根据处方模式编码查询处方信息
     */
    PrescriptionDetailRespDTO queryPrescriptionByPatternCode(String patternCode);

}
