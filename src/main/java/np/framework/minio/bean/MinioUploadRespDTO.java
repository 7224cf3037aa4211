package np.framework.minio.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 对象上传结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MinioUploadRespDTO {

    /**
     * 存储路径：桶名/对象名
     */
    private String url;
    /**
     * 对象的文件名
     */
    private String name;

}
