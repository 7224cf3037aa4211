package np.module.system.controller.admin.studio.vo;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import np.framework.common.pojo.PageParam;

/**
 * @className: ExamParamVO对象
 * @description: 考试参数
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ExamParamVO extends PageParam {

    /** 所属分组 */
    private String studioId;
    /** 考试名称 */
    private String name;
    /**  状态 */
    private String status;
    /**  开始时间 */
    private LocalDateTime startTime;
    /**  结束时间 */
    private LocalDateTime endTime;
}
