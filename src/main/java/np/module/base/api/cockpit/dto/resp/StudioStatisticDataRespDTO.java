/*
 * Holds studioNumber, heirNumber and clinicalNumber as boxed Integers, so each stays null rather
 * than 0 when it is not set.
 */
package np.module.base.api.cockpit.dto.resp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StudioStatisticDataRespDTO {

    private Integer studioNumber;
    private Integer heirNumber;
    private Integer clinicalNumber;

}
