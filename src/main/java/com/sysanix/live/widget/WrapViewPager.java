/*
 * A ViewPager whose height follows its first child unless the parent fixes the height. onMeasure
 * lets ViewPager measure itself, measures child 0 again with the pager's own specs, and then
 * measureHeight picks the final height.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 重写 onMeasure，使 ViewPager 的高度包裹第一个子 View
 */
public class WrapViewPager extends ViewPager {

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Index 0 in child order, which need not be the page on screen.
        View childAt = getChildAt(0);
        if (childAt != null) {
            // Measured with the pager's own specs, so the child may report more height than an
            // AT_MOST spec allows; measureHeight caps that.
            childAt.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, childAt));
    }

    /**
     * EXACTLY uses the spec size, AT_MOST uses the smaller of the child height and the spec, and
     * UNSPECIFIED uses the child height; with no child the height is 0. With AT_MOST 500, a 320 px
     * child gives 320 and a 700 px child gives 500.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // set the height from the base view if available
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
