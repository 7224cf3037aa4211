package np.module.base.dal.dataobject.prescription;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 中药库表
 *
 * @TableName herb_lib
 */
@TableName(value = "herb_lib")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class HerbLibDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private String id;

    /**
     * 药名
     */
    private String name;

    /**
     * 状态
     */
    private String status;
}
