/*
 * Forwards the "message" string extra of each received broadcast to the Message listener set with
 * setMessage.
 */
package com.sysanix.live.socket.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vise.log.ViseLog;

public class SocketReceiver extends BroadcastReceiver {

    public interface Message {

        void onReceive(String msg);
    }
        //声明接口变量
    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        ViseLog.e("SocketReceiver 接收到广播 ：" + intent.getStringExtra("message"));
        // setMessage must be called before registration, since the listener is called without a
        // null check.
        message.onReceive(intent.getStringExtra("message"));
    }
    public void setMessage(Message message){

        this.message = message;
    }
}
