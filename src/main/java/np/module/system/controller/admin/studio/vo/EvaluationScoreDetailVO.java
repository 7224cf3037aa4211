/*
 * Pairs a rule name with a BigDecimal score; Lombok supplies chained setters, a builder and both
 * constructors.
 */
package np.module.system.controller.admin.studio.vo;

import java.math.BigDecimal;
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
public class EvaluationScoreDetailVO {

    private String ruleName;
    private BigDecimal score;

}
