package np.module.base.service.minio;

import jakarta.servlet.http.HttpServletResponse;

import np.module.base.service.minio.vo.UploadReq;

/**
 * 对象存储 Service 接口
 */
public interface MinioService {

    /**
     * 上传 base64 内容，返回存储路径
     */
    String upload(UploadReq req);

    /**
     * 删除存储路径的对象，路径为空时不做处理
     */
    void removeObject(String filePath);

    /**
     * 把存储路径的对象写到 HTTP 响应
     */
    void download(HttpServletResponse response, String filePath);

    /**
     * 存储路径的对象内容，base64 编码
     */
    String downloadBase64(String filePath);

}
