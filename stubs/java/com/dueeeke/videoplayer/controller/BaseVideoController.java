// Stand-in for DKPlayer's com.dueeeke.videoplayer.controller.BaseVideoController (not served by
// any registry): the controller view that a VideoView holds. It inflates the subclass's layout,
// keeps the components, hands play/player/lock/visibility changes to them and to the hooks the
// subclasses override, and shows/hides its panels with an auto-hide timeout.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {

    /** Set when the controller is put on a player; null before. */
    protected ControlWrapper mControlWrapper;

    /** The activity behind the controller's context, or null. */
    protected Activity mActivity;

    /** Whether the panels are showing. */
    protected boolean mShowing;

    /** Whether the screen is locked. */
    protected boolean mIsLocked;

    /** Time after which shown panels hide again, ms. */
    protected int mDefaultTimeout = 4000;

    protected Animation mShowAnim;
    protected Animation mHideAnim;

    private boolean mEnableOrientation;

    /** Components in the order they were added; the value tells a private one (no view added). */
    private final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    private final Runnable mFadeOut = this::hide;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor: inflates getLayoutId() into this view. Subclasses find their
     * views here after calling super.
     */
    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        mActivity = PlayerUtils.scanForActivity(getContext());
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
    }

    /** The controller's own layout, 0 for none. */
    protected abstract int getLayoutId();

    /**
     * Called by VideoView.setVideoController.
     */
    public void setMediaPlayer(VideoView mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * A component's view goes under the controller's own views. A private component gets the
     * state calls but its view is not added.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    private List<IControlComponent> components() {
        return new ArrayList<>(mControlComponents.keySet());
    }

    // ---- states coming from the player ----

    /** Called by the player on each play state change (VideoView.STATE_*). */
    public void setPlayState(int playState) {
        for (IControlComponent component : components()) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    /** Called by the player on each screen mode change (VideoView.PLAYER_*). */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : components()) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    /**
     * A stopped, ended or failed play unlocks and drops the panels.
     */
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mIsLocked = false;
                mShowing = false;
                removeCallbacks(mFadeOut);
                break;
            case VideoView.STATE_ERROR:
                mShowing = false;
                removeCallbacks(mFadeOut);
                break;
            default:
                break;
        }
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    // ---- panels ----

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (!mShowing) {
            mShowing = true;
            handleVisibilityChanged(true, mShowAnim);
        }
        startFadeOut();
    }

    public void hide() {
        stopFadeOut();
        if (mShowing) {
            mShowing = false;
            handleVisibilityChanged(false, mHideAnim);
        }
    }

    private void handleVisibilityChanged(boolean isVisible, Animation anim) {
        if (!mIsLocked) {
            for (IControlComponent component : components()) {
                component.onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    public void startFadeOut() {
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    // ---- lock ----

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IControlComponent component : components()) {
            component.onLockStateChanged(locked);
        }
        onLockStateChanged(locked);
    }

    // ---- misc ----

    /** True when the back press was handled here. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether start() must stop at STATE_START_ABORT: on a mobile network while mobile play is not
     * allowed (VideoViewManager).
     */
    public boolean showNetWarning() {
        return !VideoViewManager.instance().playOnMobileNetwork()
                && PlayerUtils.isMobileNetwork(getContext());
    }

    /**
     * With this on, turning the device to landscape enters full screen and back to portrait leaves
     * it.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mEnableOrientation || mControlWrapper == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !mControlWrapper.isFullScreen()) {
            mControlWrapper.startFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
        }
    }

    /** Whether the activity's window has a display cutout. */
    protected boolean hasCutout() {
        return getCutout() != null;
    }

    /** Height of the display cutout, 0 without one. */
    protected int getCutoutHeight() {
        DisplayCutout cutout = getCutout();
        if (cutout == null) {
            return 0;
        }
        return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }

    private DisplayCutout getCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || mActivity == null) {
            return null;
        }
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
