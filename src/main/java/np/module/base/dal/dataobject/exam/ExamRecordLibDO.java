/*
 * Maps one row of the exam_record_lib table through MyBatis-Plus, recording one submission of an
 * exam by a user with objective, subjective and total scores, a pass status and a submit time. The
 * examUserId field ties the record to a per-user exam entry as well as to examId and userId.
 * Lombok supplies the getters, equals and toString, including BaseDO, and the setters are
 * hand-written and return this.
 */
package np.module.base.dal.dataobject.exam;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

@TableName(value ="exam_record_lib")
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ExamRecordLibDO extends BaseDO {
    /**
     * id
     */
    @TableId
    @Getter
    private String id;

    /**
     * 考试id
     */
    @Getter
    private String examId;

    /**
     * 人员id
     */
    @Getter
    private String userId;

    /**
     * 人员考试id
     */
    @Getter
    private String examUserId;

    /**
     * 客观题得分
     */
    @Getter
    private BigDecimal objectiveScore;

    /**
     * 主观题得分
     */
    @Getter
    private BigDecimal subjectiveScore;

    /**
     * 总分
     */
    @Getter
    private BigDecimal totalScore;

    /**
     * 是否通过,刻度化值
     */
    @Getter
    private String resultStatus;

    /**
     * 提交时间
     */
    @Getter
    private LocalDateTime submitTime;

    /**
     * id
     */
    public ExamRecordLibDO setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 考试id
     */
    public ExamRecordLibDO setExamId(String examId) {
        this.examId = examId;
        return this;
    }

    /**
     * 人员id
     */
    public ExamRecordLibDO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 人员考试id
     */
    public ExamRecordLibDO setExamUserId(String examUserId) {
        this.examUserId = examUserId;
        return this;
    }

    /**
     * 客观题得分
     */
    public ExamRecordLibDO setObjectiveScore(BigDecimal objectiveScore) {
        this.objectiveScore = objectiveScore;
        return this;
    }

    /**
     * 主观题得分
     */
    public ExamRecordLibDO setSubjectiveScore(BigDecimal subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
        return this;
    }

    /**
     * 总分
     */
    public ExamRecordLibDO setTotalScore(BigDecimal totalScore) {
        // The total is stored as set and is not derived here from the two part scores. After
        // setObjectiveScore(60) and setSubjectiveScore(30) it stays null until setTotalScore(90)
        // is called.
        this.totalScore = totalScore;
        return this;
    }

    /**
     * 是否通过,刻度化值
     */
    public ExamRecordLibDO setResultStatus(String resultStatus) {
        // The status is kept as a string and is not compared with any pass score by this class.
        this.resultStatus = resultStatus;
        return this;
    }

    /**
     * 提交时间
     */
    public ExamRecordLibDO setSubmitTime(LocalDateTime submitTime) {
        this.submitTime = submitTime;
        return this;
    }
}
