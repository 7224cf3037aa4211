/*
 * Checks whether a string is null or zero-length; whitespace such as " " counts as non-empty.
 */
package np.framework.common.util.data;

/**
 * 常用判断
 */
public class Common {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

}
