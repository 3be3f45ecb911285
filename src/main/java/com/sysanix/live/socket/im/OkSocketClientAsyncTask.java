/*
 * Keeps one WebSocket connection alive for pushed match data. doInBackground asks SocketUtil for a
 * token and address, the reply is turned into a URL, and OkHttp opens the socket. Text frames
 * other than the heartbeat reply are rebroadcast through ReceiverUtil. A Handler posts a heartbeat
 * every minute that sends "0" over the open socket. On close, on failure or on a bad token reply,
 * the heartbeat is cancelled and the whole token-then-connect sequence is repeated after one
 * second; mWebSocket, client and the heartbeat Runnable are shared by all these callbacks.
 */
package com.sysanix.live.socket.im;

import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.socket.entity.SocketEntity;
import com.sysanix.live.socket.util.ReceiverUtil;
import com.sysanix.live.socket.util.SocketUtil;
import com.vise.log.ViseLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class OkSocketClientAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Single shared instance; getInstance creates it lazily without locking, so it must first be
     * reached from one thread.
     */
    private static OkSocketClientAsyncTask okSocketClientAsyncTask;

    private WebSocket mWebSocket;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * singleton, and every heartbeat tick runs on that thread.
     */
    private Handler mHandler = new Handler();    //心跳Handler
    private OkHttpClient client;
    private Request request;
    /**
     * 60 * 1000 = 60000 ms, so one heartbeat tick per minute.
     */
    private static final long HEART_BEAT_RATE = 60 * 1000;      //心跳检测间隔

    public static OkSocketClientAsyncTask getInstance() {
        if (null == okSocketClientAsyncTask) {
            okSocketClientAsyncTask = new OkSocketClientAsyncTask();
        }
        return okSocketClientAsyncTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Only starts the asynchronous token request; the task itself ends at once and the
        // connection lives on in callbacks.
        initSocketClient();
        return null;
    }

    private void initSocketClient() {
        getToken();
    }

    private void getToken() {
        new SocketUtil().getToken(data -> {
            SocketEntity socketEntity;
            try {
                // Any failure in this block lands in the catch and schedules a reconnect:
                // unparsable JSON, missing data, or an empty address list that makes get(0) throw.
                socketEntity = JSON.parseObject(data, SocketEntity.class);
                String token = socketEntity.getData().getToken();
                initOkSocketClient(socketEntity.getData().getLotteryAddress().get(0).getProtocol() + "://" + socketEntity.getData().getLotteryAddress().get(0).getHost() + ":" + socketEntity.getData().getLotteryAddress().get(0).getPort() + "?token=" + token);
            } catch (Exception e) {
                ViseLog.e("获取Token失败，开始重新连接...");
                reconnectWs();
            }
        });
    }

    private void initOkSocketClient(String url) {
        // Posted before connecting; reconnectWs removes it before the next attempt posts it again,
        // which keeps repeated reconnects from stacking heartbeats.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        // A new client is built on every connect attempt.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//断开后重连
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        request = new Request.Builder()
                .url(url)
                .build();
        client.newWebSocket(request, createListener());
    }

    private WebSocketListener createListener() {
        return new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                ViseLog.d("OkHttpClient open:" + response.toString());
                // Stored so the heartbeat Runnable can send on this socket.
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Text "1" is treated as the heartbeat reply and only logged; every other text
                // frame is broadcast with the RECEIVER_ACTION action.
                if ("1".equals(text)) {
                    ViseLog.d("OkHttpClient WebSocket 收到心跳包响应：" + text);
                } else {
                    ReceiverUtil.sendBroadcast(text);      // 发送广播
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are dropped after logging.
                ViseLog.d("OkHttpClient onMessage ByteString:");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Only logged; reconnecting waits for onClosed.
                super.onClosing(webSocket, code, reason);
                ViseLog.e("OkHttpClient onClosing:" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                ViseLog.e("OkHttpClient onClosed:" + reason);
                reconnectWs();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                super.onFailure(webSocket, t, response);
                ViseLog.e("OkHttpClient onFailure:" + t);
                // A failed handshake or a dropped connection both end here and restart the token
                // request.
                reconnectWs();
            }
        };
    }

    /**
     * Empty, so cancel(true) marks the task cancelled but does not close the socket or stop the
     * heartbeat.
     */
    @Override
    protected void onCancelled() {
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // Stops the pending heartbeat first, because the next successful token reply posts a fresh
        // one in initOkSocketClient.
        mHandler.removeCallbacks(heartBeatRunnable);
        // Waits one second on a new thread and then repeats the token request, so a server that
        // keeps failing is retried roughly once a second plus request time.
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
                    ViseLog.e("JWebSocketClientService 开启重连");
                    initSocketClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Every tick either sends "0" on the current socket or, when no client exists yet, starts a
     * connect, and then reposts itself.
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            ViseLog.e("JWebSocketClientService  心跳包检测websocket连接状态");
            if (client != null) {
                // The frame is sent only once onOpen has set mWebSocket; before that the tick is
                // skipped.
                if (mWebSocket != null) mWebSocket.send("0");
                ViseLog.i("OkHttpClient WebSocket 向后端发送心跳包 0");
            } else {
                //如果client已为空，重新初始化连接
                client = null;
                //重新连接
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
}
