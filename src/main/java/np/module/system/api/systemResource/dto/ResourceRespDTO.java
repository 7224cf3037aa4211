/*
 * Resource response carrying id, path, name, format and content; Lombok supplies chained setters,
 * a builder and no-arg and all-args constructors.
 */
package np.module.system.api.systemResource.dto;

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
public class ResourceRespDTO {

    private String id;
    private String filePath;
    private String fileName;
    private String fileFormat;
    private String fileContent;

}
