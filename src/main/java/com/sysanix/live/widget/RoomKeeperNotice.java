/*
 * Styles a single-line white text chip with an icon and a rounded coloured background. show() runs
 * one combined slide-and-fade animation on it and reports the animation's end to the given
 * listener.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;

/**
 * One-off notice in the chat that someone became room keeper: slides in from the right, stays a
 * moment and fades out; the caller removes it when the animation ends.
 */
public class RoomKeeperNotice extends AppCompatTextView {
    private static final long SLIDE_IN = 400;
    private static final long STAY = 2500;
    /**
     * These constants give the timeline: slide in from 0 to 400 ms, hold until 2900 ms, then fade
     * from 2900 to 3300 ms.
     */
    private static final long FADE_OUT = 400;

    public RoomKeeperNotice(Context context, String content) {
        super(context);
        setText(content);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_keeper, 0, 0, 0);
        setCompoundDrawablePadding(ResourceUtils.dp2px(4));
        int padH = ResourceUtils.dp2px(10);
        int padV = ResourceUtils.dp2px(4);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ResourceUtils.getColorById(R.color.color_message_room_keeper));
        background.setCornerRadius(ResourceUtils.dp2px(12));
        setBackground(background);
    }

    public void show(Animation.AnimationListener listener) {
        // Passing false lets each child animation keep its own interpolator.
        AnimationSet set = new AnimationSet(false);
        // X starts one full parent width to the right and ends at the view's own position. Y does
        // not move.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(SLIDE_IN);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        // The fade waits for the slide plus the hold: 400 + 2500 = 2900 ms.
        fadeOut.setStartOffset(SLIDE_IN + STAY);
        fadeOut.setDuration(FADE_OUT);
        set.addAnimation(slideIn);
        set.addAnimation(fadeOut);
        // Keeps the final frame at alpha 0, so the view stays invisible after the set ends until
        // it is removed.
        set.setFillAfter(true);
        set.setAnimationListener(listener);
        startAnimation(set);
    }
}
