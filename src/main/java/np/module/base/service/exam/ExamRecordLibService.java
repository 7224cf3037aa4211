/*
 * Service contract for exam attempt records. One method stores a submitted result and returns a
 * String, and another records manually graded subjective scores for an exam; both take the same
 * request DTO type.
 */
package np.module.base.service.exam;

import com.baomidou.mybatisplus.extension.service.IService;

import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.dal.dataobject.exam.ExamRecordLibDO;

public interface ExamRecordLibService extends IService<ExamRecordLibDO> {


    /**
     * 保存考试结果
     *
     * @param reqDTO
     * @return
     */
    String saveExamResult(ExamResultReqDTO reqDTO);


    /**
     * 人工批改主观题
     *
     * @param examId
     * @param reqDTO
     */
    void saveSubjectiveScore(String examId, ExamResultReqDTO reqDTO);
}
