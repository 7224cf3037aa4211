/*
 * Wraps a MinIO client built from np.minio properties. It uploads streams and reads or deletes
 * objects by a "bucket/object" path: putObject returns that path, and the other two methods split
 * it back apart. Every client failure is rethrown as IllegalStateException with the object name or
 * path in its message.
 */
package np.framework.minio.util;

import java.io.InputStream;

import io.minio.BucketExistsArgs;
import io.minio.GetObjectArgs;
import io.minio.MakeBucketArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;
import np.framework.minio.bean.MinioUploadRespDTO;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 对象存储工具，基于 io.minio 客户端；存储路径统一为 “桶名/对象名”
 */
@Component
public class MinioTool {

    private static MinioTool inst;

    private final MinioClient client;

    public MinioTool(@Value("${np.minio.endpoint}") String endpoint,
                     @Value("${np.minio.access-key}") String accessKey,
                     @Value("${np.minio.secret-key}") String secretKey,
                     @Value("${np.minio.region:us-east-1}") String region) {
        this.client = MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).region(region).build();
        // Storing the instance statically lets code outside Spring reach the bean through getInst;
        // before the bean is constructed, getInst returns null.
        MinioTool.inst = this;
    }

    public static MinioTool getInst() {
        return inst;
    }

    /**
     * 上传对象，桶不存在时先创建
     */
    public MinioUploadRespDTO putObject(String bucket, String objectName, InputStream stream) {
        try {
            if (!client.bucketExists(BucketExistsArgs.builder().bucket(bucket).build())) {
                client.makeBucket(MakeBucketArgs.builder().bucket(bucket).build());
            }
            // A size of -1 means the length is unknown, so the stream is sent in parts of 10 MiB
            // (10485760 bytes); the stream is not closed here.
            client.putObject(PutObjectArgs.builder().bucket(bucket).object(objectName)
                    .stream(stream, -1, 10 * 1024 * 1024).build());
        } catch (Exception e) {
            throw new IllegalStateException("上传对象失败：" + objectName, e);
        }
        // For bucket "files" and object "img/a/b.png" this gives url "files/img/a/b.png" and name
        // "b.png"; an object name without "/" stays whole, since lastIndexOf gives -1.
        return new MinioUploadRespDTO(bucket + "/" + objectName, objectName.substring(objectName.lastIndexOf('/') + 1));
    }

    /**
     * 读取存储路径的对象，调用方负责关闭流
     */
    public InputStream getObject(String path) {
        try {
            return client.getObject(GetObjectArgs.builder().bucket(bucketOf(path)).object(objectOf(path)).build());
        } catch (Exception e) {
            throw new IllegalStateException("读取对象失败：" + path, e);
        }
    }

    public void removeObject(String path) {
        try {
            client.removeObject(RemoveObjectArgs.builder().bucket(bucketOf(path)).object(objectOf(path)).build());
        } catch (Exception e) {
            throw new IllegalStateException("删除对象失败：" + path, e);
        }
    }

    /**
     * Splits at the first "/", so "files/img/a/b.png" yields bucket "files" and object
     * "img/a/b.png"; a path without "/" throws inside the callers' try block and surfaces as
     * IllegalStateException.
     */
    private static String bucketOf(String path) {
        return path.substring(0, path.indexOf('/'));
    }

    private static String objectOf(String path) {
        return path.substring(path.indexOf('/') + 1);
    }

}
