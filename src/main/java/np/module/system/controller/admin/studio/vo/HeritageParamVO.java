/*
 * Holds query values (studio, keywords, status, a pair of start times, type and paging) with
 * Lombok accessors whose setters return the object for chaining.
 */
package np.module.system.controller.admin.studio.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class HeritageParamVO implements Serializable {

    private String studioId;
    private String keywords;
    private String status;
    private LocalDateTime startTimeFirst;
    private LocalDateTime startTimeLast;
    private String type;
    /**
     * These are boxed Integers, so paging stays null when the caller sets none.
     */
    private Integer pageNo;
    private Integer pageSize;
    private String neStatus;

}
