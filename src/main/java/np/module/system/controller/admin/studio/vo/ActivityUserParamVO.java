/*
 * Holds an activity id, user id and status as a Lombok parameter object, built through its builder
 * or chained setters.
 */
package np.module.system.controller.admin.studio.vo;

import java.io.Serializable;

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
public class ActivityUserParamVO implements Serializable {
    private String activityId;
    private String userId;
    private String status;
}
