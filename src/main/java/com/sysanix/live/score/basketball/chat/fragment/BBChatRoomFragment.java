/*
 * Runs the chat room screen for one basketball match. It starts a chat socket service for the
 * match id and relays the service's broadcasts into onChatReceive, where status strings switch a
 * connection indicator and JSON messages either add a line to the list or lock the input when the
 * user is muted or the room closes. It loads the room notice and pages of history over HTTP.
 * History rows go into the front of the same msgList the adapter shows, and id_history records
 * where the last page began. Outgoing text passes through send(), which checks login, a close time
 * measured from match start and a local send-interval timer before posting. Messages from names
 * held by ReportService are dropped from both live and history data.
 */
package com.sysanix.live.score.basketball.chat.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.ReportPopup;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.activity.ReportDetailActivity;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.adapter.ExpressionPagerAdapter;
import com.sysanix.live.score.basketball.chat.adapter.MsgAdapter;
import com.sysanix.live.score.basketball.chat.constant.ChatConst;
import com.sysanix.live.score.basketball.chat.constant.ChatMsgType;
import com.sysanix.live.score.basketball.chat.entity.ChatBean;
import com.sysanix.live.score.basketball.chat.entity.ChatContent;
import com.sysanix.live.score.basketball.chat.entity.ChatHistoryReq;
import com.sysanix.live.score.basketball.chat.entity.ChatHistoryReq2;
import com.sysanix.live.score.basketball.chat.entity.ChatHistoryRes;
import com.sysanix.live.score.basketball.chat.entity.ChatMsg;
import com.sysanix.live.score.basketball.chat.entity.ChatReq;
import com.sysanix.live.score.basketball.chat.entity.Msg;
import com.sysanix.live.score.basketball.chat.entity.Notice;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.score.basketball.chat.util.ExpressionUtil;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.service.ReportService;
import com.sysanix.live.socket.util.ChatRoomSocketReceiver;
import com.sysanix.live.socket.util.ChatSocketUtil;
import com.sysanix.live.utils.AppUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements the receiver's Message callback, and registers itself on the receiver, so that every
 * chat broadcast from the socket service ends up in onChatReceive.
 */
public class BBChatRoomFragment extends BaseMainFragment implements ChatRoomSocketReceiver.Message {
    /**
     * Root view inflated in onCreateView; every findViewById call in this class runs against it.
     */
    private View v;
    private Socket socketSend = null;
    /**
     * Holds the outgoing text only while send() runs, and is emptied right after the post.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Backing list shared with MsgAdapter: history pages are inserted at index 0, live messages
     * are appended through ExpressionUtil, and hide or report actions remove entries by adapter
     * position.
     */
    private List<Msg> msgList;
    private EditText mEditTextContent;
    private ImageView emoji;
    private RecyclerView msgRecyclerView;
    private TextView input_TextView;
    private TextView moreMsg;
    /**
     * Written by setMarginBottom, possibly before the view exists, and applied to layout_input in
     * initView.
     */
    private int inputLayoutBottomMargin;// 距离底部的高度
    private MsgAdapter adapter;
    private String compId;
    /**
     * Last text passed to sendMsg; onChatReceive passes it to initWelcome when the socket reports
     * status "200".
     */
    private String content;
    /**
     * Minimum number of seconds between sends, read from the notice response; it stays 0 until the
     * notice arrives.
     */
    private int sendFrequency;
    /**
     * Minutes after the match start timestamp after which isCloseChat refuses sends; 0 turns the
     * check off.
     */
    private int cahtCloseTime;
    /**
     * Send gate that send() checks; allowSendCountTime clears it and its background thread sets it
     * again.
     */
    private boolean allowSend = true;
    /**
     * Seconds counted by the allowSendCountTime thread since the last accepted send.
     */
    private int time;
    /**
     * Id of the first row of the most recent history page; 0 means no page has loaded yet, so the
     * first request carries no id.
     */
    private int id_history;
    private int pageSize = 10;
    private BBDTMain dtMain;
    private LinearLayout emoji_group;
    private LinearLayout layout_input;
    private TextView send_emoji_icon;
    private ImageView send;
    /**
     * Request code for ReportDetailActivity; onActivityResult uses it to tell report results apart
     * from LoginConst.REQUEST_CODE_LOGIN.
     */
    private int REQUEST_CODE_REPORT = 0x10;

