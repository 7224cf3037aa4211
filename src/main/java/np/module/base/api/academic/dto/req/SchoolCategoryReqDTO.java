/*
 * Sends a whole list of SchoolCategoryDTO entries together with a userId in one request, with
 * Lombok accessors, a builder and constructors.
 */
package np.module.base.api.academic.dto.req;

import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.academic.dto.SchoolCategoryDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SchoolCategoryReqDTO {

    private List<SchoolCategoryDTO> categoryList;
    private String userId;

}
