package np.module.base.api.hospital.dto.resp.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.system.api.systemResource.dto.ResourceRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ThesisDetailRespDTO {

    private String id;
    private String author;
    private ResourceRespDTO file;

}
