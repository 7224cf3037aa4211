/*
 * Four to-do item categories, each constant paired with a display alias.
 */
package np.module.base.enums.hospital;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 待办事项分类
 */
@Getter
@AllArgsConstructor
public enum EventCategoryEnum {

    REVIEW("审核"),
    ACTIVITY("活动"),
    EVALUATION("考核"),
    OTHER("其他");

    private final String alias;

}
