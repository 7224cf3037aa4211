/*
 * Checks the hospital user study endpoints: study notes, copying records, simulate records and
 * theses. Each test creates its rows through the API under a fresh user id and reads them back
 * through paging, detail and list calls, so totals of 1 or 0 count only that test's rows. The
 * simulate test also writes a medical_case and a comment_record straight to the database, to see
 * them joined into the record.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/hospital/user study notes, copying records and simulate records, and
 * /system/hospital/user/thesis.
 */
class StudyApiTest extends ApiTestSupport {

    private static final String USER = "/system/hospital/user";

    @Test
    void studyNotesAreSavedPagedReadAndDeleted() throws Exception {
        String userId = unique("u");
        // targetId T1 is shared across tests, so the list by target is also filtered by this user.
        ok(post(USER + "/saveOrUpdateStudyNote", Map.of("userId", userId, "title", "读伤寒论", "content", "心得", "targetId", "T1")));
        JsonNode page = ok(post(USER + "/queryStudyPageList", Map.of("userId", userId, "pageNo", 1, "pageSize", 10)));
        assertEquals(1, page.path("total").asInt());
        String id = page.path("list").get(0).path("id").asText();

        assertEquals("心得", ok(get(USER + "/queryStudyNoteById?id={id}", id)).path("content").asText());
        assertEquals(1, ok(get(USER + "/getStudioListByTargetIdAndUserId?targetId=T1&userId={u}", userId)).size());
        // Delete returns true, and the page total then drops to 0.
        assertTrue(ok(get(USER + "/deleteStudyNote?id={id}", id)).asBoolean());
        assertEquals(0, ok(post(USER + "/queryStudyPageList", Map.of("userId", userId, "pageNo", 1, "pageSize", 10))).path("total").asInt());
    }

    @Test
    void copyingRecordsKeepTheirPrescriptionAndHerbs() throws Exception {
        String userId = unique("u");
        ok(post(USER + "/saveOrUpdateCopyingRecord", Map.of("userId", userId, "type", "FOLLOW", "targetId", "T1",
                "prescriptionName", "桂枝汤", "herbList", List.of(Map.of("herbName", "桂枝", "amount", 9, "unitName", "g")))));
        JsonNode record = ok(post(USER + "/queryCopyingPageList", Map.of("userId", userId, "pageNo", 1, "pageSize", 10)))
                .path("list").get(0);
        assertEquals("桂枝汤", record.path("prescriptionName").asText());
        // formula joins name, amount and unit and adds a trailing space: 桂枝, 9 and g give "桂枝9g ".
        assertEquals("桂枝9g ", record.path("formula").asText());

        String id = record.path("id").asText();
        JsonNode herb = ok(get(USER + "/queryCopyingById?id={id}", id)).path("herbList").get(0);
        assertEquals("g", herb.path("unitName").asText());
        assertEquals(1, ok(get(USER + "/getCopyListByTargetIdAndUserId?targetId=T1&userId={u}", userId)).size());
        Map<String, Object> guizhi = Map.of("herbName", "桂枝", "amount", 9, "unitName", "g");
        // Saving the same record id twice with two herbs should replace its herbs rather than
        // append, so the detail lists 2 after both saves.
        Map<String, Object> twice = Map.of("id", id, "userId", userId, "type", "FOLLOW", "targetId", "T1",
                "prescriptionName", "桂枝汤", "herbList", List.of(guizhi, guizhi));
        ok(post(USER + "/saveOrUpdateCopyingRecord", twice));
        ok(post(USER + "/saveOrUpdateCopyingRecord", twice));
        assertEquals(2, ok(get(USER + "/queryCopyingById?id={id}", id)).path("herbList").size());
        ok(get(USER + "/deleteCopyingRecord?id={id}", id));
        // After delete, the list by target and user is empty.
        assertEquals(0, ok(get(USER + "/getCopyListByTargetIdAndUserId?targetId=T1&userId={u}", userId)).size());
    }

    @Test
    void simulateRecordsShowTheCaseAndLatestComment() throws Exception {
        String userId = unique("u");
        String caseId = unique("case");
        // The case is inserted directly with gender "1", and the SIMULATE copying record below
        // targets it.
        jdbc.update("INSERT INTO medical_case (id, patient_name, patient_gender) VALUES (?, '张三丰', '1')", caseId);
        ok(post(USER + "/saveOrUpdateCopyingRecord", Map.of("userId", userId, "type", "SIMULATE", "targetId", caseId,
                "prescriptionName", "麻黄汤", "herbList", List.of(Map.of("herbName", "麻黄", "amount", 6, "unitName", "g")))));
        // The fresh user has only this record, so the lookup returns one id.
        String recordId = jdbc.queryForObject("SELECT id FROM copying_record WHERE user_id = ?", String.class, userId);
        // A comment aimed at the record makes commentStatus "1" and supplies commentText on the
        // page.
        jdbc.update("INSERT INTO comment_record (id, target_id, comment_score, comment_text) VALUES (?, ?, 90, '好')",
                unique("c"), recordId);

        JsonNode record = ok(post(USER + "/querySimulatePageList",
                Map.of("userId", userId, "type", "SIMULATE", "pageNo", 1, "pageSize", 10))).path("list").get(0);
        assertEquals(recordId, record.path("id").asText());
        assertEquals(userId, record.path("userId").asText());
        assertEquals(caseId, record.path("targetId").asText());
        assertTrue(record.hasNonNull("createTime"));
        assertEquals("1", record.path("commentStatus").asText());
        assertEquals("好", record.path("commentText").asText());
        assertEquals("麻黄汤", record.path("prescriptionName").asText());
    }

    @Test
    void thesisIsSavedReadAndPaged() throws Exception {
        String userId = unique("u");
        // The save returns the new thesis id as text, which the detail and page then match.
        String id = ok(post(USER + "/thesis/saveOrUpdateThesis",
                Map.of("userId", userId, "name", "论桂枝汤", "type", "THESIS", "author", "张三", "source", "HOSPITAL"))).asText();
        assertEquals("论桂枝汤", ok(get(USER + "/thesis/getThesisById?id={id}", id)).path("name").asText());

        JsonNode page = ok(post(USER + "/thesis/queryPageList", Map.of("userId", userId, "pageNo", 1, "pageSize", 10)));
        assertEquals(1, page.path("total").asInt());
        assertEquals(id, page.path("list").get(0).path("id").asText());
    }

}
