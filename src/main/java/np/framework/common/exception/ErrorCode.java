package np.framework.common.exception;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 错误码对象：code 与提示信息，信息中的 {} 由 ServiceExceptionUtil 依次填入参数
 */
@Data
@AllArgsConstructor
public class ErrorCode {

    /**
     * 错误码
     */
    private final Integer code;
    /**
     * 错误提示
     */
    private final String msg;

}
