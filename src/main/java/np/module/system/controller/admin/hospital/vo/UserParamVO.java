/*
 * Carries optional filters for user lookups (name, ID list, one role or a role list, and studio),
 * built with Lombok's builder; Schema annotations describe each field for OpenAPI.
 */
package np.module.system.controller.admin.hospital.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

@Builder
@Data
@Accessors(chain = true)
public class UserParamVO implements Serializable {

    @Schema(description = "用户名")
    private String name;
    @Schema(description = "用户id列表")
    private List<String> userIds;
    @Schema(description = "用户角色")
    private String roleType;
    @Schema(description = "用户角色列表")
    private List<String> roleTypeList;
    @Schema(description = "工作室Id")
    private String studioId;
}
