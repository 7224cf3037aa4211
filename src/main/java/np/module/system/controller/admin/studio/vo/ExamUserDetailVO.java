/*
 * Carries one student's exam record from ExamUserLibDO plus the exam's name, start time and
 * creator; Lombok equality and toString also cover the inherited fields.
 */
package np.module.system.controller.admin.studio.vo;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;

/**
 * 考试学生详情VO对象
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ExamUserDetailVO extends ExamUserLibDO {

    /**
     * 考试名称
     */
    private String examName;
    /**
     * 考试开始时间
     */
    private LocalDateTime examStartTime;

    /**
     * Like examName and examStartTime, this is an extra field that ExamUserLibDO does not carry.
     */
    private String examCreator;
}
