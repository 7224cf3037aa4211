/*
 * A named analysis row with count, dosage and proportion; Lombok adds accessors, chained setters,
 * a builder and both constructors.
 */
package np.module.base.api.academic.dto;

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
public class MedicalAnalysisDTO {

    private String name;
    private Integer count;
    private Integer dosage;
    private Double proportion;

}
