/*
 * MyBatis-Plus mapper for EvaluationRuleDO rows, adding nothing beyond the generic CRUD inherited
 * from BaseMapper.
 */
package np.module.base.dal.mapper.evaluation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.evaluation.EvaluationRuleDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface EvaluationRuleMapper extends BaseMapper<EvaluationRuleDO> {
}
