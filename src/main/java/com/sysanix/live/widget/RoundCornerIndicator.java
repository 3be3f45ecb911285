/*
 * Extends LinePagerIndicator with a full-width rounded track painted under the indicator. The
 * setters keep their own copies of line height, y offset and corner radius and also pass each
 * value to the superclass. onDraw reads these copies to size and place the track.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator drawn as a rounded block behind the selected tab, over a light rounded track the
 * width of the tab row unless setDrawBg(false).
 */
public class RoundCornerIndicator extends LinePagerIndicator {
    private static final int TRACK_COLOR = 0xFFF2F3F5;

    private boolean drawBg = true;
    private float lineHeight;
    private float yOffset;
    private float roundRadius;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bgRect = new RectF();

    public RoundCornerIndicator(Context context) {
        super(context);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(TRACK_COLOR);
    }

    public void setDrawBg(boolean drawBg) {
        this.drawBg = drawBg;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        super.setLineHeight(lineHeight);
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        super.setYOffset(yOffset);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        super.setRoundRadius(roundRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawBg) {
            // A line height of 0 makes the track fill the whole view height. Example: a view
            // height of 40, lineHeight 30 and yOffset 5 give a track from y 5 to y 35.
            float height = lineHeight > 0 ? lineHeight : getHeight();
            bgRect.set(0, getHeight() - height - yOffset, getWidth(), getHeight() - yOffset);
            canvas.drawRoundRect(bgRect, roundRadius, roundRadius, bgPaint);
        }
        // The indicator is drawn after the track so it sits on top.
        super.onDraw(canvas);
    }
}
