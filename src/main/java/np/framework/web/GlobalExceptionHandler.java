/*
 * Turns exceptions thrown from controllers into CommonResult bodies. Spring picks the handler
 * whose exception type matches most closely, so ServiceException and the listed request errors
 * never reach the catch-all. The HTTP status is not set here, so failures show through the code in
 * the body.
 */
package np.framework.web;

import jakarta.validation.ConstraintViolationException;

import np.framework.common.exception.ServiceException;
import np.framework.common.pojo.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;
import org.springframework.web.multipart.support.MissingServletRequestPartException;

/**
 * 全局异常处理器：把业务异常与参数校验异常转为 CommonResult
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * 请求参数不正确
     */
    private static final Integer BAD_REQUEST = 400;
    /**
     * 系统异常
     */
    private static final Integer INTERNAL_SERVER_ERROR = 500;

    @ExceptionHandler(ServiceException.class)
    public CommonResult<?> serviceExceptionHandler(ServiceException ex) {
        // Passes the exception's own code and message through unchanged.
        return CommonResult.error(ex.getCode(), ex.getMessage());
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public CommonResult<?> methodArgumentNotValidExceptionHandler(MethodArgumentNotValidException ex) {
        // Only the first field error is reported; when the failure has no field error, the text
        // ends after the colon.
        FieldError fieldError = ex.getBindingResult().getFieldError();
        return CommonResult.error(BAD_REQUEST, "请求参数不正确:" + (fieldError == null ? "" : fieldError.getDefaultMessage()));
    }

    @ExceptionHandler({ConstraintViolationException.class, MissingServletRequestParameterException.class,
            MissingServletRequestPartException.class, HttpMessageNotReadableException.class,
            MethodArgumentTypeMismatchException.class})
    public CommonResult<?> badRequestHandler(Exception ex) {
        // The raw exception message is appended after the fixed prefix, so its wording reaches the
        // client.
        return CommonResult.error(BAD_REQUEST, "请求参数不正确:" + ex.getMessage());
    }

    @ExceptionHandler(Exception.class)
    public CommonResult<?> defaultExceptionHandler(Exception ex) {
        // The full stack trace is logged, while the client gets only a fixed message with code
        // 500.
        log.error("[defaultExceptionHandler]", ex);
        return CommonResult.error(INTERNAL_SERVER_ERROR, "系统异常");
    }

}
