/*
 * Draws a minute value centred in the view, followed by a prime mark whose alpha can pulse.
 * setMinute turns the pulse on: an ObjectAnimator drives the alphaMinute property between 255 and
 * 0 forever through setAlphaMinute, which redraws on each step. setText stops the animator and
 * leaves the mark undrawn. onMeasure stores width and height in fields that onDraw uses for
 * centring. Under wrap_content, the width is the text plus the mark plus horizontal padding, and
 * the height is the text's ascent-to-descent span plus vertical padding.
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
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.R;

public class MinuteView extends View {
    private Paint textPaint;
    private Paint minutePaint;
    private int textColor = Color.WHITE;
    private int minuteColor = Color.WHITE;
    private float textSize = 20;
    private float minuteSize = 20;
    /**
     * Starts as "0" so a draw before any setter still has text to measure.
     */
    private String minute = "0";
    //原始宽高
    private int width;
    private int height;
    //动画
    private ObjectAnimator mAnimator;
    /**
     * Ranges over 0 to 255 as Paint alpha. The name "alphaMinute" passed to ObjectAnimator in
     * start must match this getter and setter pair, or the animator cannot drive it.
     */
    private int alphaMinute = 0;
    /**
     * When false the prime mark is not drawn at all, whatever alphaMinute holds.
     */
    private boolean showAnim = true;

    /**
     * The code-only constructor skips initParams, so the field defaults of 20px text and white
     * colours apply.
     */
    public MinuteView(Context context) {
        super(context);
        init();
    }

    public MinuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
        init();
    }

    public MinuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
        init();
    }

    /*
     *  设置控件的各个属性的初始值
     * */
    private void initParams(Context context, AttributeSet attrs) {
        // Attributes are read by position within the styleable. The default sizes here are 12sp,
        // unlike the 20px field defaults used without attributes.
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.MinuteView);
        textSize = ta.getDimensionPixelSize(3, DensityUtil.sp2px(context, 12));
        minuteSize = ta.getDimensionPixelSize(1, DensityUtil.sp2px(context, 12));
        textColor = ta.getColor(2, Color.WHITE);
        minuteColor = ta.getColor(0, Color.WHITE);
        ta.recycle();
    }

    /**
     * 1.完成画笔的初始化
     */
    private void init() {
        //创建一个画笔
        textPaint = createPaint(textColor, textSize);
        minutePaint = createPaint(minuteColor, minuteSize);

    }

    /**
     * 2.创建一个画笔
     *
     * @param color 颜色
     * @return 画笔
     */
    private Paint createPaint(int color, float textSize) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    public int getAlphaMinute() {
        return alphaMinute;
    }

    /**
     * Called by the animator on every frame; invalidate triggers the redraw that applies the new
     * alpha.
     */
    public void setAlphaMinute(int alphaMinute) {
        this.alphaMinute = alphaMinute;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = textPaint.measureText(minute);//文字实际长度
        float textHeight = textPaint.descent() - textPaint.ascent();//文字实际高度

        //计算baseLine
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from the vertical centre to the baseline that centres the font box. For example,
        // top = -30 and bottom = 8 give 38 / 2 - 8 = 11, so the baseline sits at height / 2 + 11
        // and the box spans height / 2 - 19 to height / 2 + 19.
        float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        Log.w("draw", "width：" + width + ";height：" + height +
                ";textWidth：" + textWidth + ";textHeight：" + textHeight);
        //居中
        canvas.drawText(minute, (width - textWidth) / 2, height / 2f + baseLine, textPaint);
        // The mark starts where the centred number ends, so the number stays centred and the mark
        // hangs to its right.
        if (showAnim) {
            minutePaint.setAlpha(alphaMinute);
            canvas.drawText("′", (width - textWidth) / 2 + textWidth, height / 2f + baseLine, minutePaint);
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's result is replaced by the setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        int calculatedWidth = measureWidth(minimumWidth, widthMeasureSpec);
        // Stored in fields because onDraw centres against these values, not against getWidth or
        // getHeight.
        height = measureHeight(minimumHeight, heightMeasureSpec);
        width=calculatedWidth;
        setMeasuredDimension(width, height);

    }

    /**
     * 1.测量高度
     */
    private int measureHeight(int defaultHeight, int measureSpecH) {
        //高度
        int calculatedHeight = defaultHeight;
        int specModeH = MeasureSpec.getMode(measureSpecH);
        int specSizeH = MeasureSpec.getSize(measureSpecH);
        Log.e("YViewHeight", "---speSize = " + specSizeH);
        switch (specModeH) {
            //精确值,直接将高度返回
            case MeasureSpec.EXACTLY:
                Log.e("YViewHeight", "---speSize = EXACTLY");
                calculatedHeight = specSizeH;
                break;
            case MeasureSpec.AT_MOST:
                Log.e("YViewHeight", "---speMode = AT_MOST");
                // Under AT_MOST the height comes from the text metrics alone. For example, ascent
                // -30 and descent 8 with 4px top and bottom padding give 38 + 8 = 46.
                calculatedHeight = (int) (-textPaint.ascent() + textPaint.descent()) + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.UNSPECIFIED:
                Log.e("YViewHeight", "---speSize = UNSPECIFIED");
                calculatedHeight = Math.max(defaultHeight, specSizeH);
                break;
            default:
                break;
        }
        return calculatedHeight;
    }

    /**
     * 2.测量宽度
     */
    private int measureWidth(int defaultWidth, int measureSpecW) {
        //宽度
        int calculatedWidth = defaultWidth;
        int specModeW = MeasureSpec.getMode(measureSpecW);
        int specSizeW = MeasureSpec.getSize(measureSpecW);

        // Under AT_MOST the width is the minute text plus the prime mark plus left and right
        // padding, computed from the current minute string. That is why each setText call requests
        // a new layout.
        switch (specModeW) {
            //精确值
            case MeasureSpec.EXACTLY:
                Log.e("measureWidth", "---speMode = EXACTLY:" + specSizeW);
                calculatedWidth = specSizeW;
                break;
            //最大值模式
            case MeasureSpec.AT_MOST:

                //宽度为文字宽度加分钟符号宽度+左右内边距
                calculatedWidth = (int) (textPaint.measureText(minute) + minutePaint.measureText("′") + getPaddingLeft() + getPaddingRight());
                Log.e("measureWidth", "---speMode = AT_MOST:minute：" + minute + ";minimumWidth:" + calculatedWidth);
                break;
            //不确定模式
            case MeasureSpec.UNSPECIFIED:
                calculatedWidth = Math.max(defaultWidth, specSizeW);
                Log.e("measureWidth", "---speMode = UNSPECIFIED:" + calculatedWidth);
                break;
            default:
                break;
        }
        return calculatedWidth;
    }

    public void setMinute(String minute) {
        // The animated variant: it shows the prime mark and starts the pulse.
        setText(minute, true);
    }

    public void setText(String minute) {
        setText(minute, false);
    }

    /**
     * requestLayout is needed because a new string can change the wrap_content width. The animated
     * path relies on the animator's per-frame invalidate to redraw, while the static path
     * invalidates directly.
     */
    public void setText(String minute, boolean showAnim) {
        this.minute = minute;
        this.showAnim = showAnim;
        if (showAnim) {
            start(500);
            requestLayout();
        } else {
            cancel();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Any earlier animator is cancelled first so two animators never write alpha at once. With
     * REVERSE and INFINITE repeat, the 500ms passed by setText fades the mark out in 500ms and
     * back in over the next 500ms, endlessly.
     */
    public void start(long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofInt(this, "alphaMinute", 255, 0);
        mAnimator.setDuration(duration);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    /**
     * alphaMinute keeps its last value after cancelling, which is harmless because showAnim is
     * false on this path. clearAnimation affects only view Animations, not the ObjectAnimator.
     */
    public void cancel() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        clearAnimation();
    }
}
