/*
 * A named row of boxed Integer counters (number, classicNumber, generalNumber, reviewNumber), each
 * null until set, plus a compare value held as text.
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
public class CockpitDetailRespDTO {

    private String name;
    private Integer number;
    private Integer classicNumber;
    private Integer generalNumber;
    private Integer reviewNumber;
    private String compare;

}
