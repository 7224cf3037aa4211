/*
 * Maps one row of the hospital_user_detail table to a MyBatis-Plus entity holding a person's
 * personal, contact and employment details. Lombok generates the accessors, chained setters that
 * return this, and equals, hashCode and toString that also cover the BaseDO fields.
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

@TableName("hospital_user_detail")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class UserDetailDO extends BaseDO {
    /**
     * Primary key of the row, used by MyBatis-Plus for by-id selects and updates.
     */
    @TableId
    private String id;

    private String userId;

    private LocalDateTime birthday;

    private String idType;

    private String idNumber;

    private String nativePlace;

    private String nationality;

    private String politicalStatus;

    private String maritalStatus;

    /**
     * Height and weight are plain strings, so units and numeric format are not checked here.
     */
    private String height;

    private String weight;

    private String bankCardNum;

    private String landline;

    private String cornet;

    private String address;

    private String contactName;

    private String contactMobile;

    private String contactRelation;

    private LocalDateTime arriveHospitalTime;

    private LocalDateTime joinWorkTime;

    /**
     * 合同到期时间
     */
    private LocalDateTime contractExpirationTime;

    /**
     * 再入职时间
     */
    private LocalDateTime reEmploymentTime;

    /**
     * 用工信息
     */
    private String employeeNature;

    /**
     * 备注
     */
    private String workRemark;

}
