/*
 * Holds one row of the medical_case table for MyBatis-Plus, with id as the key column. Lombok
 * generates getters, setters that return the object so calls can chain, and toString and equals
 * that also include the BaseDO fields. Gender and status are kept as string codes, as listed in
 * their comments, while type is an enum.
 */
package np.module.base.dal.dataobject.medical;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;
import np.module.base.enums.studio.MedicalCaseTypeEnum;

/**
 * 医案
 */
@TableName("medical_case")
@Setter
@Getter
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class MedicalCaseDO extends BaseDO {
    /**
     * 主键id
     */
    @TableId
    private String id;

    /**
     * 工作室Id
     */
    private String studioId;

    /**
     * 医案类型
     */
    private MedicalCaseTypeEnum type;

    /**
     * 案例来源;采自某书/出处
     */
    private String caseSource;

    /**
     * 病例编号/病历编号
     */
    private String recordNumber;

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 患者性别;未知的性别0,男1,女性2,非二进制的性别9
     */
    private String patientGender;

    /**
     * 出生年月日
     */
    private LocalDateTime birthday;

    /**
     * 初诊日期
     */
    private LocalDateTime firstVisitDate;

    /**
     * 疾病名称/西医诊断
     */
    private String diseaseName;

    /**
     * 证型名称/中医辨证
     */
    private String patternName;

    /**
     * 评述断
     */
    private String rules;

    /**
     * 医案索引/内容摘要
     */
    private String medicalIndex;

    /**
     * 起始时间
     */
    private LocalDateTime syncTime;

    /**
     * 状态;-1=远程删除, 0=本地新建(未同步或已发未同步), 1=本地最新(与远程一致), 2=远程范例(只读), 3=远程修改(待更新), 4=等待审核
     */
    private String status;

    /**
     * 医案文件Id
     */
    private String caseFileId;

    /**
     * These fields carry no annotation, so MyBatis-Plus maps each one to a column by its default
     * naming, such as caseName to case_name.
     */
    private String tenantId;
    /**
     * Integer rather than int, so an unset value stays null.
     */
    private Integer revision;
    private String caseName;
    private String auditOpinion;
    private String auditUserId;
    private LocalDateTime auditTime;
    private String presentIllness;
}
