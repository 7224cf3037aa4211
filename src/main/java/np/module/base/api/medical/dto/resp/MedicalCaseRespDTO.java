/*
 * Full view of one medical case: patient and diagnosis data, audit state, an attached case file,
 * and its visits as MedicalCaseRecordDTO items in recordList. effectList and prescriptionNameList
 * are string lists held beside recordList as separate fields, so they are not rebuilt from the
 * records by this class.
 */
package np.module.base.api.medical.dto.resp;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.medical.dto.MedicalCaseRecordDTO;
import np.module.base.enums.studio.MedicalCaseTypeEnum;
import np.module.system.api.systemResource.dto.ResourceRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicalCaseRespDTO {

    private String id;
    private List<MedicalCaseRecordDTO> recordList;
    private String patternName;
    private String userId;
    private String rules;
    /**
     * birthday and age are stored separately, so age is not recomputed from birthday here and the
     * two can disagree if only one is set.
     */
    private LocalDateTime birthday;
    private String diseaseName;
    /**
     * caseFileId holds the identifier and caseFile a ResourceRespDTO object; they are filled
     * independently.
     */
    private String caseFileId;
    private ResourceRespDTO caseFile;
    private List<String> effectList;
    private List<String> prescriptionNameList;
    private Integer age;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String studioId;
    /**
     * type is a MedicalCaseTypeEnum, while status stays a plain String.
     */
    private MedicalCaseTypeEnum type;
    private String caseSource;
    private String recordNumber;
    private String patientName;
    private String patientGender;
    private LocalDateTime firstVisitDate;
    private String medicalIndex;
    private LocalDateTime syncTime;
    private String status;
    private String caseName;
    private String auditOpinion;
    private String auditUserId;
    private LocalDateTime auditTime;
    private String presentIllness;

}
