package np.module.system.controller.admin.prescription.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;

/**
 * 保存处方参数VO
 */
@Data
@Builder
@Accessors(chain = true)
public class SavePrescriptionParamVO implements Serializable {

    /**
     * 处方id
     */
    private String id;
    /**
     * 处方名称
     */
    private String name;
    /**
     * 处方类型
     */
    private String type;
    /**
     * 绑定用户id
     */
    private String userId;
    /**
     * 该处方对应的辨证分型
     */
    private String patternCode;
    /**
     * 草药明细列表
     */
    private List<HerbDetailRespDTO> herbList;
}
