/*
 * Full view of one exam: its content as both contentData and contentText, a user id list,
 * schedule, pass score, retake count and audit fields.
 */
package np.module.base.api.studio.dto.resp;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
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
public class ExamDetailRespDTO {

    private String contentData;
    private String contentText;
    private String creator;
    private List<String> userIdList;
    private String id;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String updater;
    private String name;
    private String studioId;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Integer totalNum;
    private String status;
    /**
     * passScore is a BigDecimal; compare scores against it with compareTo, because equals also
     * weighs scale.
     */
    private BigDecimal passScore;
    private Integer retakeTimes;

}
