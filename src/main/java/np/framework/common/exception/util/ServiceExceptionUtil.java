/*
 * Builds a ServiceException from an ErrorCode and fills each {} in its msg in order using Hutool
 * StrUtil.format, so msg "no record {}" with param 7 becomes "no record 7".
 */
package np.framework.common.exception.util;

import cn.hutool.core.util.StrUtil;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.ServiceException;

/**
 * ServiceException 工具类：按错误码创建异常，信息中的 {} 依次替换为参数
 */
public class ServiceExceptionUtil {

    public static ServiceException exception(ErrorCode errorCode, Object... params) {
        return new ServiceException(errorCode.getCode(), StrUtil.format(errorCode.getMsg(), params));
    }

}
