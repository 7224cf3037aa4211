/*
 * Flat detail object holding doctor and school text fields and audit fields, plus id lists and
 * lists of loaded response objects for four kinds of linked items. The Lombok all-args constructor
 * follows field order, so reordering the fields changes its signature.
 */
package np.module.base.api.academic.dto;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.ThesisListRespDTO;
import np.module.base.api.medical.dto.resp.MedicalCaseRespDTO;
import np.module.base.api.studio.dto.resp.HeritageListRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SchoolDetailDTO {

    /**
     * The id lists are List<String>, while personalWorks, achievements, heritages and medicalCases
     * below are single strings; nothing in this class keeps the two forms in step.
     */
    private List<String> personalWritingIdList;
    private List<String> achievementIdList;
    private List<String> heritageIdList;
    private List<String> medicalCaseIdList;
    private String userId;
    private List<ThesisListRespDTO> personalWritingList;
    private List<ThesisListRespDTO> achievementList;
    private List<HeritageListRespDTO> heritageList;
    private List<MedicalCaseRespDTO> medicalCaseList;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String doctorName;
    private String doctorDesc;
    private String doctorImgId;
    private String doctorImgUrl;
    private String school;
    private String featureMethod;
    private String advantage;
    private String personalWorks;
    private String achievements;
    private String heritages;
    private String medicalCases;
    private String prescriptions;

}
