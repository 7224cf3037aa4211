/*
 * A prescription by id and name, with its herb lines as HerbDetailRespDTO items.
 */
package np.module.base.api.prescription.dto.resp;

import java.util.List;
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
public class PrescriptionDetailRespDTO {

    private String id;
    private String name;
    private List<HerbDetailRespDTO> herbList;

}
