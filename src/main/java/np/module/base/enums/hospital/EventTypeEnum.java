/*
 * Seven to-do item types, each paired with a display alias read through the Lombok getter.
 */
package np.module.base.enums.hospital;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 待办事项类型
 */
@Getter
@AllArgsConstructor
public enum EventTypeEnum {

    REVIEW_MEDICAL("医案审核"),
    FOLLOW_TEACHER("跟师审核"),
    ACTIVITY("工作室活动"),
    HERITAGE("传承"),
    SIMULATE_CASE("模拟病例"),
    ACTIVITY_HERITAGE("活动传承"),
    TCM_EXAM("中医考试");

    private final String alias;

}
