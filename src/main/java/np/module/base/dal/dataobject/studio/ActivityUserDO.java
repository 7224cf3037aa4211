/*
 * Row of the activity_user table linking one user to one activity with its own id and a status, so
 * an activity's participants are rows here.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("activity_user")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ActivityUserDO extends BaseDO {

    private String activityId;
    private String userId;
    @TableId
    private String id;
    private String status;

}
