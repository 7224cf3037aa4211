package np.module.base.dal.dataobject.prescription;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 处方-中药用量关联表
 *
 */
@TableName(value = "prescription_herb_ref")
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PrescriptionHerbRefDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private String id;

    /**
     * 处方ID
     */
    private String prescriptionId;

    /**
     * 药ID
     */
    private String herbId;

    /**
     * 剂量单位ID
     */
    private String unitId;

    /**
     * 用量
     */
    private Integer amount;
}
