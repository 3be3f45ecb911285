package com.sysanix.live.score.basketball.chat.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat rooms' name for the keyboard's GifTextView: the same "[em_N]" tags drawn as the same
 * images, so it only passes on the constructors.
 */
public class GifTextView extends com.branezo.keyborad.GifTextView {

    /**
     * All three constructors pass through, so the view works both when built in code and when
     * inflated from XML, with or without a style attribute.
     */
    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
