/*
 * Four login role levels, numbered 1 to 4 in declaration order, each with a display alias.
 */
package np.module.base.enums.auth;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 登录用户的角色等级，院方用户的 userType 存其 level
 */
@Getter
@AllArgsConstructor
public enum LoginRoleLevelEnum {

    SUPER_ADMIN(1, "超级管理员"),
    SYSTEM_ADMIN(2, "系统管理员"),
    MANAGER(3, "工作室管理员"),
    STUDENT(4, "学员");

    private final Integer level;
    private final String alias;

}
