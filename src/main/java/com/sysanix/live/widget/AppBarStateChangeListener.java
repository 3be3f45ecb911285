package com.sysanix.live.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports an AppBarLayout becoming fully expanded, fully collapsed or in between (each change of
 * state once), and passes on every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE, a first offset of 0 reports EXPANDED, while a first offset in between
     * reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Runs on every call, before the state check.
        onOffsetChanged(verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * Every offset, 0 when expanded down to minus the total scroll range when collapsed.
     */
    public void onOffsetChanged(int verticalOffset) {
    }
}
