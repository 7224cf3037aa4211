/*
 * Exercises the /system/cockpit figures against a studio built before each test with two HEIR
 * members, one CLINICAL_TALENTS member, one DOCTOR and one on-demand heritage row. Each test
 * inserts its own rows with jdbc, posts the studio id to one endpoint through cockpit, and finds
 * the figure by its label or month with named. Copying records and theses carry only the heir's
 * user id, not the studio id, so they can reach the studio only through that member's studio_user
 * row.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * /system/cockpit: each figure is counted from rows of one studio made here, in the current month.
 */
class CockpitApiTest extends ApiTestSupport {

    private static final String COCKPIT = "/system/cockpit";

    /**
     * Read when the test instance is built, and JUnit makes a new instance per test method by
     * default. Trend lists label each month by its number as text, so in March the entry looked up
     * is "3".
     */
    private final int month = LocalDateTime.now().getMonthValue();

    private String studioId;
    /**
     * First HEIR member; every copying record and thesis in these tests is written under this
     * user.
     */
    private String heir;
    private String heritageId;

    @BeforeEach
    void studioWithThisMonthsRows() {
        studioId = unique("studio");
        // short_name is set to the id itself so that per-studio lists, which name each entry by
        // the studio, can be searched by studioId.
        jdbc.update("INSERT INTO studio (id, short_name) VALUES (?, ?)", studioId, studioId);
        heir = member("HEIR");
        // A second heir makes the heir count 2 rather than 1, and the DOCTOR below is expected in
        // neither the heir nor the clinical count.
        member("HEIR");
        member("CLINICAL_TALENTS");
        member("DOCTOR");
        heritageId = unique("h");
        // Status '1' and a start of NOW() put this row in the current month; type OnDemand is what
        // the heritage test expects under the on-demand label, with the other label at 0.
        jdbc.update("INSERT INTO heritage_lib (id, studio_id, name, type, status, source, start_time) VALUES (?, ?, '针灸传承', 'OnDemand', '1', 'STUDIO', NOW())",
                heritageId, studioId);
    }

    /**
     * Adds an active member (status '1') with a new user id and returns that id; no hospital_user
     * row is written for it.
     */
    private String member(String role) {
        String userId = unique("u");
        jdbc.update("INSERT INTO studio_user (id, studio_id, user_id, studio_role, status) VALUES (?, ?, ?, ?, '1')",
                unique("su"), studioId, userId, role);
        return userId;
    }

    private String copyingRecord(String type, String targetId) {
        String id = unique("cr");
        jdbc.update("INSERT INTO copying_record (id, user_id, type, target_id) VALUES (?, ?, ?, ?)", id, heir, type, targetId);
        return id;
    }

    /**
     * Attaches one comment to any record or note id; the trend and result tests count these as
     * reviewNumber.
     */
    private void comment(String targetId) {
        jdbc.update("INSERT INTO comment_record (id, target_id) VALUES (?, ?)", unique("c"), targetId);
    }

    private JsonNode cockpit(String endpoint, Map<String, String> body) throws Exception {
        return ok(post(COCKPIT + endpoint, body));
    }

    private JsonNode cockpit(String endpoint) throws Exception {
        return cockpit(endpoint, Map.of("studioId", studioId));
    }

    /**
     * Returns the first element whose name field equals the label, and fails with the whole list
     * in the message when none does.
     */
    private static JsonNode named(JsonNode list, String name) {
        for (JsonNode item : list) {
            if (name.equals(item.path("name").asText())) {
                return item;
            }
        }
        throw new AssertionError(name + " not in " + list);
    }

    @Test
    void studioSummaryDataCountsThisMonth() throws Exception {
        copyingRecord("SIMULATE", "case");
        jdbc.update("INSERT INTO activity (id, studio_id, name, activity_type, status, start_time) VALUES (?, ?, '讲座', 'Lecture', '1', NOW())",
                unique("a"), studioId);
        JsonNode cards = cockpit("/getStudioSummaryData");
        assertEquals(1, named(cards, "模拟接诊").path("number").asInt());
        // With only this month's record present, the expected comparison is +100.00%.
        assertEquals("+100.00%", named(cards, "模拟接诊").path("compare").asText());
        assertEquals(1, named(cards, "活动开展数").path("number").asInt());
    }

    @Test
    void studioUserNumberCountsMembersOfARole() throws Exception {
        JsonNode studios = cockpit("/getStudioUserNumber", Map.of("studioId", studioId, "type", "HEIR"));
        assertEquals(studioId, studios.get(0).path("name").asText());
        // The two HEIR members from setup; the CLINICAL_TALENTS and DOCTOR members are left out by
        // the type filter.
        assertEquals(2, studios.get(0).path("number").asInt());
    }

