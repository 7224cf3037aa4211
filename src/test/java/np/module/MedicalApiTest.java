/*
 * Drives the medical case, dictionary, prescription and academic endpoints over HTTP and checks
 * the JSON replies, plus the database where a reply is not enough. Before each test, setup inserts
 * a studio, a doctor linked to it through studio_user, and one disease and one rule dictionary
 * entry, all with fresh ids. Tests then filter by that studio, source or code and see only their
 * own rows. createCase posts a case with one record and one herb that name this doctor, disease
 * and rule. audit sets a case to status 2 before the simulate-case and analysis checks run.
 */
package np.module;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import np.module.system.enums.ErrorCodeConstants;
import np.tcm.edc.rpc.HospitalJobDumpApi;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /system/medical/case, /system/medical/dict and /system/medical/prescription, and
 * /system/academic, over cases made through the API.
 */
class MedicalApiTest extends ApiTestSupport {

    private static final String CASE = "/system/medical/case";

    /**
     * The EMR sync test reads getRequestedEmrIds on this bean to see which ids the case endpoint
     * passed on.
     */
    @Autowired
    private HospitalJobDumpApi hospitalJobDumpApi;

    private String studioId;
    private String doctor;
    /**
     * disease and rule hold dictionary codes, not names; the API is expected to answer with the
     * names 感冒 and 辛温解表 for them.
     */
    private String disease;
    private String rule;

    @BeforeEach
    void studioDoctorAndDictionary() {
        studioId = unique("studio");
        doctor = unique("doc");
        jdbc.update("INSERT INTO studio (id, short_name) VALUES (?, '张三工作室')", studioId);
        jdbc.update("INSERT INTO hospital_user (id, user_name, user_type) VALUES (?, '李医生', '3')", doctor);
        // The case payload names no studio, so the queries by studioId depend on this DOCTOR
        // membership row with status 1.
        jdbc.update("INSERT INTO studio_user (id, studio_id, user_id, studio_role, status) VALUES (?, ?, ?, 'DOCTOR', '1')",
                unique("su"), studioId, doctor);
        disease = unique("D");
        rule = unique("R");
        jdbc.update("INSERT INTO medical_dictionary (code, type, name, status) VALUES (?, 'DISEASE_NAME', '感冒', '1')", disease);
        jdbc.update("INSERT INTO medical_dictionary (code, type, name, status) VALUES (?, 'RULES', '辛温解表', '1')", rule);
    }

    /**
     * Returns the new case id as text. source becomes caseSource, which the count test varies.
     * Gender "0" and effect 显效 are what the analysis checks later expect to read back as 男 and 显效.
     */
    private String createCase(String herb, String source) throws Exception {
        return ok(post(CASE + "/createMedicalCase", Map.of("userId", doctor, "type", "CLASSIC_CASE", "caseName", "风寒感冒案",
                "patientName", "王五", "patientGender", "0", "diseaseName", disease, "rules", rule, "caseSource", source, "status", "1",
                "recordList", List.of(Map.of("doctorId", doctor, "effect", "显效", "prescriptionName", unique("方"),
                        "herbList", List.of(Map.of("herbName", herb, "amount", 9, "unitName", "g"))))))).asText();
    }

    private void audit(String caseId) throws Exception {
        ok(post(CASE + "/auditMedicalCase", Map.of("caseId", caseId, "status", "2", "auditUserId", doctor, "auditOpinion", "好")));
    }

    @Test
    void createdCaseIsPagedWithItsRecordsAndHerbs() throws Exception {
        String id = createCase("麻黄", "HIS");
        // Filtering by this test's studioId makes a total of exactly 1 expected, and rules comes
        // back as the dictionary name, not the stored code.
        JsonNode page = ok(post(CASE + "/queryPageList", Map.of("studioId", studioId, "pageNo", 1, "pageSize", 10)));
        assertEquals(1, page.path("total").asInt());
        assertEquals("辛温解表", page.path("list").get(0).path("rules").asText());

        // The detail resolves the disease code to 感冒 and the record's doctorId to the user_name
        // inserted in setup.
        JsonNode detail = ok(get(CASE + "/queryMedicalCaseDetail?id={id}", id));
        assertEquals("感冒", detail.path("diseaseName").asText());
        JsonNode record = detail.path("recordList").get(0);
        assertEquals("李医生", record.path("doctorName").asText());
        assertEquals("麻黄", record.path("herbList").get(0).path("herbName").asText());
    }

    @Test
    void createMedicalCaseRefusesAnUnknownUser() throws Exception {
        // No hospital_user row has this id, so the reply is read directly rather than through ok,
        // and it carries the USER_NOT_EXISTS code.
        JsonNode refused = post(CASE + "/createMedicalCase", Map.of("userId", unique("nobody"), "caseName", "x"));
        assertEquals(ErrorCodeConstants.USER_NOT_EXISTS.getCode(), refused.path("code").asInt());
    }

    @Test
    void auditedCaseIsTheSimulateCaseAndIsAnalysed() throws Exception {
        String id = createCase("麻黄", "HIS");
        audit(id);
        assertEquals("2", ok(get(CASE + "/queryMedicalCaseDetail?id={id}", id)).path("status").asText());

        // With one audited case in the studio, totalNum is 1 and the patient name comes back
        // masked: 王五 becomes 王*五.
        JsonNode simulate = ok(post(CASE + "/getSimulateCase", Map.of("studioId", studioId)));
        assertEquals(1, simulate.path("totalNum").asInt());
        assertEquals("王*五", simulate.path("patientName").asText());

        JsonNode analysis = ok(post(CASE + "/getMedicalAnalysis", Map.of("studioId", studioId)));
        assertEquals("男", analysis.path("genderList").get(0).path("name").asText());
        assertEquals("显效", analysis.path("effectList").get(0).path("name").asText());
    }

