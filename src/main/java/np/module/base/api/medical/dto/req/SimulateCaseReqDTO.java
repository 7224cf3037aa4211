/*
 * Reuses every filter and paging field of MedicalCaseListReqDTO under its own type, adding none.
 */
package np.module.base.api.medical.dto.req;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class SimulateCaseReqDTO extends MedicalCaseListReqDTO {


}
