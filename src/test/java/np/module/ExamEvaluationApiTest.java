/*
 * Drives the studio exam and yearly evaluation endpoints end to end, each test starting from a new
 * studio and one hospital_user row as the student. Exams are created from the three-question
 * CONTENT through createExam and answered through submit, whose returned exam user id feeds the
 * result and grading calls. Status changes after hand-in and grading are awaited by polling
 * exam_lib. Evaluations are scored from the student's copying records by their COPY rule, through
 * the HTTP trigger and as a task Spring has scheduled.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.Year;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import np.module.system.task.TimedTask;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/studio/exam and /system/studio/evaluation, with the yearly scoring task.
 */
class ExamEvaluationApiTest extends ApiTestSupport {

    private static final String EXAM = "/system/studio/exam";
    private static final String EVALUATION = "/system/studio/evaluation";

    /**
     * One single-choice question worth 5 (answer A), one multiple-choice worth 4 (answers A and B)
     * and one essay question worth 10.
     */
    private static final String CONTENT = "[{\"type\":\"subject\",\"value\":\"1、桂枝汤主治？\",\"extra\":[\"单选题\",\"5\"],"
            + "\"children\":[{\"value\":\"A\",\"extra\":[\"答案\"]},{\"value\":\"B\"}]},"
            + "{\"type\":\"subject\",\"value\":\"2、以下属解表药？\",\"extra\":[\"多选题\",\"4\"],"
            + "\"children\":[{\"value\":\"A\",\"extra\":[\"答案\"]},{\"value\":\"B\",\"extra\":[\"答案\"]},{\"value\":\"C\"}]},"
            + "{\"type\":\"subject\",\"value\":\"3、论述伤寒与温病\",\"extra\":[\"问答题\",\"10\"]}]";

    /**
     * Lists the tasks Spring registered from scheduling annotations, so the test can confirm the
     * yearly scoring method is among them.
     */
    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    private String studioId;
    private String student;

    @BeforeEach
    void studioAndStudent() {
        studioId = unique("studio");
        student = unique("u");
        jdbc.update("INSERT INTO studio (id, short_name, full_name) VALUES (?, '工作室', '某医院工作室')", studioId);
        // This user name is what the exam related-info page and the evaluation user page are
        // expected to return.
        jdbc.update("INSERT INTO hospital_user (id, user_name) VALUES (?, '学员甲')", student);
    }

    private String createExam() throws Exception {
        // Nanoseconds are dropped so the ISO strings sent carry no fraction of a second; a window
        // from one hour ago to two hours ahead makes the exam current, which the paged list shows
        // as status "2".
        LocalDateTime now = LocalDateTime.now().withNano(0);
        // Returns the new exam id from the payload; passScore 10 and the CONTENT marks of 5, 4 and
        // 10 drive the scores checked below.
        return ok(post(EXAM + "/saveOrUpdateExam", Map.of("studioId", studioId, "name", "入科考试",
                "startTime", now.minusHours(1).toString(), "endTime", now.plusHours(2).toString(), "passScore", 10, "retakeTimes", 2,
                "creator", "teacher", "userIdList", List.of(student), "contentData", CONTENT))).asText();
    }

    /**
     * The exam status is checked on its own thread after the hand-in or grading commits.
     */
    private void assertExamStatusBecomes(String status, String examId) throws InterruptedException {
        String sql = "SELECT status FROM exam_lib WHERE id = ?";
        // Polls up to 50 times at 100 ms, about five seconds, then asserts once more so that a
        // status never reached fails showing the value actually stored.
        for (int i = 0; i < 50 && !status.equals(jdbc.queryForObject(sql, String.class, examId)); i++) {
            Thread.sleep(100);
        }
        assertEquals(status, jdbc.queryForObject(sql, String.class, examId));
    }

    private String submit(String examId, List<String> single, List<String> multiple) throws Exception {
        // Question numbers follow the CONTENT order and question 3 always gets an essay answer;
        // the returned text is the exam user id.
        return ok(post(EXAM + "/saveExamResult", Map.of("examId", examId, "submitUserId", student, "questionList", List.of(
                Map.of("questionNum", 1, "answerList", single), Map.of("questionNum", 2, "answerList", multiple),
                Map.of("questionNum", 3, "answerList", List.of("伤寒……")))))).asText();
    }

