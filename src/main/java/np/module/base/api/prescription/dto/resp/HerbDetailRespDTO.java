/*
 * One herb line of a prescription: the herb, an integer amount and its unit. It is the element
 * type of each herbList in these DTOs.
 */
package np.module.base.api.prescription.dto.resp;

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
public class HerbDetailRespDTO {

    /**
     * amount is an Integer, so fractional quantities cannot be carried.
     */
    private Integer amount;
    private String herbName;
    private String targetId;
    private String herbId;
    private String unitId;
    private String unitName;
    private String id;

}
