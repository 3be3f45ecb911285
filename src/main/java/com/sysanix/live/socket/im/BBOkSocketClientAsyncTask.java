/*
 * Keeps one WebSocket open for a single shared instance. Running the task asks BBSocketUtil for a
 * token and address, builds a URL from the first address entry and opens the socket through
 * OkHttp. Text frames other than the heartbeat reply "1" go to ReceiverUtil.sendBroadcast_BB. A
 * Handler-driven runnable sends "0" every 60 seconds once onOpen has stored the socket, and
 * otherwise restarts the token step. Parse errors, closes and failures all go through reconnectWs,
 * which stops the heartbeat, waits one second on a new thread and starts again from the token
 * fetch.
 */
package com.sysanix.live.socket.im;

import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.socket.entity.SocketEntity;
import com.sysanix.live.socket.util.BBSocketUtil;
import com.sysanix.live.socket.util.ReceiverUtil;
import com.vise.log.ViseLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class BBOkSocketClientAsyncTask extends AsyncTask<Void, Void, Void> {


    /**
     * Built lazily by getInstance and never cleared in this class, so every caller shares one
     * task; as an AsyncTask it can be executed only once.
     */
    private static BBOkSocketClientAsyncTask okSocketClientAsyncTask;

    private Handler mHandler;
    private OkHttpClient client;
    private Request request;
    /**
     * Set only in onOpen and never cleared here; while it is null, the heartbeat restarts the
     * connection instead of sending.
     */
    private WebSocket mWebSocket;

    public static BBOkSocketClientAsyncTask getInstance() {
        if (okSocketClientAsyncTask == null) {
            okSocketClientAsyncTask = new BBOkSocketClientAsyncTask();
        }
        return okSocketClientAsyncTask;
    }

    public BBOkSocketClientAsyncTask() {
        // Handler() binds to the constructing thread's Looper and throws if that thread has none;
        // heartbeat ticks then run on that thread.
        mHandler = new Handler();
    }


    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on the AsyncTask worker thread; the socket is opened from the token callback, not
        // from anything returned here.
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
     * 初始化 okhttp3
     */
    private void initSocketClient() {
        getToken();

    }


    private void getToken() {
        BBSocketUtil bbSocketUtil = new BBSocketUtil();
        bbSocketUtil.getToken(s -> {
            String socketInfo;
            try {
                // Missing data, a null field or an empty address list throws inside this try, so
                // every malformed reply ends in the retry path.
                SocketEntity socketEntity = JSON.parseObject(s, SocketEntity.class);
                String token = socketEntity.getData().getToken();
                socketInfo = socketEntity.getData().getLotteryAddress().get(0).getProtocol() + "://" + socketEntity.getData().getLotteryAddress().get(0).getHost() + ":"
                        + socketEntity.getData().getLotteryAddress().get(0).getPort() + "?" + "token=" + token;
                initOkSocketClient(socketInfo);
            } catch (Exception e) {
                ViseLog.e("获取Token失败，开始重新连接...");
                // Retried after one second, with no limit on the number of attempts.
                reconnectWs();
            }
        });
    }


    /**
     * okhttp3 客户端，配置发送心跳包
     */
    public void initOkSocketClient(String url) {

        // The first tick is due 60 seconds after the request, whether or not the socket has opened
        // by then.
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
            ViseLog.e("BB WebSocket 心跳包检测连接状态");
            if (client != null && mWebSocket != null) {
                String cmdJson = "0";
                mWebSocket.send(cmdJson);
                ViseLog.i("BB WebSocket 向后端发送心跳包 " + cmdJson);
            } else {
                client = null;
                initSocketClient();
            }
            // Reposted in both branches, so ticks stop only when reconnectWs removes them.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                ViseLog.d("BB WebSocket 连接成功:" + response.toString());
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Heartbeat replies are only logged; any other text frame is broadcast unchanged.
                if ("1".equals(text)) {
                    ViseLog.d("BB WebSocket 收到心跳包响应：" + text);
                } else {
                    ReceiverUtil.sendBroadcast_BB(text);
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                ViseLog.d("BB WebSocket onMessage ByteString:");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                ViseLog.e("BB WebSocket onClosing:" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                ViseLog.e("BB WebSocket onClosed:" + reason);
                // onClosing only logs, so reconnects start from onClosed or onFailure.
                reconnectWs();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                ViseLog.e("BB WebSocket onFailure:" + t);
                reconnectWs();
            }
        };
    }

    /**
     * 断线重连
     */
    private void reconnectWs() {
        // Pending ticks are removed first so an old one cannot start a second token fetch;
        // initOkSocketClient schedules a fresh one.
        mHandler.removeCallbacks(heartBeatRunnable);
        //开启重连
        new Thread() {
            @Override
            public void run() {
                try {
                    // The wait happens on a new thread so the socket or token callback that called
                    // this is not blocked.
                    Thread.sleep(1000);
                    ViseLog.e("BB WebSocket 开启重连");
                    initSocketClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