    @Test
    void studioStatisticDataCountsHeirsAndTalents() throws Exception {
        JsonNode data = cockpit("/getStudioStatisticData");
        assertEquals(1, data.path("studioNumber").asInt());
        assertEquals(2, data.path("heirNumber").asInt());
        assertEquals(1, data.path("clinicalNumber").asInt());
    }

    @Test
    void followTeacherTrendCountsAuditedApplicationsByMonth() throws Exception {
        jdbc.update("INSERT INTO application (id, studio_id, status, audit_time) VALUES (?, ?, '2', NOW())", unique("ap"), studioId);
        assertEquals(1, named(cockpit("/getFollowTeacherTrend"), String.valueOf(month)).path("number").asInt());
    }

    @Test
    void paperPublishDataCountsThesesPerStudio() throws Exception {
        jdbc.update("INSERT INTO thesis_patent (id, user_id, type, source) VALUES (?, ?, 'THESIS', 'HOSPITAL')", unique("tp"), heir);
        assertEquals(1, named(cockpit("/getPaperPublishData"), studioId).path("number").asInt());
    }

    @Test
    void medicalCaseTrendSplitsAuditedCasesByType() throws Exception {
        // Two audited ('2') cases, one of each type, give 1 and 1; the third row is status '1' and
        // stays out of both numbers.
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type, audit_time) VALUES (?, ?, '2', 'CLASSIC_CASE', NOW())", unique("mc"), studioId);
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type, audit_time) VALUES (?, ?, '2', 'GENERAL_CASE', NOW())", unique("mc"), studioId);
        jdbc.update("INSERT INTO medical_case (id, studio_id, status, type, audit_time) VALUES (?, ?, '1', 'GENERAL_CASE', NOW())", unique("mc"), studioId);
        JsonNode thisMonth = named(cockpit("/getMedicalCaseTrend"), String.valueOf(month));
        assertEquals(1, thisMonth.path("classicNumber").asInt());
        assertEquals(1, thisMonth.path("generalNumber").asInt());
    }

    @Test
    void simulateCaseTrendCountsRecordsAndTheirComments() throws Exception {
        // Two SIMULATE records give number 2 and the single comment on the first gives
        // reviewNumber 1; the FOLLOW record is excluded.
        comment(copyingRecord("SIMULATE", "case"));
        copyingRecord("SIMULATE", "case");
        copyingRecord("FOLLOW", "case");
        JsonNode thisMonth = named(cockpit("/getSimulateCaseTrend"), String.valueOf(month));
        assertEquals(2, thisMonth.path("number").asInt());
        assertEquals(1, thisMonth.path("reviewNumber").asInt());
    }

    @Test
    void heritageDataCountsBothTypes() throws Exception {
        JsonNode data = cockpit("/getHeritageData");
        assertEquals(1, named(data, "点播传承").path("number").asInt());
        assertEquals(0, named(data, "直播传承").path("number").asInt());
    }

    @Test
    void activityDataCountsByActivityType() throws Exception {
        jdbc.update("INSERT INTO activity (id, studio_id, name, activity_type, status, start_time) VALUES (?, ?, '查房', 'WardRound', '1', NOW())",
                unique("a"), studioId);
        // Status '0' keeps this second ward round out of the count, so only the first makes the
        // expected 1.
        jdbc.update("INSERT INTO activity (id, studio_id, name, activity_type, status, start_time) VALUES (?, ?, '未开始', 'WardRound', '0', NOW())",
                unique("a"), studioId);
        assertEquals(1, named(cockpit("/getActivityData"), "教学查房").path("number").asInt());
    }

    @Test
    void heritageResultDataCountsHeritageRecordsNotesAndComments() throws Exception {
        // A FOLLOW record aimed at the heritage row with one comment, and a study note on it with
        // two comments, give 1 and 1 for the first label and 1 and 2 for the second.
        comment(copyingRecord("FOLLOW", heritageId));
        String noteId = unique("sn");
        jdbc.update("INSERT INTO study_note (id, user_id, target_id, title) VALUES (?, ?, ?, '心得')", noteId, heir, heritageId);
        comment(noteId);
        comment(noteId);
        JsonNode data = cockpit("/getHeritageResultData");
        assertEquals(1, named(data, "跟师抄方").path("number").asInt());
        assertEquals(1, named(data, "跟师抄方").path("reviewNumber").asInt());
        assertEquals(1, named(data, "学习心得").path("number").asInt());
        assertEquals(2, named(data, "学习心得").path("reviewNumber").asInt());
    }

}
