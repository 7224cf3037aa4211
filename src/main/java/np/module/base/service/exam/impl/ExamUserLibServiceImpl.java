/*
 * Manages which users sit an exam and scores what they submit, on top of a MyBatis-Plus service
 * for exam-user rows. Assignment makes the stored rows match a given user list. Submission scores
 * the choice questions against the exam's JSON template, raises the retake count and passes the
 * request to the record service. Grading then adds the subjective marks and sets the pass result.
 * The three scoring helpers each parse the same template and match its entries to submitted
 * questions by the number before "、" in the entry's value. After a submit or grade commits, a
 * separate thread checks whether the exam's own status can move forward.
 */
package np.module.base.service.exam.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.studio.dto.req.ExamQuestionReqDTO;
import np.module.base.api.studio.dto.req.ExamRelatedInfoReqDTO;
import np.module.base.api.studio.dto.req.ExamResultReqDTO;
import np.module.base.api.studio.dto.resp.ExamRelatedInfoDTO;
import np.module.base.dal.dataobject.exam.ExamInfoDO;
import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.base.dal.dataobject.exam.ExamUserAnswerInfoDO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.mapper.exam.ExamUserLibMapper;
import np.module.base.enums.exam.ExamQuestionTypeEnum;
import np.module.base.service.exam.ExamInfoService;
import np.module.base.service.exam.ExamLibService;
import np.module.base.service.exam.ExamRecordLibService;
import np.module.base.service.exam.ExamUserAnswerInfoService;
import np.module.base.service.exam.ExamUserLibService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.system.controller.admin.studio.vo.ExamQuestionParamVO;
import np.module.system.controller.admin.studio.vo.ExamUserDetailVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class ExamUserLibServiceImpl extends ServiceImpl<ExamUserLibMapper, ExamUserLibDO> implements ExamUserLibService {

    private static final Logger log = LoggerFactory.getLogger(ExamUserLibServiceImpl.class);

    @Resource
    private ExamUserLibMapper examUserLibMapper;
    @Resource
    private ExamLibService examLibService;
    @Resource
    private ExamRecordLibService examRecordLibService;
    @Resource
    private ExamInfoService examInfoService;
    @Resource
    private ExamUserAnswerInfoService answerInfoService;
    @Resource
    private HospitalUserService userService;


    /**
     * Submit, grade and the result lookups each call this with a different mix of exam id, user
     * id, row id and status set on paramVO.
     */
    @Override
    public ExamUserLibDO getOneByParam(ExamUserParamVO paramVO) {
        return examUserLibMapper.getOneByParam(paramVO);
    }

    @Override
    public List<ExamUserLibDO> listByParam(ExamUserParamVO paramVO) {
        return examUserLibMapper.listByParam(paramVO);
    }


    /**
     * Makes the stored rows for examId match userIdList. A new user gets a row with a fresh UUID
     * and the creator set. A user already stored keeps their row and only gets the updater set.
     * Rows for users not in the list are deleted. Example: stored u1 and u2 with list [u2,u3,u3]
     * gives distinct [u2,u3], so u3 is inserted, u2 updated and u1 removed. An empty list deletes
     * every stored row.
     */
    @Override
    public void saveOrUpdateByExamId(String examId, List<String> userIdList, String accountId) {
        // 对 userIdList 集合进行去重处理
        userIdList = userIdList.stream().distinct().toList();
        // 1.获取数据库中已有的考试人员
        List<ExamUserLibDO> oldExamUserList = this.listByParam(ExamUserParamVO.builder().examId(examId).build());
        // Keyed by user id so each listed user is matched with one lookup.
        Map<String, ExamUserLibDO> oldExamUserMap = new HashMap<>();
        for (ExamUserLibDO oldExamUser : oldExamUserList) {
            oldExamUserMap.put(oldExamUser.getUserId(), oldExamUser);
        }
        // 2.分类处理
        List<ExamUserLibDO> saveExamUserList = new ArrayList<>();
        List<ExamUserLibDO> updateExamUserList = new ArrayList<>();
        for (String userId : userIdList) {
            //不存在 , 需要新增
            if (!oldExamUserMap.containsKey(userId)) {
                ExamUserLibDO examUserDO = new ExamUserLibDO();
                examUserDO.setId(IdUtil.fastSimpleUUID());
                examUserDO.setExamId(examId);
                examUserDO.setUserId(userId);
                examUserDO.setCreator(accountId);
                saveExamUserList.add(examUserDO);
                continue;
            }
            //如果已存在，就需要更新
            ExamUserLibDO examUserDO = oldExamUserMap.get(userId);
            examUserDO.setUpdater(accountId);
            updateExamUserList.add(examUserDO);
            // Removing each matched user here leaves oldExamUserMap holding only the users no
            // longer listed.
            oldExamUserMap.remove(userId);
        }
        // 3.批量新增
        if (!saveExamUserList.isEmpty()) {
            this.saveBatch(saveExamUserList);
        }
        // 4.批量更新
        if (!updateExamUserList.isEmpty()) {
            this.updateBatchById(updateExamUserList);
        }
        // 5. 剩余的 oldExamUserMap 集合，就是需要删除的
        if (!oldExamUserMap.isEmpty()) {
            // Deletion goes by primary key, which the map values carry, not by user id.
            this.removeByIds(oldExamUserMap.values().stream().map(ExamUserLibDO::getId).toList());
        }

    }

    @Override
    public PageResult<ExamRelatedInfoDTO> getExamRelatedInfoPage(ExamRelatedInfoReqDTO reqDTO) {
        // The request's filters are copied onto ExamUserParamVO, and the mapper query is paged by
        // the request's page number and size.
        ExamUserParamVO paramVO = BeanUtils.toBean(reqDTO, ExamUserParamVO.class);
        Page<ExamRelatedInfoDTO> resultPage = examUserLibMapper.getExamRelatedInfoPage(
                new Page<>(reqDTO.getPageNo(), reqDTO.getPageSize()), paramVO
        );

        // Null or empty records give PageResult.empty() instead of the mapper's total.
        if (resultPage == null || resultPage.getRecords() == null || resultPage.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        return new PageResult<>(resultPage.getRecords(), resultPage.getTotal());
    }

    /**
     * Records one submission for an exam user and returns that user's row id. It returns "" when
     * the row or the exam is missing or no retake is left. On success the row moves to status "2"
     * and its retake count goes up by one. The whole method is one transaction, so an exception in
     * the record service or the row update rolls back both.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveExamResult(ExamResultReqDTO reqDTO) {
        LocalDateTime now = LocalDateTime.now();
        //1.查询考试人员
        ExamUserParamVO examUserParamVO = ExamUserParamVO.builder()
                .examId(reqDTO.getExamId())
                .userId(reqDTO.getSubmitUserId())
                .id(reqDTO.getExamUserId())
                .build();
        ExamUserLibDO examUserLibDO = getOneByParam(examUserParamVO);
        if(examUserLibDO == null || StringUtil.isEmpty(examUserLibDO.getId())) {
            return "";
        }
        // 2.查询考试信息
        ExamLibDO examLibDO = examLibService.getById(examUserLibDO.getExamId());
        // The retake limit is checked before anything is written. With an exam limit of 2, a user
        // whose count is already 2 gets "" and nothing changes.
        if(examLibDO == null || StringUtil.isEmpty(examLibDO.getId()) || examUserLibDO.getRetakeTimes() >= examLibDO.getRetakeTimes()) {
            return "";
        }
        // The request's ids are replaced by those of the matched row, so the record service and
        // the returned id use the stored row even if the caller sent only some of the exam id,
        // user id and row id.
        reqDTO.setExamId(examUserLibDO.getExamId());
        reqDTO.setExamUserId(examUserLibDO.getId());
        reqDTO.setSubmitUserId(examUserLibDO.getUserId());
        if(reqDTO.getSubmitTime() == null) {
            // A missing submit time falls back to the time taken at method entry, and the same
            // value is later copied onto the row.
            reqDTO.setSubmitTime(now);
        }

        // 3.更新考试人员状态
        examUserLibDO.setStatus("2");
        examUserLibDO.setRetakeTimes(examUserLibDO.getRetakeTimes() + 1);
        // 4.获取客观题分数
        BigDecimal objectiveScore = computeObjectiveScore(examLibDO, reqDTO.getQuestionList(), examUserLibDO);
        // By now computeObjectiveScore has written each choice question's score and type into the
        // question objects inside reqDTO and typed the other matched questions QUESTION_ANSWER.
        // The request given to examRecordLibService therefore already carries them.
        reqDTO.setObjectiveScore(objectiveScore);
        examUserLibDO.setObjectiveScore(objectiveScore);

        // 5.保存考试记录
        String examRecordId = examRecordLibService.saveExamResult(reqDTO);
        // Grading and the subjective listing return early for a row with no record id, so this
        // link is what makes the row gradable.
        examUserLibDO.setExamRecordId(examRecordId);
        examUserLibDO.setSubmitTime(reqDTO.getSubmitTime());
        // 6.更新考试人员表
        this.updateById(examUserLibDO);

        // 7.开启线程, 检查考试人员是否都已提交
        // The thread starts only after this method's transaction commits, so it reads the saved
        // rows, and its outcome never changes the returned id.
        checkAndUpdateExamStatusAfterCommit(examLibDO.getId(), "3");

        return examUserLibDO.getId();
    }

    /**
     * Adds the grader's subjective marks to a submitted row and returns its id, or "" if the row
     * has no exam record id or the exam is missing. The total is the subjective score plus the
     * objective score stored at submit, and the row moves to status "3". Example: objective 6 and
     * subjective 7.5 against a pass score of 12 gives 13.5 and result "1"; a total exactly equal
     * to the pass score also gives "1". The record update runs in the same transaction, so a
     * failure there undoes the new scores too.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String gradeSubjectiveQuestion(ExamResultReqDTO reqDTO) {
        // 1.查询考试人员
        ExamUserParamVO examUserParamVO = ExamUserParamVO.builder()
                .examId(reqDTO.getExamId())
                .userId(reqDTO.getSubmitUserId())
                .id(reqDTO.getExamUserId())
                .build();
        ExamUserLibDO examUserLibDO = getOneByParam(examUserParamVO);
        if(examUserLibDO == null || StringUtil.isEmpty(examUserLibDO.getExamRecordId())) {
            return "";
        }
        // 2.查询考试信息
        ExamLibDO examLibDO = examLibService.getById(examUserLibDO.getExamId());
        if(examLibDO == null || StringUtil.isEmpty(examLibDO.getId())) {
            return "";
        }
        // 3.更新考试人员表考试人员状态
        examUserLibDO.setStatus("3");
        // 4.获取主观题分数并计算总分
        BigDecimal subjectiveScore = computeSubjectiveScore(reqDTO.getQuestionList(), examUserLibDO);
        examUserLibDO.setSubjectiveScore(subjectiveScore);
        reqDTO.setSubjectiveScore(subjectiveScore);
        BigDecimal totalScore = subjectiveScore.add(examUserLibDO.getObjectiveScore());
        examUserLibDO.setTotalScore(totalScore);
        reqDTO.setTotalScore(totalScore);
        // 5.计算考试结果状态
        String resultStatus = totalScore.compareTo(examLibDO.getPassScore()) >= 0 ? "1" : "0";
        examUserLibDO.setResultStatus(resultStatus);
        reqDTO.setResultStatus(resultStatus);
        // 6.更新考试人员表
        this.updateById(examUserLibDO);
        // 7.保存主观题分数到考试记录
        examRecordLibService.saveSubjectiveScore(examUserLibDO.getExamRecordId(), reqDTO);
        // 8.开启线程，检查考试是否结束

        checkAndUpdateExamStatusAfterCommit(examLibDO.getId(), "4");

        // The id comes back before the queued check runs; that check moves the exam to "4" only
        // once no user row is left in status "2".
        return examUserLibDO.getId();
    }

    /**
     * Builds the grading view for one exam user. With examUserId, that row is used; without it,
     * one row of the exam still in status "2" is picked, which is the status submit sets and
     * grading replaces. Only answers of type QUESTION_ANSWER are listed, the type submit gives
     * non-choice questions.
     */
    @Override
    public ExamResultReqDTO getSubjectiveQuestionList(String examId, String examUserId) {
        if(StringUtil.isEmpty(examId)) {
            return null;
        }
        ExamUserLibDO examUserLibDO;
        if(StringUtil.isNotEmpty(examUserId)) {
            ExamUserParamVO examUserParamVO = ExamUserParamVO.builder()
                    .examId(examId)
                    .id(examUserId)
                    .build();
            examUserLibDO = getOneByParam(examUserParamVO);
        } else {
            ExamUserParamVO examUserParamVO = ExamUserParamVO.builder()
                    .examId(examId)
                    .status("2")
                    .build();
            examUserLibDO = getOneByParam(examUserParamVO);
        }

        // Null is returned for no matching row or a row never submitted, rather than an empty
        // question list.
        if(examUserLibDO == null || StringUtil.isEmpty(examUserLibDO.getExamRecordId())) {
            return null;
        }

        // 1.获取主观题作答记录
        List<ExamUserAnswerInfoDO> answerInfoList = answerInfoService.listByExamRecordId(examUserLibDO.getExamRecordId(), ExamQuestionTypeEnum.QUESTION_ANSWER);
        // 2.获取考试信息
        ExamLibDO examLibDO = examLibService.getById(examUserLibDO.getExamId());
        if(examLibDO == null) {
            return null;
        }
        // 3.拼装ExamResultReqDTO

        ExamResultReqDTO reqDTO = new ExamResultReqDTO();
        reqDTO.setExamId(examLibDO.getId());
        reqDTO.setExamName(examLibDO.getName());
        reqDTO.setExamUserId(examUserLibDO.getId());
        reqDTO.setQuestionList(new ArrayList<>());
        for(ExamUserAnswerInfoDO answerInfo : answerInfoList) {
            ExamQuestionReqDTO questionReqDTO = new ExamQuestionReqDTO();
            questionReqDTO.setQuestionNum(answerInfo.getQuestionNum());
            questionReqDTO.setQuestion(answerInfo.getQuestionText());
            questionReqDTO.setQuestionType(answerInfo.getQuestionType());
            if(StringUtil.isNotEmpty(answerInfo.getAnswer())) {
                // A stored answer is a comma-joined string, so "A,C" becomes [A, C]; an empty
                // answer leaves answerList null rather than empty.
                questionReqDTO.setAnswerList(Arrays.asList(answerInfo.getAnswer().split(",")));
            }
            reqDTO.getQuestionList().add(questionReqDTO);
        }

        // 4.获取主观题满分
        fillSubjectiveMaxScore(reqDTO.getQuestionList(), examLibDO.getId());


        // fillSubjectiveMaxScore has set maxScore on these question objects; their scores stay
        // unset for the grader to supply.
        return reqDTO;

    }

    /**
     * Assembles one exam user's stored result for display: the scores and result status from the
     * row, the submitter name from the user table, and every answer with its score. A blank id or
     * no matching row gives null, while an unknown user only leaves the name unset.
     */
    @Override
    public ExamResultReqDTO getExamResultByExamUserId(String examUserId) {
        if(StringUtil.isEmpty(examUserId)) {
            return null;
        }
        ExamUserParamVO examUserParamVO = ExamUserParamVO.builder().id(examUserId).build();
        ExamUserLibDO examUserLibDO = getOneByParam(examUserParamVO);
        if(examUserLibDO == null) {
            return null;
        }
        ExamResultReqDTO reqDTO = new ExamResultReqDTO();
        reqDTO.setExamUserId(examUserLibDO.getId());
        reqDTO.setSubmitUserId(examUserLibDO.getUserId());
        // 提交人信息
        HospitalUserDO hospitalUserDO = userService.getById(examUserLibDO.getUserId());
        if(hospitalUserDO != null && StringUtil.isNotEmpty(hospitalUserDO.getUserName())) {
            reqDTO.setSubmitUserName(hospitalUserDO.getUserName());
        }
        reqDTO.setSubmitTime(examUserLibDO.getSubmitTime());
        reqDTO.setExamId(examUserLibDO.getExamId());
        reqDTO.setSubjectiveScore(examUserLibDO.getSubjectiveScore());
        reqDTO.setObjectiveScore(examUserLibDO.getObjectiveScore());
        reqDTO.setTotalScore(examUserLibDO.getTotalScore());
        reqDTO.setResultStatus(examUserLibDO.getResultStatus());
        // 作答信息
        List<ExamUserAnswerInfoDO> answerInfoList = answerInfoService.listByExamRecordId(examUserLibDO.getExamRecordId(), null);
        reqDTO.setQuestionList(new ArrayList<>());
        for(ExamUserAnswerInfoDO answerInfo : answerInfoList) {
            ExamQuestionReqDTO questionReqDTO = new ExamQuestionReqDTO();
            questionReqDTO.setQuestionNum(answerInfo.getQuestionNum());
            questionReqDTO.setQuestion(answerInfo.getQuestionText());
            questionReqDTO.setQuestionType(answerInfo.getQuestionType());
            if(StringUtil.isNotEmpty(answerInfo.getAnswer())) {
                questionReqDTO.setAnswerList(Arrays.asList(answerInfo.getAnswer().split(",")));
            }
            questionReqDTO.setScore(answerInfo.getScore());
            reqDTO.getQuestionList().add(questionReqDTO);
        }
        return reqDTO;
    }

    @Override
    public List<ExamUserDetailVO> getDetailListByParam(ExamUserParamVO paramVO) {
        return examUserLibMapper.getDetailListByParam(paramVO);
    }


    //事务提交后开启线程检查考试状态，这样线程读到的是已提交的考试人员数据
    private void checkAndUpdateExamStatusAfterCommit(String examId, String status) {
        // Needs an active transaction with synchronization, which both @Transactional callers
        // supply; otherwise registerSynchronization throws IllegalStateException. afterCommit
        // fires only on commit, so a rolled-back submit or grade never starts the check.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                // One plain thread per call, not awaited and not bound to the caller's
                // transaction; its exceptions never reach the caller.
                new Thread(() -> checkAndUpdateExamStatus(examId, status)).start();
            }
        });
    }

    //检查该考试下的人员状态，满足条件时将考试状态更新为传入的状态
    private void checkAndUpdateExamStatus(String examId,String status) {

        // Moves the exam to the given status when its users allow it, and never touches an exam in
        // status "0" or "1". For "3" the exam advances once no user row is still in status "1".
        // For "4" it advances once no user row is still in status "2", unless the exam itself is
        // in "2". Example: users in 2, 2 and 1 leave the exam unchanged after a submit, and it
        // becomes "3" once the last user submits. Any other status argument does nothing.
        ExamLibDO examLibDO = examLibService.getById(examId);
        if(examLibDO == null || StringUtil.isEmpty(examLibDO.getId())) {
            return;
        }
        if("0".equals(examLibDO.getStatus())
                || "1".equals(examLibDO.getStatus())) {
            return;
        }

        if("4".equals(status)) {
            if(!"2".equals(examLibDO.getStatus())) {
                List<ExamUserLibDO> userLibList = listByParam(ExamUserParamVO.builder().examId(examId).status("2").build());
                if(userLibList == null || userLibList.isEmpty()) {
                    examLibDO.setStatus(status);
                    examLibService.updateById(examLibDO);
                }
            }
        } else if("3".equals(status)){
            List<ExamUserLibDO> userLibList = listByParam(ExamUserParamVO.builder().examId(examId).status("1").build());
            if(userLibList == null || userLibList.isEmpty()) {
                examLibDO.setStatus(status);
                examLibService.updateById(examLibDO);
            }
        }

    }

    //计算主观题总分
    private BigDecimal computeSubjectiveScore(List<ExamQuestionReqDTO> questionList, ExamUserLibDO examUserLibDO) {
        // Sums the grader's scores for non-choice questions. A submitted question counts only if
        // its number matches a template entry of type "subject" whose extra list is non-empty and
        // has none of the single- or multiple-choice labels. Example: template Q3 essay and Q4
        // single choice, with Q3 scored 5 and Q4 scored 2, gives 5. Two submitted questions with
        // the same number make Collectors.toMap throw IllegalStateException.
        if(questionList == null || questionList.isEmpty()) {
            return BigDecimal.ZERO;
        }
        //获取问题用户答案，并转为 map 集合
        Map<Integer,ExamQuestionReqDTO> questionMap = questionList.stream()
                .collect(Collectors.toMap(ExamQuestionReqDTO::getQuestionNum, dto -> dto));

        //获取考试题目详情
        ExamInfoDO examInfoDO = examInfoService.getByExamId(examUserLibDO.getExamId());
        if(examInfoDO == null || StringUtil.isEmpty(examInfoDO.getId())) {
            return BigDecimal.ZERO;
        }

        List<ExamQuestionParamVO> paramVOList = JSONUtil.toList(examInfoDO.getContentData(), ExamQuestionParamVO.class);
        if(paramVOList == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal subjectiveScore = BigDecimal.ZERO;
        for(ExamQuestionParamVO paramVO: paramVOList) {
            //不是题目就跳过
            if(!"subject".equals(paramVO.getType())) {
                continue;
            }

            //题目编号
            int questionNum = 0;
            // The number is the text before the first "、": "12、..." gives 12. No "、" or a
            // non-numeric prefix gives 0, which then matches only a submitted question numbered 0.
            if(paramVO.getValue() != null && paramVO.getValue().contains("、")) {
                String numStr = paramVO.getValue().substring(0, paramVO.getValue().indexOf("、"));
                try {
                    questionNum = Integer.parseInt(numStr);
                } catch(NumberFormatException e) {
                    //转换失败，编号默认为0
                }
            }
            if(!questionMap.containsKey(questionNum)) {
                continue;
            }

            //题目扩展信息为空，也跳过
            List<String> extraList = paramVO.getExtra();
            if(extraList == null || extraList.isEmpty()) {
                continue;
            }

            //跳过选择题，统计主观题得分
            if(extraList.contains("单选题")
                    || extraList.contains("单选")
                    || extraList.contains("多选题")
                    || extraList.contains("多选")) {
                continue;
            }

            subjectiveScore = subjectiveScore.add(questionMap.get(questionNum).getScore());
        }

        return subjectiveScore;

    }

    //获取客观题得分
    private BigDecimal computeObjectiveScore(ExamLibDO examLibDO, List<ExamQuestionReqDTO> questionList, ExamUserLibDO examUserLibDO) {
        // Scores single- and multiple-choice questions against the template, sums them and also
        // stores the sum on examUserLibDO. Each matched question in questionList gets its score
        // and type set in place. Non-choice questions only get the QUESTION_ANSWER type and are
        // left for grading. Empty input, missing exam info or a null template list give zero.
        if(questionList == null || questionList.isEmpty()) {
            return BigDecimal.ZERO;
        }
        Map<Integer,ExamQuestionReqDTO> questionMap = questionList.stream()
                .collect(Collectors.toMap(ExamQuestionReqDTO::getQuestionNum, dto -> dto));

        ExamInfoDO examInfoDO = examInfoService.getByExamId(examLibDO.getId());
        if(examInfoDO == null || StringUtil.isEmpty(examInfoDO.getId())) {
            return BigDecimal.ZERO;
        }
        List<ExamQuestionParamVO> paramVOList = JSONUtil.toList(examInfoDO.getContentData(), ExamQuestionParamVO.class);
        if(paramVOList == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal objectiveScore = BigDecimal.ZERO;
        for(ExamQuestionParamVO paramVO: paramVOList) {

            if(!"subject".equals(paramVO.getType())) {
                continue;
            }

            //题目编号
            int questionNum = 0;
            if(paramVO.getValue() != null && paramVO.getValue().contains("、")) {
                String numStr = paramVO.getValue().substring(0, paramVO.getValue().indexOf("、"));
                try {
                    questionNum = Integer.parseInt(numStr);
                } catch(NumberFormatException e) {
                    //转换失败，编号默认为0
                }
            }
            if(!questionMap.containsKey(questionNum)) {
                continue;
            }

            //题目扩展信息为空，也跳过
            List<String> extraList = paramVO.getExtra();
            if(extraList == null || extraList.isEmpty()) {
                continue;
            }

            //根据是单选还是多选，使用不同的评分规则
            ExamQuestionTypeEnum questionType = null;
            if(extraList.contains("单选题")
                    || extraList.contains("单选")) {
                questionType = ExamQuestionTypeEnum.SINGLE_CHOICE;
            } else if(extraList.contains("多选题")
                    || extraList.contains("多选")) {
                questionType = ExamQuestionTypeEnum.MULTIPLE_CHOICE;
            } else {
                if(questionMap.containsKey(questionNum)) {
                    //主观题
                    questionMap.get(questionNum).setQuestionType(ExamQuestionTypeEnum.QUESTION_ANSWER.name());
                }
                continue;
            }

            //获取满分参数
            BigDecimal fullScore = BigDecimal.ZERO;
            // The full score is the first extra entry that is a plain decimal number, so extras
            // [label, "5", "3"] give 5. With no such entry the full score is 0, and even a right
            // answer scores 0.
            for(String extra : extraList) {
                if(StringUtil.isEmpty(extra)) {
                    continue;
                }
                try {
                    if(extra.matches("-?\\d+(\\.\\d+)?")) {
                        fullScore = new BigDecimal(extra);
                        break;
                    }
                } catch(Exception e) {
                    //转换失败，默认为0.题目默认0分
                }
            }
            //正确答案
            List<String> correctAnswerList = new ArrayList<>();
            if(paramVO.getChildren() != null) {
                // The correct answers are the values of child entries whose extra list holds the
                // answer marker; children with null values are dropped.
                correctAnswerList = paramVO.getChildren().stream().filter(vo -> vo.getExtra() != null && vo.getExtra().contains("答案"))
                        .map(ExamQuestionParamVO::getValue).filter(Objects::nonNull).toList();
            }

            //用户作答答案
            List<String> userAnswerList = questionMap.get(questionNum).getAnswerList();
            if(userAnswerList == null) {
                userAnswerList = new ArrayList<>();
            }

            //定义该小题的最终得分
            BigDecimal score = BigDecimal.ZERO;
            if(ExamQuestionTypeEnum.SINGLE_CHOICE == questionType) { //单选
                // A single choice scores only when exactly one answer is given, exactly one
                // correct answer exists, and the two strings are equal; "A" against "a", or two
                // picks, scores 0.
                if(userAnswerList.size() == 1
                        && correctAnswerList.size() == 1
                        && userAnswerList.get(0).equals(correctAnswerList.get(0))) {
                    //单选题答对：获取本题满分
                    score = fullScore;
                } else {
                    //否则单选题答错
                    score = BigDecimal.ZERO;
                }
            } else if(ExamQuestionTypeEnum.MULTIPLE_CHOICE == questionType) {//多选
                if(correctAnswerList == null || correctAnswerList.isEmpty()) {
                    score = BigDecimal.ZERO;
                } else {
                    // Sets ignore repeated picks and order. Any pick outside the correct set, or
                    // no pick at all, scores 0. Picking all correct answers scores full, and a
                    // correct subset scores half rounded to 2 places. Example: correct {A,B,C}
                    // with full 3 gives 3 for {A,B,C}, 1.50 for {A,B} and 0 for {A,D}.
                    Set<String> correctAnswerSet = new HashSet<>(correctAnswerList);
                    Set<String> userAnswerSet = new HashSet<>(userAnswerList);
                    //如果选错了答案，就不得分
                    if(userAnswerSet.stream().anyMatch(userAnswer -> !correctAnswerSet.contains(userAnswer))) {
                        score = BigDecimal.ZERO;
                    } else if(userAnswerSet.isEmpty()) {
                        score = BigDecimal.ZERO;
                    } else {
                        //选择的数量等于正确答案数量，就得全部得分；否则得一半的分
                        if(userAnswerSet.size() == correctAnswerSet.size()) {
                            score = fullScore;
                        } else {
                            score = fullScore.divide(new BigDecimal("2"), 2, RoundingMode.HALF_UP);
                        }
                    }
                }
            }
            //将题目得分赋值给它
            questionMap.get(questionNum).setScore(score);
            // questionType is never null here, because the non-choice branch continues before this
            // point.
            questionMap.get(questionNum).setQuestionType(questionType.name());
            objectiveScore = objectiveScore.add(score);
        }
        //更新考试人员的客观题分数
        examUserLibDO.setObjectiveScore(objectiveScore);
        return objectiveScore;
    }





    //获取主观题的满分数
    private void fillSubjectiveMaxScore(List<ExamQuestionReqDTO> questionList, String examId) {
        // Sets maxScore on each submitted non-choice question, using the same numbering as the
        // scoring methods and the first-numeric-extra rule used for the choice full score. Unlike
        // those methods, a JSON parse failure here is logged and leaves nothing filled instead of
        // throwing.
        if(questionList == null || questionList.isEmpty()) {
            return;
        }
        ExamInfoDO examInfoDO = examInfoService.getByExamId(examId);
        if(examInfoDO == null || StringUtil.isEmpty(examInfoDO.getId())) {
            return;
        }
        Map<Integer,ExamQuestionReqDTO> questionMap = questionList.stream()
                .collect(Collectors.toMap(ExamQuestionReqDTO::getQuestionNum, dto -> dto));
        List<ExamQuestionParamVO> questionParamList = new ArrayList<>();
        if(StringUtil.isNotEmpty(examInfoDO.getContentData())) {
            try {
                questionParamList = JSONUtil.toList(examInfoDO.getContentData(), ExamQuestionParamVO.class);
            } catch(Exception e) {
                log.info("解析题目详情 JSON 失败，内容: {}, 异常：{}", examInfoDO.getContentData(), e);
            }
        }

        if(questionParamList == null) {
            return;
        }
        BigDecimal score = BigDecimal.ZERO;
        for(ExamQuestionParamVO paramVO: questionParamList) {
            //不是题目就跳过
            if(!"subject".equals(paramVO.getType())) {
                continue;
            }
            //题目编号
            int questionNum = 0;
            if(paramVO.getValue() != null && paramVO.getValue().contains("、")) {
                String numStr = paramVO.getValue().substring(0, paramVO.getValue().indexOf("、"));
                try {
                    questionNum = Integer.parseInt(numStr);
                } catch(NumberFormatException e) {
                    //转换失败，编号默认为0
                }
            }
            if(!questionMap.containsKey(questionNum)) {
                continue;
            }

            //题目扩展信息为空，也跳过
            List<String> paramExtraList = paramVO.getExtra();
            if(paramExtraList == null || paramExtraList.isEmpty()) {
                continue;
            }

            //跳过选择题
            if(paramExtraList.contains("单选题")
                    || paramExtraList.contains("单选")
                    || paramExtraList.contains("多选题")
                    || paramExtraList.contains("多选")) {
                continue;
            }

            // Reset for each question, so a question with no numeric extra gets 0 instead of the
            // previous question's maximum.
            score = BigDecimal.ZERO;
            for(String extra : paramExtraList) {
                if(StringUtil.isEmpty(extra)) {
                    continue;
                }
                try {
                    if(extra.matches("-?\\d+(\\.\\d+)?")) {
                        score = new BigDecimal(extra);
                        break;
                    }
                } catch(Exception e) {
                    //转换失败，默认为0.题目默认0分
                }
            }
            questionMap.get(questionNum).setMaxScore(score);
        }

    }

}
