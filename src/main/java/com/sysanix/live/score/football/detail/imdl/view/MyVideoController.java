/*
 * Adds a custom control layer on top of the library's gesture controller: it inflates its own
 * layout, wires the lock, play/pause, full-screen, back and TV buttons, and reacts to the player's
 * callbacks. Player-mode callbacks (normal or full screen) reset the layout, show or hide the lock
 * button, swap the full-screen icon and shift the lock button clear of a display cutout.
 * Play-state callbacks drive the loading spinner and the play/pause and full-screen buttons, and
 * pass each state to an optional listener. Entering and leaving full screen always pairs the
 * wrapper's start/stop with a requested orientation, landscape going in and portrait coming out;
 * the back button and onBackPressed use the same exit path. The TV icon does nothing until setUrl
 * has supplied a non-empty url.
 */
package com.sysanix.live.score.football.detail.imdl.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.LiveControlView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.sysanix.live.LeLinkActivity;
import com.sysanix.live.R;

public class MyVideoController extends GestureVideoController implements View.OnClickListener {


    public MyVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoController(@NonNull Context context) {
        this(context, null);
    }


    /**
     * These views are looked up in initView, so anything that touches them relies on initView
     * having run first.
     */
    protected ImageView mLockButton;
    protected ProgressBar mLoadingProgress;
    protected ImageView ivTv;
    protected ImageView ivBack;
    protected ImageView fullscreen;
    protected ImageView pause;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myvideoplayer_controller;
    }

    @Override
    protected void initView() {
        super.initView();

        // This sets mobile-network playback on the shared manager instance, not on this controller
        // alone.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);

        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mLoadingProgress = findViewById(R.id.loading);
        ivTv = findViewById(R.id.iv_lelink);
        ivBack = findViewById(R.id.iv_back);
        fullscreen = findViewById(R.id.fullscreen);
        pause = findViewById(R.id.pause);
        fullscreen.setOnClickListener((v) -> {
            doStartStopFullScreen();
        });
        // The icon is chosen from the state before togglePlay runs: a playing video is about to
        // pause, so it shows the play icon.
        pause.setOnClickListener((v) -> {
            if (mControlWrapper.isPlaying()) {
                pause.setImageResource(R.drawable.play);
            } else {
                pause.setImageResource(R.drawable.pause);
            }
            mControlWrapper.togglePlay();
        });

        ivTv.setOnClickListener((v) -> {

            // TextUtils.isEmpty treats null and "" alike, so the icon stays inert until setUrl is
            // called with a real value.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            LeLinkActivity.startActivity(PlayerUtils.scanForActivity(getContext()), url);
        });
        ivBack.setOnClickListener((v) -> {
            onClickBack();
        });
        // Play/pause and full-screen stay hidden until the first play-state callback calls
        // setBtnVisibility(true).
        setBtnVisibility(false);
    }

    /**
     * In full screen this leaves full screen and asks for portrait; otherwise it hands off to the
     * activity's own back handling. If no activity is found from the context, only the wrapper
     * call runs.
     */
    private void onClickBack() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Builds the standard component stack from the player library. For a live stream it adds
     * LiveControlView and turns off position changes, so seek gestures are disabled; for on-demand
     * video it adds VodControlView and allows seeking.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(!isLive);
    }

    @Override
    public void onClick(View v) {
        // Only the lock button is registered with this listener; the other buttons use their own
        // lambdas.
        int i = v.getId();
        if (i == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // The selected state switches the lock icon's look, and a toast confirms the new state.
        if (isLocked) {
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock button is handled here only in full screen; in normal mode onPlayerStateChanged
        // keeps it hidden. It is shown only when GONE, so the show animation is not replayed over
        // a button that is already visible.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        mLockButton.startAnimation(anim);
                    }
                }
            } else {
                mLockButton.setVisibility(GONE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Back in normal mode the controller is reset to fill its parent, the lock button
                // is hidden and the full-screen icon is restored.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                fullscreen.setImageResource(R.drawable.fullscreen);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                // On entering full screen the lock button follows whether the controls are showing
                // at that moment.
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                fullscreen.setImageResource(R.drawable.initscreen);
                break;
        }
        // Cutout handling: portrait and reverse landscape use 24dp margins on both sides, while
        // landscape adds the cutout height to both sides. For example, at a density of 3, 24dp is
        // 72px, and with an 80px cutout each side becomes 152px.
        if (mActivity != null && hasCutout()) {
            //适配刘海屏全屏
            int requestedOrientation = mActivity.getRequestedOrientation();
            int ltMargin = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(ltMargin, 0, ltMargin, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(ltMargin + cutoutHeight, 0, ltMargin + cutoutHeight, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                LayoutParams lockLp = (LayoutParams) mLockButton.getLayoutParams();
                lockLp.setMargins(ltMargin, 0, ltMargin, 0);
            }
        }
    }

    private String url;
    /**
     * Holds the last value given to onPlayStateChanged.
     */
    private int mPlayerState = VideoView.PLAYER_NORMAL;

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        mPlayerState = playState;
        // The listener receives the raw VideoView state constant before this controller updates
        // its own views.
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPlayerState(playState);
        }
        // Preparing and buffering only show the spinner and leave the buttons alone. Every other
        // listed state hides the spinner and shows the buttons, with the play/pause icon taken
        // from isPlaying.
        switch (playState) {
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                setBtnVisibility(true);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERED:
                mLoadingProgress.setVisibility(GONE);
                setBtnVisibility(true);

                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            // On completion the lock is also hidden and cleared, so the next play does not start
            // locked.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mLoadingProgress.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                setBtnVisibility(true);
                break;
        }
    }

    /**
     * true shows both buttons and sets the icon to match the current playing state; false hides
     * both.
     */
    private void setBtnVisibility(boolean visibility) {
        if (visibility) {
            pause.setVisibility(VISIBLE);
            fullscreen.setVisibility(VISIBLE);
            if (mControlWrapper.isPlaying()) {
                pause.setImageResource(R.drawable.pause);

            } else {
                pause.setImageResource(R.drawable.play);
            }
        } else {
            pause.setVisibility(GONE);
            fullscreen.setVisibility(GONE);
        }
    }

    /**
     * 开启或关闭全屏
     */
    public void doStartStopFullScreen() {
        // Without an activity nothing happens, so full screen is never entered without a screen to
        // rotate. Going in, the orientation is requested before startFullScreen; coming out, it is
        // requested after stopFullScreen.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mControlWrapper.startFullScreen();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls are shown with a tip toast and nothing
        // exits.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            Log.w("onBackPressed", "isLocked");
            return true;
        }
        // In full screen, back only leaves full screen; returning true tells the caller the press
        // was handled.
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Log.w("onBackPressed", "onBackPressed stopFullScreen");
            return true;
        }
        Log.w("onBackPressed", "super.onBackPressed()");
        return super.onBackPressed();
    }

    /**
     * Optional; when it is null, play states are not forwarded.
     */
    private OnPlayerStateListener onPlayerStateListener;

    public void setOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    public interface OnPlayerStateListener {
        void onPlayerState(int playerState);
    }

    /**
     * Supplies the url that the TV icon passes to LeLinkActivity.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
