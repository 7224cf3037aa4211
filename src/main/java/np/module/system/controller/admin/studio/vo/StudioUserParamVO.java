/*
 * Holds studio, user, role and status values singly and also as lists of studio ids, user ids and
 * roles, built through the Lombok builder with chaining setters.
 */
package np.module.system.controller.admin.studio.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
@Builder
public class StudioUserParamVO implements Serializable {

    @Schema(description = "工作室id")
    private String studioId;

    @Schema(description = "用户id")
    private String userId;

    @Schema(description = "工作室角色")
    private String studioRole;

    /**
     * The list fields stay null unless set, because the builder gives them no default.
     */
    @Schema(description = "工作室ID列表")
    private List<String> studioIdList;

    @Schema(description = "用户ID列表")
    private List<String> userIdList;

    @Schema(description = "工作室角色列表")
    private List<String> studioRoleList;

    @Schema(description = "状态")
    private String status;

}
