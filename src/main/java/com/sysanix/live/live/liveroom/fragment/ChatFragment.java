/*
 * Runs the chat panel of a live room. It fetches socket details for the room, opens a
 * WebSocketManager, loads the chat history and appends socket messages to a list shown through a
 * MultiTypeAdapter. Each socket message is routed by its type code to one of four places: the chat
 * list, an overlay (welcome, room keeper notice or gift animation), the chat listener, or the
 * hosting LiveRoomActivity. The userShutUp flag comes from the arguments, socket messages, room
 * info or setShutUpState, and it drives refreshMessageLimit, which locks or unlocks the input box
 * and tells the activity. The socket opens in onLazyLoad, is dropped in onPause, and is rebuilt in
 * onSecondResume when none exists or the logged-in user changed.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.ChatHistory;
import com.sysanix.live.live.entity.ChatHistoryResponse;
import com.sysanix.live.live.entity.ChatMessage;
import com.sysanix.live.live.entity.ChatMessageUser;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.live.entity.GiftMessageBean;
import com.sysanix.live.live.entity.MyCoinCount;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.SocketEntity;
import com.sysanix.live.live.entity.SystemMessage;
import com.sysanix.live.live.entity.TextChatMessage;
import com.sysanix.live.live.entity.UserFreeMessage;
import com.sysanix.live.live.entity.UserShutUpMessage;
import com.sysanix.live.live.entity.WelComeMessage;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.viewbinder.RoomNoticeViewBinder;
import com.sysanix.live.live.viewbinder.RoomStateViewBinder;
import com.sysanix.live.live.viewbinder.SystemMessageViewBinder;
import com.sysanix.live.live.viewbinder.TextChatMessageViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.socket.ChatSocketListener;
import com.sysanix.live.socket.WebSocketManager;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.RoomKeeperNotice;
import com.sysanix.live.widget.ShieldPopupWindow;
import com.sysanix.live.widget.WelComeLayout;
import com.sysanix.live.widget.gift.GiftAnimLayout;
import com.sysanix.live.widget.gift.GiftInputLayout;
import com.branezo.keyborad.EmojiClickListener;
import com.branezo.keyborad.EmotionKeyBroad;
import com.branezo.keyborad.EmotionLayout;
import com.youqiu.marqueeview.MarqueeView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Response;

import okio.ByteString;

public class ChatFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String EXTRA_ROOM_ID = "extra_room_id";
    private static final String EXTRA_USER_SHUT_UP = "extra_user_shut_up";
    @BindView(R.id.recyclerView_chat)
    RecyclerView mRecyclerView;
    @BindView(R.id.card_view_bottom_has_new_message)
    CardView cardViewBottomHasNewMessage;
    @BindView(R.id.rl_root)
    RelativeLayout mRoot;

    @BindView(R.id.elEmotion)
    EmotionLayout emotionLayout;
    @BindView(R.id.btn_expression)
    ImageView ivEmotion;
    @BindView(R.id.input_layout)
    CardView inputLayout;
    @BindView(R.id.edit_chat_live_room)
    EditText editChat;
    @BindView(R.id.gift_input_layout)
    GiftInputLayout giftInputLayout;
    @BindView(R.id.btn_gift)
    ImageView btnGift;
    @BindView(R.id.rl_notice)
    ConstraintLayout rlNotice;
    @BindView(R.id.marquee_view_notice)
    MarqueeView marqueeViewNotice;
    @BindView(R.id.iv_close_notice)
    ImageView ivCloseNotice;
    @BindView(R.id.iv_shield)
    ImageView ivShield;

    /**
     * Null means no live connection. The reply to connect only builds a manager while this is
     * null, and disConnect resets it to null.
     */
    private WebSocketManager webSocketManager;
    /**
     * Set by the scroll listener. When true, each insert scrolls to the bottom; when false, the
     * "new message" card is shown instead.
     */
    private boolean mAutoScroll = true;
    private long roomId;
    private EmotionKeyBroad emotionKeyBroad;
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Rows of different classes (Integer, String,
     * SystemMessage, TextChatMessage) are drawn by the binder registered for that class.
     */
    private Items items = new Items();
    private ChatListener chatListener;
    /**
     * Token from the chat info reply. Chat history, welcome and gift requests reuse it, so they
     * need a completed connect first.
     */
    private String chatToken;
    private boolean userShutUp;
    /**
     * Limits the welcome request to one per connection cycle. onSecondResume clears it before
     * reconnecting.
     */
    private boolean hasRequestWelcome = false;
    private String anchorNotice;
    /**
     * Time of the last accepted send in milliseconds. It starts at 0, so the first send always
     * passes the throttle.
     */
    private long lastSendTime;
    /**
     * Minimum gap in milliseconds between two accepted text sends.
     */
    private static final int LIMIT_SEND_TIME = 3000;
    private GiftAnimLayout giftAnimLayout;
    /**
     * Set when the user closes the notice bar, so later initViews or onSecondResume calls keep it
     * hidden.
     */
    private boolean isCloseNotice = false;
    /**
     * Id of the user the current connection was made for, or -1 when it was made without a login.
     * loginStateChange compares against it.
     */
    private long userId = -1;
    /**
     * Gift definitions keyed by gift id. loadLocalGift fills it on a background thread, and
     * showGiftMessage reads it on the UI thread.
     */
    private HashMap<Integer, GiftBean> giftMap = new HashMap<>();
    private boolean showWelcome = true;
    private boolean showGift = true;

    /**
     * Socket callbacks. Each one returns early once the view is destroyed, and list updates go
     * through insertMessage, which posts the work to the RecyclerView.
     */
    private ChatSocketListener chatSocketListener = new ChatSocketListener() {
        @Override
        public void onConnected() {
            if (isViewDestroyed) {
                return;
            }
            // A String row is drawn by RoomStateViewBinder as a connection status line.
            insertMessage(ResourceUtils.getString(R.string.connect_success_chat_room));
            if (!hasRequestWelcome) {
                requestWelcome();
                hasRequestWelcome = true;
            }
        }

        @Override
        public void onMessage(String text) {
            Log.w("onMessage", "text:" + text);
            if (isViewDestroyed) {
                return;
            }
            // The envelope's data field is itself JSON and is parsed again into a class picked by
            // the type code.
            ChatMessage message = JSON.parseObject(text, ChatMessage.class);
            switch (message.getType()) {
                // M01 carries a plain chat message; it is added to the list and also passed to
                // chatListener.
                case "M01":

                    TextChatMessage textChatMessage = JSON.parseObject(message.getData(), TextChatMessage.class);
                    if (textChatMessage != null) {
                        insertMessage(textChatMessage);
                        if (chatListener != null) {
                            Log.w("\u5f39\u5e55\u53d1\u9001", "chatListener != null");
                            chatListener.onMessage(textChatMessage);
                        }else {
                            Log.w("\u5f39\u5e55\u53d1\u9001", "chatListener == null");
                        }
                    }
                    break;
                // S01 content is wrapped in a format string before it is shown as a system row.
                case "S01":
                    SystemMessage systemMessage = JSON.parseObject(message.getData(), SystemMessage.class);
                    if (systemMessage != null) {
                        systemMessage.setContent(ResourceUtils.getString(R.string.msg_anchor_be_focused, systemMessage.getContent()));
                        insertMessage(systemMessage);
                    }
                    break;
                // F01 ends the broadcast on the activity, and the call is moved to the UI thread.
                case "F01":
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> ((LiveRoomActivity) getActivity()).anchorOffAir());
                    }
                    break;
                // D01 lifts the shut-up only when it names the logged-in user; messages about
                // other users are ignored.
                case "D01":
                    UserFreeMessage userFreeMessage = JSON.parseObject(message.getData(), UserFreeMessage.class);
                    if (userFreeMessage != null && LoginService.getUser() != null && userFreeMessage.getUser().getUserId() == LoginService.getUser().getData().getId()) {
                        userShutUp = false;
                        refreshMessageLimit();
                    }
                    break;
                // B01 about the logged-in user locks the input. About anyone else, it adds a
                // system notice with that user's nickname.
                case "B01":
                    UserShutUpMessage userShutUpMessage = JSON.parseObject(message.getData(), UserShutUpMessage.class);
                    if (userShutUpMessage != null && LoginService.getUser() != null && userShutUpMessage.getUser().getUserId() == LoginService.getUser().getData().getId()) {
                        userShutUp = true;
                        refreshMessageLimit();
                    } else if (userShutUpMessage != null) {
                        SystemMessage systemMessage2 = new SystemMessage();
                        systemMessage2.setContent(ResourceUtils.getString(R.string.args_user_shut_up, userShutUpMessage.getUser().getNickName()));
                        insertMessage(systemMessage2);
                    }
                    // That user's earlier messages are removed in both cases. Posting queues the
                    // removal behind any inserts already posted, so they are removed too.
                    if (userShutUpMessage != null) {
                        mRecyclerView.post(() -> clearMessage(userShutUpMessage.getUser().getUserId()));
                    }
                    break;
                // T01 shows a short-lived overlay and adds nothing to the list.
                case "T01":
                    SystemMessage systemMessage1 = JSON.parseObject(message.getData(), SystemMessage.class);
                    if (systemMessage1 != null) {
                        showRoomKeeperInfo(systemMessage1);
                    }
                    break;
                // L01 is dropped when the user has turned off welcome messages through the shield
                // popup.
                case "L01":
                    WelComeMessage welComeMessage = JSON.parseObject(message.getData(), WelComeMessage.class);
                    if (showWelcome && welComeMessage != null) {
                        showWelcome(welComeMessage);
                    }
                    break;
                // G01 is parsed as a TextChatMessage whose content begins with the gift id; the
                // whole message is skipped while gifts are hidden.
                case "G01":
                    if(showGift){
                        TextChatMessage audienceGiftMessage = JSON.parseObject(message.getData(), TextChatMessage.class);
                        if (audienceGiftMessage != null) {
                            showGiftMessage(audienceGiftMessage);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onMessage(ByteString string) {

        }

        // Inserts a connection-closed status line.
        @Override
        public void onClosing(int code, String reason) {
            if (isViewDestroyed) {
                return;
            }
            insertMessage(ResourceUtils.getString(R.string.connect_closed_chat_room));
        }

        @Override
        public void onClosed(int code, String reason) {
            if (isViewDestroyed) {
                return;
            }
            insertMessage(ResourceUtils.getString(R.string.connect_closed_chat_room));
        }

        // Inserts a retry status line while the manager attempts to reconnect.
        @Override
        public void onRetry() {
            if (isViewDestroyed) {
                return;
            }
            insertMessage(ResourceUtils.getString(R.string.connect_retry_chat_room));
        }

        @Override
        public void onFailure(Throwable e, Response response) {
            if (isViewDestroyed) {
                return;
            }
            insertMessage(ResourceUtils.getString(R.string.connect_failure_chat_room));
        }

    };

    /**
     * Removes the chat messages sent by the given user.
     *
     * @param userId id of the user
     */
    private void clearMessage(int userId) {
        // The matches are collected first and removed afterwards, so the list is never changed
        // while it is being iterated. The int parameter shadows the userId field.
        if (Utils.isEmpty(items)) {
            return;
        }
        List<TextChatMessage> list = new ArrayList<>();
        String nickName = null;
        for (Object object : items) {
            if (object instanceof TextChatMessage) {
                TextChatMessage textChatMessage = ((TextChatMessage) object);
                if (textChatMessage.getUser() != null && textChatMessage.getUser().getUserId() == userId) {
                    list.add(textChatMessage);
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = textChatMessage.getUser().getNickName();
                    }
                }
            }
        }

        // A full refresh is used because the removed rows can be scattered anywhere in the list.
        if (!Utils.isEmpty(list)) {
            items.removeAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the gift animation for a gift message.
     *
     * @param message content starts with the gift id followed by "_"
     */
    private void showGiftMessage(TextChatMessage message) {
        // Returns quietly when the fragment is detached, because the work below runs on the
        // activity's UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The id is the text before the first underscore; for example, content "12_x" gives
            // gift id 12. A result of 0 stops here.
            int giftId = Utils.parseInt(message.getContent().substring(0, message.getContent().indexOf("_")));
            if (giftId == 0) {
                return;
            }
            // Ids missing from giftMap, for example before loadLocalGift has finished, show no
            // animation.
            GiftBean giftBean = giftMap.get(giftId);
            if (giftBean == null) {
                return;
            }
            GiftMessageBean giftMessageBean = new GiftMessageBean();
            giftMessageBean.setUserId(message.getUser().getUserId());
            giftMessageBean.setUser(message.getUser().getNickName());
            giftMessageBean.setId(giftId);
            giftMessageBean.setAction(giftBean.getStyleId());
            giftMessageBean.setGiftUrl(giftBean.getImg());
            giftMessageBean.setPopDirection(giftBean.getPopDirection());
            giftMessageBean.setShowAnimTime(giftBean.getPopTime());
            giftMessageBean.setStayTime(giftBean.getKeepTime());
            // The same bean is shown in this fragment's animation layer and also passed to the
            // activity.
            giftAnimLayout.addGift(giftMessageBean);
            if(getActivity() != null){
                ((LiveRoomActivity)getActivity()).addGift(giftMessageBean);
            }
        });
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Receives each M01 chat message. It is called directly from the socket callback, without
     * being posted to the UI thread.
     */
    public interface ChatListener {
        void onMessage(TextChatMessage message);
    }

    /**
     * Hides the notice bar and stops the marquee; isCloseNotice keeps it hidden for the rest of
     * this fragment's life.
     */
    @OnClick(R.id.iv_close_notice)
    public void onViewClicked() {
        rlNotice.setVisibility(View.GONE);
        marqueeViewNotice.stopFlipping();
        isCloseNotice = true;
    }

    /**
     * Without a login it shows a toast and opens the login screen. Otherwise it hides the
     * keyboard, shows the gift panel and refreshes the coin balance.
     */
    @OnClick(R.id.btn_gift)
    void onClickGift() {
        if (!LoginService.isAutoLogin()) {
            ToastUtils.show(R.string.toast_login_first);
            LoginPwdActivity.enterLogin(getActivity());
        } else {
            emotionKeyBroad.hideKeyBroad();
            giftInputLayout.setVisibility(View.VISIBLE);
            requestMyCoin();
        }
    }

    /**
     * Expects a logged-in user. The returned gold and level are written into the stored user,
     * saved, and pushed to both the gift panel and the activity.
     */
    public void requestMyCoin() {

        Api.requestMyCoin(new RequestCallback<MyCoinCount>() {
            @Override
            public void onSucceed(MyCoinCount data) {
                UserRes user = LoginService.getUser();
                user.getData().setGold(data.getGold());
                user.getData().setLevel(data.getLevel());
                LoginService.saveUser(JSON.toJSONString(user));
                LoginService.updateAutoLogin(user.getData().getId());
                giftInputLayout.setCoin(data.getGold());
                if(getActivity() != null){
                    ((LiveRoomActivity)getActivity()).setCoin(data.getGold());
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
            }
        });
    }

    @OnClick(R.id.iv_shield)
    void onShieldClick() {
        // Opens the shield popup and records its choices both in preferences and in the live
        // flags.
        ShieldPopupWindow shieldPopupWindow = new ShieldPopupWindow(getActivity());
        int[] location = new int[2];
        ivShield.getLocationInWindow(location);
        Log.w(TAG, "onShieldClick:" + location[0] + ";" + location[1]);
        // The popup is placed from the icon's window position, shifted 10dp left and 100dp up.
        shieldPopupWindow.showAtLocation(ivShield, Gravity.START | Gravity.TOP, location[0] - ResourceUtils.dp2px(10), location[1] - ResourceUtils.dp2px(100));
        ivShield.setSelected(true);
        shieldPopupWindow.setOnCheckListener(new ShieldPopupWindow.OnCheckListener() {
            @Override
            public void onCheckWelcome(boolean checked) {
                // A checked box means "hide", so the stored value and the flag are the negation of
                // checked. initViews reads the same keys back.
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_welcome_message", !checked);
                showWelcome = !checked;
            }

            @Override
            public void onCheckGift(boolean checked) {
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_gift_message", !checked);
                showGift = !checked;
                // Hiding gifts also hides animations that are already on screen.
                giftAnimLayout.setVisibility(showGift ? View.VISIBLE : View.GONE);
            }
        });
        shieldPopupWindow.setOnDismissListener(()-> ivShield.setSelected(false));
    }

    /**
     * Only stores the text. initViews or the next onSecondResume shows it in the marquee.
     */
    public void setAnchorNotice(String anchorNotice) {
        Log.w(TAG, "setAnchorNotice:" + anchorNotice);
        this.anchorNotice = anchorNotice;
    }

    public void setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
    }

    /**
     * Touches giftAnimLayout, which initViews creates, so the views must exist before this is
     * called.
     */
    public void setShowGift(boolean showGift) {
        this.showGift = showGift;
        giftAnimLayout.setVisibility(showGift ? View.VISIBLE : View.GONE);
    }



    /**
     * Sends the gift with the token from connect. The panel's coin count drops only when the
     * server answers true.
     */
    public void sendGift(GiftBean giftBean) {
        Api.sendGift(roomId, chatToken, giftBean.getId(), new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                if (data) {
                    giftInputLayout.deductCoin(giftBean.getGold());
                }
                if(getActivity() != null){
                    ((LiveRoomActivity)getActivity()).deductCoin(giftBean.getGold());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {

            }
        });
    }

    /**
     * Created on the first welcome message and then reused, so welcomes queue inside a single
     * view.
     */
    private WelComeLayout welComeLayout;

    /**
     * Posted to mRoot so the view is built and changed on the UI thread. The layer is aligned to
     * the end edge, 50dp from the top.
     */
    private void showWelcome(WelComeMessage message) {
        mRoot.post(() -> {
            if (welComeLayout == null) {
                welComeLayout = new WelComeLayout(getContext());
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(0, ResourceUtils.dp2px(50), 0, 0);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
                mRoot.addView(welComeLayout, layoutParams2);
            }
            welComeLayout.addWelcome(message.getContent());
        });
    }

    /**
     * Appends a row of any registered class. The destroyed check sits inside the posted block
     * because the block can run after the view is gone.
     */
    private void insertMessage(Object chatMessage) {
        mRecyclerView.post(() -> {

            if (isViewDestroyed) {
                return;
            }
            items.add(chatMessage);
            // The new row is always the last one, so its position is size minus one.
            mAdapter.notifyItemRangeInserted(items.size() - 1, 1);
            // At the bottom, the list scrolls to the newest row and hides the card. After the user
            // has scrolled up, only the card is shown.
            if (mAutoScroll && items.size() > 0) {
                if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                    mRecyclerView.getLayoutManager().scrollToPosition(mAdapter.getItemCount() - 1);
                }
                cardViewBottomHasNewMessage.setVisibility(View.GONE);
            }
            if (!mAutoScroll) {
                cardViewBottomHasNewMessage.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Asks the server for a welcome for this room; every reply is ignored.
     */
    private void requestWelcome() {
        Api.requestWelcome(roomId, chatToken, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
            }
        });
    }

    /**
     * The room id and the starting shut-up state travel in the arguments, so onCreate can restore
     * them.
     */
    public static ChatFragment newInstance(long roomId, boolean userShutUp) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ROOM_ID, roomId);
        bundle.putBoolean(EXTRA_USER_SHUT_UP, userShutUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getLong(EXTRA_ROOM_ID);
            userShutUp = getArguments().getBoolean(EXTRA_USER_SHUT_UP);
        }
    }

    @Override
    protected void initViews() {
        // Restores the shield choices saved by onShieldClick; both default to shown.
        showWelcome = SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_show_welcome_message", true);
        showGift = SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_show_gift_message", true);
        // A non-empty notice that was not closed by the user runs as a single-entry marquee;
        // otherwise the bar is hidden.
        if (!TextUtils.isEmpty(anchorNotice) && !isCloseNotice) {
            List<String> list = new ArrayList<>();
            list.add(anchorNotice);
            marqueeViewNotice.startWithList(list);
            rlNotice.setVisibility(View.VISIBLE);
            Log.w(TAG, "setAnchorNotice: startWithText");
        } else {
            Log.w(TAG, "setAnchorNotice: GONE");
            rlNotice.setVisibility(View.GONE);
            marqueeViewNotice.stopFlipping();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Binders are chosen by the row's class. Integer gives the room notice, String gives
        // status lines, and SystemMessage and TextChatMessage each have their own binder.
        mAdapter = new MultiTypeAdapter();
        mAdapter.setItems(items);
        mAdapter.register(Integer.class, new RoomNoticeViewBinder());
        mAdapter.register(String.class, new RoomStateViewBinder());
        mAdapter.register(SystemMessage.class, new SystemMessageViewBinder());
        mAdapter.register(TextChatMessage.class, new TextChatMessageViewBinder());
        mRecyclerView.setAdapter(mAdapter);

        // The keyboard helper asks cantSpeak before opening. cantSpeak also shows a toast, and may
        // open the login screen, when speaking is blocked.
        emotionKeyBroad = new EmotionKeyBroad() {
            @Override
            protected boolean controlShowKeyBroad() {
                return cantSpeak();
            }
        };
        emotionKeyBroad.setRootView(mRoot)
                .setInputLayout(inputLayout)
                .setEmotionLayout(emotionLayout)
                .setEditText(editChat)
                .setSwitchButton(ivEmotion, R.drawable.icon_expression_live_room, R.drawable.icon_keybroad_live_room)
                .build(MyApp.getContext());
        emotionKeyBroad.setEmojiClickListener(new EmojiClickListener() {
            @Override
            public void onRemoveEmoji() {
                // Deleting an emoji sends a delete key press, so the EditText removes the
                // character before the cursor.
                editChat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onEmojiClick(SpannableString emojiSpanna) {
                // The emoji replaces the current selection. Start and end can come in either
                // order, hence min and max. A negative start means there is no cursor, so the
                // emoji is appended instead.
                int _start = editChat.getSelectionStart();
                int _end = editChat.getSelectionEnd();
                if (_start < 0) {
                    editChat.append(emojiSpanna);
                } else {
                    Editable editable = editChat.getText();
                    editable.replace(Math.min(_start, _end), Math.max(_start, _end), emojiSpanna, 0, emojiSpanna.length());
                }
            }

            @Override
            public void onSend() {
                sendTextMessage();
            }
        });
        editChat.setOnFocusChangeListener((v, hasFocus) -> Log.w("OnFocusChange", "hasFocus:" + hasFocus));
        editChat.setOnEditorActionListener((v, actionId, event) -> {
            // Sends on the keyboard's send action, or when a hardware Enter key is released.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                sendTextMessage();
                return true;
            }
            return false;
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A single scroll step of 50px or more upward stops auto-scroll, and more than
                // 50px downward resumes it. For example, dy of -60 turns it off, while dy of 30
                // leaves it unchanged.
                if (dy <= -50) {
                    mAutoScroll = false;
                }
                if (dy > 50) {
                    mAutoScroll = true;
                }
            }
        });
        // Applies the shut-up state from the arguments to the new input box.
        refreshMessageLimit();

        // The gift layer is made only once, full width at the top start with a 35dp top margin.
        if (giftAnimLayout == null) {
            giftAnimLayout = new GiftAnimLayout(getContext());
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0, ResourceUtils.dp2px(35), 0, 0);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START);
            mRoot.addView(giftAnimLayout, layoutParams2);
        }

        // Gifts picked in the gift panel go to the server through sendGift.
        giftInputLayout.setOnSendListener(new GiftInputLayout.OnSendListener() {
            @Override
            public void onSendGift(GiftBean giftBean) {
                sendGift(giftBean);
            }

            @Override
            public void onDoTask() {

            }
        });
        // Integer row that RoomNoticeViewBinder draws as the first entry of the list.
        items.add(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void onSecondResume() {
        // If the logged-in user differs from the one used to connect, or the socket was closed on
        // pause, the socket is dropped. The
        // list is cleared and the notifyItemRangeRemoved call uses the size taken before the
        // clear. The room info and connection are then requested again for the current identity.
        if (loginStateChange() || webSocketManager == null) {
            Log.w(TAG, "\u91cd\u8fde");
            disConnect();
            int size = items.size();
            items.clear();
            mAdapter.notifyItemRangeRemoved(0, size);
            // The room notice row that initViews puts first comes back before the history.
            items.add(1);
            mAdapter.notifyItemInserted(0);
            hasRequestWelcome = false;
            requestRoomInfo();
            connect();
        }

        // Applied again on each later resume, so a notice set through setAnchorNotice after
        // initViews appears here.
        if (!TextUtils.isEmpty(anchorNotice) && !isCloseNotice) {
            List<String> list = new ArrayList<>();
            list.add(anchorNotice);
            marqueeViewNotice.startWithList(list);
            rlNotice.setVisibility(View.VISIBLE);
            Log.w(TAG, "setAnchorNotice: startWithText");
        } else {
            Log.w(TAG, "setAnchorNotice: GONE");
            rlNotice.setVisibility(View.GONE);
            marqueeViewNotice.stopFlipping();
        }
    }

    /**
     * Checks whether the logged-in user differs from the one used for the connection.
     *
     * @return true if the login state changed
     */
    private boolean loginStateChange() {
        if (LoginService.getUser() == null || LoginService.getUser().getData() == null) {
            Log.w(TAG, "loginStateChange::" + userId);
            return userId != -1;
        }
        Log.w(TAG, "loginStateChange::" + userId + ":::" + LoginService.getUser().getData().getId());
        return userId != LoginService.getUser().getData().getId();
    }

    /**
     * Requests the room info to refresh the shut-up state from userForbidState
     */
    private void requestRoomInfo() {
        Api.requestRoomInfo(roomId, new RequestCallback<RoomBean>() {
            @Override
            public void onSucceed(RoomBean data) {
                Log.w(TAG, data.toString());
                userShutUp = data.getUserForbidState() == 1;
                refreshMessageLimit();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
            }
        });
    }

    /**
     * Disconnects the chat socket
     */
    private void disConnect() {
        // disconnect(true) is called, then the field is cleared so both onSecondResume and
        // connect's reply see that no connection exists.
        if (webSocketManager != null) {
            webSocketManager.disconnect(true);
            webSocketManager = null;
        }
    }

    /**
     * First load opens the socket and builds the gift lookup map.
     */
    @Override
    protected void onLazyLoad() {
        connect();
        loadLocalGift();
    }

    private void connect() {
        Log.w(TAG, "connect");
        // The identity is taken when the request is made; loginStateChange later compares against
        // it.
        if (LoginService.isAutoLogin() && LoginService.getUser() != null && LoginService.getUser().getData() != null) {
            userId = LoginService.getUser().getData().getId();
        } else {
            userId = -1;
        }
        Api.requestChatInfo(roomId, new RequestCallback<SocketEntity>() {
            @Override
            public void onSucceed(SocketEntity data) {
                // A resume while the first request was still pending sends a second one; only the
                // first reply opens a socket and loads the history. A reply after onPause opens
                // nothing; the next resume connects again.
                if (webSocketManager != null || !isResumed()) {
                    return;
                }
                // The token is stored before the history request, which sends it along.
                chatToken = data.getToken();
                webSocketManager = new WebSocketManager(data);
                webSocketManager.setChatSocketListener(chatSocketListener);
                requestChatHistory();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {

            }
        });
    }

    /**
     * Converts each history entry into a TextChatMessage with its own ChatMessageUser and appends
     * it after the existing rows. An empty or null reply changes nothing.
     */
    private void requestChatHistory() {
        Api.requestChatHistory(roomId, chatToken, new RequestCallback<ChatHistoryResponse>() {
            @Override
            public void onSucceed(ChatHistoryResponse chatHistoryResponse) {
                if (isViewDestroyed) {
                    return;
                }
                List<TextChatMessage> list = new ArrayList<>();
                if (chatHistoryResponse != null && !Utils.isEmpty(chatHistoryResponse.getList())) {
                    Log.w("requestChatHistory", "onSuccess, not null");
                    for (ChatHistory chatHistory : chatHistoryResponse.getList()) {
                        TextChatMessage message = new TextChatMessage();
                        ChatMessageUser user = new ChatMessageUser();
                        user.setUserId(chatHistory.getUserId());
                        user.setNickName(chatHistory.getNickName());
                        user.setUserType(chatHistory.getUserType());
                        user.setLevel(chatHistory.getLevel());
                        message.setUser(user);
                        message.setContent(chatHistory.getContent());
                        message.setSendTime(chatHistory.getSendTime());
                        list.add(message);
                    }
                    items.addAll(list);
                    // The inserted range starts at the old size; for example, 3 existing rows plus
                    // 5 history entries gives positions 3 to 7.
                    mAdapter.notifyItemRangeInserted(items.size() - list.size(), list.size());
                    if (mAutoScroll && items.size() > 0) {
                        Objects.requireNonNull(mRecyclerView.getLayoutManager()).scrollToPosition(mAdapter.getItemCount() - 1);
                        cardViewBottomHasNewMessage.setVisibility(View.GONE);
                    }
                    if (!mAutoScroll) {
                        cardViewBottomHasNewMessage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {
            }
        });
    }

    /**
     * Sends the text typed into editChat. Empty input gives a toast, and a send within
     * LIMIT_SEND_TIME of the last one is refused; for example, 12500ms after a send at 10000ms
     * gives a gap of 2500 and is refused.
     */
    private void sendTextMessage() {
        if (Utils.isEditTextEmpty(editChat)) {
            ToastUtils.showCenter(R.string.toast_chat_input_empty);
            return;
        }

        if (System.currentTimeMillis() - lastSendTime < LIMIT_SEND_TIME) {     //3s
            ToastUtils.showCenter(R.string.toast_chat_input_too_frequently);
            return;
        }
        // The time is recorded before the request, so a failed send still starts the wait.
        lastSendTime = System.currentTimeMillis();
        String content = editChat.getText().toString();
        editChat.setText("");
        sendMessageToServer(content);
    }

    /**
     * Sends text passed in by a caller. The login and shut-up checks come first, and text that is
     * only whitespace is refused. The same throttle applies, and the box is cleared as well.
     */
    public void sendTextMessage(String inputText) {
        if (cantSpeak()) {
            return;
        }

        if (TextUtils.isEmpty(inputText) || TextUtils.isEmpty(inputText.trim())) {
            ToastUtils.show(R.string.toast_chat_intput_empty);
            return;
        }

        if (System.currentTimeMillis() - lastSendTime < LIMIT_SEND_TIME) {
            ToastUtils.showCenter(R.string.toast_chat_input_too_frequently);
            return;
        }
        lastSendTime = System.currentTimeMillis();
        editChat.setText("");
        sendMessageToServer(inputText);
    }

    /**
     * Posts the text over HTTP; every callback is empty, so nothing is added to the list here.
     */
    private void sendMessageToServer(String message) {
        Api.sendMessage(roomId, message, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int errorNo, String errorMsg) {

            }
        });
    }

    /**
     * Returns true when sending is blocked. Login is checked before shut-up, so a logged-out user
     * goes to the login screen rather than seeing the shut-up toast.
     */
    public boolean cantSpeak() {
        if (!LoginService.isAutoLogin()) {
            ToastUtils.showCenter(R.string.toast_login_first);
            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            return true;
        }
        if (userShutUp) {
            ToastUtils.showCenter(R.string.user_shut_up);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the lifecycle to the keyboard helper, which initViews creates.
        emotionKeyBroad.onResume();
    }

    /**
     * Each T01 message adds its own notice view, 9dp from the top, and removes it when the
     * animation ends, so notices that arrive close together overlap.
     */
    private void showRoomKeeperInfo(SystemMessage message) {
        mRoot.post(() -> {
            RoomKeeperNotice roomKeeperNotice = new RoomKeeperNotice(getContext(), message.getContent());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ResourceUtils.dp2px(9), 0, 0);
            mRoot.addView(roomKeeperNotice, layoutParams);
            roomKeeperNotice.show(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRoot.removeView(roomKeeperNotice);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w("\u6267\u884c", "onPause");
        emotionKeyBroad.onPause();
        // Dropping the socket leaves webSocketManager null, so the next onSecondResume reconnects.
        disConnect();
    }

    /**
     * Updates the shut-up state and refreshes the input box if the view is alive
     *
     * @param shutUp whether the user is shut up
     */
    public void setShutUpState(boolean shutUp) {
        userShutUp = shutUp;
        if (!isViewDestroyed && editChat != null) {
            refreshMessageLimit();
        }
    }

    private void refreshMessageLimit() {
        // The update is posted to editChat, so it runs on the UI thread even when called from
        // socket or network callbacks. A reply can land, or the post run, after the view is gone.
        if (isViewDestroyed) {
            return;
        }
        editChat.post(() -> {
            if (isViewDestroyed) {
                return;
            }
            // Locks the box when the user is not logged in or is shut up. A shut-up user sees the
            // shut-up text centred at 14sp; a logged-out user gets an empty box at 13sp.
            if (!LoginService.isAutoLogin() || userShutUp) {
                Log.w("ZhaoWei", " MatchRoom refreshMessageLimit \uff1a disable");
                if (userShutUp) {
                    editChat.setText(R.string.user_shut_up);
                    editChat.setGravity(Gravity.CENTER);
                    editChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    editChat.setText("");
                    editChat.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    editChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
                // Removing focus and focusability stops taps from opening the keyboard. True tells
                // the activity that sending is limited.
                editChat.clearFocus();
                emotionKeyBroad.hideKeyBroad();
                editChat.setCursorVisible(false);
                editChat.setFocusable(false);
                editChat.setFocusableInTouchMode(false);
                if (getActivity() != null) {
                    ((LiveRoomActivity) getActivity()).refreshMessageLimit(true);
                }
            } else {
                Log.w("ZhaoWei", " MatchRoom refreshMessageLimit \uff1a able");
                // Unlocking clears any shut-up text and restores the normal style, cursor and
                // focus.
                editChat.setText("");
                editChat.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                editChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                editChat.setCursorVisible(true);
                editChat.setFocusable(true);
                editChat.setFocusableInTouchMode(true);
                if (getActivity() != null) {
                    ((LiveRoomActivity) getActivity()).refreshMessageLimit(false);
                }
            }
        });
    }

    /**
     * Reads the stored gift list on an io thread and rebuilds giftMap on a new thread. The map is
     * cleared first so a reload replaces the old entries; a later entry with the same id
     * overwrites an earlier one.
     */
    private void loadLocalGift() {
        Observable.create((ObservableOnSubscribe<List<GiftBean>>) emitter -> {
            emitter.onNext(SharedPreferencesUtil.getInstance(MyApp.getContext()).getGift());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(giftBeans -> {
                    giftMap.clear();
                    if (!Utils.isEmpty(giftBeans)) {
                        for (GiftBean giftBean : giftBeans) {
                            giftMap.put(giftBean.getId(), giftBean);
                        }
                    }
                });
    }


}
