/*
 * Row of the thesis_patent table, keyed by a String id and tied to a user by userId; through
 * BaseDO's @TableLogic flag, MyBatis-Plus deletes mark rows as deleted.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("thesis_patent")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ThesisPatentDO extends BaseDO {

    private String userId;
    /**
     * Marks id as the key MyBatis-Plus uses for selectById, updateById and deleteById.
     */
    @TableId
    private String id;
    private String author;
    private String fileId;
    private String commentStatus;
    private String type;
    private String name;
    private String source;

}