    @Test
    void caseCountBySourceAndEmrSyncRequests() throws Exception {
        // A fresh source keeps other tests' cases out of the count, so two creates give exactly 2.
        String source = unique("HIS");
        createCase("麻黄", source);
        createCase("桂枝", source);
        assertEquals(2, ok(get(CASE + "/getMedicalCaseCountByCaseSource?caseSource={s}", source)).asInt());

        String emrId = unique("emr");
        ok(post(CASE + "/queryPatientEmr", Map.of("emrIdList", List.of(emrId))));
        // The check is that the id reached HospitalJobDumpApi, not that anything was stored.
        assertTrue(hospitalJobDumpApi.getRequestedEmrIds().contains(emrId));
    }

    @Test
    void dictionaryPagesOptionsAndCountsRelatedCases() throws Exception {
        createCase("麻黄", "HIS");
        // The name filter 辛温 can match rules from other tests, so the loop picks this test's rule
        // by code; pageSize 100 keeps it on the first page while at most 100 entries match.
        JsonNode rules = ok(post("/system/medical/dict/queryPageList", Map.of("type", "RULES", "name", "辛温", "pageNo", 1, "pageSize", 100)));
        JsonNode ours = null;
        for (JsonNode item : rules.path("list")) {
            if (rule.equals(item.path("code").asText())) {
                ours = item;
            }
        }
        assertEquals(1, ours.path("relatedCaseCount").asInt());

        JsonNode options = ok(post("/system/medical/dict/getMedicalDictOption", Map.of("type", "DISEASE_NAME", "name", "感冒")));
        assertTrue(options.findValuesAsText("value").contains(disease));
        // Exactly five dictionary types are expected.
        assertEquals(5, ok(get("/system/medical/dict/getTypeOptionList")).size());
    }

    @Test
    void prescriptionOptionsDetailAndUnits() throws Exception {
        createCase("细辛", "HIS");
        // createCase with herb 細辛 is expected to leave a prescription_lib row linked to that herb
        // through prescription_herb_ref; LIMIT 1 takes one name when several match.
        String name = jdbc.queryForObject("SELECT p.name FROM prescription_lib p JOIN prescription_herb_ref r ON r.prescription_id = p.id "
                + "JOIN herb_lib h ON h.id = r.herb_id WHERE h.name = '细辛' LIMIT 1", String.class);
        String id = jdbc.queryForObject("SELECT id FROM prescription_lib WHERE name = ?", String.class, name);
        // Status 1 is set before the options search, which is then expected to return this
        // prescription first.
        jdbc.update("UPDATE prescription_lib SET status = '1' WHERE id = ?", id);

        // The keyword travels in the query string with a null body.
        JsonNode options = ok(post("/system/medical/prescription/queryPrescriptionOptions?keywords={k}", null, name));
        assertEquals(id, options.get(0).path("value").asText());
        JsonNode detail = ok(get("/system/medical/prescription/queryPrescriptionById?prescriptionId={id}", id));
        assertEquals("细辛", detail.path("herbList").get(0).path("herbName").asText());
        assertTrue(ok(get("/system/medical/prescription/queryHerbalUnitOptions")).findValuesAsText("label").contains("g"));
    }

    @Test
    void academicSchoolsAndCategoriesAreSavedAndAnalysed() throws Exception {
        // A fresh doctor name makes this school the first row of the filtered page.
        String doctorName = unique("张仲景");
        String id = ok(post("/system/academic/savaOrUpdateAcademicSchool",
                Map.of("userId", doctor, "doctorName", doctorName, "school", "伤寒派"))).asText();
        JsonNode page = ok(post("/system/academic/querySchoolPageList", Map.of("doctorName", doctorName, "pageNo", 1, "pageSize", 10)));
        assertEquals(id, page.path("list").get(0).path("id").asText());
        assertEquals("伤寒派", ok(get("/system/academic/getAcademicSchoolById?id={id}", id)).path("school").asText());

        String category = unique("派");
        // The category is saved, found by keyword, deleted by the option's value, then searched
        // again, which should give no options.
        ok(post("/system/academic/saveOrUpdateSchoolCategory", Map.of("userId", doctor, "categoryList", List.of(Map.of("name", category, "sort", 1)))));
        JsonNode option = ok(get("/system/academic/getSchoolCategoryOptionList?keywords={k}", category)).get(0);
        assertEquals(category, option.path("label").asText());
        ok(get("/system/academic/deleteSchoolCategory?id={id}", option.path("value").asText()));
        assertEquals(0, ok(get("/system/academic/getSchoolCategoryOptionList?keywords={k}", category)).size());

        audit(createCase("麻黄", "HIS"));
        // The analysis is asked by disease code and doctor; with one audited case it lists 显效 and
        // 麻黄 first.
        JsonNode habits = ok(post("/system/academic/medicalAnalysis", Map.of("diseaseName", disease, "doctorId", doctor)));
        assertEquals("显效", habits.path("effectList").get(0).path("name").asText());
        assertEquals("麻黄", habits.path("medicineList").get(0).path("name").asText());
    }

}
