/*
 * Row object for the studio_user table that links a studio to a user with a member role, a status,
 * a tenant and a revision, built on BaseDO. Lombok generates the accessors and chained setters,
 * and equality and toString include the superclass fields.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import np.framework.mybatis.core.dataobject.BaseDO;
import np.module.base.enums.studio.StudioUserRoleEnum;

@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@TableName("studio_user")
public class StudioUserDO  extends BaseDO {

    @TableId
/** 标识ID */  private String id;
/** 工作室标识ID */  private String studioId;
/** 用户标识ID */  private String userId;
/** 管理员工作室成员成员角色编码 */  private StudioUserRoleEnum studioRole;
/** 状态 */  private String status;
/** 租户ID */  private String tenantId;
/** 版本号 */  private Integer revision;

    /**
     * Written by hand, so Lombok skips it, to override the superclass setter while returning
     * StudioUserDO so that chained calls keep the subclass type; setRevision below does the same.
     */
    @Override
    public StudioUserDO setTenantId(final String tenantId) {
        this.tenantId = tenantId; return this;
    }
    @Override
    public StudioUserDO setRevision(final Integer revision) {
        this.revision = revision; return this;
    }
}
