/*
 * Case data for simulation, flattened into one object: patient details, case file, image URLs, one
 * prescription with its herb lines, diagnosis names and codes, and audit fields. Unlike
 * MedicalCaseRespDTO it has no list of visit records, so only one prescription and one pair of
 * images fit.
 */
package np.module.base.api.medical.dto.resp;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.enums.studio.MedicalCaseTypeEnum;
import np.module.system.api.systemResource.dto.ResourceRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SimulateCaseRespDTO {

    /**
     * totalNum is a Long carried on the case object itself rather than on a page wrapper.
     */
    private Long totalNum;
    private String caseFileId;
    private ResourceRespDTO caseFile;
    private String patientName;
    private String patientGender;
    private LocalDateTime birthday;
    /**
     * Only the image URLs are present here; the matching id fields that MedicalCaseRecordDTO
     * carries are absent.
     */
    private String tonguePulseIconUrl;
    private String pulseWaveformIconUrl;
    private String rules;
    private Integer age;
    private String prescriptionId;
    private String prescriptionName;
    private List<HerbDetailRespDTO> herbList;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String studioId;
    private MedicalCaseTypeEnum type;
    private String caseSource;
    private String recordNumber;
    private LocalDateTime firstVisitDate;
    private String diseaseName;
    private String patternName;
    private String medicalIndex;
    private LocalDateTime syncTime;
    private String status;
    private String caseName;
    private String auditOpinion;
    private String auditUserId;
    private LocalDateTime auditTime;
    private String presentIllness;
    /**
     * patternCode sits beside patternName as a separate field; one is not derived from the other.
     */
    private String patternCode;

}
