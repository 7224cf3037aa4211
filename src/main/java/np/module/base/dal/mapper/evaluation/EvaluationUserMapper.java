/*
 * Declares evaluation-user lookups as abstract MyBatis statement methods: a paged
 * EvaluationUserRespDTO query and a single EvaluationUserDO lookup, alongside the CRUD inherited
 * from BaseMapper.
 */
package np.module.base.dal.mapper.evaluation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import np.module.base.api.studio.dto.resp.EvaluationUserRespDTO;
import np.module.base.dal.dataobject.evaluation.EvaluationUserDO;
import np.module.system.controller.admin.studio.vo.EvaluationUserParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EvaluationUserMapper extends BaseMapper<EvaluationUserDO> {

    /**
     * The Page argument comes first so MyBatis-Plus pagination can apply paging to the statement.
     * Inside the statement, the filters are referenced under the name paramVO.
     */
    Page<EvaluationUserRespDTO> getPageByParam(Page<EvaluationUserRespDTO> page, @Param("paramVO") EvaluationUserParamVO paramVO);

    EvaluationUserDO getOneByParam(@Param("paramVO") EvaluationUserParamVO paramVO);
}
