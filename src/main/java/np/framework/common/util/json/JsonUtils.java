/*
 * Writes objects to JSON and reads JSON arrays into typed lists through one shared Jackson
 * ObjectMapper, wrapping its checked errors in IllegalStateException.
 */
package np.framework.common.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.util.ArrayList;
import java.util.List;

import cn.hutool.core.util.StrUtil;

/**
 * JSON 工具，基于 Jackson
 */
public class JsonUtils {

    /**
     * The module lets java.time types such as LocalDateTime be written and read; unknown JSON
     * properties are skipped instead of failing the read.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJsonString(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // Null or empty text yields a new empty list instead of an error.
        if (StrUtil.isEmpty(text)) {
            return new ArrayList<>();
        }
        try {
            // The collection type carries clazz, so items come back as clazz instances rather than
            // maps.
            return OBJECT_MAPPER.readValue(text, OBJECT_MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

}
