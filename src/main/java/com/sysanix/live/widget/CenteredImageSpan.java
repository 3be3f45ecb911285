/*
 * An ImageSpan that centres its drawable vertically on the text line. getSize reshapes the line's
 * font metrics around the drawable's height, and draw moves the canvas to the middle of the line.
 */
package com.sysanix.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {


    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    /**
     * Example: a drawable 40px tall with font top -30 and bottom 10 gives fontHeight 40 and
     * centerY 10, so ascent becomes -30 and descent 10. The reserved height always equals the
     * drawable's height. The returned width is the bounds' right edge.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 4;
            int top = drHeight / 2 - centerY;
            int bottom = drHeight / 2 + centerY;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // vertically center the drawable within the line
        int transY = (bottom - top - d.getBounds().bottom) / 2 + top;

        // With line top 0, line bottom 60 and drawable bottom 40, transY is 10, which leaves 10px
        // above and 10px below the drawable.
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();

    }

}
