/*
 * Builds a rounded tag from a level-meter view and a text label laid out side by side, and
 * setState recolours and relabels it. setState stops the meter on every change, so start must be
 * called again after switching to living for the meter to move. Detaching from the window also
 * stops it.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sysanix.live.utils.ResourceUtils;

/**
 * Small tag on a room card: state 0 is "直播中" with a level meter that moves once start() is
 * called, state 1 is "未开播" without it.
 */
public class LiveStateTag extends LinearLayout {
    public static final int STATE_LIVING = 0;
    public static final int STATE_OFFLINE = 1;

    private final SpectrumView spectrumView;
    private final TextView tvState;
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Starts at -1, which matches neither state, so the constructor's setState(STATE_OFFLINE) is
     * not skipped by the equality check.
     */
    private int state = -1;

    public LiveStateTag(Context context) {
        this(context, null);
    }

    public LiveStateTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStateTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = ResourceUtils.dp2px(5);
        int padV = ResourceUtils.dp2px(1.5f);
        setPadding(padH, padV, padH, padV);
        background.setCornerRadius(ResourceUtils.dp2px(2));
        setBackground(background);

        spectrumView = new SpectrumView(context);
        spectrumView.setLineColor(Color.WHITE);
        LayoutParams spectrumParams = new LayoutParams(ResourceUtils.dp2px(9), ResourceUtils.dp2px(9));
        spectrumParams.rightMargin = ResourceUtils.dp2px(3);
        addView(spectrumView, spectrumParams);

        tvState = new TextView(context);
        tvState.setTextColor(Color.WHITE);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setState(STATE_OFFLINE);
    }

    public void setState(int state) {
        // Setting the current state again does nothing and leaves a running meter alone.
        if (this.state == state) return;
        this.state = state;
        spectrumView.cancel();
        if (state == STATE_LIVING) {
            background.setColor(Color.parseColor("#FFFF5A4F"));
            tvState.setText("直播中");
            spectrumView.setVisibility(VISIBLE);
        } else {
            background.setColor(Color.parseColor("#99000000"));
            tvState.setText("未开播");
            spectrumView.setVisibility(GONE);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Starts the level meter, one beat every duration ms; only while living.
     */
    public void start(long duration) {
        // Calls made in the offline state do nothing, and the meter is hidden then anyway.
        if (state == STATE_LIVING) {
            spectrumView.start(duration);
        }
    }

    public void cancel() {
        spectrumView.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the meter so it does not keep running after the view leaves the window.
        spectrumView.cancel();
        super.onDetachedFromWindow();
    }
}
