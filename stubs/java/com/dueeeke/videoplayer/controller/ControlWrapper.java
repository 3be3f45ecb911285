// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.ControlWrapper (not served by any
// registry): what a controller and its components reach of the player and of the controller.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private final VideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    // ---- player ----

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void replay(boolean resetPosition) {
        mPlayer.replay(resetPosition);
    }

    public int getCurrentPlayState() {
        return mPlayer.getCurrentPlayState();
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    public void startFullScreen() {
        mPlayer.startFullScreen();
    }

    public void stopFullScreen() {
        mPlayer.stopFullScreen();
    }

    /**
     * Switches screen mode together with the orientation: landscape for full screen, portrait
     * back. Does nothing without a live activity.
     */
    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    // ---- controller ----

    public boolean isShowing() {
        return mController.isShowing();
    }

    public void show() {
        mController.show();
    }

    public void hide() {
        mController.hide();
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public boolean isLocked() {
        return mController.isLocked();
    }

    public void setLocked(boolean locked) {
        mController.setLocked(locked);
    }

    public void toggleLockState() {
        setLocked(!isLocked());
    }
}
