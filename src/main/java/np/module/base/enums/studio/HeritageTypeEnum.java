/*
 * Two heritage types, on-demand and live broadcast, each with a display alias.
 */
package np.module.base.enums.studio;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 传承类型
 */
@Getter
@AllArgsConstructor
public enum HeritageTypeEnum {

    OnDemand("点播传承"),
    LiveBroadcast("直播传承");

    private final String alias;

}
