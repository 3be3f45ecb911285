/*
 * Draws a rounded horizontal bar in two colors: the whole track in bgColor, then a left segment in
 * progressColor whose length is progress divided by max. Its height comes from a fixed 6dp bar
 * plus vertical padding unless the parent's measure spec decides it, and every setter triggers a
 * redraw.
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
 * 技术统计的横向对比条：左边（主队）按 progress / max 着色，其余为客队色
 */
public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int progressColor;
    private int bgColor;
    private float barHeight;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressColor = ContextCompat.getColor(context, R.color.circleBar_home);
        bgColor = ContextCompat.getColor(context, R.color.circleBar_away);
        barHeight = 6 * getResources().getDisplayMetrics().density;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns this desired height unless an exact spec overrides it or an at-most
        // spec caps it; e.g. at density 2 with 4px padding top and bottom it asks for 20px.
        int height = resolveSize((int) barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Half the drawn height as corner radius makes both ends fully round.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Skips the segment when max is 0 or less, avoiding a division by zero, and when progress
        // would give a zero or negative width.
        if (max > 0 && progress > 0) {
            // Capped at 1 so progress above max fills the track: 60 of 80 fills 75 percent and 90
            // of 80 fills all of it.
            float ratio = Math.min(1f, (float) progress / max);
            // The segment reuses the same radius, so its right end is rounded as well.
            rect.set(left, top, left + (right - left) * ratio, bottom);
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
