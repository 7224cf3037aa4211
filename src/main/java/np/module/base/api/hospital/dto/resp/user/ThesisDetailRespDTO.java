/*
 * Detail view of one thesis record. Next to the plain fileId string it carries file, a
 * ResourceRespDTO object, so one response can hold both the identifier and a resource object.
 */
package np.module.base.api.hospital.dto.resp.user;

import java.time.LocalDateTime;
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
    private String userId;
    private String name;
    private String type;
    private String source;
    private String fileId;
    private String commentStatus;
    private LocalDateTime createTime;

}
