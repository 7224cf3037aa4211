/*
 * Two prescription types, each constant paired with a display alias.
 */
package np.module.base.enums.medical;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 处方类型
 */
@Getter
@AllArgsConstructor
public enum PrescriptionTypeEnum {

    PRESCRIPTION("方剂库"),
    MEDICAL_CASE("医案处方");

    private final String alias;

}
