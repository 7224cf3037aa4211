/*
 * MyBatis-Plus mapper for ExamRecordLibDO rows, with only the generic CRUD inherited from
 * BaseMapper.
 */
package np.module.base.dal.mapper.exam;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.exam.ExamRecordLibDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ExamRecordLibMapper extends BaseMapper<ExamRecordLibDO> {

}
