package np.module.system.controller.admin.studio.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @className: ExamQuestionParamVO对象
 * @description: 考试题目参数
 */
@Data
@Accessors(chain = true)
public class ExamQuestionParamVO implements Serializable {

    /**
     * 类型
     */
    private String type;

    /**
     * 问题
     */
    private String value;

    /**
     * 选项
     */
    private List<String> extra;

    /**
     * 子问题
     */
    private List<ExamQuestionParamVO> children;
}
