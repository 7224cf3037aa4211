/*
 * Maps one row of the academic_school table to a MyBatis-Plus entity holding a doctor's profile
 * texts, avatar id and URL, tenant id and revision. Lombok generates chained accessors for the
 * other fields, while the two setters below are written by hand so they return this type.
 */
package np.module.base.dal.dataobject.academic;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@Data
@Accessors(chain = true)
@TableName("academic_school")
@EqualsAndHashCode(callSuper = true)
public class AcademicSchoolDO extends BaseDO {

    /**
     * 大师流派id
     */
    @TableId
    private String id;
    /**
     * 名人姓名
     */
    private String doctorName;
    /**
     * 名人简介
     */
    private String doctorDesc;
    /**
     * 头像id
     */
    private String doctorImgId;
    /**
     * 头像路径
     */
    private String doctorImgUrl;
    /**
     * 流派
     */
    private String school;
    /**
     * 特色疗法
     */
    private String featureMethod;
    /**
     * 优势
     */
    private String advantage;
    /**
     * 个人作品
     */
    private String personalWorks;
    /**
     * 个人成就
     */
    private String achievements;
    /**
     * 名医传承
     */
    private String heritages;
    /**
     * 病例病案
     */
    private String medicalCases;
    /**
     * 处方
     */
    private String prescriptions;
    /**
     * 所属租户id
     */
    private String tenantId;
    /**
     * 数据修订版本
     */
    private Integer revision;

    /**
     * Overrides a setter declared by BaseDO and narrows its return type to AcademicSchoolDO, so a
     * chained call can go on to this class's own setters.
     */
    @Override
    public AcademicSchoolDO setTenantId(final String tenantId) {
        // Writes this class's own field, which the Lombok-generated getTenantId reads.
        this.tenantId = tenantId;
        return this;
    }

    /**
     * Narrows the return type in the same way as setTenantId.
     */
    @Override
    public AcademicSchoolDO setRevision(final Integer revision) {
        this.revision = revision;
        return this;
    }
}
