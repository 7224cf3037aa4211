/*
 * Three exam question types, two choice kinds and one written answer, each with a display alias.
 */
package np.module.base.enums.exam;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 考试题目类型
 */
@Getter
@AllArgsConstructor
public enum ExamQuestionTypeEnum {

    SINGLE_CHOICE("单选题"),
    MULTIPLE_CHOICE("多选题"),
    QUESTION_ANSWER("问答题");

    private final String alias;

}
