/*
 * Maps one row of the studio table as a MyBatis-Plus entity keyed by id, holding its names, a
 * hospital id, counts of heirs and clinical talents, and image ids kept next to their urls.
 */
package np.module.base.dal.dataobject.studio;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName("studio")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class StudioDO extends BaseDO {

    /**
     * 工作室编号
     */
    @TableId
    private String id;

    /**
     * 全称：医院 + XXX + 非遗传承工作室
     */
    private String fullName;

    /**
     * 简称：XXX传承人工作室
     */
    private String shortName;

    /**
     * 医院编号
     */
    private String hospitalId;

    /**
     * 非遗传承人数量
     */
    private Integer heirNum;

    /**
     * 专科人才数量
     */
    private Integer clinicalTalentsNum;

    /**
     * 工作室简介
     */
    private String studioDesc;

    /**
     * 工作室平面图编号
     */
    private String squareDiagramId;

    /**
     * 工作室平面图地址
     */
    private String squareDiagramUrl;

    /**
     * logo编号
     */
    private String logoId;

    /**
     * logo地址
     */
    private String logoUrl;

    /**
     * 租户编号
     */
    private String tenantId;

    /**
     * 数据版本
     */
    private Integer revision;

    /**
     * Overridden so the BaseDO setter writes this class's tenantId field and returns StudioDO,
     * letting setTenantId(t).setFullName(n) chain without a cast.
     */
    @Override
    public StudioDO setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    /**
     * The revision works the same way: the value lands in this class's own field, and the
     * getRevision that Lombok generates here reads that field.
     */
    @Override
    public StudioDO setRevision(Integer revision) {
        this.revision = revision;
        return this;
    }

}
