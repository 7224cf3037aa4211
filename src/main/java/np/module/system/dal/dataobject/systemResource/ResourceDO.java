/*
 * Row of table system_resource keyed by a String id, with path, name, format, size, picSize and
 * remark, all stored as strings; equality and toString include the BaseDO fields.
 */
package np.module.system.dal.dataobject.systemResource;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("system_resource")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ResourceDO extends BaseDO {

    private String filePath;
    @TableId
    private String id;
    private String fileName;
    private String fileFormat;
    private String fileSize;
    private String picSize;
    private String remark;

}
