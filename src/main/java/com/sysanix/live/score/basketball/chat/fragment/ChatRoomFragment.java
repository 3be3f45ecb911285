/*
 * Runs a live chat room for one match. The match id and a JSON copy of the match object come in
 * through the fragment arguments, and view creation wires every view before opening the socket
 * service for that id. It then registers a broadcast receiver whose callback, onChatReceive,
 * renders incoming messages, and fetches the notice and the first history page over HTTP. Outgoing
 * text goes through send(), which checks login, the close window and a send interval before
 * posting. Pull-to-refresh prepends older history keyed by the id of the oldest loaded message,
 * and hiding or reporting a sender removes rows.
 */
package com.sysanix.live.score.basketball.chat.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.sysanix.live.score.basketball.service.ReportService;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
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

public class ChatRoomFragment extends BaseMainFragment implements ChatRoomSocketReceiver.Message {
    TextView connection_success;
    RefreshLayout mRefreshLayout;

    private TextView moreMsg;
    private EditText mEditTextContent;
    private ImageView send;
    private LinearLayout emoji_group;
    private LinearLayout layout_input;
    private LinearLayout layout_chatRoom;
    private View rootView;
    private RecyclerView msgRecyclerView;

    /**
     * Backing list shared with MsgAdapter. History pages are inserted at index 0 and live messages
     * are appended by ExpressionUtil, so adapter positions index straight into this list.
     */
    private List<Msg> msgList;//消息集合
    private MsgAdapter adapter;

    private DTMain dtMain;
    /**
     * Minutes after the match open time at which sending is refused. It comes from the notice
     * response, and a value of 0 turns the check in isCloseChat off.
     */
    private int cahtCloseTime;//聊天室关闭时间

    /**
     * Holds the last text passed to sendMsg. It is also the content of the welcome request sent
     * when the socket reports "200", so it is null until the first send.
     */
    private String content;//消息内容
    private String compId;//比赛唯一编号
    private FrameLayout layout_listView_parent;

    private ImageView emoji;

    private Socket socketSend = null;
    TextView tv_notice;
    /**
     * Minimum seconds between sends, taken from the notice response. It stays 0 until the notice
     * arrives.
     */
    private int sendFrequency;//发送消息限制频率
    /**
     * Tick counter advanced by the background thread in allowSendCountTime. It is reset to 0 each
     * time a cooldown starts.
     */
    private int time;
    /**
     * Scratch buffer for the outgoing text. send() empties it after every post, so text never
     * carries over between messages.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Send gate. allowSendCountTime sets it false, and its timer thread sets it back to true once
     * the interval has elapsed.
     */
    private boolean allowSend = true;
    private TextView send_emoji_icon;
    private TextView input_TextView;

    /**
     * Id of the first item of the most recently loaded history page. A value of 0 means nothing
     * has been loaded yet, so the request is sent without an id.
     */
    private int id_history;
    private int pageSize = 10;
    private Handler mHandler = new Handler();
    /**
     * Separates the report screen's result from the login result in onActivityResult.
     */
    private int REQUEST_CODE_REPORT = 16;
    /**
     * Stored by setMarginBottom so that a margin given before the views exist can still be copied
     * onto the input area's params in initView.
     */
    private int inputLayoutBottomMargin;

