/*
 * Queries exam-user data from ExamUserParamVO filters. Abstract MyBatis statements return matching
 * ExamUserLibDO rows, a page of ExamRelatedInfoDTO and a list of ExamUserDetailVO. One default
 * method builds the single newest matching row with the lambda wrapper. The abstract statements
 * read the filters under the parameter name paramVO.
 */
package np.module.base.dal.mapper.exam;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.resp.ExamRelatedInfoDTO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.system.controller.admin.studio.vo.ExamUserDetailVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExamUserLibMapper extends BaseMapper<ExamUserLibDO> {

	List<ExamUserLibDO> listByParam(@Param("paramVO") ExamUserParamVO paramVO);

	/**
	 * The Page argument precedes the filters so MyBatis-Plus pagination can page this statement.
	 */
	Page<ExamRelatedInfoDTO> getExamRelatedInfoPage(Page<ExamRelatedInfoDTO> page, @Param("paramVO") ExamUserParamVO paramVO);

	default ExamUserLibDO getOneByParam(ExamUserParamVO paramVO) {
		LambdaQueryWrapperX<ExamUserLibDO> wrapperX = new LambdaQueryWrapperX<>();
		// examId can be filtered twice, by exact value and by membership in examIdList, and the
		// two conditions apply together. The newest createTime comes first, and LIMIT 1 keeps
		// selectOne to at most one row even when several users or exams match.
		wrapperX.eqIfPresent(ExamUserLibDO::getId, paramVO.getId())
				.eqIfPresent(ExamUserLibDO::getResultStatus, paramVO.getResultStatus())
				.eqIfPresent(ExamUserLibDO::getUserId, paramVO.getUserId())
				.eqIfPresent(ExamUserLibDO::getExamId, paramVO.getExamId())
				.eqIfPresent(ExamUserLibDO::getStatus, paramVO.getStatus())
				.inIfPresent(ExamUserLibDO::getExamId, paramVO.getExamIdList())
				.orderByDesc(ExamUserLibDO::getCreateTime)
				.last(" LIMIT 1");
		return selectOne(wrapperX);
	}

	List<ExamUserDetailVO> getDetailListByParam(@Param("paramVO") ExamUserParamVO paramVO);
}
