/*
 * Holds filter and paging fields for thesis queries: an ID list, user or user list, type, name,
 * studio, comment status and a creation-time window, built with Lombok's builder and chained
 * setters.
 */
package np.module.system.controller.admin.hospital.vo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
public class ThesisParamVO implements Serializable {
    private List<String> idList;
    private String userId;
    private String type;
    private String name;
    private Integer pageNo;
    private Integer pageSize;
    private String studioId;


    private LocalDateTime createTimeStart;
    private LocalDateTime createTimeEnd;

    private String commentStatus;
    private List<String> userIds;


}
