/*
 * Request body for saving a system resource: it carries the file's metadata and its content as a
 * string. The @NotEmpty rules on fileName, fileFormat and fileSize only take effect when the
 * controller validates the body. castToUploadReq turns the request into the storage layer's
 * UploadReq.
 */
package np.module.system.controller.admin.systemResource.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.experimental.Accessors;

import np.module.base.service.minio.vo.FileType;
import np.module.base.service.minio.vo.UploadReq;

@Data
@Accessors(chain = true)
@Schema(description = "系统设置 - 资源管理 - 保存 - 请求")
public class ResourceSaveReqVO {
    /**
     * Documented as required, but no validation constraint is attached, so an empty or null id
     * passes validation.
     */
    @Schema(description = "资源ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "")
    private String id;
    @Schema(description = "文件名", requiredMode = Schema.RequiredMode.REQUIRED, example = "测试图片名")
    @NotEmpty(message = "文件名不能为空")
    private String fileName;
    @Schema(description = "文件内容", requiredMode = Schema.RequiredMode.REQUIRED)
    private String fileContent;
    @Schema(description = "文件格式", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "文件格式不能为空")
    private String fileFormat;
    @Schema(description = "图片尺寸")
    private String picSize;
    @Schema(description = "文件大小", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "文件大小不能为空")
    private String fileSize;
    @Schema(description = "备注", requiredMode = Schema.RequiredMode.REQUIRED)
    private String remark;


    /**
     * Copies only the name, format and content and always tags the file as
     * FileType.SYSTEM_RESOURCE; id, picSize, fileSize and remark are not carried into the
     * UploadReq.
     */
    public UploadReq castToUploadReq() {
        return UploadReq.builder()
                .fileName(fileName)
                .fileFormat(fileFormat)
                .fileContent(fileContent)
                .fileType(FileType.SYSTEM_RESOURCE)
                .build();
    }
}
