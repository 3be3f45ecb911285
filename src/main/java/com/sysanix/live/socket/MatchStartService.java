/*
 * Bound Android service that asks the server for a socket address for the current user and opens a
 * WebSocketManager on it. When a text message containing "GB01" arrives, it shows a match-start
 * tip over the current activity. The user id comes from the login record, or from the user record
 * when there is no login. With no id the service stops itself. The destroyed flag keeps a late
 * server reply from opening a socket, and onDestroy closes any open socket. Bound clients reach
 * the instance through IMBinder.
 */
package com.sysanix.live.socket;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.MatchStartMessage;
import com.sysanix.live.live.entity.SocketEntity;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.MatchStartLivingTipDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import okio.ByteString;

/**
 * 模拟开播服务
 */
public class MatchStartService extends Service {
    private final String TAG = getClass().getSimpleName();

    /**
     * Assigned only in the onSucceed callback. It stays null if the request fails, errors, or
     * arrives after destruction.
     */
    WebSocketManager webSocketManager;
    /**
     * Volatile so that the write in onDestroy is seen by the request callback on whatever thread
     * it runs.
     */
    private volatile boolean destroyed;
    /**
     * Only text messages are handled. The other events are ignored here, and reconnecting is left
     * to WebSocketManager.
     */
    private ChatSocketListener mListener = new ChatSocketListener() {
        @Override
        public void onMessage(String text) {
            Log.w(TAG, "模拟开播 onMessage");
            parseMessage(text);
        }

        @Override
        public void onMessage(ByteString bytes) {

        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onClosing(int code, String reason) {

        }

        @Override
        public void onClosed(int code, String reason) {

        }

        @Override
        public void onFailure(Throwable t, Response response) {

        }
    };

    /**
     * The message is parsed into MatchStartMessage. The tip is skipped when the current activity
     * is a LiveRoomActivity already showing the same room id. It is also skipped when there is no
     * current activity.
     */
    private void parseMessage(String text) {
        Log.w(TAG, "模拟开播 parseMessage");
        // This is a substring test, so "GB01" anywhere in the text passes. All other text is
        // dropped.
        if (text.contains("GB01")) {
            Log.w(TAG, "模拟开播 parseMessage GB01");
            MatchStartMessage message = JSON.parseObject(text,MatchStartMessage.class);
            if (message != null && message.getData() != null) {
                Activity activity = MyApp.getContext().getCurrentActivity();
                if (activity != null) {
                    if (activity instanceof LiveRoomActivity) {
                        if (((LiveRoomActivity) activity).getRoomId() == message.getData().getRoomId()) {
                            Log.w(TAG, "模拟开播 parseMessage return");
                            return ;
                        }
                    }
                    // The dialog is created on the activity's UI thread, because socket callbacks
                    // arrive on OkHttp's background thread.
                    activity.runOnUiThread(()-> {
                        MatchStartLivingTipDialog dialog = new MatchStartLivingTipDialog(activity);
                        dialog.setOnClickListener(new MatchStartLivingTipDialog.OnClickListener() {
                            @Override
                            public void onClickClose() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onGoSee() {
                                LiveRoomActivity.startActivity(activity, message.getData().getRoomId());
                            }
                        });
                        dialog.show();
                        // The match text is set after show. It is formatted with the args_vs
                        // string from the home and guest team names.
                        dialog.setMatchInfo(ResourceUtils.getString(R.string.args_vs,
                                message.getData().getHomeTeam(), message.getData().getGuestTeam()));
                    });
                } else {
                    Log.w(TAG, "模拟开播 parseMessage return");
                }
            } else {
                Log.w(TAG, "模拟开播 parseMessage null");
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("DevTrace",TAG+"onCreate,cmd:");
        // 0 stands for "no user".
        int userId = 0;
        // The login record takes priority. The user record is read only when getLogin returns
        // null.
        if (LoginService.getLogin() == null) {
            if (LoginService.getUser() != null && LoginService.getUser().getData() != null) {
                 userId = LoginService.getUser().getData().getId();
            }
        } else {
            userId = LoginService.getLogin().getUserId();
        }
        // With no user id the service stops at once and no server request is made.
        if (userId == 0) {
            stopSelf();
            return ;
        }
        Api.requestMatchStartServer(userId, new RequestCallback<SocketEntity>(){

            @Override
            public void onSucceed(SocketEntity socketEntity) {
                // If the service was destroyed before the reply, no socket is opened, because
                // onDestroy has already run and would never close it.
                if (destroyed) {
                    return;
                }
                webSocketManager = new WebSocketManager(socketEntity);
                webSocketManager.setChatSocketListener(mListener);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int state, String message) {

            }
        });
    }

    private List<MessageListener> messageListeners = new ArrayList<>();

    //收到新消息的通知
    public interface MessageListener {
        void onReceiveMessage(String text, ByteString bytes);
    }

    /**
     * Lets a client bound in the same process get this service object directly.
     */
    public class IMBinder extends Binder {
        public MatchStartService getService() {
            return MatchStartService.this;
        }
    }

    private final IBinder binder = new IMBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "模拟开播  onDestroy ");
        // The flag is set before the disconnect, so a reply that arrives later is ignored.
        // disconnect(true) also drops mListener, so no further messages reach parseMessage.
        destroyed = true;
        if (webSocketManager != null) {
            webSocketManager.disconnect(true);
        }

    }

    public void removeMessageListener(MessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

}
