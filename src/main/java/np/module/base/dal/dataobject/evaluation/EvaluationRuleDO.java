/*
 * Maps one row of the evaluation_rule table to a MyBatis-Plus entity, where evaluationId holds the
 * id of the owning EvaluationLibDO row.
 */
package np.module.base.dal.dataobject.evaluation;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * Each rule carries a displayed maximum score and a per-item score, both held as BigDecimal so
 * decimal values are stored without binary rounding.
 */
@Data
@Accessors(chain = true)
@TableName("evaluation_rule")
@EqualsAndHashCode(callSuper = true)
public class EvaluationRuleDO extends BaseDO {

    /**
     * 规则id
     */
    @TableId
    private String id;
    /**
     * 归属评比id
     */
    private String evaluationId;
    /**
     * 规则名称
     */
    private String ruleName;
    /**
     * 规则描述
     */
    private String ruleDesc;
    /**
     * 展示最大分数
     */
    private BigDecimal maxScore;
    /**
     * 规则单项分值
     */
    private BigDecimal singleScore;



}
