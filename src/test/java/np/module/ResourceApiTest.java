package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import np.framework.minio.util.MinioTool;
import np.module.system.enums.ErrorCodeConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * /system/resource over the object store (s3rver on this machine).
 */
class ResourceApiTest extends ApiTestSupport {

    private static final String RESOURCE = "/system/resource";

    private static final byte[] BYTES = "桂枝汤方\n\u0000\u0001".getBytes(StandardCharsets.UTF_8);

    private ClientHttpRequestInterceptor bearer;

    /**
     * Every call of a test goes with the token of a freshly logged-in admin user.
     */
    @BeforeEach
    void loggedIn() throws Exception {
        String username = unique("user");
        jdbc.update("INSERT INTO system_users (id, username, password, valid_flag) VALUES (?, ?, ?, 1)", System.nanoTime() % 1_000_000_000L,
                username, rest.postForObject("/system/test/generate-password?password=secret", null, String.class));
        String token = ok(post("/system/auth/login", Map.of("username", username, "password", "secret"))).path("accessToken").asText();
        bearer = (request, body, execution) -> {
            request.getHeaders().setBearerAuth(token);
            return execution.execute(request, body);
        };
        rest.getRestTemplate().getInterceptors().add(bearer);
    }

    @AfterEach
    void loggedOut() {
        rest.getRestTemplate().getInterceptors().remove(bearer);
    }

    private JsonNode uploadFile(String fileName) throws Exception {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new ByteArrayResource(BYTES) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        form.add("fileName", fileName);
        form.add("filePath", unique("docs/") + "/" + fileName);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        return ok(MAPPER.readTree(rest.postForObject(RESOURCE + "/uploadFile", new HttpEntity<>(form, headers), String.class)));
    }

    private static void assertGone(String filePath) {
        assertThrows(IllegalStateException.class, () -> MinioTool.getInst().getObject(filePath).readAllBytes());
    }

    @Test
    void uploadedFileComesBackByteForByte() throws Exception {
        JsonNode stored = uploadFile("方.bin");
        String filePath = stored.path("filePath").asText();
        assertArrayEquals(BYTES, rest.getForObject(RESOURCE + "/download?name={p}", byte[].class, filePath));
        assertEquals(Base64.getEncoder().encodeToString(BYTES), ok(get(RESOURCE + "/downloadBase64?filePath={p}", filePath)).asText());

        JsonNode resource = ok(get(RESOURCE + "/get?id={id}", stored.path("id").asText()));
        assertEquals("方.bin", resource.path("fileName").asText());
        assertEquals(Base64.getEncoder().encodeToString(BYTES), resource.path("fileContent").asText());

        MultiValueMap<String, Object> noFile = new LinkedMultiValueMap<>();
        noFile.add("fileName", "方.bin");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        assertEquals(400, MAPPER.readTree(rest.postForObject(RESOURCE + "/uploadFile", new HttpEntity<>(noFile, headers), String.class))
                .path("code").asInt());
    }

    @Test
    void base64UploadIsStoredAndUpdateReplacesIt() throws Exception {
        JsonNode created = ok(post(RESOURCE + "/upload", Map.of("fileName", "a.txt", "fileFormat", "text/plain", "fileSize", "1K",
                "fileContent", Base64.getEncoder().encodeToString(BYTES))));
        String oldPath = created.path("filePath").asText();
        assertArrayEquals(BYTES, rest.getForObject(RESOURCE + "/download?name={p}", byte[].class, oldPath));

        String content = Base64.getEncoder().encodeToString("新内容".getBytes(StandardCharsets.UTF_8));
        JsonNode updated = ok(post(RESOURCE + "/update", Map.of("id", created.path("id").asText(), "fileName", "b.txt",
                "fileFormat", "text/plain", "fileSize", "1K", "fileContent", content)));
        assertEquals(content, ok(get(RESOURCE + "/downloadBase64?filePath={p}", updated.path("filePath").asText())).asText());
        assertGone(oldPath);
    }

    @Test
    void deleteRemovesTheRowAndTheObject() throws Exception {
        JsonNode one = uploadFile("one.bin");
        JsonNode two = uploadFile("two.bin");
        JsonNode three = uploadFile("three.bin");
        ok(get(RESOURCE + "/delete?id={id}", one.path("id").asText()));
        ok(post(RESOURCE + "/deleteList", Map.of("idList", List.of(two.path("id").asText(), three.path("id").asText()))));

        for (JsonNode stored : List.of(one, two, three)) {
            assertEquals(ErrorCodeConstants.RESOURCE_NOT_EXISTS.getCode(),
                    get(RESOURCE + "/get?id={id}", stored.path("id").asText()).path("code").asInt());
            assertGone(stored.path("filePath").asText());
        }
        assertEquals(ErrorCodeConstants.RESOURCE_NOT_EXISTS.getCode(), get(RESOURCE + "/delete?id=missing").path("code").asInt());
    }

    @Test
    void withoutALoginStoredFilesAreNeitherChangedNorRead() throws Exception {
        JsonNode stored = uploadFile("keep.bin");
        String id = stored.path("id").asText();
        String filePath = stored.path("filePath").asText();
        assertEquals(ErrorCodeConstants.RESOURCE_NOT_EXISTS.getCode(), get(RESOURCE + "/downloadBase64?filePath={p}",
                filePath.substring(0, filePath.lastIndexOf('/') + 1) + "other.bin").path("code").asInt());
        loggedOut();

        int notLoggedIn = ErrorCodeConstants.AUTH_NOT_LOGIN.getCode();
        assertEquals(notLoggedIn, get(RESOURCE + "/delete?id={id}", id).path("code").asInt());
        assertEquals(notLoggedIn, post(RESOURCE + "/deleteList", Map.of("idList", List.of(id))).path("code").asInt());
        assertEquals(notLoggedIn, post(RESOURCE + "/update", Map.of("id", id, "fileName", "x.txt", "fileFormat", "text/plain", "fileSize", "1K")).path("code").asInt());
        assertEquals(notLoggedIn, MAPPER.readTree(rest.getForObject(RESOURCE + "/download?name={p}", String.class, filePath))
                .path("code").asInt());
        assertEquals(notLoggedIn, get(RESOURCE + "/downloadBase64?filePath={p}", filePath).path("code").asInt());
        assertThrows(AssertionError.class, () -> uploadFile("over.bin"));
        assertEquals("keep.bin", ok(get(RESOURCE + "/get?id={id}", id)).path("fileName").asText());
        assertArrayEquals(BYTES, MinioTool.getInst().getObject(filePath).readAllBytes());
    }

}
