/*
 * Carries an error code and message as an unchecked exception; the generated getMessage returns
 * this class's own message field, and GlobalExceptionHandler copies both values into the response.
 */
package np.framework.common.exception;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 业务逻辑异常，带有错误码，由全局异常处理器转为 CommonResult
 */
@Data
@EqualsAndHashCode(callSuper = true)
public final class ServiceException extends RuntimeException {

    /**
     * 错误码
     */
    private Integer code;
    /**
     * 错误提示
     */
    private String message;

    public ServiceException(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

}
