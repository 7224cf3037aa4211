package np.module.base.dal.dataobject.prescription;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 处方库表
 *
 * @TableName prescription_lib
 */
@TableName(value = "prescription_lib")
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PrescriptionLibDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private String id;

    /**
     * 处方名称
     */
    private String name;

    /**
     * 类别
     */
    private String type;

    /**
     * 状态
     */
    private String status;

    /**
     * 证候code
     */
    private String patternCode;
}