    @Test
    void examIsSavedPagedAndDetailed() throws Exception {
        String id = createExam();
        JsonNode exam = ok(post(EXAM + "/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10))).path("list").get(0);
        assertEquals(id, exam.path("id").asText());
        assertEquals("2", exam.path("status").asText());
        JsonNode detail = ok(get(EXAM + "/getExamDetailById?id={id}", id));
        assertEquals(CONTENT, detail.path("contentData").asText());
        assertEquals(student, detail.path("userIdList").get(0).asText());
        JsonNode related = ok(post(EXAM + "/getExamRelatedInfoPage", Map.of("examId", id, "pageNo", 1, "pageSize", 10)));
        assertEquals("学员甲", related.path("list").get(0).path("userName").asText());

        // The second exam starts two days ahead with status '1'; a range from yesterday to three
        // days ahead covers both exams, giving total 2.
        LocalDateTime today = LocalDateTime.now().toLocalDate().atStartOfDay();
        jdbc.update("INSERT INTO exam_lib (id, studio_id, name, start_time, status) VALUES (?, ?, '出科考试', ?, '1')",
                unique("exam"), studioId, LocalDateTime.now().plusDays(2));
        assertEquals(2, ok(post(EXAM + "/queryPageList", Map.of("studioId", studioId, "startTime", today.minusDays(1).toString(),
                "endTime", today.plusDays(3).toString(), "pageNo", 1, "pageSize", 10))).path("total").asInt());
    }

    @Test
    void saveExamResultScoresTheChoiceQuestions() throws Exception {
        String examId = createExam();
        String examUserId = submit(examId, List.of("A"), List.of("A"));
        JsonNode result = ok(get(EXAM + "/getExamResultByExamUserId?examUserId={id}", examUserId));
        // A for the single-choice earns 5; A alone for the multiple-choice, whose answers are A
        // and B, makes up the remaining 2 of the expected 7.
        assertEquals(0, new BigDecimal("7").compareTo(result.path("objectiveScore").decimalValue()));
        // An unknown exam user id yields a null payload rather than an error.
        assertTrue(ok(get(EXAM + "/getExamResultByExamUserId?examUserId={id}", unique("missing"))).isNull());

        String wrongChoiceExam = createExam();
        // B is wrong and A with C includes a wrong option, so both choice questions score 0; no
        // exam user id is kept here, so the score is read from the table by exam id.
        submit(wrongChoiceExam, List.of("B"), List.of("A", "C"));
        assertEquals(0, BigDecimal.ZERO.compareTo(jdbc.queryForObject(
                "SELECT objective_score FROM exam_user_lib WHERE exam_id = ?", BigDecimal.class, wrongChoiceExam)));
    }

    @Test
    void gradingTheEssayGivesTotalAndResult() throws Exception {
        String examId = createExam();
        // Both choice questions answered in full give an objective score of 9; status "3" is
        // expected once the hand-in is processed.
        submit(examId, List.of("A"), List.of("A", "B"));
        assertExamStatusBecomes("3", examId);
        JsonNode subjective = ok(get(EXAM + "/getSubjectiveQuestionList?examId={id}", examId));
        // Only the essay, question 3, is listed for manual grading.
        assertEquals(1, subjective.path("questionList").size());
        assertEquals(3, subjective.path("questionList").get(0).path("questionNum").asInt());

        String examUserId = subjective.path("examUserId").asText();
        ok(post(EXAM + "/gradeSubjectiveQuestion", Map.of("examId", examId, "examUserId", examUserId,
                "questionList", List.of(Map.of("questionNum", 3, "score", 6)))));
        assertExamStatusBecomes("4", examId);
        JsonNode result = ok(get(EXAM + "/getExamResultByExamUserId?examUserId={id}", examUserId));
        // Objective 9 plus the essay's 6 gives 15, at least the pass score of 10, so resultStatus
        // is "1"; grading moves the exam to status "4".
        assertEquals(0, new BigDecimal("15").compareTo(result.path("totalScore").decimalValue()));
        assertEquals("1", result.path("resultStatus").asText());
        for (JsonNode question : result.path("questionList")) {
            if (question.path("questionNum").asInt() == 3) {
                assertEquals(0, new BigDecimal("6").compareTo(question.path("score").decimalValue()));
            }
        }
    }

    @Test
    void evaluationIsSavedPagedAndDetailedWithItsRules() throws Exception {
        String year = String.valueOf(Year.now().getValue());
        String id = ok(post(EVALUATION + "/saveOrUpdateEvaluation", Map.of("studioId", studioId, "year", year, "passScore", 5,
                "creator", "teacher", "userIds", List.of(student),
                "rules", List.of(Map.of("ruleName", "COPY", "singleScore", 2, "maxScore", 10))))).asText();
        JsonNode page = ok(post(EVALUATION + "/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        assertEquals(id, page.path("list").get(0).path("id").asText());
        JsonNode detail = ok(get(EVALUATION + "/getEvaluationDetailById?id={id}", id));
        assertEquals("COPY", detail.path("rules").get(0).path("ruleName").asText());
        // An evaluation for the current year is expected at status "1".
        assertEquals("1", detail.path("status").asText());

        JsonNode users = ok(post(EVALUATION + "/queryEvaluationUserPage", Map.of("evaluationId", id, "pageNo", 1, "pageSize", 10)));
        assertEquals("学员甲", users.path("list").get(0).path("userName").asText());

        // A second evaluation for the same studio and year is refused, with the year placed in the
        // message.
        JsonNode refused = post(EVALUATION + "/saveOrUpdateEvaluation", Map.of("studioId", studioId, "year", year, "userIds", List.of(student)));
        assertEquals("该工作室已存在" + year + "年度考核！", refused.path("msg").asText());
    }

    @Test
    void aUserRepeatedInTheRequestIsLinkedOnceAndTheEvaluationSavesAgain() throws Exception {
        // The student appears twice in userIds; after saving once and again with the returned id,
        // only one evaluation_user row links them.
        Map<String, Object> evaluation = Map.of("studioId", studioId, "year", String.valueOf(Year.now().getValue()),
                "userIds", List.of(student, student), "rules", List.of(Map.of("ruleName", "COPY", "singleScore", 2, "maxScore", 10)));
        String id = ok(post(EVALUATION + "/saveOrUpdateEvaluation", evaluation)).asText();
        Map<String, Object> again = new HashMap<>(evaluation);
        again.put("id", id);
        ok(post(EVALUATION + "/saveOrUpdateEvaluation", again));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM evaluation_user WHERE evaluation_id = ?", Integer.class, id));
    }

    @Test
    @Timeout(value = 2, unit = TimeUnit.MINUTES, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void lastYearsEvaluationIsScoredByItsRulesAndEnded() throws Exception {
        // Passes only if some scheduled task's description names
        // TimedTask.computeYearEvaluationScore.
        assertTrue(scheduledTasks.getScheduledTasks().stream()
                .anyMatch(task -> task.toString().contains(TimedTask.class.getName() + ".computeYearEvaluationScore")));
        String lastYear = String.valueOf(Year.now().getValue() - 1);
        // Three FOLLOW records dated in June of last year fall in the evaluated year; the fourth,
        // written without a create_time, is not expected to count.
        LocalDateTime inLastYear = LocalDateTime.of(Year.now().getValue() - 1, 6, 1, 9, 0);
        for (int i = 0; i < 3; i++) {
            jdbc.update("INSERT INTO copying_record (id, user_id, type, create_time) VALUES (?, ?, 'FOLLOW', ?)", unique("cr"), student, inLastYear);
        }
        jdbc.update("INSERT INTO copying_record (id, user_id, type) VALUES (?, ?, 'FOLLOW')", unique("cr"), student);
        // The COPY rule gives 2 per record capped at 10, so three records score 6, below the pass
        // score of 7.
        String id = ok(post(EVALUATION + "/saveOrUpdateEvaluation", Map.of("studioId", studioId, "year", lastYear, "passScore", 7,
                "userIds", List.of(student), "rules", List.of(Map.of("ruleName", "COPY", "singleScore", 2, "maxScore", 10))))).asText();
        String thisYear = unique("ev");
        // A current-year evaluation at status '0' under another studio id, expected to be moved to
        // '1' by the same run.
        jdbc.update("INSERT INTO evaluation_lib (id, studio_id, year, status) VALUES (?, ?, ?, '0')", thisYear, unique("s"),
                String.valueOf(Year.now().getValue()));

        // Triggers the yearly scoring directly instead of waiting for the schedule.
        ok(post(EVALUATION + "/computeLastYearEvaluationScore", Map.of()));
        JsonNode user = ok(post(EVALUATION + "/getEvaluationUserDetail", Map.of("evaluationId", id, "userId", student)));
        assertEquals(0, new BigDecimal("6").compareTo(user.path("score").decimalValue()));
        // Score 6 under pass 7 gives result_status '0', and last year's evaluation is closed at
        // status '2'.
        assertEquals("0", jdbc.queryForObject("SELECT result_status FROM evaluation_user WHERE evaluation_id = ?", String.class, id));
        assertEquals("2", jdbc.queryForObject("SELECT status FROM evaluation_lib WHERE id = ?", String.class, id));
        assertEquals("1", jdbc.queryForObject("SELECT status FROM evaluation_lib WHERE id = ?", String.class, thisYear));
    }

}
