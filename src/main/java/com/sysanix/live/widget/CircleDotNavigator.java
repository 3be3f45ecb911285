/*
 * Draws a row of filled circles, centred in the view, and colours the one at currentIndex, which
 * onPageSelected updates. onMeasure, startX and onDraw use the same content width, so the drawn
 * dots and the tap positions line up. Touches are handled only when a click listener is set and
 * there is at least one page. A down followed by a nearby up becomes a dot index. Scroll callbacks
 * from the indicator are ignored.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.sysanix.live.utils.ResourceUtils;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one dot per page, the current one in the circle colour and the
 * others in the unselected colour; tapping a dot reports its index.
 */
public class CircleDotNavigator extends View implements IPagerNavigator {
    /**
     * Radius and gap are in pixels; setRadius changes the radius, but the gap stays as set here.
     */
    private int radius = ResourceUtils.dp2px(3);
    private int circleSpacing = ResourceUtils.dp2px(8);
    private int circleColor = 0xFF1E6FE8;
    private int unSelectedColor = 0xFFECECEC;
    private int totalCount;
    private int currentIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener circleClickListener;
    private float downX;
    private float downY;

    public CircleDotNavigator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Falls back to the first dot when the old selection no longer exists, e.g. index 4 with a
        // new count of 3 becomes 0.
        if (currentIndex >= totalCount) currentIndex = 0;
        // Layout is requested because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 3 dots of radius 6 with spacing 16 give 3*12 + 2*16 = 68, before padding is added.
        int width = totalCount <= 0 ? 0 : totalCount * radius * 2 + (totalCount - 1) * circleSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps this size unless the parent's spec fixes or caps it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float startX() {
        int content = totalCount <= 0 ? 0 : totalCount * radius * 2 + (totalCount - 1) * circleSpacing;
        // Centre x of the first dot, with the row centred in the actual width; a width of 100 and
        // content of 68 give 16 + 6 = 22.
        return (getWidth() - content) / 2f + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = startX();
        float y = getHeight() / 2f;
        for (int i = 0; i < totalCount; i++) {
            paint.setColor(i == currentIndex ? circleColor : unSelectedColor);
            canvas.drawCircle(x, y, radius, paint);
            // Each next centre lies one diameter plus the spacing further right, matching the
            // width formula.
            x += radius * 2 + circleSpacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or dots the view falls back to plain View handling.
        if (circleClickListener == null || totalCount <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what makes the later up event arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float step = radius * 2 + circleSpacing;
                // Rounds the distance from the first centre to the nearest dot; with step 28 and
                // first centre 22, x = 60 gives round(38/28) = 1.
                int index = Math.round((event.getX() - startX()) / step);
                // Reports only an index inside the row, and only when the finger moved less than
                // one step each way since the down, so drags are not taken as taps.
                if (index >= 0 && index < totalCount && Math.abs(event.getY() - downY) < step
                        && Math.abs(event.getX() - downX) < step) {
                    circleClickListener.onClick(index);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
