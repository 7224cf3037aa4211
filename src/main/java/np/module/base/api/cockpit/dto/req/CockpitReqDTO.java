/*
 * Request filter with type, studioId and a searchDate held as a string, so its format is left to
 * the code that reads it.
 */
package np.module.base.api.cockpit.dto.req;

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
public class CockpitReqDTO {

    private String type;
    private String studioId;
    private String searchDate;

}
