/*
 * Paged filter for users by username, mobile, status, keyword and creation time.
 */
package np.module.base.controller.admin.user.vo.user;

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
public class UserPageReqVO extends PageParam {

    private String username;
    private String mobile;
    private Integer status;
    /**
     * createTime is an array rather than one value; its length is not checked here.
     */
    private LocalDateTime[] createTime;
    private String keyword;

}
