/*
 * Produces random string ids through Hutool IdUtil.simpleUUID.
 */
package np.framework.common.util.data;

import cn.hutool.core.util.IdUtil;

/**
 * 数据工具
 */
public class DataUtils {

    /**
     * 32 位无横线的 UUID，用作字符串主键
     */
    public static String getUuid() {
        return IdUtil.simpleUUID();
    }

}
