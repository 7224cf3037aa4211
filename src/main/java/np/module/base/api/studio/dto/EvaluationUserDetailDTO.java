/*
 * A user's result in one evaluation: the score, the year's pass score, the rules applied and the
 * user profiles.
 */
package np.module.base.api.studio.dto;

import java.math.BigDecimal;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.UserDetailRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EvaluationUserDetailDTO {

    private String id;
    /**
     * Compare score against passScore with compareTo: 60.0 against 60 gives 0, while equals
     * returns false.
     */
    private BigDecimal score;
    private String year;
    private BigDecimal passScore;
    private List<EvaluationRuleDTO> rules;
    private List<UserDetailRespDTO> users;

}
