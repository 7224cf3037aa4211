/*
 * Five studio member roles with display names, split by two helpers into admin and student name
 * lists.
 */
package np.module.base.enums.studio;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 工作室成员角色
 */
@Getter
@AllArgsConstructor
public enum StudioUserRoleEnum {

    STUDIO_MANAGER("工作室负责人"),
    STUDIO_SECRETARY("工作室秘书"),
    DOCTOR("指导老师"),
    HEIR("继承人"),
    CLINICAL_TALENTS("临床人才");

    private final String roleName;

    /**
     * 管理角色的名称
     */
    public static List<String> getAdminRoleList() {
        // List.of gives an immutable list; the two lists share no role and each constant appears
        // in exactly one.
        return List.of(STUDIO_MANAGER.name(), STUDIO_SECRETARY.name(), DOCTOR.name());
    }

    /**
     * 学员角色的名称
     */
    public static List<String> getStudentRoleList() {
        return List.of(HEIR.name(), CLINICAL_TALENTS.name());
    }

}
