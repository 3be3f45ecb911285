/*
 * Shows an undimmed loading dialog with an animated GIF that closes itself two seconds after each
 * show() unless it is dismissed earlier. show() starts a Timer and dismiss() cancels it, so the
 * timer and task fields hold the pending auto-close only between those two calls.
 */
package com.sysanix.live.commom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sysanix.live.R;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class GlobalLoadingDialog extends Dialog {

    private Context context;
    private GifImageView gif_loading;

    private Timer timer;

    private TimerTask timerTask;

    public GlobalLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GlobalLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    public void show() {
        // super.show() runs onCreate on the first show, and onCreate binds gif_loading, so it must
        // come before setImageResource.
        super.show();
        gif_loading.setImageResource(R.drawable.gif_loading_page);
        countDown();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here also covers the auto-close path, because the timer task ends by calling
        // this same dismiss.
        cancelTimer();
    }

    // 显示 2 秒后自动关闭
    private void countDown() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                dismiss();
            }
        };

        timer = new Timer();
        timer.schedule(timerTask, 2000L);
    }

    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
        gif_loading = (GifImageView) findViewById(R.id.gif_loading);

        try {
            // A dim amount of 0 leaves the screen behind undarkened. If any window setup throws,
            // the dialog dismisses itself instead of staying half configured.
            Objects.requireNonNull(getWindow()).setDimAmount(0f);
            getWindow().setBackgroundDrawableResource(R.drawable.round_corner_8dp_white);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }
}
