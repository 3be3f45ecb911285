// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Positions of all tab titles, given after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
