package np.module.system.controller.admin.auth.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 认证用户级别的 VO
 */
@Data
@Accessors(chain = true)
public class AuthUserVO {

    /**
     * id
     */
    private String id;

    /**
     * 用户编号
     */
    @Schema(description = "用户编号", requiredMode = Schema.RequiredMode.REQUIRED, example = "1155")
    private Long userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 姓名别名
     */
    private String alias;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 头像id
     */
    private String avatarId;

    /**
     * 医院ID
     */
    private String hospitalId;

    /**
     * 科室ID
     */
    private String dept;

    /**
     * 其他描述
     */
    private String userDesc;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 用户登录角色
     */
    private String userLoginRole;

    /**
     * 员工工号
     */
    private String jobNumber;

    /**
     * 职位
     */
    private String position;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 用户性别
     */
    private String gender;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 领导
     */
    private String leader;

    /**
     * 中医系统中的编号
     */
    private String tcmDoctorId;

    /**
     * 中医系统中的工作室编号
     */
    private String tcmStudioId;

    /**
     * 状态
     */
    private String status;

}
