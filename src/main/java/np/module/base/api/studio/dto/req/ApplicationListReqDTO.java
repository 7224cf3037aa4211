/*
 * Paged filter for applications in a studio by status, id, applicant and two time windows, one for
 * applying and one for auditing. Paging comes from PageParam and is compared by equals.
 */
package np.module.base.api.studio.dto.req;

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
public class ApplicationListReqDTO extends PageParam {

    private String studioId;
    private String status;
    /**
     * The audit window is split between auditStartTime here and auditEndTime declared last; the
     * all-args constructor follows declaration order, so its parameters are not grouped by window.
     */
    private LocalDateTime auditStartTime;
    private String id;
    private String applyUserId;
    private LocalDateTime applyStartTime;
    private LocalDateTime applyEndTime;
    private LocalDateTime auditEndTime;

}
