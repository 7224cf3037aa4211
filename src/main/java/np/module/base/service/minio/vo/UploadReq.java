/*
 * Upload request holding a name, format, content and FileType; Lombok adds chained setters, a
 * builder and both constructors, with all-args parameters in field order.
 */
package np.module.base.service.minio.vo;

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
public class UploadReq {

    private String fileName;
    private String fileFormat;
    private String fileContent;
    private FileType fileType;

}
