// Stand-in for Fragmentation's SwipeBackFragment (fragmentation_swipeback). It is a SupportFragment
// that keeps the parallax offset its subclass sets; the edge-swipe gesture itself is not rebuilt.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    private float mParallaxOffset = 0.33f;

    /** Share of the lower page's width it is shifted by while the top page is swiped away. */
    public void setParallaxOffset(float offset) {
        // The offset is only stored and nothing reads it, unlike the real class, which shifts the
        // lower page.
        mParallaxOffset = offset;
    }
}
