/*
 * Keeps one chat-room WebSocket for a shared instance bound to the compId passed on first
 * creation. Running the task fetches a token for compId through ChatSocketUtil, opens a socket to
 * the first returned address with that token in the query, and forwards text frames through
 * ReceiverUtil.sendBroadcast_ChatRoom. The same broadcast carries "200" when a socket opens and
 * "201" each time a reconnect begins. A Handler heartbeat sends "0" every 60 seconds, and closes,
 * failures and bad token replies reconnect after one second. cancel() tears this down, and the
 * null mHandler it leaves stops further reconnects and closes any socket that opens late.
 */
package com.sysanix.live.socket.im;

import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.socket.entity.SocketEntity;
import com.sysanix.live.socket.util.ChatSocketUtil;
import com.sysanix.live.socket.util.ReceiverUtil;
import com.vise.log.ViseLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ChatRoomOkSocketClientAsyncTask extends AsyncTask<Void, Void, Void> {


    private static ChatRoomOkSocketClientAsyncTask okSocketClientAsyncTask;
    private Handler mHandler;
    private OkHttpClient client;
    private Request request;
    private WebSocket mWebSocket;
    /**
     * Written by each token fetch before the socket is requested, so getCurToken may return the
     * token of an attempt that has not opened yet.
     */
    private String token;
    private String compId;


    public String getCurToken() {
        return token;
    }

    /**
     * compId is set only when the instance is created; later calls with another compId get the
     * existing task until cancel clears it.
     */
    public static ChatRoomOkSocketClientAsyncTask getInstance(String compId) {
        if (okSocketClientAsyncTask == null) {
            okSocketClientAsyncTask = new ChatRoomOkSocketClientAsyncTask();
            okSocketClientAsyncTask.compId = compId;
        }
        return okSocketClientAsyncTask;
    }

    public ChatRoomOkSocketClientAsyncTask() {
        mHandler = new Handler();
    }


    @Override
    protected Void doInBackground(Void... voids) {
        initSocketClient();
        return null;
    }

    /**
     * 主线程
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 当调用cancel方法取消异步任务执行时，就会回调这个方法。注意调用了这个方法之后，onPostExecute就不会再执行。
     */
    @Override
    protected void onCancelled() {

    }

    /**
     * mHandler is cleared before the socket is closed, so the resulting onClosed finds it null and
     * does not reconnect; this.cancel(true) is AsyncTask's cancel(boolean), not this method again.
     */
    public void cancel() {
        ViseLog.i("聊天室Socket 取消任务");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }
        if (okSocketClientAsyncTask != null) {
            // Lets the next getInstance build a fresh task, which matters because an AsyncTask
            // runs only once.
            okSocketClientAsyncTask = null;
        }
        this.cancel(true);
    }

    /**
     * 初始化 okhttp3
     */
    private void initSocketClient() {
        getToken();
    }


    private void getToken() {
        ChatSocketUtil chatSocketUtil = new ChatSocketUtil();
        // compId is passed with the token request; any parse error, null field or empty address
        // list below lands in the catch and a retry.
        chatSocketUtil.getToken(compId, s -> {
            String socketInfo;
            try {
                SocketEntity socketEntity = JSON.parseObject(s, SocketEntity.class);
                token = socketEntity.getData().getToken();
                socketInfo = socketEntity.getData().getLotteryAddress().get(0).getProtocol() + "://" + socketEntity.getData().getLotteryAddress().get(0).getHost() + ":"
                        + socketEntity.getData().getLotteryAddress().get(0).getPort() + "?" + "token=" + token;
                initOkSocketClient(socketInfo);
            } catch (Exception e) {
                ViseLog.e("获取Token失败，开始重新连接...");
                reconnectWs();
            }
        });
    }


    /**
     * okhttp3 客户端，配置发送心跳包
     */
    public void initOkSocketClient(String url) {

        // The first tick is due 60 seconds after the request is made, opened or not.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE); //开启心跳检测

        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        request = new Request.Builder()
                .url(url)
                .build();
        client.newWebSocket(request, createListener());
    }
    //###############################################     WS        ###################################################

    private static final long HEART_BEAT_RATE = 60 * 1000;
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            ViseLog.i("聊天室Socket  心跳包检测websocket连接状态");
            // The frame is sent only once onOpen has set mWebSocket; before that the tick is
            // skipped.
            if (client != null) {
                if (mWebSocket != null) mWebSocket.send("0");
                ViseLog.i("聊天室Socket 向后端发送心跳包 0");
            } else {
                // No client built yet: restart from the token fetch; the tick still reposts itself
                // below.
                client = null;
                initSocketClient();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                ViseLog.d("聊天室Socket 连接成功 open:" + response.toString());
                mWebSocket = webSocket;
                // Only cancel sets mHandler to null, so a socket that opens after cancellation is
                // closed at once and no "200" is sent.
                if (mHandler == null) {
                    webSocket.close(1000, null);
                    return;
                }
                ReceiverUtil.sendBroadcast_ChatRoom("200");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Heartbeat reply "1" is only logged; every other text frame goes to the broadcast
                // unchanged.
                if ("1".equals(text)) {
                    ViseLog.d("聊天室Socket 收到心跳包响应：" + text);
                } else {
                    ReceiverUtil.sendBroadcast_ChatRoom(text);
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                ViseLog.d("聊天室Socket onMessage ByteString:");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                ViseLog.i("聊天室Socket onClosing:" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                ViseLog.i("聊天室Socket onClosed:" + reason);
                // onClosing only logs; onClosed and onFailure both lead to reconnectWs.
                reconnectWs();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                ViseLog.i("聊天室Socket onFailure:" + t);
                reconnectWs();
            }
        };
    }

    /**
     * Sends the heartbeat text "0" when both a client and an open socket exist, and does nothing
     * otherwise.
     */
    public void send(String message) {
        if (client != null && mWebSocket != null) {
            mWebSocket.send("0");
        }
    }

    /**
     * 断线重连
     */
    private void reconnectWs() {
        // Returns at once after cancel, which is what ends the reconnect loop.
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(heartBeatRunnable);
        //开启重连
        new Thread() {
            @Override
            public void run() {
                try {
                    // "201" goes out before the one-second wait, so receivers learn of the drop
                    // before the new token fetch starts.
                    ReceiverUtil.sendBroadcast_ChatRoom("201");
                    Thread.sleep(1000);
                    ViseLog.i("聊天室Socket 开启重连");
                    initSocketClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
