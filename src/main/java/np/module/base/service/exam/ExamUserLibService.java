package np.module.base.service.exam;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.ExamRelatedInfoReqDTO;
import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.api.studio.dto.resp.ExamRelatedInfoDTO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.system.controller.admin.studio.vo.ExamUserDetailVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;

/**
 * Links users to exams and holds their results. It covers lookup by ExamUserParamVO, syncing the
 * linked users for an exam from a user id list and creator, and paged result listing. It also
 * handles submitting results and grading subjective questions, both returning a String. Subjective
 * questions are read by exam and user id, full results by exam-user id, and result lists include
 * exam paper names.
 */
public interface ExamUserLibService extends IService<ExamUserLibDO> {


    /**
     * 根据条件查询考试关联人信息
     *
     * @param param
     * @return
     */
    ExamUserLibDO getOneByParam(ExamUserParamVO param);


    /**
     * 根据条件查询考试关联人信息
     *
     * @param param
     * @return
     */
    List<ExamUserLibDO> listByParam(ExamUserParamVO param);


    /**
     * 根据考试ID新增或更新考试关联人数据
     *
     * @param examId
     * @param userIds
     * @param creator
     */
    void saveOrUpdateByExamId(String examId, List<String> userIds, String creator);


    /**
     * 考试成绩信息列表
     *
     * @param reqDTO
     * @return
     */
    PageResult<ExamRelatedInfoDTO> getExamRelatedInfoPage(ExamRelatedInfoReqDTO reqDTO);


    /**
     * 提交考试结果
     *
     * @param reqDTO
     * @return
     */
    String saveExamResult(ExamResultReqDTO reqDTO);


    /**
     * 考试批改
     *
     * @param reqDTO
     * @return
     */
    String gradeSubjectiveQuestion(ExamResultReqDTO reqDTO);


    /**
     * 查询考试成绩主观题列表
     *
     * @param examId
     * @param userId
     * @return
     */
    ExamResultReqDTO getSubjectiveQuestionList(String examId, String userId);


    /**
     * 查询考试成绩明细业绩
     *
     * @param examUserId
     * @return
     */
    ExamResultReqDTO getExamResultByExamUserId(String examUserId);

    /**
     * 根据过滤参数返回包含考核试卷名称的考试成绩列表
     *
     * @param param
     * @return
     */
    List<ExamUserDetailVO> getDetailListByParam(ExamUserParamVO param);
}
