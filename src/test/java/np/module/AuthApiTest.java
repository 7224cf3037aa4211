/*
 * Runs the live application over HTTP. Each test first inserts a fresh admin user by SQL, with a
 * hash produced by the running application, so login works whatever password key is configured.
 * Token expiry is forced by rewriting expires_time in the database, and lockout is driven through
 * a Redis limit key that is set and then removed.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import np.module.system.enums.ErrorCodeConstants;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/auth login with its lockout, /system/oauth2/token, /system/admin-user,
 * /system/dict-data and /system/test.
 */
class AuthApiTest extends ApiTestSupport {

    /**
     * Redis key holding the allowed number of failed logins; the lockout test sets it to 3 and
     * deletes it in finally so it does not leak into other tests.
     */
    private static final String LOCK_TIMES = "cache:config:dict:ACCOUNT_LOCK_LOGIN_FAIL_TIMES";

    @Autowired
    private StringRedisTemplate redis;

    private long userId;
    private String username;

    @BeforeEach
    void adminUser() throws Exception {
        // The hash comes from the application rather than being computed here, so the inserted row
        // matches what login computes; user_type '1' and valid_flag 1 let login succeed.
        String password = rest.postForObject("/system/test/generate-password?password=secret", null, String.class);
        // nanoTime modulo one billion, made positive, keeps the id between 0 and 999,999,999.
        userId = Math.abs(System.nanoTime() % 1_000_000_000L);
        username = unique("user");
        jdbc.update("INSERT INTO system_users (id, username, password, nickname, user_type, valid_flag) VALUES (?, ?, ?, '张', '1', 1)",
                userId, username, password);
    }

    private JsonNode login(String name, String password) throws Exception {
        return post("/system/auth/login", Map.of("username", name, "password", password));
    }

    /**
     * Uses exchange because TestRestTemplate's put and delete return nothing, and these calls need
     * the response body.
     */
    private JsonNode exchange(HttpMethod method, String url, Object... uriVars) throws Exception {
        return MAPPER.readTree(rest.exchange(url, method, null, String.class, uriVars).getBody());
    }

    @Test
    void loginGivesATokenThatChecksRefreshesAndIsRemoved() throws Exception {
        JsonNode token = ok(login(username, "secret"));
        String accessToken = token.path("accessToken").asText();
        assertEquals(userId, ok(get("/system/oauth2/token/check?accessToken={t}", accessToken)).path("userId").asLong());

        // Refresh deletes the access tokens under its refresh token, so the first token now checks
        // as not found.
        JsonNode refreshed = ok(exchange(HttpMethod.PUT, "/system/oauth2/token/refresh?refreshToken={r}&clientId=default",
                token.path("refreshToken").asText()));
        assertEquals(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_NOT_FOUND.getCode(),
                get("/system/oauth2/token/check?accessToken={t}", accessToken).path("code").asInt());

        String newToken = refreshed.path("accessToken").asText();
        ok(exchange(HttpMethod.DELETE, "/system/oauth2/token/remove?accessToken={t}", newToken));
        assertEquals(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_NOT_FOUND.getCode(),
                get("/system/oauth2/token/check?accessToken={t}", newToken).path("code").asInt());
    }

    @Test
    void createdTokenExpires() throws Exception {
        // A token made directly for client c1 shows that scopes round-trip; the separate login
        // supplies a refresh token for client default, which the refresh calls below require.
        String accessToken = ok(post("/system/oauth2/token/create",
                Map.of("userId", userId, "userType", 1, "clientId", "c1", "scopes", List.of("all")))).path("accessToken").asText();
        assertEquals("all", ok(get("/system/oauth2/token/check?accessToken={t}", accessToken)).path("scopes").get(0).asText());
        JsonNode token = ok(login(username, "secret"));
        // Moving expires_time one minute into the past makes the isBefore check fail without
        // waiting.
        jdbc.update("UPDATE system_oauth2_access_token SET expires_time = NOW() - INTERVAL 1 MINUTE WHERE access_token = ?", accessToken);
        assertEquals(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_EXPIRED.getCode(),
                get("/system/oauth2/token/check?accessToken={t}", accessToken).path("code").asInt());

        String refreshToken = token.path("refreshToken").asText();
        jdbc.update("UPDATE system_oauth2_refresh_token SET expires_time = NOW() - INTERVAL 1 MINUTE WHERE refresh_token = ?", refreshToken);
        String refresh = "/system/oauth2/token/refresh?refreshToken={r}&clientId=default";
        // The failed refresh keeps its deletes, so the login's access token is gone and a second
        // refresh with the same string finds no row.
        assertEquals(ErrorCodeConstants.OAUTH2_REFRESH_TOKEN_EXPIRED.getCode(), exchange(HttpMethod.PUT, refresh, refreshToken).path("code").asInt());
        assertEquals(ErrorCodeConstants.OAUTH2_ACCESS_TOKEN_NOT_FOUND.getCode(),
                get("/system/oauth2/token/check?accessToken={t}", token.path("accessToken").asText()).path("code").asInt());
        assertEquals(ErrorCodeConstants.OAUTH2_REFRESH_TOKEN_NOT_FOUND.getCode(), exchange(HttpMethod.PUT, refresh, refreshToken).path("code").asInt());
    }

