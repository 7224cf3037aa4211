/*
 * Maps one row of exam_user_answer_info through MyBatis-Plus; each row holds one answered question
 * within an exam record, with the question text, its type, the submitted answer and the score
 * given.
 */
package np.module.base.dal.dataobject.exam;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * Chained setters return this, and equals, hashCode and toString also include the inherited BaseDO
 * fields.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@TableName("exam_user_answer_info")
public class ExamUserAnswerInfoDO extends BaseDO {

    @TableId
    private String id;

    /**
     * 考试记录id
     */
    private String examRecordId;

    /**
     * 用户考试关系id
     */
    private String examUserId;

    /**
     * 题号
     */
    private Integer questionNum;

    /**
     * 题目
     */
    private String questionText;

    /**
     * 题目类型
     */
    private String questionType;

    /**
     * 题目答案
     */
    private String answer;

    /**
     * 得分
     */
    private BigDecimal score;


}
