/*
 * Draws a 270-degree white arc whose start angle is driven by a repeating ValueAnimator from 0 to
 * 360, so the open ring appears to spin. start replaces any running animator, and cancel drops it.
 * Detaching from the window also cancels.
 */
package com.sysanix.live.widget.playercontroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sysanix.live.utils.ResourceUtils;

/**
 * 直播间加载中的转圈动画。start(duration) 以 duration 毫秒转一圈，一直转到 cancel()。
 */
public class LiveLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    /**
     * Holds the last animated angle. It stays where it was after cancel, so the arc remains
     * visible but still.
     */
    private float mStartAngle;

    public LiveLoadingView(Context context) {
        this(context, null);
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(ResourceUtils.dp2px(2));
        mPaint.setColor(Color.WHITE);
    }

    /**
     * 开始转圈
     *
     * @param duration 转一圈的时长(ms)
     */
    public void start(int duration) {
        // Cancelling first means only one animator updates the angle at a time.
        cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        // Zero or negative input becomes 1 ms, because setDuration rejects negative values.
        mAnimator.setDuration(Math.max(duration, 1));
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the rotation speed constant through each turn.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mStartAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth();
        // Insetting by the full stroke width keeps the round-capped stroke, which is centred on
        // the oval's edge, inside the view bounds.
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, mStartAngle, 270, false, mPaint);
    }
}
