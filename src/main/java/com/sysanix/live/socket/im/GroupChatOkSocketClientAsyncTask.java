/*
 * Keeps one group-chat WebSocket for a shared instance bound to the compId given when it is first
 * created. Running the task fetches a token for compId through GroupChatSocketUtil, connects to
 * the first returned address with the token sent as groupToken, and forwards text frames through
 * ReceiverUtil.sendBroadcast_group. That broadcast also gets "200" on open and "201" when a
 * reconnect begins. A Handler heartbeat sends "0" every 60 seconds; closes, failures and unusable
 * token replies trigger a reconnect one second later. cancel() closes the socket and clears
 * mHandler and the shared instance, and the null mHandler keeps later callbacks from reconnecting.
 */
package com.sysanix.live.socket.im;

import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.socket.entity.SocketEntity;
import com.sysanix.live.socket.util.GroupChatSocketUtil;
import com.sysanix.live.socket.util.ReceiverUtil;
import com.vise.log.ViseLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class GroupChatOkSocketClientAsyncTask extends AsyncTask<Void, Void, Void> {


    private static GroupChatOkSocketClientAsyncTask okSocketClientAsyncTask;

    private Handler mHandler;
    private OkHttpClient client;
    private Request request;
    private WebSocket mWebSocket;
    private String compId;
    /**
     * Updated on every token fetch before the URL is built, so getCurToken reflects the latest
     * attempt, whether it opened or not.
     */
    private String token;

    public String getCurToken() {
        return token;
    }

    /**
     * True from the first getInstance until cancel clears the shared instance; it says nothing
     * about whether a socket is currently open.
     */
    public static boolean isStartIng() {
        return okSocketClientAsyncTask != null;
    }

    /**
     * compId sticks from creation; calls with another compId return the existing task until cancel
     * resets the static.
     */
    public static GroupChatOkSocketClientAsyncTask getInstance(String compId) {
        if (okSocketClientAsyncTask == null) {
            okSocketClientAsyncTask = new GroupChatOkSocketClientAsyncTask();
            okSocketClientAsyncTask.compId = compId;
        }
        return okSocketClientAsyncTask;
    }

    public GroupChatOkSocketClientAsyncTask() {
        // Binds to the constructing thread's Looper and throws if there is none; heartbeat ticks
        // run on that thread.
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
     * Clearing mHandler first means the onClosed caused by close(1000) finds it null and skips
     * reconnecting; this.cancel(true) is the AsyncTask overload, not a recursive call.
     */
    public void cancel() {
        ViseLog.i("群聊Socket 取消任务");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }
        if (okSocketClientAsyncTask != null) {
            // Without this, getInstance would keep returning the cancelled task, which as an
            // AsyncTask cannot be executed again.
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
        GroupChatSocketUtil groupChatSocketUtil = new GroupChatSocketUtil();
        // Any null field, parse error or empty address list inside the try below ends in the catch
        // and a retry.
        groupChatSocketUtil.getToken(compId, s -> {
            String socketInfo;
            try {
                SocketEntity socketEntity = JSON.parseObject(s, SocketEntity.class);
                token = socketEntity.getData().getToken();
                socketInfo = socketEntity.getData().getLotteryAddress().get(0).getProtocol() + "://" + socketEntity.getData().getLotteryAddress().get(0).getHost() + ":"
                        + socketEntity.getData().getLotteryAddress().get(0).getPort() + "?" + "groupToken=" + token;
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

        // The first tick fires 60 seconds after the request, whether the socket has opened or not.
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
            ViseLog.i("群聊Socket  心跳包检测websocket连接状态");
            // The frame is sent only once onOpen has set mWebSocket; before that the tick is
            // skipped.
            if (client != null) {
                if (mWebSocket != null) mWebSocket.send("0");
                ViseLog.i("群聊Socket 向后端发送心跳包 0");
            } else {
                // Without a client, the tick restarts the token fetch and still reposts itself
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
                ViseLog.d("群聊Socket 连接成功 open:" + response.toString());
                mWebSocket = webSocket;
                // Only cancel sets mHandler to null, so a socket opening after cancellation is
                // closed straight away and no "200" goes out.
                if (mHandler == null) {
                    webSocket.close(1000, null);
                    return;
                }
                ReceiverUtil.sendBroadcast_group("200");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // The heartbeat reply "1" is only logged; every other text frame is broadcast
                // unchanged.
                if ("1".equals(text)) {
                    ViseLog.d("群聊Socket 收到心跳包响应：" + text);
                } else {
                    ReceiverUtil.sendBroadcast_group(text);

                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                ViseLog.d("群聊Socket onMessage ByteString:");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                ViseLog.i("群聊Socket onClosing:" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                ViseLog.i("群聊Socket onClosed:" + reason);
                // onClosing only logs; onClosed and onFailure are the two paths into reconnectWs.
                reconnectWs();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                ViseLog.i("群聊Socket onFailure:" + t);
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
        // Returns at once after cancel, which ends the reconnect loop for this task.
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(heartBeatRunnable);
        //开启重连
        new Thread() {
            @Override
            public void run() {
                try {
                    // "201" is broadcast before the one-second wait, so receivers hear of the drop
                    // before the new token fetch begins.
                    ReceiverUtil.sendBroadcast_group("201");
                    Thread.sleep(1000);
                    ViseLog.i("群聊Socket 开启重连");
                    initSocketClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
