/*
 * Carries activity query criteria: studio, name, status, type, a start-time window and
 * pageNo/pageSize paging, built with Lombok's builder or chained setters.
 */
package np.module.system.controller.admin.studio.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@Data
@ToString
@Accessors(chain = true)
@Builder
public class ActivityParamVO implements Serializable {
    private String studioId;
    private String name;
    private String status;
    /**
     * Paired with startTimeLast; nothing here checks that First is not after Last.
     */
    private LocalDateTime startTimeFirst;
    private LocalDateTime startTimeLast;
    private String type;
    private Integer pageNo;
    private Integer pageSize;

    //不等于
    private String neStatus;
}
