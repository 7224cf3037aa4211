/*
 * Maps one row of exam_user_lib, linking a user to an exam paper and carrying that user's
 * submission state, objective, subjective and total scores, result status, submit time and attempt
 * count.
 */
package np.module.base.dal.dataobject.exam;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * Setters chain by returning this; equals, hashCode and toString also cover the BaseDO fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@TableName("exam_user_lib")
public class ExamUserLibDO extends BaseDO {

    /**
     * Key of this user-to-exam row; the attempt itself is referenced separately through
     * examRecordId.
     */
    @TableId
    private String id;

    /**
     * 考卷id
     */
    private String examId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 最近一次考试记录
     */
    private String examRecordId;

    /**
     * 提交状态
     * 	未提交0
     * 	已提交1
     */
    private String status;

    /**
     * 客观题得分
     */
    private BigDecimal objectiveScore;

    /**
     * 主观题得分
     */
    private BigDecimal subjectiveScore;

    /**
     * 考试总分
     */
    private BigDecimal totalScore;

    /**
     * 考试状态  id qt_exam_result_status
     */
    private String resultStatus;

    /**
     * 提交时间
     */
    private LocalDateTime submitTime;

    /**
     * 考试次数
     */
    private Integer retakeTimes;

}
