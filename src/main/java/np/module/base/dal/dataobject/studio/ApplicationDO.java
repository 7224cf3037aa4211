/*
 * Row of the application table: a user's application to a studio, the teacher, contract and
 * student type, and the audit result with its time, opinion and auditor.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("application")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ApplicationDO extends BaseDO {

    /**
     * Only ids are stored; the names and contract resource in ApplicationDetailRespDTO are not
     * columns here.
     */
    private String studioId;
    private LocalDateTime applyTime;
    @TableId
    private String id;
    private LocalDateTime auditTime;
    private String applyUserId;
    private String status;
    private String auditOpinion;
    private String auditUserId;
    private String teacherId;
    private String contractId;
    private String studentType;

}
