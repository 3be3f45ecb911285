// Stand-in for the openxu chart library's com.openxu.cview.chart.piechart.PieChartLayout (not
// served by any registry): a ring chart. setChartData reads each item's value and label from the
// named fields (by reflection, as the callers expect); the ring is drawn with one colour a slice.
// The tag and debug modes are kept but only the plain ring (MODUL_CHART) is drawn.
package com.openxu.cview.chart.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PieChartLayout extends LinearLayout {

    /** How tags (labels) are laid out around the chart. */
    public enum TAG_MODUL {
        /** Only the chart, no tags. */
        MODUL_CHART
    }

    private static final int[] COLORS = {
            0xFF4C8BF5, 0xFFF6AB34, 0xFF31C27C, 0xFFE9546B, 0xFF9B59B6, 0xFF95A5A6
    };

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final List<Float> mValues = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    private int mRingWidth;
    private int mLineLength;
    private TAG_MODUL mTagModul = TAG_MODUL.MODUL_CHART;
    private boolean mDebug;
    private boolean mLoading;

    public PieChartLayout(Context context) {
        this(context, null);
    }

    public PieChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mRingWidth = (int) (10 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRingWidth(int ringWidth) {
        mRingWidth = ringWidth;
        invalidate();
    }

    /** Length of the line from a slice to its tag. */
    public void setLineLenth(int lineLength) {
        mLineLength = lineLength;
    }

    public void setTagModul(TAG_MODUL tagModul) {
        mTagModul = tagModul;
    }

    /** In debug mode the view's bounds are outlined. */
    public void setDebug(boolean debug) {
        mDebug = debug;
        invalidate();
    }

    /** While loading no data is drawn. */
    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    /**
     * The chart's slices: for each item of dataList the float value of field numField and the
     * text of field nameField. tagDataList (the tags' own data) may be null.
     */
    public <T> void setChartData(Class<T> clazz, String numField, String nameField, List<T> dataList, List<T> tagDataList) {
        mValues.clear();
        mNames.clear();
        if (dataList != null) {
            try {
                Field num = clazz.getDeclaredField(numField);
                Field name = clazz.getDeclaredField(nameField);
                num.setAccessible(true);
                name.setAccessible(true);
                for (T item : dataList) {
                    Object value = num.get(item);
                    mValues.add(value instanceof Number ? ((Number) value).floatValue() : 0f);
                    Object text = name.get(item);
                    mNames.add(text == null ? "" : text.toString());
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new IllegalArgumentException("no field " + numField + "/" + nameField + " in " + clazz, e);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDebug) {
            mPaint.setStrokeWidth(1);
            mPaint.setColor(Color.RED);
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, mPaint);
        }
        if (mLoading || mValues.isEmpty()) {
            return;
        }
        float total = 0;
        for (float v : mValues) {
            total += Math.max(0, v);
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - mRingWidth;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        mPaint.setStrokeWidth(mRingWidth);
        float start = -90;
        for (int i = 0; i < mValues.size(); i++) {
            float sweep = Math.max(0, mValues.get(i)) / total * 360f;
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(mOval, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