    private ChatRoomSocketReceiver chatRoomSocketReceiver;

    /**
     * Passes compId and dtMain through the arguments Bundle, with dtMain serialized to a JSON
     * string; onCreate reads both back under the same keys.
     */
    public static BBChatRoomFragment getInstance(BBDTMain dtMain, String compId) {
        BBChatRoomFragment fragment = new BBChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", compId);
        bundle.putString("EXTRA_DTMain", JSON.toJSONString(dtMain));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            // Rebuilds the match detail from JSON; isCloseChat later reads its match start
            // timestamp from it.
            dtMain = JSON.parseObject(getArguments().getString("EXTRA_DTMain"), BBDTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fr_chatroom, null);

        // init must finish before v is returned, because every helper it calls looks up views on
        // v.
        init();
        return v;

    }

    /**
     * Order matters here. initView assigns the views that initSocket and initListener use, and
     * initSocket creates msgList and adapter before initChat starts the requests whose callbacks
     * write into them. The keyboard listener is set first, but it only touches layout_input when
     * the keyboard actually opens or closes.
     */
    private void init() {

        initRefreshLayout();

        // 初始化聊天室输入框监听，保证聊天输入监听可以上来
        setSoftKeyBoardListener();
        initView();
        initSocket();
        initListener();
        initChat();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        // A pull-down refresh requests the next older history page; setChatHistory calls
        // finishRefresh when the response is handled.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        // Only pull-down is used here; this screen has no load-more at the bottom.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onChatReceive(String msgString) {

        try {
            if ("200".equals(msgString)) {
                // true链接成功
                v.findViewById(R.id.connection_success).setVisibility(View.VISIBLE);
                // Each time status "200" arrives, a welcome request is sent with the last sent
                // text.
                initWelcome(content);
            } else if ("201".equals(msgString)) {
                // 断开链接
                v.findViewById(R.id.connection_success).setVisibility(View.INVISIBLE);
            } else {
                ChatMsg chatMsg = JSON.parseObject(msgString, ChatMsg.class);
                // The data field is a JSON string inside the outer JSON, so it is parsed a second
                // time and attached to chatMsg.
                ChatBean chatBean = JSON.parseObject(chatMsg.getData(), ChatBean.class);
                chatMsg.setBeanData(chatBean);
                // Normal and welcome messages are displayed; mute and room-close types only change
                // the input state; any other type is ignored.
                if (chatBean.getSysType() == ChatMsgType.TYPE_NORMAL || chatBean.getSysType() == ChatMsgType.TYPE_WELCOME) {

                    // Messages from a nickname the user has hidden or reported are dropped before
                    // anything is shown.
                    if (ReportService.isReport(chatBean.getUser().getNickName())) {
                        ViseLog.d("用户已被举报，不展示TA的聊天内容");
                        return;
                    }
                    String userPhone = ChatUtil.getPhone(chatBean.getUser().getNickName());
                    // 判断是不是自己
                    if (chatBean.getSysType() == ChatMsgType.TYPE_WELCOME && ChatUtil.isMyself(chatBean.getUser().getNickName())) {
                        ViseLog.d("自己进来不提示欢迎语");
                        return;
                    }
                    // Appends the message to msgList and refreshes the adapter; the sys type is
                    // passed along so the adapter can tell welcome lines from chat lines.
                    ExpressionUtil.addContentToListview(userPhone, chatBean.getContent(), chatBean.getSysType(), msgList, adapter, msgRecyclerView);
                    // The user's own messages scroll the list to the bottom; other people's
                    // messages only show the new-message hint, so the reader's scroll position is
                    // kept.
                    if (ChatUtil.isMyself(chatBean.getUser().getNickName())) {
                        ExpressionUtil.scrollToPosition(msgList, msgRecyclerView);
                    } else {
                        showBottomNewMsg();
                    }

                } else if (chatBean.getSysType() == ChatMsgType.TYPE_NO_TALK) {
                    // 禁言
                    noTalk(true);

                } else if (chatBean.getSysType() == ChatMsgType.TYPE_CLOSE_ROOM) {
                    // 房间关闭聊天
                    stopChat(true);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the new-message hint only when the list can scroll in either direction, that is, when
     * its content is taller than the view; a list that fits on screen shows no hint.
     */
    private void showBottomNewMsg() {
        if (msgRecyclerView.canScrollVertically(-1) || msgRecyclerView.canScrollVertically(1)) {
            moreMsg.setVisibility(View.VISIBLE);
        }
    }

    private void headerRefresh() {
        // 顶部加载新的数据，并加载到adapter的头部
        initChatHistory();
    }

    /**
     * Starts the socket first, then requests the notice and the first history page; the two HTTP
     * responses may arrive in either order.
     */
    private void initChat() {
        initChatSocket();
        initNotice();
        initChatHistory();
    }

    private void initChatSocket() {
        // The indicator stays hidden until the service broadcasts "200".
        v.findViewById(R.id.connection_success).setVisibility(View.GONE);
        ChatSocketUtil.startService(compId);
        initChatBroadcast();
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so calling this again does not
     * leave two receivers delivering the same message.
     */
    private void initChatBroadcast() {

        try {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.receiver.action.SOCKET_MSG_CHATROOM");
            deleteChatBroadcast();
            chatRoomSocketReceiver = new ChatRoomSocketReceiver();
            // Throws when the fragment is detached; the catch below absorbs it, and no receiver is
            // registered.
            Activity activity = Objects.requireNonNull(getActivity());
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                // From API 33 the not-exported flag is passed, so broadcasts from other apps are
                // not delivered to this receiver.
                activity.registerReceiver(chatRoomSocketReceiver, mFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(chatRoomSocketReceiver, mFilter);
            }
            chatRoomSocketReceiver.setMessage(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors such as unregistering a receiver that is no longer registered are caught and only
     * printed.
     */
    private void deleteChatBroadcast() {
        try {
            if (getActivity() != null && chatRoomSocketReceiver != null) {
                getActivity().unregisterReceiver(chatRoomSocketReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a welcome request only for a logged-in user; the response is ignored.
     */
    private void initWelcome(String msg) {
        if (!LoginService.isAutoLogin()) {
            ViseLog.i("未登录，不发送欢迎指令");
            return;
        }
        ChatReq chatReq = new ChatReq();
        chatReq.setToken(ChatSocketUtil.getCurToken());
        // Integer.parseInt throws if compId is not a decimal integer; onChatReceive's catch
        // absorbs that.
        chatReq.setMatchId(Integer.parseInt(compId));
        chatReq.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        chatReq.setContent(msg);
        chatReq.setChannel("bb_chat_room");
        String strJson = JSONObject.toJSONString(chatReq);

        new HttpUtils().post(HttpConst.ADDRESS_CHAT_WELCOME, strJson, response -> {
        });
    }


    /**
     * Builds the same request shape as initWelcome, but posts it to the message address. The sent
     * text is not added to the list here; it shows up when the socket echoes it back.
     */
    private void sendMsg(String msg) {


        ChatReq chatReq = new ChatReq();
        chatReq.setToken(ChatSocketUtil.getCurToken());
        chatReq.setMatchId(Integer.parseInt(compId));
        chatReq.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        chatReq.setContent(msg);
        chatReq.setChannel("bb_chat_room");
        String json = JSONObject.toJSONString(chatReq);

        new HttpUtils().post(HttpConst.ADDRESS_CHAT_MSG, json, response -> {
            setMsg(response);
        });
    }

    /**
     * Shows the server message centred when the response code is not success. A response that
     * cannot be parsed, or a null result, is caught and only printed.
     */
    private void setMsg(String response) {


        try {
            ViseLog.i(response);
            ChatContent chatContent = JSON.parseObject(response, ChatContent.class);
            if (chatContent.getCode() != ResConst.RES_CODE_SUCCESS) {
                toastCenter(chatContent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 刚进入获取的历史数据
     */
    private void initChatHistory() {


        String json;
        if (id_history == 0) {
            ChatHistoryReq chatHistoryReq = new ChatHistoryReq();
            chatHistoryReq.setMatchId(Integer.parseInt(compId));
            chatHistoryReq.setPageSize(pageSize);
            json = JSONObject.toJSONString(chatHistoryReq);
        } else {
            ChatHistoryReq2 chatHistoryReq = new ChatHistoryReq2();
            chatHistoryReq.setMatchId(Integer.parseInt(compId));
            chatHistoryReq.setId(id_history);
            chatHistoryReq.setPageSize(pageSize);
            json = JSONObject.toJSONString(chatHistoryReq);
        }

        new HttpUtils().post(HttpConst.ADDRESS_CHAT_HISTORY, json, response -> {
            setChatHistory(response);
        });
    }

    /**
     * 设置刚进入获取的历史数据
     */
    private void setChatHistory(String response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {


            try {
                ChatHistoryRes chatHistoryRes = JSON.parseObject(response, ChatHistoryRes.class);
                // An empty or missing page leaves the list and cursor unchanged, but the refresh
                // spinner is still stopped below.
                if (chatHistoryRes == null || chatHistoryRes.getData() == null || chatHistoryRes.getData().size() == 0) {
                    // 没有聊天历史数据了
                } else {
                    // The cursor becomes the id of the page's first row, which the next pull-down
                    // request sends back.
                    id_history = chatHistoryRes.getData().get(0).getId();
                    List<Msg> msgs = new ArrayList<>();
                    for (int i = 0; i < chatHistoryRes.getData().size(); i++) {
                        ChatHistoryRes.DataBean dataBean = chatHistoryRes.getData().get(i);
                        // Rows from hidden or reported names are skipped, so a page can add fewer
                        // than pageSize entries.
                        if (ReportService.isReport(dataBean.getUserName())) {
                            continue;
                        }
                        // Every history row is added with 2 as its third argument and the display
                        // name from ChatUtil.getPhone.
                        msgs.add(new Msg(ChatUtil.getPhone(dataBean.getUserName()), dataBean.getStatementLater(), 2));
                    }
                    // Inserting at index 0 keeps the page above the existing entries, for example
                    // [c, d] plus page [a, b] gives [a, b, c, d].
                    msgList.addAll(0, msgs);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether the page was empty, parsed or failed, so the pull-down header always
            // closes.
            mRefreshLayout.finishRefresh(true);


        });
    }

    private void initNotice() {

        // Posts an empty body; the notice does not depend on compId.
        new HttpUtils().post(HttpConst.ADDRESS_CHAT_NOTICE, "", response -> {
            setNotice(response);
        });
    }

    /**
     * Applies the notice on the UI thread: notice text, whether the input is enabled, the login
     * placeholder, and the interval and close-time settings that send() uses.
     */
    private void setNotice(String response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                Notice notice = JSON.parseObject(response, Notice.class);
                if (notice != null) {
                    TextView textView = v.findViewById(R.id.tv_notice);
                    textView.setText(notice.getData().getSysRemindMsg());
                    // Any value other than the allow-talk code disables the input, the emoji
                    // button and the send button.
                    if (notice.getData().getAllowTalk() != ChatConst.CODE_ALLOW_TALK_TRUE) {
                        // 禁止发送
                        mEditTextContent.setEnabled(false);
                        emoji.setEnabled(false);
                        send.setEnabled(false);
                    } else {
                        mEditTextContent.setEnabled(true);
                        emoji.setEnabled(true);
                        send.setEnabled(true);
                    }
                    // A logged-out user sees a placeholder TextView instead of the EditText, and
                    // tapping the input area opens login.
                    if (!LoginService.isAutoLogin()) {
                        mEditTextContent.setVisibility(View.GONE);
                        input_TextView.setVisibility(View.VISIBLE);
                        v.findViewById(R.id.layout_input).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked again on each tap, because the user may have
                                // logged in since this listener was set.
                                if (!LoginService.isAutoLogin()) {

                                    toLogin();
                                }

                            }
                        });
                    } else {
                        mEditTextContent.setVisibility(View.VISIBLE);
                        input_TextView.setVisibility(View.GONE);
                    }
                    // Both values stay 0 if this response never arrives, which turns off the
                    // interval wait and the close-time check.
                    sendFrequency = notice.getData().getSendFrequency();
                    cahtCloseTime = notice.getData().getCahtCloseTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Called with true on a mute message; it disables the input area and its controls and swaps
     * the hint. The false branch restores the default state.
     */
    private void noTalk(boolean noTalk) {
        if (noTalk) {
            v.findViewById(R.id.layout_input).setEnabled(false);
            mEditTextContent.setEnabled(false);
            emoji.setEnabled(false);
            send.setEnabled(false);
            mEditTextContent.setHint("禁言中......");

        } else {
            v.findViewById(R.id.layout_input).setEnabled(true);
            mEditTextContent.setEnabled(true);
            emoji.setEnabled(true);
            send.setEnabled(true);
            mEditTextContent.setHint("别憋着，发表一下您的观点");

        }
    }

    /**
     * Called with true on a room-close message; it disables the input container and changes the
     * hint.
     */
    private void stopChat(boolean stopChat) {
        if (stopChat) {
            v.findViewById(R.id.layout_input).setEnabled(false);
            mEditTextContent.setHint("房间已关闭聊天");
        } else {
            v.findViewById(R.id.layout_input).setEnabled(true);
            mEditTextContent.setHint("别憋着，发表一下您的观点");


        }
    }

    /**
     * Starts at most one timer thread at a time, because a new one starts only while allowSend is
     * true. With sendFrequency 3, time goes from 0 to 4 over four one-second sleeps before the
     * check 4 > 3 reopens the gate, so the wait is about 4 seconds. With 0 it is about 1 second.
     */
    private void allowSendCountTime() {
        if (allowSend) {
            allowSend = false;
            time = 0;
            new Thread(() -> {

                while (true) {
                    if (time > sendFrequency) {
                        allowSend = true;
                        break;
                    }

                    time++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Returns true only when both the close time and the match start are non-zero and now is past
     * start plus the close time. For example, 30 minutes gives 1,800,000 ms, so sending stops 30
     * minutes after kickoff. Any exception, such as missing match data, counts as open.
     */
    private boolean isCloseChat() {
        try {
            long chatCloseTimeMillis = cahtCloseTime * 60 * 1000;
            long startTimeStamp = dtMain.getData().getEvent().getMatchTimestamp();
            long currentTimeStamp = System.currentTimeMillis();

            if (chatCloseTimeMillis != 0 && startTimeStamp != 0 && currentTimeStamp > startTimeStamp + chatCloseTimeMillis) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops the socket service and removes the receiver, so no broadcast reaches this fragment
        // after it is destroyed.
        super.onDestroy();
        ChatSocketUtil.stopService();
        deleteChatBroadcast();
    }

    RefreshLayout mRefreshLayout;

    /**
     * 设置软键盘监听，保证软键盘弹起时聊天输入界面能监听到
     */
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(getActivity()).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                // 输入框抬高到软键盘上方
                setEditViewMarginBottom(keyboardHeight);
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                setEditViewMarginBottom(0);

            }
        });
    }

    /**
     * Changes layout_input's own params and sets them back on the same view, found again by id, so
     * the new margin is laid out.
     */
    private void setEditViewMarginBottom(int marginBottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        params.bottomMargin = marginBottom;
        v.findViewById(R.id.layout_input).setLayoutParams(params);
    }

    /**
     * Looks up the views that the other init steps use, hides the activity's framework action bar,
     * and applies the bottom margin stored by setMarginBottom.
     */
    private void initView() {
        mEditTextContent = v.findViewById(R.id.input_text);
        send = v.findViewById(R.id.send);
        send_emoji_icon = v.findViewById(R.id.send_emoji_icon);
        msgRecyclerView = v.findViewById(R.id.msg_recycle_view);
        input_TextView = v.findViewById(R.id.input_TextView);
        moreMsg = v.findViewById(R.id.moreMsg);
        layout_input = v.findViewById(R.id.layout_input);
        //隐藏toolbar
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Changes the view's own LayoutParams object in place without calling setLayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        params.bottomMargin = inputLayoutBottomMargin;// 距离底部的高度
    }


    /**
     * Despite its name, this creates msgList and the adapter and wires the row callbacks; it does
     * not open a socket.
     */
    private void initSocket() {
        msgList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        msgRecyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(msgList);
        msgRecyclerView.setAdapter(adapter);
        adapter.setOnParentLayoutClickListener(new MsgAdapter.OnParentLayoutClickListener() {
            @Override
            public void onClick() {
                // Tapping a message row closes the emoji panel and the keyboard.
                hideEmojiAndKeyBoard();
            }
        });
        // The name-click listener is set through a static method of MsgAdapter, not on this
        // adapter instance.
        MsgAdapter.setOnNameClickListener(new MsgAdapter.OnNameClickListener() {
            @Override
            public void OnName(View view, int position) {
                ReportPopup popup = new ReportPopup(getActivity());
                popup.setOnClickListener(new ReportPopup.OnClickListener() {
                    @Override
                    public void onClickNoSee() {
                        // Hide adds the name to the report store, so later live and history
                        // messages from it are filtered, and removes the tapped row at once.
                        popup.dismiss();
                        toast("屏蔽成功");
                        ReportService.addReport(msgList.get(position).getName(), null);
                        // 本地移除消息
                        msgList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onClickReport() {
                        popup.dismiss();
                        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                        // The position is sent along and comes back in the result, so reportResult
                        // knows which row to remove.
                        intent.putExtra("name", msgList.get(position).getName());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_REPORT);
                    }
                });
                popup.showAsDropDown(view);
            }
        });

    }

    /**
     * 隐藏键盘和表情
     */
    private void hideEmojiAndKeyBoard() {
        emoji_group.setVisibility(View.GONE);
        KeyBoardUtils.hideKeyBoard(MyApp.getContext(), mEditTextContent);
    }

    /**
     * Checks run in this order: login, match close time, send interval. Only after all three pass
     * does the timer start and the text get posted. Any exception is caught and printed.
     */
    private void send() {
        try {
            if (!LoginService.isAutoLogin()) {
                toLogin();
                return;
            }
            if (isCloseChat()) {
                toastCenter("当前赛事禁止聊天!");
                return;
            }
            if (!allowSend) {
                toastCenter("发送消息间隔时间不能少于" + sendFrequency + "秒");
                return;
            }
            allowSendCountTime();
            content = mEditTextContent.getText().toString();
            // Empty input sends nothing, but the send interval timer started above is not
            // cancelled.
            if (!"".equals(content)) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                df.format(new Date());
                // The text goes through sb and is cleared right after, so content ends up equal to
                // what was typed.
                sb.append(content);
                content = sb.toString();
                sendMsg(content);
                sb.delete(0, sb.length());//清空sb

                // Clearing the field fires the text watcher, which shrinks the field back and
                // switches the send button to its inactive state.
                mEditTextContent.setText("");//清空输入框

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The result comes back in onActivityResult under LoginConst.REQUEST_CODE_LOGIN.
     */
    final void toLogin() {
        startActivityForResult(new Intent(getActivity(), LoginPwdActivity.class), LoginConst.REQUEST_CODE_LOGIN);
    }


    /**
     * Wires the send buttons, the emoji panel toggle, the outside tap that hides the panel, the
     * new-message hint, and the emoji pager.
     */
    private void initListener() {
        emoji_group = v.findViewById(R.id.emoji_group);
        emoji = v.findViewById(R.id.expression);
        // The main send button and the one inside the emoji panel both go through send(), so they
        // share the same checks.
        send.setOnClickListener(v -> {
            send();
        });
        send_emoji_icon.setOnClickListener(v -> {
            send();
        });
        mEditTextContent.setOnClickListener(v -> {
            emoji_group.setVisibility(View.GONE);
        });
        setEditTextHeight();
        //表情
        v.findViewById(R.id.expression).setOnClickListener(v -> {
            if (!LoginService.isAutoLogin()) {
                toLogin();
                return;
            }
            if (emoji_group.getVisibility() == View.GONE) {
                emoji_group.setVisibility(View.VISIBLE);
                KeyBoardUtils.hideKeyBoard(MyApp.getContext(), mEditTextContent);
            } else {
                emoji_group.setVisibility(View.GONE);
                KeyBoardUtils.showKeyBoard(MyApp.getContext(), mEditTextContent);
            }
        });

        v.findViewById(R.id.layout_chat).setOnClickListener(v -> {
            hideEmojiAndKeyBoard();
        });
        moreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the hint and jumps to the last message.
                moreMsg.setVisibility(View.GONE);
                ExpressionUtil.scrollToPosition(msgList, msgRecyclerView);
            }
        });

        ViewPager viewPager = v.findViewById(R.id.vPager);
        // The emoji pages are built with the input field, so that a chosen emoji can be written
        // into it.
        List<View> views = ExpressionUtil.getViewList(getActivity(), mEditTextContent);
        viewPager.setAdapter(new ExpressionPagerAdapter(views));
    }


    /**
     * On every change the field is 60dp tall when the text wraps to two or more lines and 34dp
     * otherwise, and the send button's image and clickability follow whether the text is empty.
     */
    private void setEditTextHeight() {
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEditTextContent.getLineCount() >= 2) {
                    setHeight(60);
                } else {
                    setHeight(34);
                }
                setSendBtn(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Non-empty text switches the send button to its active image and makes it clickable; empty
     * text switches it to the other image and turns clicking off.
     */
    private void setSendBtn(String s) {
        if (StringUtils.isNotNull(s)) {
            send.setImageResource(R.drawable.group_box_send_nor_def);
            send.setClickable(true);
        } else {
            send.setImageResource(R.drawable.group_box_send_nor);
            send.setClickable(false);
        }
    }

    /**
     * Converts dp to pixels for the current screen, then lets the parent bar wrap around the
     * resized field.
     */
    private void setHeight(int dpValue) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEditTextContent.getLayoutParams();
        params.height = AppUtil.dp2px(getActivity(), dpValue);
        mEditTextContent.setLayoutParams(params);
        setInputLayoutHeight();
    }

    /**
     * WRAP_CONTENT makes the input bar follow the new height of the field.
     */
    private void setInputLayoutHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layout_input.setLayoutParams(params);
    }

    /**
     * 登录回调结果
     */
    private void loginResult(final Intent data) {
        // 判断登录结果
        int loginStatus = data.getIntExtra("loginStatus", 0);
        if (loginStatus == LoginConst.CODE_SUCCESS) {
            mEditTextContent.setVisibility(View.VISIBLE);
            input_TextView.setVisibility(View.GONE);
        } else {
            toast("登录失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 登陆回调
        if (requestCode == LoginConst.REQUEST_CODE_LOGIN) {
            if (resultCode != Activity.RESULT_OK || null == data) {
                return;
            }
            loginResult(data);
        } else if (requestCode == REQUEST_CODE_REPORT) {
            if (resultCode != Activity.RESULT_OK || null == data) {
                return;
            }
            reportResult(data);
        }
    }

    /**
     * Removes the row at the position that came back when the report succeeded. A missing position
     * extra defaults to 0.
     */
    private void reportResult(Intent data) {
        int reportResult = data.getIntExtra("reportResult", 0);
        int position = data.getIntExtra("position", 0);
        if (reportResult == ResConst.RES_CODE_SUCCESS) {
            msgList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressedSupport() {

        if (emoji_group.getVisibility() == View.VISIBLE) {
            hideEmojiAndKeyBoard();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Stores the margin for initView and, when the view already exists, changes layout_input's
     * params in place.
     */
    public void setMarginBottom(int margin) {
        this.inputLayoutBottomMargin = margin;
        Log.w("setMarginBottom", "i");
        if (layout_input != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
            params.bottomMargin = inputLayoutBottomMargin;
        }
    }
}
