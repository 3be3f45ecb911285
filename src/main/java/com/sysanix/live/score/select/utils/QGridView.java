/*
 * Its three constructors pass straight to GridView so it can be built in code or from XML; only
 * onMeasure changes how it behaves.
 */
package com.sysanix.live.score.select.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在可滚动列表里的 GridView：按全部子项撑开高度，自身不滚动
 */
public class QGridView extends GridView {

    public QGridView(Context context) {
        super(context);
    }

    public QGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST limit lets GridView size itself to all of its rows. The shift by 2
        // keeps the value within the 30 bits a MeasureSpec has for size, since the top two bits
        // hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
