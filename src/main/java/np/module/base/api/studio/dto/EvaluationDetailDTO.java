/*
 * One yearly evaluation for a studio: its scoring rules, pass score, the users involved both as
 * ids and as full UserDetailRespDTO profiles, and counts of passes, failures and the total.
 */
package np.module.base.api.studio.dto;

import java.math.BigDecimal;
import java.time.LocalDateTime;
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
public class EvaluationDetailDTO {

    /**
     * userIds and users are separate lists, and nothing here keeps them in step.
     */
    private List<String> userIds;
    private String id;
    private String year;
    private String studioId;
    private String creator;
    /**
     * passNum, failNum and totalNum are independent Integer fields; this class does not enforce
     * that the first two add up to the third.
     */
    private Integer passNum;
    private Integer failNum;
    private List<EvaluationRuleDTO> rules;
    private List<UserDetailRespDTO> users;
    private String studioName;
    /**
     * BigDecimal equals also compares scale, so 60.0 and 60.00 are unequal by equals but compareTo
     * returns 0; compare scores with compareTo.
     */
    private BigDecimal passScore;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String updater;
    private String status;
    private Integer totalNum;

}
