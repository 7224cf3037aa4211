package np.framework.mybatis.core.dataobject;

import com.baomidou.mybatisplus.annotation.TableLogic;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 基础实体对象 [逻辑删除]
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public abstract class BaseDO extends BaseNoLogicDO {

    /**
     * 是否删除
     */
    @TableLogic
    private Boolean deleted;
    /**
     * 租户编号
     */
    private String tenantId;
    /**
     * 乐观锁版本号
     */
    private Integer revision;

}
