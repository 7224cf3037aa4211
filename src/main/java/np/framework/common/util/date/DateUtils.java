/*
 * Parses text to a LocalDateTime using a caller-supplied pattern.
 */
package np.framework.common.util.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 按格式解析时间；只有日期的格式取当天零点
     */
    public static LocalDateTime parseDate(String value, String pattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        // A pattern containing "H", such as yyyy-MM-dd HH:mm, parses the full time; any other
        // pattern parses a date set to 00:00, and bad input throws DateTimeParseException.
        if (pattern.contains("H")) {
            return LocalDateTime.parse(value, formatter);
        }
        return LocalDate.parse(value, formatter).atStartOfDay();
    }

}
