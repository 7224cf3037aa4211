package np.module.system.service.systemResource;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;

import org.springframework.web.multipart.MultipartFile;

public interface SystemResourceService {

    /**
     * 创建资源
     *
     * @param reqVO 资源信息
     * @return 资源信息
     */
    ResourceRespDTO createResource(@Valid ResourceSaveReqVO reqVO);

    /**
     * 获取资源
     *
     * @param id 资源 id
     * @return 资源信息
     */
    ResourceDO getResource(String id);

    /**
     * 更新资源
     *
     * @param updateReqVO 资源信息
     * @return 资源信息
     */
    ResourceRespDTO updateResource(@Valid ResourceSaveReqVO updateReqVO);

    /**
     * 删除资源
     *
     * @param id 资源 id
     */
    void deleteResource(String id);

    /**
     * 删除资源
     *
     * @param idList 资源 id 列表
     */
    void deleteResources(List<String> idList);

    /**
     * 上传资源
     *
     * @param file       文件
     * @param bucket     minio 桶名称
     * @param fileName   文件名
     * @param filePath   minio 文件路径
     * @param oldFileId  原来的文件 id
     * @return 文件信息
     */
    ResourceRespDTO upload(MultipartFile file,  String bucket, String fileName, String filePath, String oldFileId);


    Map<String,ResourceDO> mapByIds(List<String> ids);

    /**
     * 校验存储路径属于已登记的资源，否则抛出 RESOURCE_NOT_EXISTS
     *
     * @param filePath minio 文件路径
     */
    void validateFilePathExists(String filePath);
}
