/*
 * One visit record within a medical case, linked to the case by caseId: the visit date, doctor,
 * prescription with its herb lines as HerbDetailRespDTO items, effect, other measures and note,
 * plus two images. MedicalCaseRespDTO holds a list of these as recordList.
 */
package np.module.base.api.medical.dto;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicalCaseRecordDTO {

    private String prescriptionName;
    private List<HerbDetailRespDTO> herbList;
    private String prescriptionId;
    private String doctorId;
    private String id;
    private String doctorName;
    private LocalDateTime visitDate;
    private String caseId;
    private String effect;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String otherMeasure;
    /**
     * Each image is carried twice, as an id and as a URL, in separate fields; setting one does not
     * fill the other.
     */
    private String tonguePulseIconId;
    private String tonguePulseIconUrl;
    private String pulseWaveformIconId;
    private String pulseWaveformIconUrl;
    private String note;

}
