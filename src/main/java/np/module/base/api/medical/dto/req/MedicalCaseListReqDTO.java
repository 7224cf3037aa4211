/*
 * Paged filter for listing medical cases. Paging comes from PageParam; the declared fields narrow
 * by studio, type, status, upload, audit, first-diagnosis and birthday windows, keyword,
 * dictionary codes, gender and creators.
 */
package np.module.base.api.medical.dto.req;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.common.pojo.PageParam;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicalCaseListReqDTO extends PageParam {

    private String studioId;
    private String type;
    private String status;
    private LocalDateTime uploadStartTime;
    private LocalDateTime uploadEndTime;
    private String keyword;
    private LocalDateTime auditStartTime;
    private LocalDateTime auditEndTime;
    private LocalDateTime firstDiagnosisSartTime;
    private LocalDateTime firstDiagnosisEndTime;
    private String diseaseNameCode;
    private String patternCode;
    private String ruleCode;
    private String patientGender;
    private LocalDateTime birthdayStartTime;
    private LocalDateTime birthdayEndTime;
    /**
     * A list of creator ids; null and an empty list are both allowed by this class.
     */
    private List<String> creatorIds;

}
