/*
 * Checks the /system/hospital summary, case statistics and to-do list against studios built per
 * test. Each member gets both a hospital_user row and an active studio_user row, since the to-do
 * list shows author names. Rows are inserted with jdbc, except the study note and copying record
 * in the to-do test, which go through the user API.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * /system/hospital: summary, statistics and to-do list of a studio.
 */
class HospitalApiTest extends ApiTestSupport {

    private String studio() {
        String studioId = unique("studio");
        jdbc.update("INSERT INTO studio (id, full_name, short_name) VALUES (?, '某医院张三非遗传承工作室', '张三工作室')", studioId);
        return studioId;
    }

    private String member(String studioId, String role) {
        String userId = unique("u");
        // The name is "成员" followed by the role, so the heir's cases are expected under 成员HEIR.
        jdbc.update("INSERT INTO hospital_user (id, user_name) VALUES (?, ?)", userId, "成员" + role);
        jdbc.update("INSERT INTO studio_user (id, studio_id, user_id, studio_role, status) VALUES (?, ?, ?, ?, '1')",
                unique("su"), studioId, userId, role);
        return userId;
    }

    @Test
    void summaryCountsTheStudiosRows() throws Exception {
        String studioId = studio();
        member(studioId, "HEIR");
        member(studioId, "HEIR");
        String talent = member(studioId, "CLINICAL_TALENTS");
        // One case with status '1' and one thesis by the clinical talent give case and thesis
        // counts of 1.
        jdbc.update("INSERT INTO medical_case (id, studio_id, status) VALUES (?, ?, '1')", unique("mc"), studioId);
        jdbc.update("INSERT INTO thesis_patent (id, user_id, name, source) VALUES (?, ?, '论文', 'HOSPITAL')", unique("tp"), talent);

        JsonNode summary = ok(get("/system/hospital/getSummaryData?studioId={id}", studioId));
        assertEquals(1, summary.path("studioNum").asInt());
        assertEquals(2, summary.path("heirNum").asInt());
        assertEquals(1, summary.path("clinicalNum").asInt());
        assertEquals(1, summary.path("medicalCaseNum").asInt());
        assertEquals(1, summary.path("thesisPatentNum").asInt());
    }

    @Test
    void dataStatisticsCountsCasesByAuditStatus() throws Exception {
        String studioId = studio();
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type) VALUES (?, ?, '1', 'GENERAL_CASE')", unique("mc"), studioId);
        // Status '1' counts as waiting, both status '2' rows count as passed regardless of type,
        // and no row is rejected.
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type) VALUES (?, ?, '2', 'CLASSIC_CASE')", unique("mc"), studioId);
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type) VALUES (?, ?, '2', 'GENERAL_CASE')", unique("mc"), studioId);

        JsonNode status = ok(post("/system/hospital/getDataStatistics", Map.of("studioId", studioId))).path("medicalCaseStatus");
        assertEquals(1, status.path("waitAudit").asInt());
        assertEquals(2, status.path("auditPass").asInt());
        assertEquals(0, status.path("auditNotPass").asInt());
    }

    @Test
    void toDoListGivesAManagerTheCasesToReviewAndTheNotesAndRecordsToComment() throws Exception {
        String studioId = studio();
        String manager = member(studioId, "STUDIO_MANAGER");
        String heir = member(studioId, "HEIR");
        // A pending case by the heir is expected as the manager's one review item and not in the
        // heir's own list.
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type, creator) VALUES (?, ?, '1', 'CLASSIC_CASE', ?)",
                unique("mc"), studioId, heir);

        JsonNode list = ok(post("/system/hospital/getToDoList", Map.of("userId", manager, "eventType", "REVIEW")));
        assertEquals(1, list.size());
        assertEquals("医案审核", list.get(0).path("eventType").asText());
        assertEquals("成员HEIR", list.get(0).path("userName").asText());
        assertEquals(0, ok(post("/system/hospital/getToDoList", Map.of("userId", heir, "eventType", "REVIEW"))).size());

        // A study note and a SIMULATE copying record by the heir, saved through the API, make two
        // EVALUATION items for the manager.
        ok(post("/system/hospital/user/saveOrUpdateStudyNote", Map.of("userId", heir, "targetId", "A1", "title", "t", "targetType", "ACTIVITY")));
        ok(post("/system/hospital/user/saveOrUpdateCopyingRecord", Map.of("userId", heir, "type", "SIMULATE", "targetId", "C1")));
        assertEquals(2, ok(post("/system/hospital/getToDoList", Map.of("userId", manager, "eventType", "EVALUATION"))).size());
    }

}
