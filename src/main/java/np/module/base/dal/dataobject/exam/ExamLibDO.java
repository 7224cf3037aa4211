/*
 * Maps one row of the exam_lib table through MyBatis-Plus, describing an exam in a studio with a
 * time window, attempt limits, a publish status and a pass score. Fields carry Lombok getters and
 * hand-written setters that return this for chaining. Equality and hashing cover the BaseDO fields
 * as well as these.
 */
package np.module.base.dal.dataobject.exam;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 考试库 entity
 */
@TableName("exam_lib")
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class ExamLibDO extends BaseDO {
    /**
     * ID
     */
    @TableId
    @Getter
    private String id;
    /**
     * 考试名称
     */
    @Getter
    private String name;
    /**
     * 所属工作室
     */
    @Getter
    private String studioId;
    /**
     * 开始时间
     */
    @Getter
    private LocalDateTime startTime;
    /**
     * 结束时间
     */
    @Getter
    private LocalDateTime endTime;
    /**
     * 限制次数
     */
    @Getter
    private Integer totalNum;
    /**
     * 是否发布
     */
    @Getter
    private String status;
    /**
     * 及格分数
     */
    @Getter
    private BigDecimal passScore;
    /**
     * 允许重考次数
     */
    @Getter
    private Integer retakeTimes;

    /**
     * ID
     */
    public ExamLibDO setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 考试名称
     */
    public ExamLibDO setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 所属工作室
     */
    public ExamLibDO setStudioId(String studioId) {
        this.studioId = studioId;
        return this;
    }

    /**
     * 开始时间
     */
    public ExamLibDO setStartTime(LocalDateTime startTime) {
        // Neither this setter nor setEndTime checks that the start comes before the end.
        // LocalDateTime carries no zone, so the window is read in whatever zone the caller uses.
        this.startTime = startTime;
        return this;
    }

    /**
     * 结束时间
     */
    public ExamLibDO setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 限制次数
     */
    public ExamLibDO setTotalNum(Integer totalNum) {
        // The field is an Integer rather than an int, so null can be stored, and no range is
        // enforced here, so a zero or negative limit passes through unchanged.
        this.totalNum = totalNum;
        return this;
    }

    /**
     * 是否发布
     */
    public ExamLibDO setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * 及格分数
     */
    public ExamLibDO setPassScore(BigDecimal passScore) {
        this.passScore = passScore;
        return this;
    }

    /**
     * 允许重考次数
     */
    public ExamLibDO setRetakeTimes(Integer retakeTimes) {
        // Kept apart from totalNum; nothing in this class relates the two counts.
        this.retakeTimes = retakeTimes;
        return this;
    }
}
