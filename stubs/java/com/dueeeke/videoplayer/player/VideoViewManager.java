// Stand-in for DKPlayer's com.dueeeke.videoplayer.player.VideoViewManager (not served by any
// registry): the process-wide register of VideoViews by tag (the app keeps a shared "pip" one)
// and the "play on mobile network" switch.
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoViewManager {

    private static VideoViewManager sInstance;

    private final Map<String, VideoView> mVideoViews = new LinkedHashMap<>();

    /**
     * Off until someone allows it: on a mobile network start() stops at STATE_START_ABORT.
     */
    private boolean mPlayOnMobileNetwork;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public boolean playOnMobileNetwork() {
        return mPlayOnMobileNetwork;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }

    /**
     * Keeps videoView under tag, in place of any view held under that tag before.
     */
    public void add(VideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public VideoView get(String tag) {
        return mVideoViews.get(tag);
    }

    /**
     * Forgets the view under tag; the view itself is left as it is.
     */
    public void remove(String tag) {
        mVideoViews.remove(tag);
    }
}
