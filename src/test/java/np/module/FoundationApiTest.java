/*
 * Checks that the started application answers a plain HTTP request: the medical dict type options
 * come back as five entries, the fifth with value RULES.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FoundationApiTest extends ApiTestSupport {

    @Test
    void startedApplicationAnswersOverHttp() throws Exception {
        JsonNode types = ok(get("/system/medical/dict/getTypeOptionList"));
        assertEquals(5, types.size());
        assertEquals("RULES", types.get(4).path("value").asText());
    }

}
