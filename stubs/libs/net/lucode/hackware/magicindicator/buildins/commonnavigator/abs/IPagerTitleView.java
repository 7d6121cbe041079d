// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator 1.5.0, not served here): written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title of the CommonNavigator. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager moves towards this title; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
