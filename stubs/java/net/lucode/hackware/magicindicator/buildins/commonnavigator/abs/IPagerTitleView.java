// Stand-in for MagicIndicator's IPagerTitleView: one tab title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager moves away from this title's page; leavePercent of the way to the next page (0..1).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager moves onto this title's page; enterPercent of the way (0..1). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
