/*
 * Draws three side-by-side vertical bars whose top ends rise and fall, all driven by one animated
 * value, transY. onMeasure makes the view just wide enough for the bars and gaps, and
 * onSizeChanged sets mBottom and each bar's starting top. onDraw turns transY into each bar's top
 * through getUpHeight for the outer bars and getDownHeight for the middle one. start runs an
 * ObjectAnimator on the "transY" property from 0 to 2 * mBottom. Window attach and detach resume
 * and stop that animator, and the style setters restart it.
 */
package com.sysanix.live.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

/***
 * 电平图
 */
public class SpectrumView extends View {

    private Paint mPaint;
    private float mLineWidth = ResourceUtils.dp2px(1.5f);//线宽
    private float lineSpace = ResourceUtils.dp2px(2);//间距
    /**
     * Not lengths but the y of each bar's top at transY 0, set in onSizeChanged to 0.4, 0.2 and
     * 0.6 of mBottom, so the bars start 0.6, 0.8 and 0.4 of mBottom tall.
     */
    private float mLineFirstHeight;//第一条线的高度
    private float mLineSendHeight;//第二条线的高度
    private float mLineThridHeight;//第三条线的高度
    /**
     * Content height (measured height minus vertical padding); every bar ends at this y, and
     * transY runs over twice this value per cycle.
     */
    private float mBottom;
    /**
     * Animation phase in [0, 2 * mBottom]; it shifts each bar's top.
     */
    private float transY;
    private ObjectAnimator mTranslationY;
    /**
     * Kept so the setters can restart the animation with the same period.
     */
    private long duration = 1 * 1000;
    /**
     * Only set from XML or setLineColor; the one-argument constructor leaves it 0, which as a
     * paint colour is fully transparent.
     */
    private int lineColor;

    public SpectrumView(Context context) {
        super(context);
        init();
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(attrs);
        init();
    }

    public float getTransY() {
        return transY;
    }

    /**
     * The ObjectAnimator in start finds this method through the property name "transY", so
     * renaming it stops the animation; invalidate makes each frame redraw.
     */
    public void setTransY(float transY) {
        this.transY = transY;
        invalidate();
    }

    /**
     * The defaults match the field initialisers; getDimensionPixelSize rounds the sizes to whole
     * pixels.
     */
    private void initParams(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpectrumView);
        this.lineSpace = typedArray.getDimensionPixelSize(R.styleable.SpectrumView_lineSpace, ResourceUtils.dp2px(2));
        this.mLineWidth = typedArray.getDimensionPixelSize(R.styleable.SpectrumView_lineWidth, ResourceUtils.dp2px(1.5f));
        this.lineColor = typedArray.getColor(R.styleable.SpectrumView_lineColor, Color.WHITE);
        typedArray.recycle();

    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(attrs);
        init();

    }

    /**
     * Runs after initParams in the attribute constructors, so the paint gets the styled colour and
     * width.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(mLineWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float percent = 0.4f;
        // Example: a 40 px tall view with no padding gives mBottom 40 and top offsets 16, 8 and
        // 24.
        mBottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mLineFirstHeight = mBottom * percent;
        percent = 0.2f;
        mLineSendHeight = mBottom * percent;
        percent = 0.6f;
        mLineThridHeight = mBottom * percent;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits three bars and two gaps exactly, e.g. width 3 and gap 4 give 3*3 + 2*4 = 17
        // px plus padding; the height is taken from the spec size whatever its mode.
        float width = mLineWidth * 3 + lineSpace * 2 + getPaddingLeft() + getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bar centres sit at 0.5, 1.5 and 2.5 line widths plus 0, 1 and 2 gaps, so the bars are
        // spaced evenly; every bar runs from its computed top down to mBottom.
        super.onDraw(canvas);
        /**
         * 绘制第一条线
         */
        canvas.drawLine(mLineWidth * 0.5f, getUpHeight(mLineFirstHeight), //开始
                mLineWidth * 0.5f, mBottom, //结束
                mPaint);
        /**
         * 绘制第二条线
         */
        canvas.drawLine(mLineWidth * 1.5f + lineSpace, getDownHeight(mLineSendHeight),//开始
                mLineWidth * 1.5f + lineSpace, mBottom, //结束
                mPaint);
        /**
         * 绘制第三条线
         */
        canvas.drawLine(mLineWidth * 2.5f + 2 * lineSpace, getUpHeight(mLineThridHeight),//开始
                mLineWidth * 2.5f + 2 * lineSpace, mBottom, //结束
                mPaint);

    }

    /**
     * Top = |start - transY|, mirrored back down once past mBottom. With mBottom 40 and start 16:
     * transY 0 gives 16, 16 gives 0 (full height), 60 gives 80 - 44 = 36, and 80 gives 16 again.
     * Because the top returns to start at 2 * mBottom, the RESTART loop has no jump. Half the line
     * width is added to the result.
     */
    private float getUpHeight(float start) {
        float v = Math.abs(start - transY);
        if (v > mBottom) {
            return mBottom * 2 - (transY - start) + mLineWidth / 2;
        } else {
            return v + mLineWidth / 2;
        }
    }

    /**
     * Moves the opposite way: top = start + transY, mirrored when past mBottom. With mBottom 40
     * and start 8: transY 32 gives 40 (zero height), 50 gives |80 - 58| = 22, and 80 gives 8
     * again.
     */
    private float getDownHeight(float start) {
        if ((start + transY) > mBottom) {
            return Math.abs(mBottom * 2 - (start + transY)) + mLineWidth / 2;
        } else {
            return (start + transY) + mLineWidth / 2;
        }
    }

    public void start(long duration) {
        this.duration = duration;
        if (mTranslationY != null) {
            mTranslationY.cancel();
        }
        // mBottom must already be set by layout; before onSizeChanged it is 0, so the range is 0
        // to 0 and the bars stay still.
        mTranslationY = ObjectAnimator.ofFloat(this, "transY", 0, mBottom * 2);
        mTranslationY.setDuration(duration);
        mTranslationY.setRepeatMode(ObjectAnimator.RESTART);
        mTranslationY.setRepeatCount(ValueAnimator.INFINITE);
        mTranslationY.setInterpolator(new LinearInterpolator());
        mTranslationY.start();
    }

    /**
     * Dropping the reference stops onAttachedToWindow from restarting it and makes the setters
     * only invalidate.
     */
    public void cancel() {
        if (mTranslationY != null) {
            mTranslationY.cancel();
            mTranslationY = null;
        }
        clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes an animator that onDetachedFromWindow cancelled, since a cancelled animator is
        // no longer started.
        if (mTranslationY != null && !mTranslationY.isStarted()) {
            mTranslationY.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTranslationY != null) {
            mTranslationY.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * While an animator exists, restarting it also redraws, because every frame calls setTransY;
     * with no animator, invalidate alone redraws.
     */
    public void setLineWidth(float lineWidth) {
        this.mLineWidth = lineWidth;
        mPaint.setStrokeWidth(mLineWidth);
        if (mTranslationY != null) {
             start(duration);
        }else {
            invalidate();
        }
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        if (mTranslationY != null) {
            start(duration);
        }else {
            invalidate();
        }
    }

    public void setLineColor(int lineColor){
        this.lineColor=lineColor;
        mPaint.setColor(lineColor);
        if (mTranslationY != null) {
            start(duration);
        }else {
            invalidate();
        }
    }
}
