package com.sysanix.live.fragmentation.event;

/**
 * Posted on the activity-scoped event bus when the selected tab is tapped again.
 */
public class TabSelectedEvent {
    /**
     * Tab index counted from 0, the same numbering BottomBar gives its tabs.
     */
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
