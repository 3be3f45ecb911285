/*
 * Adds an optional divider after the last tab of the sliding tab bar. setLastDivider turns it on
 * and requests a redraw, and onDraw paints the line after the parent's own drawing, using the
 * parent's divider width, colour and padding.
 */
package com.sysanix.live.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * SlidingTabLayout that can also draw its tab divider after the last tab, closing the row.
 */
public class SlidingTabLayout2 extends SlidingTabLayout {
    /**
     * False by default, so nothing extra is drawn until setLastDivider(true) is called.
     */
    private boolean mLastDivider;
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout2(Context context) {
        super(context);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLastDivider(boolean lastDivider) {
        mLastDivider = lastDivider;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when the option is off, in the layout editor preview, when there are no
        // tabs, or when the divider width is zero or less.
        if (!mLastDivider || isInEditMode() || getTabCount() <= 0 || getDividerWidth() <= 0) return;
        View strip = getChildCount() > 0 ? getChildAt(0) : null;
        // The first child must be a container with at least one view per tab, or the last tab
        // cannot be found.
        if (!(strip instanceof ViewGroup) || ((ViewGroup) strip).getChildCount() < getTabCount()) return;
        View lastTab = ((ViewGroup) strip).getChildAt(getTabCount() - 1);
        mDividerPaint.setStrokeWidth(getDividerWidth());
        mDividerPaint.setColor(getDividerColor());
        // The tab's right edge is in container coordinates, so the left padding is added: padding
        // 10 and right edge 300 give x = 310.
        float x = getPaddingLeft() + lastTab.getRight();
        canvas.drawLine(x, getDividerPadding(), x, getHeight() - getDividerPadding(), mDividerPaint);
    }
}
