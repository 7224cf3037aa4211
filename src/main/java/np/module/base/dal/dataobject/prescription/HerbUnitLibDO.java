package np.module.base.dal.dataobject.prescription;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 中药剂量单位表
 *
 * @TableName herb_unit_lib
 */
@TableName(value = "herb_unit_lib")
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class HerbUnitLibDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private String id;

    /**
     * 单位名称
     */
    private String name;

    /**
     * 单位代码
     */
    private String code;
}
