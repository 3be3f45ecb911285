/*
 * Callbacks through which WebSocketManager passes socket lifecycle events, retries and
 * non-heartbeat messages to its owner.
 */
package com.sysanix.live.socket;

import okhttp3.Response;

import okio.ByteString;

public interface ChatSocketListener {
    void onMessage(ByteString bytes);
    void onMessage(String text);
    void onRetry();
    void onConnected();
    void onClosing(int code, String reason);
    void onClosed(int code,String reason);
    void onFailure(Throwable t, Response response);
}
