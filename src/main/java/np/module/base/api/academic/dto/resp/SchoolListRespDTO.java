/*
 * List row whose fifteen fields all appear with the same names and types in SchoolDetailDTO, so
 * BeanUtils.toBean can copy a detail object into it. The detail's lists, userId, updateTime and
 * updater are left out.
 */
package np.module.base.api.academic.dto.resp;

import java.time.LocalDateTime;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SchoolListRespDTO {

    private String school;
    private LocalDateTime createTime;
    private String creator;
    private String id;
    private String doctorName;
    private String doctorDesc;
    private String doctorImgId;
    private String doctorImgUrl;
    private String featureMethod;
    private String advantage;
    private String personalWorks;
    private String achievements;
    private String heritages;
    private String medicalCases;
    private String prescriptions;

}
