/*
 * One dictionary entry in responses, keyed by code, with a MedicalDictTypeEnum type, its creator,
 * status, and how many cases relate to it.
 */
package np.module.base.api.medical.dto.resp;

import java.time.LocalDateTime;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.enums.medical.MedicalDictTypeEnum;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MedicalDictRespDTO {

    private String code;
    private MedicalDictTypeEnum type;
    private String name;
    private String creator;
    /**
     * Boxed Integer, so an unset count reads as null rather than 0.
     */
    private Integer relatedCaseCount;
    private String status;
    private LocalDateTime createTime;

}
