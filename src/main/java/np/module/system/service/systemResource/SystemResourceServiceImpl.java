/*
 * Keeps resource rows in the database in step with objects in MinIO storage. Each write stores the
 * object first, then writes the row, and removes whichever object the outcome leaves unreferenced.
 * Create, update and delete run in database transactions that roll back on any exception, and a
 * failed insert or update also removes the object just stored. upload takes a multipart file
 * straight to a given bucket and path, then inserts or replaces the row. mapByIds and
 * validateFilePathExists are read-only lookups by id and by stored path.
 */
package np.module.system.service.systemResource;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import jakarta.annotation.Resource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.util.data.Common;
import np.framework.common.util.data.DataUtils;
import np.framework.common.util.object.BeanUtils;
import np.framework.minio.bean.MinioUploadRespDTO;
import np.framework.minio.util.MinioTool;
import np.module.base.service.minio.MinioService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.dal.mysql.systemResource.ResourceMapper;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.multipart.MultipartFile;

/**
 * 资源服务
 */
@Service
@Validated
public class SystemResourceServiceImpl implements SystemResourceService {

    @Resource
    private MinioService minioService;

    @Resource
    private ResourceMapper resourceMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResourceRespDTO createResource(ResourceSaveReqVO reqVO) {
        // Empty content stores no object and leaves the path as an empty string; otherwise the row
        // records the path returned by the storage upload.
        String filePath = Common.isEmpty(reqVO.getFileContent()) ? "" : minioService.upload(reqVO.castToUploadReq());
        ResourceDO rdo = BeanUtils.toBean(reqVO, ResourceDO.class);
        // The id always comes from a fresh UUID, so any id in the request is overwritten and
        // create never updates an existing row.
        rdo.setId(DataUtils.getUuid());
        rdo.setFilePath(filePath);
        try {
            resourceMapper.insert(rdo);
        } catch (Exception e) {
            // The row failed to save, so the object uploaded above is removed before the error is
            // raised; the original exception is replaced by MINIO_INSERT_DB_FAIL.
            minioService.removeObject(filePath);
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.MINIO_INSERT_DB_FAIL);
        }
        return ResourceRespDTO.builder()
                .id(rdo.getId())
                .fileName(rdo.getFileName())
                .fileFormat(rdo.getFileFormat())
                .filePath(filePath)
                .build();
    }

    @Override
    public ResourceDO getResource(String id) {
        ResourceDO rdo = resourceMapper.selectById(id);
        if (rdo == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        return rdo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResourceRespDTO updateResource(ResourceSaveReqVO updateReqVO) {
        //检查内容是否存在
        ResourceDO rdo = resourceMapper.selectById(updateReqVO.getId());
        if (rdo == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        // The path stored before the update is kept so the old object can be removed once the new
        // row is saved.
        String filePath = rdo.getFilePath();
        boolean contentEmpty = Common.isEmpty(updateReqVO.getFileContent());
        String newFilePath = contentEmpty ? filePath : minioService.upload(updateReqVO.castToUploadReq());
        // All request fields are copied, the id included, and updateById matches the row by that
        // id.
        ResourceDO updateDO = BeanUtils.toBean(updateReqVO, ResourceDO.class);
        updateDO.setFilePath(newFilePath);
        try {
            resourceMapper.updateById(updateDO);
        } catch (Exception e) {
            // only a newly stored object is removed; without new content the path is the stored one
            if (!contentEmpty) {
                minioService.removeObject(newFilePath);
            }
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.MINIO_UPDATE_DB_FAIL);
        }
        // The old object is removed only after the row update succeeded, so a failed update never
        // loses the file the row still points at.
        if (!contentEmpty) {
            minioService.removeObject(filePath);
        }
        return ResourceRespDTO.builder()
                .id(updateReqVO.getId())
                .fileName(updateReqVO.getFileName())
                .fileFormat(updateReqVO.getFileFormat())
                .filePath(newFilePath)
                .build();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteResource(String id) {
        //检查内容是否存在
        ResourceDO rdo = resourceMapper.selectById(id);
        if (rdo == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        // The row is deleted before the object is removed; an exception from the removal rolls
        // back the row delete.
        resourceMapper.deleteById(id);
        minioService.removeObject(rdo.getFilePath());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteResources(List<String> idList) {
        // Self-calls do not pass through the Spring proxy, so the whole batch runs in this
        // method's single transaction. One missing id throws RESOURCE_NOT_EXISTS and rolls back
        // the row deletes made for earlier ids.
        idList.forEach(this::deleteResource);
    }

    @Override
    public ResourceRespDTO upload(MultipartFile file, String bucket, String fileName, String filePath, String id) {
        MinioUploadRespDTO dto = null;
        try {
            // The whole file is read into memory and written to the caller's bucket and path; an
            // IOException surfaces unchecked.
            byte[] bytes = file.getBytes();
            dto = MinioTool.getInst().putObject(bucket, filePath, new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ResourceDO rdo;
        if (StringUtil.isNotEmpty(id)) {
            rdo = resourceMapper.selectById(id);
            if (rdo == null) {
                // The object was already stored, so it is removed before the unknown id is
                // reported.
                minioService.removeObject(dto.getUrl());
                throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
            }
            // 如果删除原始文件
            if (StringUtil.isNotEmpty(rdo.getFilePath())) {
                // The old object is removed before the row is saved, because the row will point at
                // the new URL.
                minioService.removeObject(rdo.getFilePath());
            }
        } else {
            rdo = new ResourceDO();
            rdo.setId(DataUtils.getUuid());
        }
        rdo.setFilePath(dto.getUrl());
        rdo.setFileName(dto.getName());
        rdo.setFileFormat(file.getContentType());
        // Size is in whole kilobytes by integer division: 1536 bytes gives 1536/1024 = 1, stored
        // as "1K", and anything under 1024 bytes becomes "0K".
        rdo.setFileSize(String.valueOf(file.getSize() / 1024) + "K");
        rdo.setPicSize("");
        // Inserts when no row has this id and updates otherwise, so the same call serves both a
        // new upload and a replacement.
        resourceMapper.insertOrUpdate(rdo);
        return ResourceRespDTO.builder()
                .id(rdo.getId())
                .fileName(rdo.getFileName())
                .filePath(rdo.getFilePath())
                .build();
    }

    /**
     * 通过多个ids拿取map数据
     *
     * @param ids 唯一标识列表
     * @return id 到资源的映射
     */
    @Override
    public Map<String, ResourceDO> mapByIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return Map.of();
        }
        // Blank ids are dropped, and if none remain the query is skipped, since an IN clause needs
        // at least one value.
        List<String> filtered = ids.stream().filter(Common::isNotEmpty).collect(Collectors.toList());
        if (filtered.isEmpty()) {
            return Map.of();
        }
        LambdaQueryWrapper<ResourceDO> wrapper = new QueryWrapper<ResourceDO>().lambda()
                .in(ResourceDO::getId, filtered);
        // Ids are primary keys, so each row gives a unique key and toMap meets no duplicate. An id
        // repeated in the input yields one entry, and an id with no row yields none.
        return resourceMapper.selectList(wrapper).stream().collect(Collectors.toMap(ResourceDO::getId, rdo -> rdo));
    }

    @Override
    public void validateFilePathExists(String filePath) {
        // Matches the stored path exactly, so the argument must equal the value saved by create,
        // update or upload.
        if (!resourceMapper.exists(new LambdaQueryWrapper<ResourceDO>().eq(ResourceDO::getFilePath, filePath))) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
    }
}
