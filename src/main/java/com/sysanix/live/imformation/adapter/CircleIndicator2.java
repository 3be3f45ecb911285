/*
 * Draws a row of circles for a banner using the config and paint inherited from the library's base
 * indicator. onMeasure sizes the view from the page count, the two radii and the spacing. onDraw
 * paints the current page's circle with the selected colour and radius, and every other circle
 * with the normal ones.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CircleIndicator2 extends com.youth.banner.indicator.BaseIndicator {
    /**
     * 正常状态的半径
     */
    private float mNormalRadius;
    /**
     * 选中状态的半径
     */
    private float mSelectedRadius;
    /**
     * 较大者
     */
    private float maxRadius;

    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each radius is half its configured width; onMeasure recomputes both, so config changes
        // made after construction still take effect.
        mNormalRadius = config.getNormalWidth() / 2f;
        mSelectedRadius = config.getSelectedWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指示器个数
        int count = config.getIndicatorSize();
        // With zero or one page, the base class's measurement stands and onDraw draws nothing.
        if (count <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2f;
        mSelectedRadius = config.getSelectedWidth() / 2f;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // Example: normal width 10, selected width 20, spacing 10 and count 3 give radii 5 and 10,
        // so the width is 20 + 10*2 + 10*2 = 60 and the height is 20.
        float width = maxRadius * 2 + mNormalRadius * 2 * (count - 1) + config.getIndicatorSpace() * (count - 1);
        float height = maxRadius * 2;
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //指示器个数
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            //设置默认颜色
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            float radius = config.getCurrentPosition() == i ? mSelectedRadius : mNormalRadius;
            // Centres start at maxRadius and step by one normal diameter plus the spacing, so with
            // the example sizes they fall at 10, 30 and 50. maxRadius is only set in onMeasure, so
            // drawing depends on measuring first.
            canvas.drawCircle(maxRadius + (mNormalRadius * 2 + config.getIndicatorSpace()) * i, maxRadius, radius, mPaint);
        }
    }

}
