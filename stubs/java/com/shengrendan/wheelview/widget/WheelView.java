// Stand-in for the wheelview library's com.shengrendan.wheelview.widget.WheelView (not served by
// any registry): a vertical picker wheel. It draws the items around the selected one (which sits
// in the middle between two divider lines), follows a vertical drag, settles on the nearest item
// when released and then tells the OnItemSelectListener. Not cyclic.
package com.shengrendan.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int visibleItemCount = 5;
    private int offset = 2;
    private float textSizePx;
    private boolean cycleDisable = true;
    private int gravity = Gravity.CENTER;
    private boolean useWeight;
    private int dividerColor = 0xFFE0E0E0;
    private DividerConfig dividerConfig = new DividerConfig();
    private int textColorNormal = Color.GRAY;
    private int textColorFocus = Color.BLACK;
    private OnItemSelectListener onItemSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Drag distance in px since the last settled item, negative when dragged up. */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSizePx = sp(16);
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /** How many items show at once. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    /** How many items show above (and below) the selected one. */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSizePx = sp(size);
        requestLayout();
        invalidate();
    }

    /** true: the first item does not follow the last one. The stand-in wheel never cycles. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Where the text sits across the wheel: Gravity.CENTER, START or END. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Whether the wheel shares a row's width with its neighbours by weight. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        textColorNormal = normalColor;
        textColorFocus = focusColor;
        invalidate();
    }

    /** Shows items with the one at index selected; the listener is not told. */
    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    private float itemHeight() {
        return textSizePx * 2.2f;
    }

    private int shownRows() {
        return Math.max(visibleItemCount, offset * 2 + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * shownRows()) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // Divider lines above and below the selected row; ratio shortens them from both ends.
        float inset = getWidth() * dividerConfig.ratio;
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1f, dividerConfig.thick));
        canvas.drawLine(inset, centerY - h / 2, getWidth() - inset, centerY - h / 2, dividerPaint);
        canvas.drawLine(inset, centerY + h / 2, getWidth() - inset, centerY + h / 2, dividerPaint);
        if (items.isEmpty()) {
            return;
        }
        textPaint.setTextSize(textSizePx);
        int half = shownRows() / 2 + 1;
        for (int i = selectedIndex - half; i <= selectedIndex + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + (i - selectedIndex) * h + dragOffset;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            boolean focus = Math.abs(y - centerY) < h / 2;
            textPaint.setColor(focus ? textColorFocus : textColorNormal);
            String text = items.get(i);
            float textWidth = textPaint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.START || horizontal == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.END || horizontal == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Keeps the drag within the list's ends.
                float h = itemHeight();
                float max = selectedIndex * h;
                float min = -(items.size() - 1 - selectedIndex) * h;
                dragOffset = Math.max(min, Math.min(max, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(-dragOffset / itemHeight());
                int newIndex = Math.max(0, Math.min(items.size() - 1, selectedIndex + moved));
                dragOffset = 0;
                boolean changed = newIndex != selectedIndex;
                selectedIndex = newIndex;
                invalidate();
                if (changed && onItemSelectListener != null) {
                    onItemSelectListener.onSelected(selectedIndex);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** How the divider lines are drawn. */
    public static class DividerConfig {
        /** Part of the width left blank at each end of a line, 0..0.5. */
        protected float ratio = 0.1f;
        protected float thick = 2f;

        public DividerConfig() {
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = Math.max(0f, Math.min(0.5f, ratio));
            return this;
        }
    }
}
