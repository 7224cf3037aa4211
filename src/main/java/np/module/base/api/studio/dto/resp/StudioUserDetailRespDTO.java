/*
 * Adds follow and simulate copying counts to a user's info for a studio member view.
 */
package np.module.base.api.studio.dto.resp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class StudioUserDetailRespDTO extends UserInfoRespDTO {

    private Integer followCopyingNum;
    private Integer simulateCopyingNum;

}
