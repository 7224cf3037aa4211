/*
 * Groups a heritage id, user id and status, built through its Lombok builder; setters chain.
 */
package np.module.system.controller.admin.studio.vo;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@Builder
public class HeritageUserParamVO implements Serializable {

    private String heritageId;
    private String userId;
    private String status;

}
