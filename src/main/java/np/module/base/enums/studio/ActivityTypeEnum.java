/*
 * Six studio activity types; the constants use PascalCase, so name() returns text such as
 * WardRound.
 */
package np.module.base.enums.studio;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 工作室活动类型
 */
@Getter
@AllArgsConstructor
public enum ActivityTypeEnum {

    Lecture("专题讲座"),
    Reading("经典诵读"),
    WardRound("教学查房"),
    RecordDiscussion("病例讨论"),
    TeachingObservation("教学观摩"),
    Training("技能培训");

    private final String alias;

}
