/*
 * Row of the activity table: a studio activity's type, schedule, status, content and cover, plus
 * BaseDO's audit, tenant and deletion columns.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;
import np.module.base.enums.studio.ActivityTypeEnum;

@TableName("activity")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ActivityDO extends BaseDO {

    private String name;
    @TableId
    private String id;
    /**
     * Held as ActivityTypeEnum here, while ActivityRespDTO carries activityType as a String.
     */
    private ActivityTypeEnum activityType;
    private String studioId;
    private LocalDateTime startTime;
    private String status;
    private LocalDateTime endTime;
    private String content;
    private String coverId;

}
