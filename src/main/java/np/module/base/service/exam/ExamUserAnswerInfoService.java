/*
 * Service contract for the answers stored under one exam attempt. Answers are listed by record id
 * and narrowed by a question type enum. Saving a result takes both the request and an already
 * loaded record object. Manual subjective grades are saved per record id from a list of question
 * DTOs.
 */
package np.module.base.service.exam;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.studio.dto.req.ExamQuestionReqDTO;
import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.dal.dataobject.exam.ExamRecordLibDO;
import np.module.base.dal.dataobject.exam.ExamUserAnswerInfoDO;
import np.module.base.enums.exam.ExamQuestionTypeEnum;

public interface ExamUserAnswerInfoService extends IService<ExamUserAnswerInfoDO> {


    /**
     * 查询参考编号中的答案
     *
     * @param examRecordId 参考编号
     * @return
     */
    List<ExamUserAnswerInfoDO> listByExamRecordId(String examRecordId, ExamQuestionTypeEnum examQuestionTypeEnum);


    /**
     * 保存考试结果
     *
     * @param reqDTO
     * @param recordDO
     */
    void saveExamResult(ExamResultReqDTO reqDTO, ExamRecordLibDO recordDO);


    /**
     * 保存测评中的主观题批改结果
     *
     * @param examRecordId
     */
    void saveSubjectiveScore(String examRecordId, List<ExamQuestionReqDTO> questions);
}
