/*
 * Carries the filter and paging criteria for querying medical cases as one serializable object,
 * built with a Lombok builder or with chained setters.
 */
package np.module.system.controller.admin.medical.vo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and the chain accessor setting
 * makes each setter return this so calls can be strung together.
 */
@Data
@Builder
@Accessors(chain = true)
public class MedicalCaseParamVO implements Serializable {

    private String studioId;
    private String type;
    private String status;
    /**
     * The upload time window is a start and end pair, as are the audit, first diagnosis and
     * birthday windows below.
     */
    private LocalDateTime uploadStartTime;
    private LocalDateTime uploadEndTime;
    private String keyword;
    /**
     * The paging fields are Integer objects, so they can stay null when not set.
     */
    private Integer pageNo;
    private Integer pageSize;

    // 筛选字段
    private LocalDateTime auditStartTime;        // 审核开始时间
    private LocalDateTime auditEndTime;          // 审核结束时间
    private LocalDateTime firstDiagnosisSartTime;     // 初诊开始时间
    private LocalDateTime firstDiagnosisEndTime;      // 初诊结束时间
    private String diseaseNameCode;              // 病名编码
    private String patternCode;                  // 证型编码
    private String ruleCode;                     // 方剂编码
    private String patientGender;                // 患者性别
    private LocalDateTime birthdayStartTime;     // 出生日期开始时间
    private LocalDateTime birthdayEndTime;       // 出生日期结束时间

    /**
     * This field is a list, so one object can carry several creator IDs.
     */
    private List<String> creatorIds; // 关联用户ID
}
