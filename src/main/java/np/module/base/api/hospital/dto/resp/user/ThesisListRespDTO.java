/*
 * List-row form of a thesis record. Unlike ThesisDetailRespDTO it has only the fileId string and
 * no ResourceRespDTO, and it adds a creator field.
 */
package np.module.base.api.hospital.dto.resp.user;

import java.time.LocalDateTime;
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
public class ThesisListRespDTO {

    private String userId;
    private String id;
    private String author;
    private String fileId;
    private String commentStatus;
    private String type;
    private String name;
    private LocalDateTime createTime;
    private String source;
    private String creator;

}
