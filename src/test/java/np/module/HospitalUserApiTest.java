/*
 * Exercises account management under /system/hospital/user around an account creator inserted
 * before each test as a user_type '1' row of hospital H1. createAccount posts a new account on
 * that user's behalf and reads the generated id back by job number. The other tests build on such
 * accounts to save detail, education and work records and to change passwords. Passwords are sent
 * encrypted with PasswordUtil and are checked afterwards only through the API and against the
 * stored value.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import np.module.system.enums.ErrorCodeConstants;
import np.module.system.util.PasswordUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/hospital/user: accounts, user info and detail, education and work records, passwords.
 */
class HospitalUserApiTest extends ApiTestSupport {

    private static final String USER = "/system/hospital/user";

    private String adminId;

    @BeforeEach
    void superAdmin() {
        adminId = unique("admin");
        // A unique job number keeps this row from clashing with accounts the tests look up by job
        // number.
        jdbc.update("INSERT INTO hospital_user (id, user_name, job_number, user_type, hospital_id) VALUES (?, ?, ?, '1', 'H1')",
                adminId, "管理员", unique("A"));
    }

    private String createAccount(String jobNumber, String name) throws Exception {
        ok(post(USER + "/createUserAccount", Map.of("createUserId", adminId, "jobNumber", jobNumber, "userName", name)));
        // The job number is unique per call, so the query finds exactly the row just created.
        return jdbc.queryForObject("SELECT id FROM hospital_user WHERE job_number = ?", String.class, jobNumber);
    }

    @Test
    void createUserAccountMakesAStudentOfTheAdminsHospital() throws Exception {
        String id = createAccount(unique("S"), "张三");
        JsonNode user = ok(get(USER + "/queryUserInfo?id={id}", id));
        assertEquals("张三", user.path("name").asText());
        // A new account is expected to be user type "4" and to take the creator's hospital H1.
        assertEquals("4", user.path("userType").asText());
        assertEquals("H1", user.path("hospitalId").asText());
    }

    @Test
    void createUserAccountRefusesMissingTakenOrUnprivileged() throws Exception {
        String jobNumber = unique("S");
        createAccount(jobNumber, "张三");
        // The repeated job number is refused with USER_CODE_EXISTS and a request without one with
        // USER_CODE_IS_EMPTY; both are read from code rather than through ok.
        assertEquals(ErrorCodeConstants.USER_CODE_EXISTS.getCode(), post(USER + "/createUserAccount",
                Map.of("createUserId", adminId, "jobNumber", jobNumber, "userName", "李四")).path("code").asInt());
        assertEquals(ErrorCodeConstants.USER_CODE_IS_EMPTY.getCode(), post(USER + "/createUserAccount",
                Map.of("createUserId", adminId, "userName", "李四")).path("code").asInt());
        String student = createAccount(unique("S"), "王五");
        // An account created here has type "4", and such a user may not create accounts.
        JsonNode refused = post(USER + "/createUserAccount", Map.of("createUserId", student, "jobNumber", unique("S")));
        assertEquals("当前用户权限不足", refused.path("msg").asText());
    }

    @Test
    void queryUserListFiltersByName() throws Exception {
        // A unique name makes the filter match exactly one user.
        String name = unique("赵");
        String id = createAccount(unique("S"), name);
        JsonNode list = ok(post(USER + "/queryUserList", Map.of("name", name)));
        assertEquals(1, list.size());
        assertEquals(id, list.get(0).path("id").asText());
    }

    @Test
    void saveOrUpdateUserKeepsDetailBesideTheAccount() throws Exception {
        String id = createAccount(unique("S"), "张三");
        // Mobile and native place go to a detail record that links back to the account through
        // userId.
        ok(post(USER + "/saveOrUpdateUser", Map.of("userId", id, "userName", "张三", "mobile", "13800000000", "nativePlace", "北京")));
        JsonNode detail = ok(get(USER + "/queryUserDetail?id={id}", id));
        assertEquals("13800000000", detail.path("mobile").asText());
        assertEquals("北京", detail.path("nativePlace").asText());
        assertEquals(id, detail.path("userId").asText());
    }

    @Test
    void educationAndWorkRecordsAreListedAndDeleted() throws Exception {
        String id = createAccount(unique("S"), "张三");
        ok(post(USER + "/saveOrUpdateEducation", Map.of("userId", id, "school", "北京中医药大学")));
        ok(post(USER + "/saveOrUpdateWork", Map.of("userId", id, "workUnit", "中医院")));
        JsonNode educations = ok(get(USER + "/queryUserEductionList?id={id}", id));
        JsonNode works = ok(get(USER + "/queryUserWorkList?id={id}", id));
        assertEquals("北京中医药大学", educations.get(0).path("school").asText());
        assertEquals("中医院", works.get(0).path("workUnit").asText());

        // Each record is deleted by its own id, after which both lists for the user are empty.
        ok(get(USER + "/deleteUserEducation?id={id}", educations.get(0).path("id").asText()));
        ok(get(USER + "/deleteUserWork?id={id}", works.get(0).path("id").asText()));
        assertEquals(0, ok(get(USER + "/queryUserEductionList?id={id}", id)).size());
        assertEquals(0, ok(get(USER + "/queryUserWorkList?id={id}", id)).size());
    }

    @Test
    void updateLoginPasswordChecksTheEncryptedOldPassword() throws Exception {
        String id = createAccount(unique("S"), "张三");
        PasswordUtil rsa = PasswordUtil.getPasswordUtil();
        // A wrong old password fails with USER_PASSWORD_FAILED even though it is encrypted like a
        // valid one.
        JsonNode wrong = post(USER + "/updateLoginPassword",
                Map.of("userId", id, "oldPassword", rsa.encrypt("wrong"), "password", rsa.encrypt("new-pass")));
        assertEquals(ErrorCodeConstants.USER_PASSWORD_FAILED.getCode(), wrong.path("code").asInt());

        // An account created without a password accepts 12345678 as its old password; afterwards
        // the stored value is not the plain new password.
        assertTrue(ok(post(USER + "/updateLoginPassword",
                Map.of("userId", id, "oldPassword", rsa.encrypt("12345678"), "password", rsa.encrypt("new-pass")))).asBoolean());
        assertNotEquals("new-pass", jdbc.queryForObject("SELECT password FROM hospital_user WHERE id = ?", String.class, id));
        // The new password is then accepted as the old one, so the change took effect.
        assertTrue(ok(post(USER + "/updateLoginPassword",
                Map.of("userId", id, "oldPassword", rsa.encrypt("new-pass"), "password", rsa.encrypt("third-pass")))).asBoolean());
    }

    @Test
    void createUserAccountKeepsTheGivenPasswordHashed() throws Exception {
        String jobNumber = unique("S");
        PasswordUtil rsa = PasswordUtil.getPasswordUtil();
        // A password given at creation is stored in a form other than its plain text and is
        // accepted as the old password of the first change.
        ok(post(USER + "/createUserAccount", Map.of("createUserId", adminId, "jobNumber", jobNumber, "userName", "张三",
                "password", rsa.encrypt("given-pass"))));
        String id = jdbc.queryForObject("SELECT id FROM hospital_user WHERE job_number = ?", String.class, jobNumber);
        assertNotEquals("given-pass", jdbc.queryForObject("SELECT password FROM hospital_user WHERE id = ?", String.class, id));
        assertTrue(ok(post(USER + "/updateLoginPassword",
                Map.of("userId", id, "oldPassword", rsa.encrypt("given-pass"), "password", rsa.encrypt("new-pass")))).asBoolean());
    }

}
