// Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator drives with the page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
