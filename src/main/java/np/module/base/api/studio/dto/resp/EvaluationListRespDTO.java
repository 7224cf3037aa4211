/*
 * Summary row for one studio evaluation: its year, pass score, status and pass, fail and total
 * head counts.
 */
package np.module.base.api.studio.dto.resp;

import java.math.BigDecimal;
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
public class EvaluationListRespDTO {

    /**
     * The counts are independent Integers; nothing here checks that passNum plus failNum equals
     * totalNum.
     */
    private Integer passNum;
    private Integer failNum;
    private LocalDateTime createTime;
    private String creator;
    private String id;
    private String studioId;
    private String year;
    private BigDecimal passScore;
    private String status;
    private Integer totalNum;

}
