package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * hospital_user_work DO
 */
@TableName("hospital_user_work")
@Setter
@Getter
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class UserWorkDO extends BaseDO {
    // 主键id
    @TableId
    private String id;
    // 员工档案主键
    private String userId;
    // 开始时间
    private LocalDateTime startTime;
    // 结束时间
    private LocalDateTime endTime;
    // 工作单位
    private String workUnit;
    // 職務
    private String position;
    // 职称
    private String workTitle;
    // 证明人
    private String certifier;
    // 备注
    private String workRemark;

}
