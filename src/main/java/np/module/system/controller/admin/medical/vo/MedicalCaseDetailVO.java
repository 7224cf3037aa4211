/*
 * Extends MedicalCaseDO with a patternCode field for case detail views, and Lombok's equality,
 * hashing and toString also cover the inherited fields.
 */
package np.module.system.controller.admin.medical.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MedicalCaseDetailVO extends MedicalCaseDO {

    private String patternCode;

}
