/*
 * Draws an image view's content clipped to the largest circle centered in the view, then
 * optionally strokes a ring over its edge. setBorderColor switches the ring on with a 2dp default
 * width, and onDraw reads both border fields on every pass.
 */
package com.sysanix.live.score.football.detail.imdl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像：内容裁成圆形，可选描边（描边宽度为 0 时不画）
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.WHITE;
    /**
     * In pixels; 0 disables the ring, and within this class only setBorderColor raises it.
     */
    private float borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置描边颜色；还没有描边宽度时给 2dp
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        if (borderWidth == 0) {
            borderWidth = 2 * getResources().getDisplayMetrics().density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-dimension keeps the circle inside both edges, e.g. a 100x80 view gets
        // radius 40.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving before clipping lets restoreToCount drop the clip again, so the ring below is
        // drawn without it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the circle: radius 40 with a 4px width draws at 38.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint);
        }
    }
}
