/*
 * Persists and regrades the per-question answers of an exam record. A submission writes one row
 * per question, linked to the record id. Grading reloads only the question-answer rows of that
 * record and overwrites their scores from the request, matched by question number. The lookup by
 * record id, optionally narrowed by question type, serves the grading step.
 */
package np.module.base.service.exam.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.studio.dto.req.ExamQuestionReqDTO;
import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.dal.dataobject.exam.ExamRecordLibDO;
import np.module.base.dal.dataobject.exam.ExamUserAnswerInfoDO;
import np.module.base.dal.mapper.exam.ExamUserAnswerInfoMapper;
import np.module.base.enums.exam.ExamQuestionTypeEnum;
import np.module.base.service.exam.ExamUserAnswerInfoService;

import org.springframework.stereotype.Service;

@Service
public class ExamUserAnswerInfoServiceImpl extends ServiceImpl<ExamUserAnswerInfoMapper, ExamUserAnswerInfoDO> implements ExamUserAnswerInfoService {

	@Override
	public List<ExamUserAnswerInfoDO> listByExamRecordId(String examRecordId, ExamQuestionTypeEnum questionType) {
		// An empty record id returns an empty list without running a query.
		if (StringUtil.isEmpty(examRecordId)) {
			return List.of();
		}
		return this.list(new LambdaQueryWrapperX<ExamUserAnswerInfoDO>().eq(ExamUserAnswerInfoDO::getExamRecordId, examRecordId).eqIfPresent(ExamUserAnswerInfoDO::getQuestionType, questionType));
	}

	@Override
	public void saveExamResult(ExamResultReqDTO reqDTO, ExamRecordLibDO examRecordLibDO) {
		// Nothing is saved when there are no questions or the record has no id yet, so callers
		// must assign the record id first.
		if (reqDTO.getQuestionList() == null || reqDTO.getQuestionList().isEmpty()) {
			return;
		}
		if (examRecordLibDO == null || StringUtil.isEmpty(examRecordLibDO.getId())) {
			return;
		}
		List<ExamUserAnswerInfoDO> answerInfos = new ArrayList<>();
		for (ExamQuestionReqDTO dto : reqDTO.getQuestionList()) {
			ExamUserAnswerInfoDO euaido = new ExamUserAnswerInfoDO();
			euaido.setId(IdUtil.fastSimpleUUID());
			euaido.setExamRecordId(examRecordLibDO.getId());
			euaido.setExamUserId(reqDTO.getExamUserId());
			euaido.setQuestionNum(dto.getQuestionNum());
			euaido.setQuestionText(dto.getQuestion());
			euaido.setQuestionType(dto.getQuestionType());
			// Multiple answers are stored as one comma-joined string; for example, ["A","C"]
			// becomes "A,C".
			euaido.setAnswer(String.join(",", dto.getAnswerList()));
			euaido.setScore(dto.getScore());
			answerInfos.add(euaido);
		}
		this.saveBatch(answerInfos);
	}

	@Override
	public void saveSubjectiveScore(String examRecordId, List<ExamQuestionReqDTO> questionList) {
		if (questionList == null || questionList.isEmpty()) {
			return;
		}
		// Only rows of type QUESTION_ANSWER are regraded. Other question types keep the score
		// stored at submission.
		List<ExamUserAnswerInfoDO> answerInfos = listByExamRecordId(examRecordId, ExamQuestionTypeEnum.QUESTION_ANSWER);
		if (answerInfos == null || answerInfos.isEmpty()) {
			return;
		}
		// Questions are keyed by question number. Two questions with the same number make toMap
		// throw IllegalStateException.
		Map<Integer, ExamQuestionReqDTO> questionMap = questionList.stream().collect(Collectors.toMap(ExamQuestionReqDTO::getQuestionNum, dto -> dto));
		List<ExamUserAnswerInfoDO> updatedInfos = new ArrayList<>();
		for (ExamUserAnswerInfoDO euaido : answerInfos) {
			// Stored rows whose number is absent from the request keep their old score. The batch
			// update runs only when at least one row matched.
			if (!questionMap.containsKey(euaido.getQuestionNum())) {
				continue;
			}
			euaido.setScore(questionMap.get(euaido.getQuestionNum()).getScore());
			updatedInfos.add(euaido);
		}
		if (!updatedInfos.isEmpty()) {
			this.updateBatchById(updatedInfos);
		}
	}
}
