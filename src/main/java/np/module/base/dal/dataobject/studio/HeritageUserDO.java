/*
 * Maps one row of heritage_user_lib, which pairs a heritage id with a user id and a status, as a
 * MyBatis-Plus entity keyed by id.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("heritage_user_lib")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class HeritageUserDO extends BaseDO {

    @TableId
    private String id;

    private String heritageId;

    private String userId;

    private String status;

    private String tenantId;

    private Integer revision;

    private String creator;

    /**
     * Overrides the BaseDO setter so the value goes into this class's own tenantId field and the
     * method returns HeritageUserDO, so a chain like setTenantId(t).setUserId(u) compiles with no
     * cast.
     */
    @Override
    public HeritageUserDO setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    @Override
    public HeritageUserDO setRevision(Integer revision) {
        this.revision = revision;
        return this;
    }

    @Override
    public HeritageUserDO setCreator(String creator) {
        this.creator = creator;
        return this;
    }

}
