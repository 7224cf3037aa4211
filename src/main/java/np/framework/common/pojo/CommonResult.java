/*
 * Uniform response wrapper: success packs data with code 0, and error packs a code and message and
 * leaves data null.
 */
package np.framework.common.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用返回：code 为 0 表示成功，否则 msg 为错误提示
 */
@Data
public class CommonResult<T> implements Serializable {

    public static final Integer SUCCESS_CODE = 0;

    /**
     * 错误码
     */
    private Integer code;
    /**
     * 错误提示
     */
    private String msg;
    /**
     * 返回数据
     */
    private T data;

    public static <T> CommonResult<T> success(T data) {
        CommonResult<T> result = new CommonResult<>();
        result.code = SUCCESS_CODE;
        result.data = data;
        // An empty string rather than null, so every success response carries a msg value.
        result.msg = "";
        return result;
    }

    public static <T> CommonResult<T> error(Integer code, String msg) {
        CommonResult<T> result = new CommonResult<>();
        result.code = code;
        result.msg = msg;
        return result;
    }

}
