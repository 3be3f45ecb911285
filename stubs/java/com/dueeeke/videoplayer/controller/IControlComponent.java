// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.IControlComponent (not served by any
// registry): a view that a BaseVideoController holds and tells of every state change.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    /** Called when the controller is put on a player (or at once if it already is). */
    void attach(ControlWrapper controlWrapper);

    /** The view the controller adds to itself; null for a component without a view. */
    View getView();

    /** The controller's panels were shown or hidden; anim may be null. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of VideoView.STATE_*. */
    void onPlayStateChanged(int playState);

    /** VideoView.PLAYER_NORMAL or VideoView.PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);

    /** Play position in ms; the stand-in player has no timeline and never calls it. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
