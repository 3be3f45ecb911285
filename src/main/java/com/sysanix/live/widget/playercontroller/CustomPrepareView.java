/*
 * Renders a black cover with a centred 36dp LiveLoadingView, driven by the video player's
 * controller through IControlComponent callbacks. Only onPlayStateChanged acts. It maps each play
 * state to one of three looks: the cover with a spinning indicator, the plain cover, or nothing
 * shown at all. The other callbacks are empty.
 */
package com.sysanix.live.widget.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.sysanix.live.utils.ResourceUtils;

/**
 * 直播间播放器的准备视图：准备和缓冲时显示转圈，开始播放后隐藏
 */
public class CustomPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private LiveLoadingView mLoadingView;

    public CustomPrepareView(Context context) {
        this(context, null);
    }

    public CustomPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // 36dp is converted to pixels once, at construction.
        int size = ResourceUtils.dp2px(36);
        mLoadingView = new LiveLoadingView(context);
        addView(mLoadingView, new LayoutParams(size, size, Gravity.CENTER));
        // The indicator stays hidden until a preparing, prepared or buffering state arrives.
        mLoadingView.setVisibility(GONE);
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
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_BUFFERING:
                setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                // start is called again on each move among these three states, not only on the
                // first.
                mLoadingView.start(1000);
                break;
            case VideoView.STATE_IDLE:
                // 还没有开始播放：黑色背景，不转圈
                setVisibility(VISIBLE);
                // cancel comes before hiding so the indicator's animation stops rather than
                // running unseen.
                mLoadingView.cancel();
                mLoadingView.setVisibility(GONE);
                break;
            // Every other state, such as playing, removes the whole cover so the video shows
            // through.
            default:
                mLoadingView.cancel();
                mLoadingView.setVisibility(GONE);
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
