/*
 * Row of table system_dict_data with id, sort, label, value, type and status, plus BaseDO fields
 * that equals and toString include; setters chain. DictDataServiceImpl accepts only status 0 as
 * enabled, so a null status counts as disabled.
 */
package np.module.system.dal.dataobject.dict;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 字典数据 DO
 */
@TableName("system_dict_data")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class DictDataDO extends BaseDO {

    @TableId
    private Long id;
    /**
     * 字典排序
     */
    private Integer sort;
    /**
     * 字典标签
     */
    private String label;
    /**
     * 字典值
     */
    private String value;
    /**
     * 字典类型
     */
    private String dictType;
    /**
     * 状态：0 开启，1 关闭
     */
    private Integer status;

}
