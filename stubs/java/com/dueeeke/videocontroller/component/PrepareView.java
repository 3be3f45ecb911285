// Stand-in for DKPlayer's com.dueeeke.videocontroller.component.PrepareView (not served by any
// registry): the cover shown before play. A start button while idle, a spinner while preparing,
// a mobile-network notice after a start stopped for it; gone once the play is under way.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;

public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private final TextView mNetWarning;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = PlayerUtils.dp2px(context, 48);
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        mStartPlay.setOnClickListener(v -> startPlay());
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));
        mNetWarning = new TextView(context);
        mNetWarning.setText("正在使用移动网络，点击继续播放");
        mNetWarning.setTextColor(Color.WHITE);
        mNetWarning.setGravity(Gravity.CENTER);
        mNetWarning.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = PlayerUtils.dp2px(context, 24);
        addView(mNetWarning, lp);
    }

    /**
     * A tap anywhere on the cover starts the play, not only on the start button.
     */
    public void setClickStart() {
        setOnClickListener(v -> startPlay());
    }

    private void startPlay() {
        if (mControlWrapper == null) {
            return;
        }
        // Tapping through the mobile-network notice allows mobile play.
        if (mControlWrapper.getCurrentPlayState() == VideoView.STATE_START_ABORT) {
            VideoViewManager.instance().setPlayOnMobileNetwork(true);
        }
        mControlWrapper.start();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                mNetWarning.setVisibility(GONE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
