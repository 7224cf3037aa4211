package np.framework.mybatis.core.dataobject;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 基础实体对象 [无逻辑删除]：创建、更新的时间与操作人
 */
@Data
@Accessors(chain = true)
public abstract class BaseNoLogicDO implements Serializable {

    /**
     * 创建时间，插入时为空则由数据库填写
     */
    private LocalDateTime createTime;
    /**
     * 最后更新时间，由数据库填写
     */
    private LocalDateTime updateTime;
    /**
     * 创建者
     */
    private String creator;
    /**
     * 更新者
     */
    private String updater;

}
