/*
 * Scrolls chat messages as text views across the player from right to left, in horizontal lanes.
 * addDanmaku posts each message to the UI thread, where addDanmakuView checks the show, prepared,
 * paused and released flags, picks a lane and starts an ObjectAnimator on translationX. The
 * player's play-state callbacks set those flags and pause, resume or clear the animators held in
 * mAnimators. Every item moves at the same pixel speed, one view width per 6000 ms.
 */
package com.sysanix.live.widget.playercontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.sysanix.live.live.entity.TextChatMessage;
import com.sysanix.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间弹幕层：聊天消息从右向左飘过播放器上方，分几行显示；自己发的弹幕带边框。
 * 播放器准备时就绪，暂停时停住，停止或释放时清空。
 */
public class LiveRoomDanmakuView extends FrameLayout implements IControlComponent {

    /**
     * 弹幕飘过一个播放器宽度所用的时间(ms)
     */
    private static final int SCREEN_CROSS_TIME = 6000;
    private static final int TEXT_SIZE_SP = 15;

    private final List<ObjectAnimator> mAnimators = new ArrayList<>();
    /**
     * For each lane, the wall-clock time in ms after which a new item can enter without touching
     * the previous one. An empty array is rebuilt on the next add.
     */
    private long[] mLaneFreeTime = new long[0];
    private final int mLaneHeight;
    private final int mGap;
    private boolean mShow = true;
    private boolean mPrepared;
    private boolean mPaused;
    /**
     * Nothing resets this once release() sets it, so no later item is shown.
     */
    private boolean mReleased;

    public LiveRoomDanmakuView(Context context) {
        this(context, null);
    }

    public LiveRoomDanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLaneHeight = ResourceUtils.dp2px(26);
        mGap = ResourceUtils.dp2px(20);
        setClipChildren(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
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
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mPrepared = false;
                clear();
                break;
            case VideoView.STATE_PREPARING:
                clear();
                mPrepared = true;
                mPaused = false;
                break;
            case VideoView.STATE_PLAYING:
                mPrepared = true;
                // Resumes only after a pause. A first PLAYING just marks the view ready.
                if (mPaused) {
                    resumeAll();
                }
                break;
            case VideoView.STATE_PAUSED:
                // Messages that arrive while paused are dropped by addDanmakuView, not queued.
                pauseAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 横竖屏切换后宽度变了，已有的弹幕清掉，行重新计算
        clear();
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public void show() {
        mShow = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        mShow = false;
        clear();
        setVisibility(GONE);
    }


    /**
     * 添加一条弹幕，可在任意线程调用
     *
     * @param message 聊天消息
     * @param isSelf  是否自己发的
     */
    public void addDanmaku(TextChatMessage message, boolean isSelf) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        // Newlines become spaces so the single-line view shows the whole message.
        String content = message.getContent().replaceAll("\n", " ");
        // The gating checks run later on the UI thread, so they see the state at that moment, not
        // at the time of this call.
        post(() -> addDanmakuView(content, isSelf));
    }

    private void addDanmakuView(String content, boolean isSelf) {
        if (mReleased || !mShow || !mPrepared || mPaused || getWidth() <= 0) {
            return;
        }
        // Example: 200 px of height with 78 px lanes gives 2 lanes. A view shorter than one lane
        // still gets 1.
        int laneCount = Math.max(1, getHeight() / mLaneHeight);
        if (mLaneFreeTime.length != laneCount) {
            // A new lane count discards all stored free times, so every lane counts as free again.
            mLaneFreeTime = new long[laneCount];
        }
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        int padding = ResourceUtils.dp2px(4);
        textView.setPadding(padding, 0, padding, 0);
        if (isSelf) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(ResourceUtils.dp2px(1), Color.parseColor("#F6AB34"));
            border.setCornerRadius(ResourceUtils.dp2px(4));
            textView.setBackground(border);
        }
        // Measured without constraints to get the natural text width before the view is added,
        // because the lane time and the animation both need it.
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int textWidth = textView.getMeasuredWidth();

        // 选最早空出来的一行
        long now = System.currentTimeMillis();
        int lane = 0;
        for (int i = 1; i < laneCount; i++) {
            if (mLaneFreeTime[i] < mLaneFreeTime[lane]) {
                lane = i;
            }
        }
        float speed = getWidth() / (float) SCREEN_CROSS_TIME; // px/ms
        // The lane stays busy until this item's tail, plus the gap, has entered. Example: a width
        // of 1080 gives 0.18 px/ms, and text of 252 px plus a 60 px gap takes 312 / 0.18 ≈ 1733
        // ms. The item starts at once either way; this time only steers later lane picks.
        mLaneFreeTime[lane] = Math.max(now, mLaneFreeTime[lane]) + (long) ((textWidth + mGap) / speed);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, mLaneHeight);
        params.topMargin = lane * mLaneHeight;
        textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        addView(textView, params);

        // Covers the full trip from the right edge to fully past the left edge: (1080 + 252) /
        // 0.18 = 7400 ms in the same example. Because every item moves at the same speed, items in
        // one lane never catch up with each other.
        long duration = (long) ((getWidth() + textWidth) / speed);
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", getWidth(), -textWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs on cancel(), since a cancelled animator still reports its end.
                mAnimators.remove(animator);
                removeView(textView);
            }
        });
        mAnimators.add(animator);
        animator.start();
    }

    private void pauseAll() {
        mPaused = true;
        for (ObjectAnimator animator : new ArrayList<>(mAnimators)) {
            animator.pause();
        }
    }

    private void resumeAll() {
        mPaused = false;
        for (ObjectAnimator animator : new ArrayList<>(mAnimators)) {
            animator.resume();
        }
    }

    /**
     * 清掉屏幕上的弹幕
     */
    public void clear() {
        // Iterates over a copy because each cancel triggers the end listener, which removes the
        // animator from mAnimators.
        for (ObjectAnimator animator : new ArrayList<>(mAnimators)) {
            animator.cancel();
        }
        mAnimators.clear();
        mLaneFreeTime = new long[0];
        removeAllViews();
    }

    /**
     * 停止弹幕，之后播放器再准备好才会显示新的弹幕
     */
    public void stop() {
        mPrepared = false;
        mPaused = false;
        clear();
    }

    /**
     * 释放，之后不再显示弹幕
     */
    public void release() {
        mReleased = true;
        clear();
    }
}
