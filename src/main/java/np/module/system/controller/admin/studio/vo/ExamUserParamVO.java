/*
 * Holds the filters for exam-student queries. Lombok builds it through a builder and gives chained
 * setters. Most filters come as a single value with a list form, along with time windows and
 * paging fields.
 */
package np.module.system.controller.admin.studio.vo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @className: ExamUserParamVO对象
 * @description: 考试学生参数
 */
@Data
@Builder
@Accessors(chain = true)
public class ExamUserParamVO implements Serializable {

    private String id;

    private String studioId;
    /**
     * 考试ID
     */
    private String examId;
    /**
     * 考试ID列表
     */
    private List<String> examIdList;
    /**
     * 考试状态
     */
    private String status;
    /**
     * 考试状态列表
     */
    private List<String> statusList;

    /**
     * 结果状态
     */
    private String resultStatus;
    /**
     * 学生ID
     */
    private String userId;
    /**
     * 关键词搜索
     */
    private String keywords;

    /**
     * 考试开始时间
     */
    private LocalDateTime examStartTime;

    private LocalDateTime examStartTimeEnd;
    /**
     * 分页参数
     */
    private Integer pageNo;
    /**
     * Both paging fields are boxed, so when they are unset they stay null, not zero.
     */
    private Integer pageSize;

    /**
     * List form of userId, like examIdList beside examId.
     */
    private List<String> userIdList;

    /**
     * Start of the submission-time window, kept as a zoneless LocalDateTime.
     */
    private LocalDateTime submitStartTime;

    /**
     * End of the submission-time window that opens at submitStartTime.
     */
    private LocalDateTime submitEndTime;
}
