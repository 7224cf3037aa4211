/*
 * Maps one row of the hospital_user table through MyBatis-Plus. Lombok generates accessors, plus
 * equals, hashCode and toString that also cover the BaseDO superclass fields. Setters return the
 * object itself, so several values can be set in one chain.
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

/**
 * 院方用户的信息 DO
 */
@TableName("hospital_user")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class HospitalUserDO extends BaseDO {
    /**
     * Primary key for MyBatis-Plus id-based lookups, updates and deletes; it is a String, separate
     * from the numeric userId below.
     */
    @TableId
    private String id;
    private Long userId;
    private String userName;
    /**
     * Mapped like any other column, so the generated toString output includes this value.
     */
    private String password;
    private String alias;
    private String avatar;
    private String avatarId;
    private String hospitalId;
    private String dept;
    private String userDesc;
    private String userType;
    private String userLoginRole;
    private String jobNumber;
    private String position;
    private String mobile;
    private String gender;
    private String email;
    private String leader;
    private String tcmDoctorId;
    private String tcmStudioId;
    private String tenantId;
    private Integer revision;
    private String creator;
    private LocalDateTime createTime;
    private String updater;
    private LocalDateTime updateTime;
    private Integer validFlag;
    private String status;
}
