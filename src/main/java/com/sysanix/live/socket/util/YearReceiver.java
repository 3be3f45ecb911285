/*
 * Passes the int "seasonId" extra of broadcasts sent by ReceiverUtil.sendBroadcast_seasonId to the
 * listener.
 */
package com.sysanix.live.socket.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YearReceiver extends BroadcastReceiver {

    public interface OnYearSelectedListener {
        void onYearSelected(int seasonId);
    }

    private OnYearSelectedListener onYearSelectedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0; the listener must be set before registration, as it is called
        // without a null check.
        onYearSelectedListener.onYearSelected(intent.getIntExtra("seasonId", 0));
    }

    public void setOnYearSelectedListener(OnYearSelectedListener onYearSelectedListener) {
        this.onYearSelectedListener = onYearSelectedListener;
    }
}
