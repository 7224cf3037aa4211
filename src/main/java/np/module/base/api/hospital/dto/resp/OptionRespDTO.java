/*
 * Holds one label/value pair as a response item. Lombok supplies accessors, chained setters, a
 * builder and both constructors.
 */
package np.module.base.api.hospital.dto.resp;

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
public class OptionRespDTO {

    private String label;
    private String value;

}
