/*
 * Exposes REST endpoints under /system/resource that manage stored resource records and their
 * files. Record operations go to SystemResourceService, and file bytes are read through
 * MinioService. Six of the eight endpoints call SecurityFrameworkUtils.checkLoginUserId before
 * doing anything; the get and upload endpoints are @PermitAll and make no such call. The two
 * download endpoints first ask the service to validate the file path, and only then read from
 * storage. The get endpoint combines both services: it loads the record, copies it into a DTO, and
 * then fills the file content from storage.
 */
package np.module.system.controller.admin.systemResource;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.annotation.security.PermitAll;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.ListParam;
import np.framework.common.util.object.BeanUtils;
import np.framework.security.core.util.SecurityFrameworkUtils;
import np.module.base.service.minio.MinioService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import static np.framework.common.pojo.CommonResult.success;

/*****
 *   存储资源管理
 */
@Tag(name = "system 模块 - 存储资源管理")
@RestController
@RequestMapping("/system/resource")
@Validated
public class ResourceController {
    /**
     * Resource service that every endpoint calls, either for record create, update and delete or
     * for validating a file path before a download.
     */
    @Resource
    private SystemResourceService resourceService;
    /**
     * Object-storage client, used only by the get and download endpoints to read a file by its
     * path.
     */
    @Resource
    private MinioService minioService;

    /**
     * Bulk delete: the ids come from the idList of the JSON body and are handed to the service in
     * one call, and true is returned once it completes.
     */
    @PostMapping("deleteList")
    @Operation(summary = "删除资源多个")
    public CommonResult<Boolean> deleteResources(@RequestBody ListParam listParam) {
        // The login check runs first, so no deletion reaches the service before it has been done.
        SecurityFrameworkUtils.checkLoginUserId();
        resourceService.deleteResources(listParam.getIdList());
        return success(true);
    }

    @GetMapping("get")
    @Operation(summary = "获取资源")
    @PermitAll
    public CommonResult<ResourceRespDTO> getResource(@RequestParam("id") String id) {
        // The DTO is built from the service's record, then its fileContent is filled by reading
        // the record's filePath from object storage as base64, so one response carries both the
        // metadata and the file itself.
        ResourceRespDTO respDTO = BeanUtils.toBean(this.resourceService.getResource(id), ResourceRespDTO.class);
        respDTO.setFileContent(minioService.downloadBase64(respDTO.getFilePath()));
        return success(respDTO);
    }

    @GetMapping("delete")
    @Operation(summary = "删除资源")
    public CommonResult<Boolean> deleteResource(@RequestParam("id") String id) {
        SecurityFrameworkUtils.checkLoginUserId();
        resourceService.deleteResource(id);
        return success(true);
    }

    @PostMapping("update")
    @Operation(summary = "更新资源")
    public CommonResult<ResourceRespDTO> updateResource(@Valid @RequestBody ResourceSaveReqVO updateReqVO) {
        SecurityFrameworkUtils.checkLoginUserId();
        return success(resourceService.updateResource(updateReqVO));
    }

    /**
     * The request parameter is named "name" but is bound to filePath; the response body is written
     * directly by the storage service rather than returned as a CommonResult.
     */
    @GetMapping("download")
    @Operation(summary = "下载资源")
    public void download(HttpServletResponse response, @RequestParam(name = "name") String filePath) {
        SecurityFrameworkUtils.checkLoginUserId();
        // The path is validated by the resource service before storage is touched, so a path it
        // rejects is never read from the bucket.
        resourceService.validateFilePathExists(filePath);
        minioService.download(response, filePath);
    }

    /**
     * Runs the same path validation as download, but returns the file as a base64 string inside a
     * CommonResult instead of streaming it.
     */
    @GetMapping("downloadBase64")
    @Operation(summary = "返回上传文件base64信息")
    public CommonResult<String> downloadBase64(@RequestParam(name = "filePath") String filePath) {
        SecurityFrameworkUtils.checkLoginUserId();
        resourceService.validateFilePathExists(filePath);
        return success(minioService.downloadBase64(filePath));
    }

    @PostMapping("uploadFile")
    @Operation(summary = "上传资源文件")
    @Parameters({
            // When the bucket parameter is omitted, its default value tcm-resources is used; the
            // optional id is passed through to the service unchanged.
            @Parameter(name = "file", description = "上传文件对象", required = true),
            @Parameter(name = "bucket", description = "minio存储桶名称", example = "tcm-resources"), // bucket不一定是参数，默认tcm-resources
            @Parameter(name = "fileName", description = "文件名称", required = true),
            @Parameter(name = "filePath", description = "文件路径含文件名称", required = true),
    })
    public CommonResult<ResourceRespDTO> uploadFile(@RequestParam("file") MultipartFile file,
                                                    @RequestParam(value = "bucket", required = false, defaultValue = "tcm-resources") String bucket,
                                                    @RequestParam(value = "fileName") String fileName,
                                                    @RequestParam(value = "filePath") String filePath,
                                                    @RequestParam(value = "id", required = false) String id) {
        SecurityFrameworkUtils.checkLoginUserId();
        return success(resourceService.upload(file, bucket, fileName, filePath, id));
    }

    @PostMapping("upload")
    @Operation(summary = "上传资源")
    @PermitAll
    public CommonResult<ResourceRespDTO> createResource(@RequestBody ResourceSaveReqVO reqVO) {
        return success(resourceService.createResource(reqVO));
    }


}
