/*
 * Paged parameters extending PageParam, with user id, title, a start and end time, studio id and
 * comment status. Equality and toString include the inherited fields, while the builder sets only
 * these six.
 */
package np.module.system.controller.admin.hospital.vo;

import java.time.LocalDateTime;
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
public class StudyNoteParamVO extends PageParam {

    private String userId;
    private String title;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private String studioId;
    private String commentStatus;

}
