/*
 * Maps one row of table medical_case_herb_ref, tying a medicalId and herbId to a unitId, an amount
 * and a caseRecordId; Lombok adds accessors whose setters return this for chaining.
 */
package np.module.base.dal.dataobject.medical;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@TableName("medical_case_herb_ref")
public class MedicalCaseHerbRefDO extends BaseDO {

    @TableId
    private String id;

    /**
     * The three foreign ids are plain strings, so no link to other tables is checked here.
     */
    private String medicalId;

    private String herbId;

    private String unitId;

    private Integer amount;

    private String tenantId;

    private Integer revision;

    private String caseRecordId;
}
