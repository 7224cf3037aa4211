/*
 * Stores and reads objects through the MinioTool singleton. upload decodes a Base64 body and saves
 * it under a fresh random name in the configured bucket, then returns the object's URL. download
 * streams an object to the HTTP response as a file attachment, and downloadBase64 returns it as
 * Base64 text. IO errors while reading become IllegalStateException.
 */
package np.module.base.service.minio;

import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import cn.hutool.core.io.file.FileNameUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import np.framework.minio.util.MinioTool;
import np.module.base.service.minio.vo.UploadReq;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 对象存储 Service 实现类
 */
@Service
public class MinioServiceImpl implements MinioService {

    /**
     * 默认存储桶
     */
    @Value("${np.minio.bucket}")
    private String bucket;

    @Override
    public String upload(UploadReq req) {
        String content = req.getFileContent();
        // 兼容 data:xxx;base64, 前缀
        if (content.contains(",")) {
            // Keeps only the text after the first comma, since Base64 itself has no comma:
            // "data:text/plain;base64,QUJD" becomes "QUJD".
            content = content.substring(content.indexOf(',') + 1);
        }
        byte[] bytes = Base64.getDecoder().decode(content);
        String extension = FileNameUtil.extName(req.getFileName());
        String suffix = StrUtil.isNotEmpty(extension) ? "." + extension : "";
        // For folder "docs" and file "a.txt" this gives "docs/<32 hex chars>.txt", and a name with
        // no extension gets no dot, so two uploads with the same name never share an object.
        String objectName = req.getFileType().getFolder() + "/" + IdUtil.simpleUUID() + suffix;
        return MinioTool.getInst().putObject(bucket, objectName, new ByteArrayInputStream(bytes)).getUrl();
    }

    @Override
    public void removeObject(String filePath) {
        // A null or empty path is skipped without calling the store.
        if (StrUtil.isNotEmpty(filePath)) {
            MinioTool.getInst().removeObject(filePath);
        }
    }

    @Override
    public void download(HttpServletResponse response, String filePath) {
        try (InputStream in = MinioTool.getInst().getObject(filePath)) {
            String name = filePath.substring(filePath.lastIndexOf('/') + 1);
            response.setContentType("application/octet-stream");
            // The name is the last path segment ("docs/x/方.bin" gives "方.bin"), and it is
            // URL-encoded so non-ASCII characters can go in the header.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
            in.transferTo(response.getOutputStream());
        } catch (IOException e) {
            throw new IllegalStateException("下载对象失败：" + filePath, e);
        }
    }

    @Override
    public String downloadBase64(String filePath) {
        // A null or empty path yields "" without reaching the store.
        if (StrUtil.isEmpty(filePath)) {
            return "";
        }
        try (InputStream in = MinioTool.getInst().getObject(filePath)) {
            return Base64.getEncoder().encodeToString(in.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException("读取对象失败：" + filePath, e);
        }
    }

}