    @Test
    void loginRefusesWrongPasswordsAndDisabledUsers() throws Exception {
        // The wrong password is tried before disabling, because a disabled user with a wrong
        // password would also get bad credentials.
        assertEquals(ErrorCodeConstants.AUTH_LOGIN_BAD_CREDENTIALS.getCode(), login(username, "wrong").path("code").asInt());
        jdbc.update("UPDATE system_users SET valid_flag = 0 WHERE id = ?", userId);
        assertEquals(ErrorCodeConstants.AUTH_LOGIN_USER_DISABLED.getCode(), login(username, "secret").path("code").asInt());

        // A body without password fails @NotEmpty and returns code 400 with the field message;
        // plain text sent as JSON also yields 400.
        JsonNode noPassword = post("/system/auth/login", Map.of("username", username));
        assertEquals(400, noPassword.path("code").asInt());
        assertTrue(noPassword.path("msg").asText().endsWith("密码不能为空"));
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        assertEquals(400, MAPPER.readTree(rest.postForObject("/system/auth/login", new HttpEntity<>("not json", headers), String.class))
                .path("code").asInt());
    }

    @Test
    void repeatedWrongPasswordsFreezeTheAccount() throws Exception {
        // With the limit at 3, the first wrong password reports 2 attempts left, the third freezes
        // the account, and then even the right password is refused as frozen.
        redis.opsForValue().set(LOCK_TIMES, "3");
        try {
            assertTrue(login(username, "wrong").path("msg").asText().endsWith("剩余尝试次数：2"));
            login(username, "wrong");
            assertEquals(ErrorCodeConstants.AUTH_LOGIN_ERROR_COUNT_FROZEN.getCode(), login(username, "wrong").path("code").asInt());
            assertEquals(ErrorCodeConstants.AUTH_LOGIN_ERROR_FROZEN.getCode(), login(username, "secret").path("code").asInt());
        } finally {
            // Removes both the limit and this user's freeze key so later tests and runs start
            // unfrozen.
            redis.delete(List.of(LOCK_TIMES, "login:error:frozen:" + username));
        }
    }

    @Test
    void getUserWithIdZeroAnswersTheLoggedInUser() throws Exception {
        String accessToken = ok(login(username, "secret")).path("accessToken").asText();
        HttpHeaders headers = new HttpHeaders();
        headers.setBearerAuth(accessToken);
        // id=0 with a bearer token answers the logged-in user; an explicit id also answers, a
        // non-numeric id gives 400, and encode-pwd must equal the stored hash.
        JsonNode user = MAPPER.readTree(rest.exchange("/system/admin-user/get?id=0", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody());
        assertEquals(username, ok(user).path("username").asText());
        assertEquals("张", ok(get("/system/admin-user/get?id={id}", userId)).path("nickname").asText());
        assertEquals(400, get("/system/admin-user/get?id=abc").path("code").asInt());
        String hashed = jdbc.queryForObject("SELECT password FROM system_users WHERE id = ?", String.class, userId);
        assertEquals(hashed, ok(get("/system/admin-user/encode-pwd?pwd=secret")).asText());
    }

    @Test
    void dictDataAnswersByValueAndLabelAndValidates() throws Exception {
        String type = unique("sex");
        // Two entries share one unique type: "男" with value 1, enabled (status 0), and "女" with
        // value 2, disabled (status 1); nanoTime and nanoTime + 1 keep their ids apart.
        jdbc.update("INSERT INTO system_dict_data (id, label, value, dict_type, status) VALUES (?, '男', '1', ?, 0), (?, '女', '2', ?, 1)",
                System.nanoTime(), type, System.nanoTime() + 1, type);
        assertEquals("男", ok(get("/system/dict-data/get?dictType={t}&value=1", type)).path("label").asText());
        assertEquals("2", ok(get("/system/dict-data/parse?dictType={t}&label={l}", type, "女")).path("value").asText());
        assertTrue(ok(get("/system/dict-data/valid?dictType={t}&values=1", type)).asBoolean());
        assertEquals(ErrorCodeConstants.DICT_DATA_NOT_ENABLE.getCode(), get("/system/dict-data/valid?dictType={t}&values=2", type).path("code").asInt());
        assertEquals(ErrorCodeConstants.DICT_DATA_NOT_EXISTS.getCode(), get("/system/dict-data/valid?dictType={t}&values=9", type).path("code").asInt());
    }

    @Test
    void oneHotEndpointAnswers() {
        assertEquals(200, rest.getForEntity("/system/test/one-hot", String.class).getStatusCode().value());
    }

}
