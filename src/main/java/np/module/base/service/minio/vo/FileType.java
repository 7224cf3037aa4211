/*
 * Enumerates upload categories; each constant carries its folder name, read through the Lombok
 * getter getFolder.
 */
package np.module.base.service.minio.vo;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 上传文件的类别，决定对象所在的目录
 */
@Getter
@AllArgsConstructor
public enum FileType {

    SYSTEM_RESOURCE("systemResource");

    private final String folder;

}
