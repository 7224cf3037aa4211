/*
 * Exercises the studio endpoints and the scheduled status job, and checks replies and the studio,
 * studio_user, hospital_user, activity, heritage_lib and exam_lib tables. Before each test, two
 * hospital users of type "4" are inserted. A studio is then created through the API with one of
 * them as STUDIO_MANAGER and the other as HEIR, and its id is read back by the fresh short name.
 * Tests change members, activities, heritage entries and applications through the API and compare
 * what comes back. The last test calls the job's three update methods directly on rows placed with
 * past and current time windows.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import np.module.system.job.ActivityHeritageStatusJob;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/studio with its users, activities, heritage and applications, and the status job.
 */
class StudioApiTest extends ApiTestSupport {

    private static final String STUDIO = "/system/studio";

    /**
     * Called directly in the last test instead of waiting for its schedule.
     */
    @Autowired
    private ActivityHeritageStatusJob statusJob;

    /**
     * Spring's registry of scheduled tasks, read to confirm the job's activity update is
     * registered.
     */
    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    /**
     * Recreated before each test; heir is the single HEIR member that the heirNum checks start
     * from.
     */
    private String manager;
    private String heir;
    private String studioId;

    @BeforeEach
    void studioWithManagerAndHeir() throws Exception {
        manager = user("王主任");
        heir = user("学员甲");
        String shortName = unique("工作室");
        // shortName is fresh so the SELECT below finds exactly this studio; the full name is the
        // text the keyword search later matches.
        ok(post(STUDIO + "/addOrUpdateStudio", Map.of("fullName", "某医院王主任非遗传承工作室", "shortName", shortName, "creator", manager,
                "userList", List.of(Map.of("id", manager, "roleType", "STUDIO_MANAGER", "status", "1"),
                        Map.of("id", heir, "roleType", "HEIR", "status", "1")))));
        studioId = jdbc.queryForObject("SELECT id FROM studio WHERE short_name = ?", String.class, shortName);
    }

    /**
     * Inserts a hospital_user of type "4" and returns its new id; the member update test expects
     * the type to become "3" once the user manages a studio.
     */
    private String user(String name) {
        String id = unique("u");
        jdbc.update("INSERT INTO hospital_user (id, user_name, user_type) VALUES (?, ?, '4')", id, name);
        return id;
    }

    private String userType(String userId) {
        return jdbc.queryForObject("SELECT user_type FROM hospital_user WHERE id = ?", String.class, userId);
    }

    /**
     * Drops fractions of a second before formatting; LocalDateTime.toString then prints seconds
     * only when they are non-zero, so 10:15:00 becomes "10:15".
     */
    private static String time(LocalDateTime time) {
        return time.withNano(0).toString();
    }

