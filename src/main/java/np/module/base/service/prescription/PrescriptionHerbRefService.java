package np.module.base.service.prescription;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.prescription.PrescriptionHerbRefDO;
import np.module.system.controller.admin.prescription.vo.HerbParamVO;

/**
* @description: 处方-药材关联 服务类
*/
public interface PrescriptionHerbRefService extends IService<PrescriptionHerbRefDO> {
    /***
     *  根据处方ID，查询处方与中药的关联关系
     *  处方ID为空时返回空列表
     */
    List<PrescriptionHerbRefDO> listByPrescriptionId(String prescriptionId);

    /***
     *  根据处方ID，为处方更新或者保存关联关系
     *  先保存中药与用量单位字典，再按中药ID更新已有的关联关系，新增不存在的关联关系，删除多余的关联关系
     */
    void saveOrUpdateByPrescriptionId(String prescriptionId, List<HerbDetailRespDTO> herbList);

    /***
     *  根据参数查询关联的中药明细列表
     */
    List<HerbDetailRespDTO> getDetailListByParamVO(HerbParamVO paramVO);


}
