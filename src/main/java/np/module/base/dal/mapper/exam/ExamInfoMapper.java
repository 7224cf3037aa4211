/*
 * MyBatis-Plus mapper for ExamInfoDO rows, exposing only the CRUD inherited from BaseMapper.
 */
package np.module.base.dal.mapper.exam;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.exam.ExamInfoDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExamInfoMapper extends BaseMapper<ExamInfoDO> {

}
