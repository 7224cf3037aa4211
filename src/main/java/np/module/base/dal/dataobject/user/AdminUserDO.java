/*
 * Maps one row of the system_users table to a Java object through MyBatis-Plus, with Lombok
 * generating the accessors, equals, hashCode and toString, where the last three include the
 * superclass fields. Chained accessors make each setter return this, so calls can be strung
 * together when building a row. The deleted field carries no @TableLogic annotation here, so it is
 * read and written as an ordinary column. With autoResultMap enabled, MyBatis-Plus builds a result
 * map for reads from the table.
 */
package np.module.base.dal.dataobject.user;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import np.framework.mybatis.core.dataobject.BaseNoLogicDO;

/**
 * 管理后台用户信息表 [无逻辑删除]
 */
@TableName(value = "system_users", autoResultMap = true)
@KeySequence("system_user_seq")
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString(callSuper = true)
@lombok.experimental.Accessors(chain = true)
public class AdminUserDO extends BaseNoLogicDO {


	/**
	 * The primary key declares no id type here, so MyBatis-Plus falls back to its global id
	 * setting; when that setting uses a key generator, the value comes from the sequence named on
	 * the class.
	 */
	@TableId
	protected Long id;

    /**
     * 登录ID
     */
    protected String loginId;
    /**
     * 用户名称
     */
    protected String username;
    /**
     * 用户编码
     */
    protected String userCode;
    /**
     * 用户密码
     */
    protected String password;
    /**
     * 用户昵称
     */
    protected String nickname;
    /**
     * 备注
     */
    protected String remark;

    /**
     * 真实姓名
     */
    protected String staffName;


    /**
     * 所属病区编码
     */
    protected String suborWardCode;


    /**
     * 所属科室编码
     */
    protected String suborDeptCode;


    /**
     * 用户类型
     */
    protected String userType;


    /**
     * 机构编码
     */
    protected String organCode;


    /**
     * 用户手签
     */
    protected String picName;

    /**
     * 用户手签
     */
    protected String picSign;

    /**
     * 签名来源
     */
    protected Integer picSignSrc;
    /**
     * 机构名称
     */
    protected String hospitalName;


    /**
     * 用户来源
     */
    protected Integer userSource;


    /**
     * 护理等级
     */
    protected String nLevel;


    /**
     * 职称
     */
    protected String cLevel;


    /**
     * 岗位
     */
    protected String position;

    /**
     * 用户邮箱
     */
    protected String email;
    /**
     * 手机号码
     */
    protected String mobile;
    /**
     * 用户性别
     */
    protected Integer sex;
    /**
     * 头像地址
     */
    protected String avatar;

    /**
     * 学历
     */
    protected String empDegree;


    /**
     * 最后登录IP
     */
    protected String loginIp;
    /**
     * 最后登录时间
     */
    protected LocalDateTime loginDate;


    /**
     * CA
     */
    protected String caId;
    /**
     * CA 启用
     */
    protected Integer caEnable;

    /**
     * 医院ID
     */
    protected String hospitalId;

    /**
     * 是否删除
     */
    protected Integer deleted;

    /**
     * 是否有效
     */
    protected Integer validFlag;


}