    /**
     * Bundles cannot hold the match object directly, so it is serialised to a JSON string here and
     * parsed back into DTMain in onCreate.
     */
    public static ChatRoomFragment getInstance(DTMain dtMain, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ID", id);
        String jsonString = JSON.toJSONString(dtMain);
        bundle.putString("EXTRA_DTMain", jsonString);
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * compId must be a decimal integer string, because every request built later runs it through
     * Integer.parseInt. Without arguments, both compId and dtMain stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            compId = getArguments().getString("EXTRA_ID");
            String dtMainString = getArguments().getString("EXTRA_DTMain");
            dtMain = JSON.parseObject(dtMainString, DTMain.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init() runs before the view is returned. Its steps are ordered so that views are looked
        // up before the adapter and listeners use them, and initChat goes last so network
        // callbacks find every view ready.
        rootView = inflater.inflate(R.layout.fr_chatroom, null);
        init();
        return rootView;
    }

    private void init() {
        initRefreshLayout();
        setSoftKeyBoardListener();

        initView();
        initAdapter();
        initListener();
        initChat();
    }

    /**
     * Load-more is turned off, so only a pull-down triggers a request. Each pull fetches the page
     * that precedes id_history.
     */
    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * The receiver passes raw strings. "200" shows the connection indicator and sends the welcome
     * request, and "201" hides the indicator. Anything else is parsed as a ChatMsg whose data
     * field is itself a JSON string, which becomes a ChatBean. Normal and welcome messages from
     * reported names are dropped, and the user's own welcome is skipped. Other messages are
     * appended: the user's own scroll the list to the bottom, while others may show the
     * new-message hint. Parse errors are caught and the message is ignored.
     */
    @Override
    public void onChatReceive(String s) {
        try {
            ChatMsg chatMsg;
            if ("200".equals(s)) {
                rootView.findViewById(R.id.connection_success).setVisibility(View.VISIBLE);
                initWelcome(content);
            }else if("201".equals(s)){
                rootView.findViewById(R.id.connection_success).setVisibility(View.INVISIBLE);
            } else {
                chatMsg = JSON.parseObject(s, ChatMsg.class);
                ChatBean chatBean = JSON.parseObject(chatMsg.getData(), ChatBean.class);
                chatMsg.setBeanData(chatBean);

                // Only normal and welcome types add rows to the list. The mute and close-room
                // types change the input state instead, and any other type is ignored.
                if (chatBean.getSysType() == ChatMsgType.TYPE_NORMAL || chatBean.getSysType() == ChatMsgType.TYPE_WELCOME) {
                    if (ReportService.isReport(chatBean.getUser().getNickName())) {
                        ViseLog.d("用户已被举报，不展示TA的聊天内容");
                        return;
                    }
                    String phone = ChatUtil.getPhone(chatBean.getUser().getNickName());

                    if (chatBean.getSysType() == ChatMsgType.TYPE_WELCOME) {//进入
                        if (ChatUtil.isMyself(chatBean.getUser().getNickName())) {
                            ViseLog.d("自己进来不提示欢迎语");
                            return;
                        }
                    }

                    ExpressionUtil.addContentToListview(phone, chatBean.getContent(), chatBean.getSysType(), msgList, adapter, msgRecyclerView);
                    if (ChatUtil.isMyself(chatBean.getUser().getNickName())) {
                        //滚动至最底部
                        ExpressionUtil.scrollToPosition(msgList, msgRecyclerView);
                    } else {
                        showBottomNewMsg();
                    }

                } else if (chatBean.getSysType() == ChatMsgType.TYPE_NO_TALK) {
                    //禁言
                    noTalk(true);
                } else if (chatBean.getSysType() == ChatMsgType.TYPE_CLOSE_ROOM) {
                    //聊天室关闭
                    stopChat(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the hint whenever the list can scroll in either direction, which is true once the rows
     * overflow the viewport. While all rows fit on screen, no hint appears.
     */
    private void showBottomNewMsg() {
        if (msgRecyclerView.canScrollVertically(-1) ||//还可以向上（顶部）滚动，处于中部
                msgRecyclerView.canScrollVertically(1)) {//还可以向下（底部）滚动，处于顶部
            moreMsg.setVisibility(View.VISIBLE);
        }
    }

    private void headerRefresh() {
        initChatHistory();
    }

    private void initChat() {
        initChatSocket();
        initNotice();//公告
        initChatHistory();
    }

    /**
     * The indicator stays hidden until the socket broadcast delivers "200".
     */
    private void initChatSocket() {
        rootView.findViewById(R.id.connection_success).setVisibility(View.GONE);
        //启动Socket连接服务
        ChatSocketUtil.startService(compId);
        //接受消息广播
        initChatBroadcast();
    }

    private ChatRoomSocketReceiver chatRoomSocketReceiver;

    //Context.RECEIVER_NOT_EXPORTED (API 33)
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    /**
     * Compared against Build.VERSION.SDK_INT. From this level on, the three-argument
     * registerReceiver overload with the export flag is used.
     */
    private static final int SDK_TIRAMISU = 33;

    /**
     * Any earlier receiver is unregistered first, so calling this again does not leave two
     * receivers delivering the same message. A missing activity makes requireNonNull throw, and
     * the catch then leaves no receiver registered. The callback is attached after registration.
     */
    private void initChatBroadcast() {
        try {
            deleteChatBroadcast();
            final IntentFilter myIntentFilter = new IntentFilter();
            //添加广播的Action
            myIntentFilter.addAction("android.receiver.action.SOCKET_MSG_CHATROOM");
            //定义一个广播
            chatRoomSocketReceiver = new ChatRoomSocketReceiver();
            //注册广播
            Activity activity = Objects.requireNonNull(getActivity());
            if (Build.VERSION.SDK_INT >= SDK_TIRAMISU) {
                activity.registerReceiver(chatRoomSocketReceiver, myIntentFilter, RECEIVER_NOT_EXPORTED_FLAG);
            } else {
                activity.registerReceiver(chatRoomSocketReceiver, myIntentFilter);
            }
            //实现自定义的回调接口
            chatRoomSocketReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not currently registered. The catch absorbs
     * this, which covers a second call from onDestroy, since the field is never cleared.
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
     * Sends nothing for logged-out users. The request is built the same way as in sendMsg but
     * posted to the welcome address, and the response is ignored.
     */
    private void initWelcome(String content) {
        if (!LoginService.isAutoLogin()) {
            ViseLog.i("未登录，不发送欢迎指令");
            return;
        }
        ChatReq chatReq = new ChatReq();
        chatReq.setToken(ChatSocketUtil.getCurToken());
        chatReq.setMatchId(Integer.parseInt(compId));
        chatReq.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        chatReq.setContent(content);
        chatReq.setChannel("fb_chat_room");

        String param = JSONObject.toJSONString(chatReq);
        new HttpUtils().post(HttpConst.ADDRESS_CHAT_WELCOME, param, response -> {
        });
    }

    /**
     * 发送消息
     */
    private void sendMsg(String content) {
        // The token, match id and platform identify the sender. The response goes to setMsg, which
        // only reports failures.
        ChatReq chatReq = new ChatReq();
        chatReq.setToken(ChatSocketUtil.getCurToken());
        chatReq.setMatchId(Integer.parseInt(compId));
        chatReq.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        chatReq.setContent(content);
        chatReq.setChannel("fb_chat_room");

        String param = JSONObject.toJSONString(chatReq);
        new HttpUtils().post(HttpConst.ADDRESS_CHAT_MSG, param, response -> {
            //解析消息
            setMsg(response);
        });
    }

    /**
     * The sent text is not added to the list here; the list grows only through onChatReceive and
     * history. Only a response code other than success is surfaced, as a centered toast with the
     * server's message.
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
     * With id_history at 0, the request carries no id and returns the first page. Otherwise
     * ChatHistoryReq2 adds the stored id. For example, after a page whose first item has id 120,
     * the next pull sends id 120 with pageSize 10.
     */
    private void initChatHistory() {
        try {
            String param;
            if (id_history == 0) {
                ChatHistoryReq chatHistoryReq = new ChatHistoryReq();
                chatHistoryReq.setMatchId(Integer.parseInt(compId));
                chatHistoryReq.setPageSize(pageSize);
                param = JSONObject.toJSONString(chatHistoryReq);
            } else {
                ChatHistoryReq2 chatHistoryReq2 = new ChatHistoryReq2();
                chatHistoryReq2.setMatchId(Integer.parseInt(compId));
                chatHistoryReq2.setId(id_history);
                chatHistoryReq2.setPageSize(pageSize);
                param = JSONObject.toJSONString(chatHistoryReq2);
            }
            new HttpUtils().post(HttpConst.ADDRESS_CHAT_HISTORY, param, response -> {
                setChatHistory(response);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the UI thread because it modifies msgList and notifies the adapter. id_history is
     * taken from item 0 even when that item's sender is filtered out. Kept rows are inserted at
     * the front in server order, each with type 2. finishRefresh runs after both success and parse
     * failure, so the refresh header always stops once the activity is present.
     */
    private void setChatHistory(String response) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                ChatHistoryRes historyRes = JSON.parseObject(response, ChatHistoryRes.class);
                if (historyRes != null && historyRes.getData() != null && historyRes.getData().size() != 0) {
                    //记下第一条的ID，下次刷新从此加载
                    id_history = historyRes.getData().get(0).getId();
                    List<Msg> msgList_temp = new ArrayList<>();
                    for (int i = 0; i < historyRes.getData().size(); i++) {
                        ChatHistoryRes.DataBean dataBean = historyRes.getData().get(i);
                        if (ReportService.isReport(dataBean.getUserName())) {
                            continue;
                        }
                        String phone = ChatUtil.getPhone(dataBean.getUserName());
                        msgList_temp.add(new Msg(phone, dataBean.getStatementLater(), 2));
                    }
                    msgList.addAll(0, msgList_temp);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRefreshLayout.finishRefresh(true);
        });
    }

    /**
     * 初始化聊天公告
     */
    private void initNotice() {
        // Posted with an empty body. The response sets the notice text, the talk and login state
        // of the input, and the two limits used by send().
        new HttpUtils().post(HttpConst.ADDRESS_CHAT_NOTICE, "", response -> {
            //解析消息
            setNotice(response);
        });
    }

    /**
     * The reminder text is written twice, separated by a run of spaces. Tapping the notice flips
     * its selected state. If allowTalk is not the allowed code, the input, emoji and send views
     * are disabled. Logged-out users see a placeholder instead of the editor, and tapping the
     * input area opens login. A null data object throws and is caught, so nothing after the
     * failing line is applied.
     */
    private void setNotice(String response) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                Notice notice = JSON.parseObject(response, Notice.class);
                if (notice != null) {
                    tv_notice.setText(notice.getData().getSysRemindMsg() + "                                    " + notice.getData().getSysRemindMsg());
                    tv_notice.setSelected(true);
                    tv_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tv_notice.isSelected()) {
                                tv_notice.setSelected(false);
                            } else {
                                tv_notice.setSelected(true);
                            }
                        }
                    });
                    if (notice.getData().getAllowTalk() != ChatConst.CODE_ALLOW_TALK_TRUE) {
                        //不允许发言
                        mEditTextContent.setEnabled(false);
                        emoji.setEnabled(false);
                        send.setEnabled(false);
                    } else {
                        mEditTextContent.setEnabled(true);
                        emoji.setEnabled(true);
                        send.setEnabled(true);
                    }

                    if(!LoginService.isAutoLogin()){
                        mEditTextContent.setVisibility(View.GONE);
                        input_TextView.setVisibility(View.VISIBLE);
                        layout_input.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!LoginService.isAutoLogin()){
                                    toLogin();
                                }
                            }
                        });
                    }else{
                        mEditTextContent.setVisibility(View.VISIBLE);
                        input_TextView.setVisibility(View.GONE);
                    }

                    // Both values are read by send(): sendFrequency for the cooldown and
                    // cahtCloseTime by isCloseChat.
                    sendFrequency = notice.getData().getSendFrequency();
                    cahtCloseTime = notice.getData().getCahtCloseTime();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 禁言
     */
    private void noTalk(boolean forbidden) {
        // The mute broadcast disables the input area, editor, emoji and send views and shows a
        // muted hint. Passing false re-enables them and restores the normal hint.
        if (forbidden) {
            layout_input.setEnabled(false);
            mEditTextContent.setEnabled(false);
            emoji.setEnabled(false);
            send.setEnabled(false);
            mEditTextContent.setHint("禁言中......");
        } else {
            layout_input.setEnabled(true);
            mEditTextContent.setEnabled(true);
            emoji.setEnabled(true);
            send.setEnabled(true);
            mEditTextContent.setHint("别憋着，发表一下您的观点");
        }
    }

    /**
     * 聊天室关闭
     */
    private void stopChat(boolean close) {
        // Disables the input container and switches the hint to the closed-room text. The send
        // path itself is gated separately by isCloseChat in send().
        if (close) {
            layout_input.setEnabled(false);
            mEditTextContent.setHint("房间已关闭聊天");
        } else {
            layout_input.setEnabled(true);
            mEditTextContent.setHint("别憋着，发表一下您的观点");
        }
    }

    /**
     * 判断是否允许发送消息
     */
    private void allowSendCountTime() {
        // Starts a cooldown only if none is running. The thread loops while time is at most
        // sendFrequency, sleeping one second per pass. With sendFrequency 3 it passes for time 0,
        // 1, 2 and 3, giving about 4 seconds; with 0 it still waits about 1 second.
        if (allowSend) {
            allowSend = false;
            time = 0;
            new Thread(() -> {
                while (time <= sendFrequency) {
                    time++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                //可以发送
                allowSend = true;
            }).start();
        }
    }

    /**
     * 是否关闭聊天
     */
    private boolean isCloseChat() {
        //关闭的时间点
        long closeTimeMillis = cahtCloseTime * 60 * 1000;
        //开赛的时间点
        long openTime = dtMain.getData().getOpenTime();
        // Minutes are converted to milliseconds and added to the open time. For example, 180
        // minutes is 10,800,000 ms, so chat closes once the current time passes openTime +
        // 10,800,000. A zero on either side means the chat is never treated as closed.
        if (closeTimeMillis != 0 && openTime != 0 && System.currentTimeMillis() > openTime + closeTimeMillis) {
            return true;
        }
        return false;
    }

    /**
     * The socket service and the receiver are tied to the fragment's lifetime, not the view's, so
     * both are released here rather than when the view is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatSocketUtil.stopService();
        deleteChatBroadcast();
    }

    /**
     * Raises the input area by the keyboard's height when it opens and sets the bottom margin to 0
     * when it closes.
     */
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(getActivity()).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                setEditViewMarginBottom(height);
            }

            @Override
            public void keyBoardHide(int height) {
                setEditViewMarginBottom(0);
            }
        });
    }

