package np.module;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Starts the whole application on a random port against the local MariaDB (database
 * tcm_heritage_test), Redis and s3rver, and calls it over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "DB_NAME=tcm_heritage_test")
public abstract class ApiTestSupport {

    protected static final ObjectMapper MAPPER = new ObjectMapper();

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * A value unique to this call, so that runs against the same database do not collide.
     */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    protected JsonNode get(String url, Object... uriVars) throws Exception {
        return MAPPER.readTree(rest.getForObject(url, String.class, uriVars));
    }

    protected JsonNode post(String url, Object body, Object... uriVars) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String json = body == null ? null : MAPPER.writeValueAsString(body);
        return MAPPER.readTree(rest.postForObject(url, new HttpEntity<>(json, headers), String.class, uriVars));
    }

    /**
     * The data of a successful CommonResult.
     */
    protected static JsonNode ok(JsonNode result) {
        assertEquals(0, result.path("code").asInt(), result.toString());
        return result.path("data");
    }

}
