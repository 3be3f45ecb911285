/*
 * Draws a ring proportion chart: a full circle in bgColor, then an arc in progressColor that
 * starts at the top and sweeps clockwise by the stored percentage. Colors come from resources at
 * construction, and each setter triggers a redraw.
 */
package com.sysanix.live.score.football.detail.imdl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sysanix.live.R;

/**
 * 环形比例图：底色画满一圈，进度色按百分比从顶部顺时针画弧
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor;
    private int progressColor;
    private int percentage;
    /**
     * 6dp converted to pixels at construction; no setter changes it.
     */
    private float strokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = ContextCompat.getColor(context, R.color.circleBar_home);
        progressColor = ContextCompat.getColor(context, R.color.circleBar_away);
        strokeWidth = 6 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * @param percentage 0~100，超出范围时取边界值
     */
    public void setPercentage(int percentage) {
        // Clamps into 0..100, so 150 stores 100 and -5 stores 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public int getPercentage() {
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2;
        // Centers a square of the smaller side and insets it by half the stroke, so the stroke is
        // not cut at the view edges; e.g. 200x100 with a 12px stroke gives left 56, top 6, right
        // 144, bottom 94.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Angle -90 is twelve o'clock; 25 percent sweeps 90 degrees clockwise over the full
        // background ring.
        canvas.drawArc(oval, -90, 360f * percentage / 100, false, paint);
    }
}
