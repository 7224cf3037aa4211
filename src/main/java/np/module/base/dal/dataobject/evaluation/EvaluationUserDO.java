/*
 * Maps one row of the evaluation_user table through MyBatis-Plus, linking a user to an evaluation
 * with a total score, a status string and a detail string. Every field is read and written through
 * hand-written accessors. The setters return the same instance, so calls can be chained, and none
 * of them checks or converts its argument. Equality and hashing come from Lombok and include the
 * BaseDO fields.
 */
package np.module.base.dal.dataobject.evaluation;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * @TableName evaluation_user
 */
@Getter
@TableName(value ="evaluation_user")
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class EvaluationUserDO extends BaseDO {
    /**
     * id
     */
    @TableId
    private String id;

    /**
     * 人员id
     */
    private String userId;

    /**
     * 测评id
     */
    private String evaluationId;

    /**
     * 总分
     */
    private BigDecimal resultScore;

    /**
     * 结果状态,刻度化值
     */
    private String resultStatus;

    /**
     * 测评详情
     */
    private String scoreDetail;

    /**
     * Lombok's generated equals calls this on the other object. Because it is declared here,
     * Lombok uses it instead of generating its own, so any EvaluationUserDO, subclass included,
     * passes the check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EvaluationUserDO;
    }

    /**
     * id
     */
    public String getId(){
        return this.id;
    }

    /**
     * id
     */
    public EvaluationUserDO setId(final String id){
      this.id = id;
      return this;
    }

    /**
     * 人员id
     */
    public String getUserId(){
        return this.userId;
    }

    /**
     * 人员id
     */
    public EvaluationUserDO setUserId(final String userId){
      this.userId = userId;
      return this;
    }

    /**
     * 测评id
     */
    public String getEvaluationId(){
        return this.evaluationId;
    }

    /**
     * 测评id
     */
    public EvaluationUserDO setEvaluationId(final String evaluationId){
      this.evaluationId = evaluationId;
      return this;
    }

    /**
     * 总分
     */
    public BigDecimal getResultScore(){
        return this.resultScore;
    }

    /**
     * 总分
     */
    public EvaluationUserDO setResultScore(final BigDecimal resultScore){
      // The score takes part in equals and hashCode through BigDecimal.equals, which compares
      // scale as well as value, so records holding 1.0 and 1.00 are not equal.
      this.resultScore = resultScore;
      return this;
    }

    /**
     * 结果状态,刻度化值
     */
    public String getResultStatus(){
        return this.resultStatus;
    }

    /**
     * 结果状态,刻度化值
     */
    public EvaluationUserDO setResultStatus(final String resultStatus){
      this.resultStatus = resultStatus;
      return this;
    }

    /**
     * 测评详情
     */
    public String getScoreDetail(){
        return this.scoreDetail;
    }

    /**
     * 测评详情
     */
    public EvaluationUserDO setScoreDetail(final String scoreDetail){
      this.scoreDetail = scoreDetail;
      return this;
    }
}
