/*
 * Opens one OkHttp WebSocket to the URL from a SocketEntity and keeps it alive, connecting
 * straight from the constructor. A heartbeat timer sends "0" and counts beats that get no incoming
 * frame in between. Any received frame resets that count, and too many silent beats close the
 * socket and reopen it. Unplanned closes and failures of the current socket schedule a reconnect
 * with exponential backoff. disconnect marks the close as initiated so that no retry follows. Text
 * frames other than "1", binary frames and lifecycle events go to the ChatSocketListener.
 */
package com.sysanix.live.socket;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.sysanix.live.live.entity.SocketEntity;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {

    private Request request;

    private WebSocket webSocket;

    private OkHttpClient okHttpClient;

    /**
     * The check in beatHeart uses strictly greater, so with 5 the reconnect happens on the seventh
     * beat in a row with no frame received.
     */
    private static final int DEFAULT_BEAT_HEART_NUM = 5;//默认的失败次数，
    /**
     * Non-null exactly while a heartbeat timer runs. startBeatHeartTimer relies on this to avoid
     * starting a second timer.
     */
    private Disposable disposable;  //静默心跳

    /**
     * The pending backoff timer, held so that disconnect can cancel it.
     */
    private Disposable retryDisposable;

    /**
     * Set by disconnect. Cleared by onOpen and by the heartbeat reconnect. While it is true,
     * onClosed and onFailure schedule no retry.
     */
    private boolean isInitiativeDisConnected = false;  //true：主动断开

    /**
     * Incremented on every close and failure and reset to 0 on open. Its value is the backoff
     * exponent.
     */
    private int connectFailedTimes = 0;  //连接失败次数 ，自动重连要用到

    /**
     * Past 11 the exponent restarts at 1, so the longest wait is 2^11 = 2048 seconds.
     */
    private static final int MAX_RECONNECT_TIMES = 11; //重连退避指数上限，超过后从头计数

    private ChatSocketListener chatSocketListener;

    private int beatHeartFailTimes = 0; //未收到回应的心跳次数

    private static final int BEAT_HEART_INTERVAL = 20;//心跳间隔，单位：秒

    public WebSocketManager(SocketEntity socketEntity) {
        init(socketEntity);
        connect();
    }

    private void connect() {
        Log.w("WebSocketListener","connect: ");
        // newWebSocket returns at once and results arrive in listener. Replacing the field lets
        // onClosed and onFailure tell an old socket's callbacks apart from the current one's.
        webSocket = okHttpClient.newWebSocket(request, listener);
    }

    private void init(SocketEntity socketEntity) {
        Log.w("聊天服务地址",socketEntity.getUrl());

        // Request.Builder.url throws IllegalArgumentException for a malformed URL, so a bad entity
        // fails here inside the constructor.
        request =  new Request.Builder().url(socketEntity.getUrl()).get().build();
        okHttpClient = getOkHttpClient();
    }

    /**
     * Each manager builds its own client with no ping interval set, so liveness depends on the
     * heartbeat below.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);   //设置超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);      //设置读取超时时间
        builder.writeTimeout(10, TimeUnit.SECONDS);     //设置写入超时时间

        return builder.build();
    }

    private void startBeatHeartTimer() {
        if (disposable != null) {
            Log.w("WebSocketListener","startBeatHeartTimer: return");
            return ;
        }
        // Flowable.interval first fires 20 seconds after subscribing, on RxJava's computation
        // scheduler, so beatHeart runs off the socket thread.
        disposable = Flowable.interval(BEAT_HEART_INTERVAL, TimeUnit.SECONDS)
                .doOnNext(aLong -> beatHeart()).subscribe();
        Log.w("WebSocketListener","startBeatHeartTimer: beatHeart");
    }

    private void stopBeatHeartTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 重置心跳（在发消息后，刷新定时器，）
     */
    private void resetTimer() {
        // The order matters, because startBeatHeartTimer returns early while disposable is still
        // set.
        stopBeatHeartTimer();
        startBeatHeartTimer();
    }


    /**
     * 发送心跳
     */
    private void beatHeart() {
        Log.w("WebSocketListener","beatHeart:");
        // This send calls resetTimer, so the next beat comes 20 seconds after this one, or after
        // any later send.
        sendMessage("0");
        // Trace with no replies: beats 1 to 6 raise the count to 6. On beat 7, 6 > 5 triggers the
        // reconnect.
        if (beatHeartFailTimes > DEFAULT_BEAT_HEART_NUM) {
            //认为连接断开
            Log.w("WebSocketListener","beatHeart: 断开重连");
            // disconnect(false) keeps the listener but sets isInitiativeDisConnected; the flag
            // is cleared again before the new connection starts.
            disconnect(false);
            stopBeatHeartTimer();
            beatHeartFailTimes = 0;
            isInitiativeDisConnected = false;
            // Reconnects at once, with no backoff. The old socket's later onClosed fails the
            // identity check, so it schedules no retry, but it still increments
            // connectFailedTimes.
            connect();
        } else {
            beatHeartFailTimes++;
            Log.w("WebSocketListener","beatHeart: 重连+1:"+beatHeartFailTimes);
        }
    }

    /**
     * One listener serves every socket this manager opens, so its callbacks compare the socket
     * they receive with the current field.
     */
    private WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Log.w("WebSocketListener","onOpen:"+(response == null ? "" : response.toString()));
            // The heartbeat starts only once a connection is open.
            startBeatHeartTimer();

            // Resetting here makes the next failure wait 2 seconds: the count goes from 0 to 1,
            // and 2^1 = 2.
            connectFailedTimes = 0;
            isInitiativeDisConnected = false;
            if (chatSocketListener != null) {
                chatSocketListener.onConnected();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.w("WebSocketListener","onMessage，String:"+text);
            // Any frame counts as proof of life. "1" is the heartbeat reply and is the only text
            // not forwarded.
            beatHeartFailTimes = 0;
            if ("1".equalsIgnoreCase(text)) {
                //只是心跳包
            } else {
                if (chatSocketListener != null) {
                    chatSocketListener.onMessage(text);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Log.w("WebSocketListener","onMessage,ByteString:"+(bytes == null ? "" : new String(bytes.toByteArray())));
            beatHeartFailTimes = 0;
            if (chatSocketListener != null) {
                chatSocketListener.onMessage(bytes);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.w("WebSocketListener","onClosing:"+code+","+reason);
            if (chatSocketListener != null) {
                chatSocketListener.onClosing(code,reason);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.w("WebSocketListener","onClosed:"+code+","+reason);

            if (chatSocketListener != null) {
                chatSocketListener.onClosed(code,reason);
            }

            /**
             * 不是主动断开，重连
             */
            stopBeatHeartTimer();
            // The counter also grows after a close this class started, but a retry is only
            // scheduled when the close was not initiated here and came from the current socket.
            connectFailedTimes++;
            if (!isInitiativeDisConnected && webSocket == WebSocketManager.this.webSocket) {
                startRetryTimer();
            }

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // Failures after an initiated disconnect, or from a replaced socket, are ignored, so
            // no retry is scheduled.
            if (isInitiativeDisConnected || webSocket != WebSocketManager.this.webSocket) {
                return ;
            }
            String temp;
            // These branches only choose a log label. SocketTimeoutException and ProtocolException
            // are IOExceptions, so they must be tested before IOException.
            if (t instanceof NetworkOnMainThreadException) {
                temp = "NetworkOnMainThreadException";
            } else if (t instanceof SocketTimeoutException) {
                temp = "SocketTimeoutException";
            } else if(t instanceof ProtocolException) {
                temp = "ProtocolException";
            } else if (t instanceof IOException) {
                temp = "IOException";
            } else if (t instanceof Exception) {
                temp = "Exception";
            } else {
                temp = "Throwable";
            }
            Log.w("WebSocketListener","onFailure:"+temp);

            Log.w("WebSocketListener","onFailure:"+t.getMessage()+","+(response == null ? "no response" : response.toString()));
            t.printStackTrace();

            if (chatSocketListener != null) {
                chatSocketListener.onFailure(t,response);
            }
            stopBeatHeartTimer();
            // Example: a third failure in a row with no open in between makes the count 3, so the
            // retry waits 2^3 = 8 seconds.
            connectFailedTimes++;
            startRetryTimer();

        }
    };

    /**
     * 按失败次数指数退避重连
     */
    private void startRetryTimer() {
        Log.w("WebSocketListener","startRetryTimer: connectFailedTimes:"+connectFailedTimes);
        // Example: a twelfth consecutive failure resets the count to 1, so the wait falls back to
        // 2 seconds.
        if (connectFailedTimes > MAX_RECONNECT_TIMES) {
            connectFailedTimes = 1;
        }
        // 2^n seconds: 1 gives 2, 5 gives 32, and 11 gives 2048.
        long interval = (long)Math.pow(2,connectFailedTimes);

         // The timer is kept so that disconnect() can cancel a pending retry.
         retryDisposable = Flowable.timer(interval, TimeUnit.SECONDS)
                .subscribeWith(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The retry reuses the same Request and client. It runs when the timer
                        // fires on RxJava's computation scheduler.
                        connect();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
         // onRetry reports that a retry has been scheduled, not that it has started.
         if (chatSocketListener != null) {
             chatSocketListener.onRetry();
         }
    }

    /**
     * Used only for the heartbeat. With no socket, nothing is sent and the heartbeat timer is left
     * as it was.
     */
    private void sendMessage(String msg) {
        if (webSocket != null) {
            Log.w("WebSocketListener","sendMessage:send");
            webSocket.send(msg);
            resetTimer();
        } else {
            Log.w("WebSocketListener","sendMessage: not send");

        }
    }

    /**
     * Outgoing binary traffic also restarts the heartbeat timer, which delays the next "0".
     */
    public void sendMessage(ByteString byteString) {
        if (webSocket != null) {
            webSocket.send(byteString);
            resetTimer();
        }
    }

    /**
     * Closes with code 1000, normal closure. Nulling the field makes the closed socket's callbacks
     * fail the identity check. With clear set, the listener is dropped too, so no further events
     * are forwarded.
     */
    public void disconnect(boolean clear) {
        if (webSocket != null) {
            webSocket.close(1000, "disconnect");
            webSocket = null;
            if (clear) {
                chatSocketListener = null;
            }
        }
        stopBeatHeartTimer();
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }
        // Set even when no socket existed. Only onOpen or the heartbeat reconnect clear it again.
        isInitiativeDisConnected = true;
    }

    /**
     * Events that arrive before a listener is set are dropped by the null checks in the callbacks.
     */
    public void setChatSocketListener(ChatSocketListener chatSocketListener) {
        this.chatSocketListener = chatSocketListener;
    }

}
