/*
 * MyBatis-Plus mapper for ExamUserAnswerInfoDO rows, adding nothing beyond the CRUD inherited from
 * BaseMapper.
 */
package np.module.base.dal.mapper.exam;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.exam.ExamUserAnswerInfoDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExamUserAnswerInfoMapper extends BaseMapper<ExamUserAnswerInfoDO> {

}
