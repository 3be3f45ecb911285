// Stand-in for DKPlayer's com.dueeeke.videoplayer.player.VideoView (not served by any registry).
// No decoder or renderer is rebuilt: the view is a black player area that holds its controller.
// The state machine is real: start() goes PREPARING -> PREPARED -> PLAYING (the last two on the
// main looper, as a real player reports them), pause/resume/release/replay, normal and full screen,
// and every change is told to the controller and then to the OnStateChangeListeners.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    /** Play states. The app's live controller keeps -1 as "the last attempt ended in error". */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    /** start() was stopped because the network is mobile and mobile play is not allowed. */
    public static final int STATE_START_ABORT = 8;

    /** Player (screen) states. */
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Time the stand-in takes to "prepare" and to show the first frame. */
    private static final long PREPARE_DELAY_MS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    /** Holds the (absent) picture and the controller; moved to the window's decor in full screen. */
    protected FrameLayout mPlayerContainer;
    protected BaseVideoController mVideoController;

    protected String mUrl;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;

    private final Runnable mPrepared = () -> {
        if (mCurrentPlayState != STATE_PREPARING) {
            return;
        }
        if (!isPlayableUrl(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARED);
        mHandler.postDelayed(this::onFirstFrame, PREPARE_DELAY_MS);
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * From idle (or after a start that was stopped for the mobile network) this starts loading the
     * url; from paused or prepared it plays on. A play that ended (completed or error) needs
     * replay().
     */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState() && mCurrentPlayState != STATE_PLAYING) {
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mVideoController != null && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        startPrepare();
    }

    private void startPrepare() {
        mHandler.removeCallbacksAndMessages(null);
        setKeepScreenOn(true);
        setPlayState(STATE_PREPARING);
        mHandler.postDelayed(mPrepared, PREPARE_DELAY_MS);
    }

    private void onFirstFrame() {
        if (mCurrentPlayState == STATE_PREPARED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * A url the stand-in "can play": one with a scheme (http://, rtmp://, file://, ...). Anything
     * else ends in STATE_ERROR, as a real player fails on it.
     */
    private static boolean isPlayableUrl(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf("://") > 0;
    }

    public void pause() {
        if (isInPlaybackState() && mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    /**
     * Plays on after pause(); does nothing when nothing is loaded.
     */
    public void resume() {
        if (isInPlaybackState() && mCurrentPlayState != STATE_PLAYING) {
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    /**
     * Loads the url again from the start, whatever the current state.
     */
    public void replay(boolean resetPosition) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // resetPosition is ignored in this stub and every replay starts from the beginning.
        // DKPlayer's replay keeps the last position when it is false.
        startPrepare();
    }

    /**
     * Stops and unloads; the view goes back to STATE_IDLE and keeps its url, controller and
     * screen mode.
     */
    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        setKeepScreenOn(false);
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mCurrentPlayState == STATE_PLAYING;
    }

    protected boolean isInPlaybackState() {
        return mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    /**
     * Puts controller on this player in place of the one before; it is told of states from now
     * on.
     */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            ViewGroup parent = (ViewGroup) controller.getParent();
            if (parent != null) {
                parent.removeView(controller);
            }
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lets the controller handle back (leave full screen, locked screen...). True when it did.
     */
    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * Moves the player area onto the activity's window decor, over everything, and hides the
     * status bar. Needs an Activity behind the controller or this view.
     */
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mIsFullScreen = true;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /**
     * Brings the player area back into this view and shows the status bar again.
     */
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = getActivity();
        mIsFullScreen = false;
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup parent = (ViewGroup) mPlayerContainer.getParent();
        if (parent != null) {
            parent.removeView(mPlayerContainer);
        }
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    private Activity getActivity() {
        Activity activity = null;
        if (mVideoController != null) {
            activity = PlayerUtils.scanForActivity(mVideoController.getContext());
        }
        if (activity == null) {
            activity = PlayerUtils.scanForActivity(getContext());
        }
        return activity;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayStateChanged(playState);
            }
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            if (l != null) {
                l.onPlayerStateChanged(playerState);
            }
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    /**
     * Told of play states (STATE_*) and player states (PLAYER_*).
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
