package np.module.system.controller.admin.prescription.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 保存草药参数VO
 */
@Data
@Builder
@Accessors(chain = true)
public class HerbParamVO implements Serializable {

    /**
     * 当前处方草药选中的草药，集合形式
     */
    private List<String> targetIdList;
    /**
     * 原有草药明细中的某一种草药，单独的草药id
     */
    private String targetId;
}
