/*
 * Adds an id and keyword to inherited paging fields, which equals, hashCode and toString also
 * cover; the builder sets only these two fields.
 */
package np.module.system.controller.admin.studio.vo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.common.pojo.PageParam;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
public class StudioParamVO extends PageParam {

    private String id;
    private String keyword;

}
