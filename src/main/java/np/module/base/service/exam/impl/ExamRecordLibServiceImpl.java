/*
 * Records a user's exam submission and, later, its subjective grading, delegating per-question
 * answers to the answer service. A submission creates a record plus its answer rows. Grading
 * updates the record's scores and result status, and the scores of its question-answer rows, using
 * the record id that the submission returned.
 */
package np.module.base.service.exam.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import jodd.util.StringUtil;

import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.dal.dataobject.exam.ExamRecordLibDO;
import np.module.base.dal.mapper.exam.ExamRecordLibMapper;
import np.module.base.service.exam.ExamRecordLibService;
import np.module.base.service.exam.ExamUserAnswerInfoService;

import org.springframework.stereotype.Service;

@Service
public class ExamRecordLibServiceImpl extends ServiceImpl<ExamRecordLibMapper, ExamRecordLibDO> implements ExamRecordLibService {

	@Resource
	private ExamUserAnswerInfoService answerInfoService;

	@Override
	public String saveExamResult(ExamResultReqDTO reqDTO) {
		ExamRecordLibDO erldo = new ExamRecordLibDO();
		// The id is assigned before the answer rows are built because each answer row stores it.
		// The answer service does nothing for a record without an id.
		erldo.setId(IdUtil.fastSimpleUUID());
		erldo.setExamId(reqDTO.getExamId());
		erldo.setUserId(reqDTO.getSubmitUserId());
		erldo.setExamUserId(reqDTO.getExamUserId());
		erldo.setSubmitTime(reqDTO.getSubmitTime());
		erldo.setObjectiveScore(reqDTO.getObjectiveScore());
		// 保存题目答案
		answerInfoService.saveExamResult(reqDTO, erldo);
		this.save(erldo);
		return erldo.getId();
	}

	@Override
	public void saveSubjectiveScore(String examRecordId, ExamResultReqDTO reqDTO) {
		// A missing record ends the call silently, so no answer scores are touched either.
		ExamRecordLibDO byId = this.getById(examRecordId);
		if (byId == null || StringUtil.isEmpty(byId.getId())) {
			return;
		}
		byId.setSubjectiveScore(reqDTO.getSubjectiveScore());
		byId.setTotalScore(reqDTO.getTotalScore());
		byId.setResultStatus(reqDTO.getResultStatus());
		// 保存主观题得分
		answerInfoService.saveSubjectiveScore(examRecordId, reqDTO.getQuestionList());
		this.updateById(byId);
	}
}
