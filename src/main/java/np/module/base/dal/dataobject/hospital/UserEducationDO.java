/*
 * Maps one row of hospital_user_education to a MyBatis-Plus entity for one education record. It
 * has the same Lombok-generated accessors, chained setters and BaseDO-aware equality as
 * UserDetailDO.
 */
package np.module.base.dal.dataobject.hospital;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("hospital_user_education")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class UserEducationDO extends BaseDO {
    /**
     * Primary key of the row; MyBatis-Plus uses it as the id for by-id selects, updates and
     * deletes.
     */
    @TableId
    private String id;

    private String userId;

    /**
     * 开始年份
     */
    private LocalDateTime startTime;

    /**
     * 结束年份
     */
    private LocalDateTime endTime;

    /**
     * 学校
     */
    private String school;

    /**
     * 专业
     */
    private String major;

    /**
     * 学历
     */
    private String qualification;

    /**
     * 学制
     */
    private String educationType;

    /**
     * 学位
     */
    private String degree;

    /**
     * 学位时间
     */
    private LocalDateTime degreeTime;
}
