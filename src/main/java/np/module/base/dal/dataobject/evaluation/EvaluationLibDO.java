/*
 * Maps one row of the evaluation_lib table to a MyBatis-Plus entity carrying a studio id, a year,
 * a status, a BigDecimal pass score and an integer total score.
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
 * Because callSuper is true, equals and hashCode also compare the fields inherited from BaseDO,
 * not only the six declared here.
 */
@Data
@Accessors(chain = true)
@TableName("evaluation_lib")
@EqualsAndHashCode(callSuper = true)
public class EvaluationLibDO extends BaseDO {

    /**
     * 评比id
     */
    @TableId
    private String id;
    /**
     * 工作室id
     */
    private String studioId;
    /**
     * 发布年度
     */
    private String year;
    /**
     * 及格分数
     */
    private BigDecimal passScore;
    /**
     * 发布状态
     */
    private String status;
    /**
     * 总分值
     */
    private Integer totalNum;



}
