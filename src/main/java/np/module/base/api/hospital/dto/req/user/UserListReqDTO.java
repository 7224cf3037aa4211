/*
 * Paged user filter with list and single forms of both user ids and role type, plus studioId and
 * name; builder-made objects keep the PageParam paging defaults of 1 and 10.
 */
package np.module.base.api.hospital.dto.req.user;

import java.util.List;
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
public class UserListReqDTO extends PageParam {

    private List<String> userIds;
    private List<String> roleTypeList;
    private String studioId;
    private String name;
    private String roleType;

}