    /**
     * The params are reassigned through setLayoutParams so the new margin takes effect in the next
     * layout pass.
     */
    private void setEditViewMarginBottom(int height) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams(); //取输入区当前的布局参数
        linearParams.bottomMargin = height;
        layout_input.setLayoutParams(linearParams);
    }

    /**
     * Looks up the views that the adapter, listeners and network callbacks use. The activity's
     * action bar is hidden if it has one. Any margin stored earlier by setMarginBottom is written
     * into the input area's params before the first layout.
     */
    private void initView() {
        layout_chatRoom = rootView.findViewById(R.id.layout_chatRoom);
        layout_listView_parent = rootView.findViewById(R.id.layout_listView_parent);
        tv_notice = rootView.findViewById(R.id.tv_notice);

        mEditTextContent = rootView.findViewById(R.id.input_text);
        send = rootView.findViewById(R.id.send);
        send_emoji_icon = rootView.findViewById(R.id.send_emoji_icon);
        msgRecyclerView = rootView.findViewById(R.id.msg_recycle_view);
        input_TextView = rootView.findViewById(R.id.input_TextView);
        moreMsg = rootView.findViewById(R.id.moreMsg);
        layout_input = rootView.findViewById(R.id.layout_input);

        //隐藏标题栏
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams(); //取输入区当前的布局参数
        linearParams.bottomMargin = inputLayoutBottomMargin;
    }

    /**
     * Called by the host to size the chat area. layout_chatRoom is only set after onCreateView, so
     * calling this earlier would dereference null.
     */
    public void setChatRoomParentHeight(int height) {
        ViewGroup.LayoutParams linearParams =layout_chatRoom.getLayoutParams(); //取聊天室当前的布局参数
        linearParams.height = height;
        layout_chatRoom.setLayoutParams(linearParams);
    }


    /**
     * Tapping any row's parent hides the emoji panel and keyboard. The name listener is registered
     * on the MsgAdapter class itself, not on this adapter instance. "Hide" records the name with
     * ReportService and removes only the tapped row: earlier rows from that name stay, while later
     * live and history messages are filtered. "Report" opens the report screen with the name and
     * row position.
     */
    private void initAdapter() {
        msgList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        msgRecyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(msgList);
        msgRecyclerView.setAdapter(adapter);
        adapter.setOnParentLayoutClickListener(new MsgAdapter.OnParentLayoutClickListener() {
            @Override
            public void onClick() {
                hideEmojiAndKeyBoard();
            }
        });
        MsgAdapter.setOnNameClickListener(new MsgAdapter.OnNameClickListener() {
            @Override
            public void OnName(View view, int position) {
                ReportPopup reportPopup = new ReportPopup(getActivity());
                reportPopup.setOnClickListener(new ReportPopup.OnClickListener() {
                    @Override
                    public void onClickNoSee() {
                        reportPopup.dismiss();
                        toast("屏蔽成功");
                        ReportService.addReport(msgList.get(position).getName(), null);
                        msgList.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onClickReport() {
                        reportPopup.dismiss();
                        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                        intent.putExtra("name", msgList.get(position).getName());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_REPORT);
                    }
                });
                reportPopup.showAsDropDown(view);
            }
        });
    }

    /**
     * Removes the row at the position echoed back by the report screen, but only when reportResult
     * equals the success code. A missing position extra falls back to 0.
     */
    private void reportResult(Intent data) {
        int reportResult = data.getIntExtra("reportResult", 0);
        int position = data.getIntExtra("position", 0);
        if (reportResult == ResConst.RES_CODE_SUCCESS) {
            msgList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The keyboard is hidden with the application context and the editor as its target.
     */
    private void hideEmojiAndKeyBoard() {
        emoji_group.setVisibility(View.GONE);
        KeyBoardUtils.hideKeyBoard(MyApp.getContext(), mEditTextContent);
    }

    /**
     * Order of checks: login, then the close window, then the cooldown. The cooldown starts before
     * the text is read, so a tap with an empty box still begins the wait. Non-empty text passes
     * through sb into the content field, which initWelcome reuses. The editor is cleared after the
     * post is queued.
     */
    private void send() {
        try {
            if (!LoginService.isAutoLogin()) {
                toLogin();
                return;
            }
            if(isCloseChat()){
                toastCenter("当前赛事禁止聊天!");
                return;
            }
            if (!allowSend) {
                toastCenter("发送消息间隔时间不能少于" + sendFrequency + "秒");
                return;
            }
            //可以发送
            allowSendCountTime();

            //消息
            content = mEditTextContent.getText().toString();
            if ("".equals(content)) {
                return;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            dateFormat.format(new Date());

            sb.append(content);

            content = sb.toString();
            sendMsg(content);

            sb.delete(0, sb.length());
            mEditTextContent.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back under REQUEST_CODE_LOGIN, which onActivityResult routes to
     * loginResult.
     */
    final void toLogin() {
        startActivityForResult(new Intent(getActivity(), LoginPwdActivity.class), LoginConst.REQUEST_CODE_LOGIN);
    }

    /**
     * emoji_group and emoji are assigned here, not in initView, so this must run before setNotice,
     * hideEmojiAndKeyBoard or onBackPressedSupport touch them. The send button and the emoji-panel
     * send icon both call send(). The emoji button swaps between the panel and the keyboard,
     * showing only one at a time. Logged-out users are sent to login instead.
     */
    private void initListener() {
        emoji_group = rootView.findViewById(R.id.emoji_group);
        emoji = rootView.findViewById(R.id.expression);
        //发送打开
        send.setOnClickListener(view -> send());
        send_emoji_icon.setOnClickListener(view -> send());

        mEditTextContent.setOnClickListener(view -> emoji_group.setVisibility(View.GONE));
        setEditTextHeight();
        //表情
        rootView.findViewById(R.id.expression).setOnClickListener(view -> {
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
        //滚动到最新数据
        moreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMsg.setVisibility(View.GONE);
                //滚动至最底部
                ExpressionUtil.scrollToPosition(msgList, msgRecyclerView);
            }
        });
        //隐藏表情和键盘
        rootView.findViewById(R.id.layout_chat).setOnClickListener(view -> hideEmojiAndKeyBoard());

        // After each scroll-state change, the new-message hint is hidden once the list can still
        // scroll up, that is, whenever it is no longer at the top.
        msgRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (msgRecyclerView.canScrollVertically(-1)) {//还可以向上滚动时隐藏新消息提示
                    moreMsg.setVisibility(View.GONE);
                }
            }
        });


        //表情
        ViewPager vPager = rootView.findViewById(R.id.vPager);
        // ExpressionUtil builds the emoji pages with the editor as their target, and the pager
        // adapter only displays them.
        List<View> viewList = ExpressionUtil.getViewList(getActivity(), mEditTextContent);
        ExpressionPagerAdapter pagerAdapter = new ExpressionPagerAdapter(viewList);
        vPager.setAdapter(pagerAdapter);
    }

    /**
     * On every text change, the editor is set to 60dp tall once it reaches two lines and back to
     * 34dp otherwise. The send button's image and clickability are updated at the same time.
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
     * When StringUtils.isNotNull accepts the text, the active send icon is shown and the button
     * becomes clickable. Otherwise the idle icon is shown and clicks are blocked.
     */
    private void setSendBtn(String s) {
        if (StringUtils.isNotNull(s)) {
            send.setImageResource(R.drawable.group_box_send_nor_def);
            send.setClickable(true);
        } else {
            //不可点击
            send.setImageResource(R.drawable.group_box_send_nor);
            send.setClickable(false);
        }
    }

    /**
     * The height is given in dp and converted to pixels for the current display before it is
     * applied.
     */
    private void setHeight(int height) {
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mEditTextContent.getLayoutParams();
        int text_height = AppUtil.dp2px(getActivity(), height);
        para.height = text_height;
        mEditTextContent.setLayoutParams(para);
    }

    /**
     * On success, the placeholder is swapped for the editor. The notice is not reloaded, so the
     * talk and limit settings from its first load stay in place.
     */
    private void loginResult(Intent intent) {
        int loginStatus = intent.getIntExtra("loginStatus", 0);
        if (loginStatus == LoginConst.CODE_SUCCESS) {
            mEditTextContent.setVisibility(View.VISIBLE);
            input_TextView.setVisibility(View.GONE);
        } else {
            toast("登录失败");
        }
    }

    /**
     * Only RESULT_OK with non-null data is acted on. Every other result code for either request is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginConst.REQUEST_CODE_LOGIN) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        loginResult(data);
                    }
                    break;
                default:
                    break;
            }
        }else if (requestCode == REQUEST_CODE_REPORT) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        reportResult(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While the emoji panel is visible, back closes it together with the keyboard and the event is
     * consumed. Otherwise back is handed to the base class.
     */
    @Override
    public boolean onBackPressedSupport() {
        Log.w("onBackPressed", getClass().getSimpleName());
        if (emoji_group.getVisibility() == View.VISIBLE) {
            hideEmojiAndKeyBoard();
        } else {
            return super.onBackPressedSupport();
        }

        return true;
    }

    /**
     * Stores the margin so that initView can apply it if the views do not exist yet. When they
     * already exist, the input area's current params object is changed directly.
     */
    public void setMarginBottom(int marginBottom) {
        inputLayoutBottomMargin=marginBottom;
        Log.w("setMarginBottom", "i");
        if(layout_input!=null){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams(); //取输入区当前的布局参数
            linearParams.bottomMargin = marginBottom;
        }
    }
}
