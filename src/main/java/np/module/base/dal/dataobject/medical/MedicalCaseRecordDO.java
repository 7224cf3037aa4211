/*
 * Maps one row of table medical_case_record: a visit under caseId with its doctor, prescription,
 * effect, notes and two image id/URL pairs. Lombok's equals, hashCode and toString include the
 * BaseDO fields.
 */
package np.module.base.dal.dataobject.medical;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@TableName("medical_case_record")
public class MedicalCaseRecordDO extends BaseDO {

    @TableId
    private String id;

    private String caseId;

    /**
     * LocalDateTime has no zone or offset, so the visit time is stored as local wall-clock time.
     */
    private LocalDateTime visitDate;

    private String doctorId;

    private String prescriptionId;

    private String effect;

    private String otherMeasure;

    /**
     * Each image keeps both an id and a URL, and nothing here keeps the two in step.
     */
    private String tonguePulseIconId;

    private String tonguePulseIconUrl;

    private String pulseWaveformIconId;

    private String pulseWaveformIconUrl;

    private String note;

    private String tenantId;

    private Integer revision;
}
