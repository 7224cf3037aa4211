/*
 * Extends the thesis-patent data object with a studio ID; Lombok's equality, hash and toString
 * also cover the inherited fields through callSuper.
 */
package np.module.system.controller.admin.hospital.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.module.base.dal.dataobject.hospital.ThesisPatentDO;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
@Accessors(chain = true)
public class ThesisPatentDetailVO extends ThesisPatentDO {
    private String studioId;
}
