/*
 * Two medical case types, general and classic, each with a display alias.
 */
package np.module.base.enums.studio;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 医案类型
 */
@Getter
@AllArgsConstructor
public enum MedicalCaseTypeEnum {

    GENERAL_CASE("普通医案"),
    CLASSIC_CASE("经典医案");

    private final String alias;

}