    @Test
    void studioIsPagedDetailedAndFoundByMember() throws Exception {
        // A second studio is inserted to show the studioId filter leaves it out and keeps the
        // total at 1.
        jdbc.update("INSERT INTO studio (id, short_name, full_name) VALUES (?, '别的工作室', '别的医院工作室')", unique("studio"));
        JsonNode page = ok(post(STUDIO + "/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        assertEquals(1, page.path("total").asInt());
        assertEquals(studioId, page.path("list").get(0).path("id").asText());
        assertEquals("王主任", page.path("list").get(0).path("managerList").get(0).path("name").asText());
        // 王主任非遗 is a substring of the full name set in setup, and the keyword filter still finds
        // only this studio.
        assertEquals(1, ok(post(STUDIO + "/queryPageList", Map.of("studioId", studioId, "keyword", "王主任非遗", "pageNo", 1, "pageSize", 10)))
                .path("total").asInt());

        JsonNode detail = ok(get(STUDIO + "/queryStudioById?id={id}", studioId));
        // heirNum counts the one HEIR member, while userList holds both members.
        assertEquals(1, detail.path("heirNum").asInt());
        assertEquals(2, detail.path("userList").size());
        // Lookup by the heir's user id finds the studio through the membership row.
        assertEquals(studioId, ok(get(STUDIO + "/queryStudioDetailByUserId?userId={u}", heir)).path("id").asText());
        assertTrue(ok(get(STUDIO + "/optionList?studioId={id}", studioId)).findValuesAsText("value").contains(studioId));
    }

    @Test
    void commentRecordsAreSavedAndListedWithTheirAuthor() throws Exception {
        String target = unique("t");
        ok(post(STUDIO + "/saveCommentRecord", Map.of("targetId", target, "commentUserId", manager, "commentScore", 88, "commentText", "不错")));
        // The reply names the author by the user_name of commentUserId.
        JsonNode comment = ok(get(STUDIO + "/getCommentRecordListByTargetId?targetId={t}", target)).get(0);
        assertEquals("王主任", comment.path("commentUserName").asText());
        assertEquals("不错", comment.path("commentText").asText());
    }

    @Test
    void studioUsersAreUpdatedPagedAndTheirStatusChanged() throws Exception {
        String talent = user("学员乙");
        // The new list keeps the manager, adds a CLINICAL_TALENTS member and leaves out the heir,
        // whose studio_user row should no longer count as active (deleted = 0).
        ok(post(STUDIO + "/user/updateStudioUserList", Map.of("studioId", studioId, "userList", List.of(
                Map.of("id", manager, "roleType", "STUDIO_MANAGER", "status", "1"),
                Map.of("id", talent, "roleType", "CLINICAL_TALENTS", "status", "1")))));
        JsonNode page = ok(post(STUDIO + "/user/queryStudioUserPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        assertEquals(2, page.path("total").asInt());
        assertTrue(page.path("list").findValuesAsText("roleType").contains("CLINICAL_TALENTS"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM studio_user WHERE user_id = ? AND deleted = 0", Integer.class, heir));

        // the members' user types follow their roles, updated in the background
        for (int i = 0; i < 50 && !"3".equals(userType(manager)); i++) {
            // Polls at most 50 times, 100 ms apart (about 5 seconds), until the manager's type
            // turns "3"; the assertion below still fails if it never does.
            Thread.sleep(100);
        }
        assertEquals("3", userType(manager));
        // A CLINICAL_TALENTS member keeps type "4".
        assertEquals("4", userType(talent));

        // The talent has one studio_user row, so queryForObject finds a single id.
        String studioUserId = jdbc.queryForObject("SELECT id FROM studio_user WHERE user_id = ?", String.class, talent);
        ok(get(STUDIO + "/user/changeStudioUserStatus?id={id}&status=0", studioUserId));
        assertEquals("0", jdbc.queryForObject("SELECT status FROM studio_user WHERE id = ?", String.class, studioUserId));
    }

    @Test
    void activitiesAreSavedPagedEnrolledAndTheirStatusChanged() throws Exception {
        // An activity that starts tomorrow is expected to be saved with status 1.
        LocalDateTime tomorrow = LocalDateTime.now().plusDays(1);
        ok(post(STUDIO + "/activity/saveOrUpdateActivity", Map.of("studioId", studioId, "name", "经典讲座", "activityType", "Lecture",
                "startTime", time(tomorrow), "endTime", time(tomorrow.plusHours(2)), "content", "内容", "creator", manager)));
        JsonNode page = ok(post(STUDIO + "/activity/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        JsonNode activity = page.path("list").get(0);
        assertEquals("1", activity.path("status").asText());
        // creator is sent as the manager's id and comes back as the manager's name.
        assertEquals("王主任", activity.path("creator").asText());
        String id = activity.path("id").asText();

        assertEquals("内容", ok(get(STUDIO + "/activity/queryActivityById?id={id}", id)).path("content").asText());
        assertEquals(id, ok(post(STUDIO + "/activity/getActivityOptionList", Map.of("studioId", studioId))).get(0).path("value").asText());
        JsonNode users = ok(get(STUDIO + "/activity/getActivityUserListById?id={id}", id));
        // The stored type Lecture comes back as its label 专题讲座, and studentList holds the studio's
        // heir.
        assertEquals("专题讲座", users.path("activityType").asText());
        assertEquals(heir, users.path("studentList").get(0).path("id").asText());

        ok(get(STUDIO + "/activity/changeStatus?id={id}&status=0", id));
        assertEquals("0", ok(get(STUDIO + "/activity/queryActivityById?id={id}", id)).path("status").asText());
    }

    @Test
    void heritageIsSavedPagedEnrolledAndItsStatusChanged() throws Exception {
        // The heritage started an hour ago with no end time; the save returns its id as text, and
        // the entry reads back with status 2.
        String id = ok(post(STUDIO + "/heritage/saveOrUpdateHeritage", Map.of("studioId", studioId, "name", "针灸传承", "type", "OnDemand",
                "startTime", time(LocalDateTime.now().minusHours(1)), "source", "STUDIO", "creator", manager))).asText();
        JsonNode page = ok(post(STUDIO + "/heritage/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        assertEquals(id, page.path("list").get(0).path("id").asText());
        assertEquals("2", ok(get(STUDIO + "/heritage/queryHeritageById?id={id}", id)).path("status").asText());
        // The enrolled students are the studio's members with role HEIR.
        assertEquals(heir, ok(get(STUDIO + "/heritage/getHeritageUserListById?id={id}", id)).path("studentList").get(0).path("id").asText());

        ok(get(STUDIO + "/heritage/changeStatus?id={id}&status=3", id));
        assertEquals("3", ok(get(STUDIO + "/heritage/queryHeritageById?id={id}", id)).path("status").asText());
    }

    @Test
    void approvedApplicationMakesTheApplicantAMember() throws Exception {
        String applicant = user("申请人");
        // Status 1 is the state before audit; auditing with status 2 approves it.
        ok(post(STUDIO + "/apply/saveOrUpdateApplication", Map.of("studioId", studioId, "applyUserId", applicant,
                "teacherId", manager, "studentType", "HEIR", "status", "1")));
        JsonNode application = ok(post(STUDIO + "/apply/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)))
                .path("list").get(0);
        assertEquals("申请人", application.path("applyUserName").asText());
        // studentType HEIR comes back as the label 继承人.
        assertEquals("继承人", application.path("roleType").asText());
        String id = application.path("id").asText();
        assertEquals("王主任", ok(get(STUDIO + "/apply/queryApplicationById?id={id}", id)).path("teacherName").asText());

        // Approval returns true, adds the applicant to studio_user with status 1, and raises
        // heirNum from 1 to 2.
        assertTrue(ok(post(STUDIO + "/apply/auditApplication", Map.of("id", id, "status", "2", "auditUserId", manager,
                "auditOpinion", "同意", "studentType", "HEIR"))).asBoolean());
        assertEquals(studioId, ok(get(STUDIO + "/queryStudioDetailByUserId?userId={u}", applicant)).path("id").asText());
        assertEquals("1", jdbc.queryForObject("SELECT status FROM studio_user WHERE user_id = ?", String.class, applicant));
        assertEquals(2, ok(get(STUDIO + "/queryStudioById?id={id}", studioId)).path("heirNum").asInt());
        // Approving the same application a second time leaves heir_num at 2, so the applicant is
        // not counted twice.
        ok(post(STUDIO + "/apply/auditApplication", Map.of("id", id, "status", "2", "auditUserId", manager, "studentType", "HEIR")));
        assertEquals(2, jdbc.queryForObject("SELECT heir_num FROM studio WHERE id = ?", Integer.class, studioId));
    }

    @Test
    void savingAStudioKeepsOneRowAMemberAndKeepsMembersWithoutAList() throws Exception {
        // The heir also gets an active row in another studio; saving this studio must still leave
        // exactly one active row for the heir here.
        jdbc.update("INSERT INTO studio_user (id, studio_id, user_id, studio_role, status) VALUES (?, ?, ?, 'HEIR', '1')",
                "000000" + unique(""), unique("other"), heir);
        Map<String, Object> members = Map.of("id", studioId, "fullName", "某医院王主任非遗传承工作室", "userList", List.of(
                Map.of("id", manager, "roleType", "STUDIO_MANAGER", "status", "1"), Map.of("id", heir, "roleType", "HEIR", "status", "1")));
        ok(post(STUDIO + "/addOrUpdateStudio", members));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM studio_user WHERE studio_id = ? AND user_id = ? AND deleted = 0", Integer.class, studioId, heir));

        // A save with no userList keeps both members: heir_num stays 1 and the detail still lists
        // two users.
        ok(post(STUDIO + "/addOrUpdateStudio", Map.of("id", studioId, "fullName", "某医院王主任非遗传承工作室")));
        assertEquals(1, jdbc.queryForObject("SELECT heir_num FROM studio WHERE id = ?", Integer.class, studioId));
        assertEquals(2, ok(get(STUDIO + "/queryStudioById?id={id}", studioId)).path("userList").size());
    }

    @Test
    void statusJobIsScheduledAndMovesRowsByTheirTimes() throws Exception {
        // The job is found by the method name in each task's text.
        assertTrue(scheduledTasks.getScheduledTasks().stream()
                .anyMatch(task -> task.toString().contains("ActivityHeritageStatusJob.updateActivityStatus")));
        // Rows are placed relative to now: an activity, a heritage entry and an exam that have
        // already ended, plus an activity and an exam running now.
        LocalDateTime now = LocalDateTime.now();
        String ended = unique("a");
        String running = unique("a");
        jdbc.update("INSERT INTO activity (id, studio_id, name, status, start_time, end_time) VALUES (?, ?, '已过', '1', ?, ?)",
                ended, studioId, now.minusHours(3), now.minusHours(1));
        jdbc.update("INSERT INTO activity (id, studio_id, name, status, start_time, end_time) VALUES (?, ?, '进行', '1', ?, ?)",
                running, studioId, now.minusHours(1), now.plusHours(1));
        String heritage = unique("h");
        jdbc.update("INSERT INTO heritage_lib (id, studio_id, name, status, source, start_time, end_time) VALUES (?, ?, '已过', '2', 'NORMAL', ?, ?)",
                heritage, studioId, now.minusHours(3), now.minusHours(1));
        String exam = unique("e");
        jdbc.update("INSERT INTO exam_lib (id, studio_id, name, status, start_time, end_time) VALUES (?, ?, '考试', '1', ?, ?)",
                exam, studioId, now.minusHours(1), now.plusHours(1));
        String endedExam = unique("e");
        jdbc.update("INSERT INTO exam_lib (id, studio_id, name, status, start_time, end_time) VALUES (?, ?, '考试', '2', ?, ?)",
                endedExam, studioId, now.minusHours(3), now.minusHours(1));

        // Running rows move to 2 and ended rows to 3, whether they started at status 1 or 2.
        statusJob.updateActivityStatus();
        statusJob.updateHeritageStatus();
        statusJob.updateExamStatus();
        assertEquals("3", jdbc.queryForObject("SELECT status FROM activity WHERE id = ?", String.class, ended));
        assertEquals("2", jdbc.queryForObject("SELECT status FROM activity WHERE id = ?", String.class, running));
        assertEquals("3", jdbc.queryForObject("SELECT status FROM heritage_lib WHERE id = ?", String.class, heritage));
        assertEquals("2", jdbc.queryForObject("SELECT status FROM exam_lib WHERE id = ?", String.class, exam));
        assertEquals("3", jdbc.queryForObject("SELECT status FROM exam_lib WHERE id = ?", String.class, endedExam));
    }

}
