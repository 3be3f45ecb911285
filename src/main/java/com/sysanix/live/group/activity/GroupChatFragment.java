/*
 * Fragment for one group's chat room. It takes a JSON-encoded group passed as an argument and
 * loads that group's details, history and live pushes, and it lets the user send text, pick emoji,
 * switch groups and, for some roles, silence members. History arrives over HTTP and is prepended
 * to msgList, while live messages come from a socket service as broadcasts delivered to
 * onChatReceive and are appended; both paths feed the same MsgAdapter2. The fields id_history and
 * msgId_new track the oldest and newest loaded message, and a five-second timer reports the newest
 * id to the server only when a push has changed it. Speaking permission comes from the group
 * detail response and is updated by action pushes, so groupImfo must be loaded before any of the
 * silence or group-switch code runs.
 */
package com.sysanix.live.group.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.BreakDialog;
import com.sysanix.live.commom.dialog.GroupSilentDialog;
import com.sysanix.live.commom.util.RecyclerViewAnimUtil;
import com.sysanix.live.group.constant.GroupActionEnum;
import com.sysanix.live.group.constant.GroupMsgType;
import com.sysanix.live.group.entity.FreshMsgReq;
import com.sysanix.live.group.entity.GroupChatHistory;
import com.sysanix.live.group.entity.GroupChatReq;
import com.sysanix.live.group.entity.GroupImfoRes;
import com.sysanix.live.group.entity.GroupMsg;
import com.sysanix.live.group.entity.GroupMsgRes;
import com.sysanix.live.group.entity.UserSilentReq;
import com.sysanix.live.group.entity.UserSilentRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.LoginConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.adapter.ExpressionPagerAdapter;
import com.sysanix.live.score.basketball.chat.adapter.MsgAdapter2;
import com.sysanix.live.score.basketball.chat.entity.ChatContent;
import com.sysanix.live.score.basketball.chat.entity.GMsg;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.score.basketball.chat.util.ExpressionUtil;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.socket.util.GroupChatSocketUtil;
import com.sysanix.live.socket.util.GroupSocketReceiver;
import com.sysanix.live.socket.util.SocketConst;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the GroupSocketReceiver.Message callback, so socket pushes reach
 * onChatReceive; UI work from them is posted through runOnUiThread in addToList.
 */
public class GroupChatFragment extends BaseSupportFragment implements GroupSocketReceiver.Message {

    private LinearLayout layout_selectGroup;
    private TextView groupName;
    private ImageView groupImg;
    TextView connection_success;

    /**
     * Id of the oldest message loaded so far; it is sent as msgId when pulling an earlier page of
     * history.
     */
    private int id_history;
    /**
     * Id of the newest message known, set from history and from pushes, and posted to the server
     * by refreshMsg.
     */
    private int msgId_new;
    /**
     * True for a pull-down page of older messages and false for the first load; it decides whether
     * msgId is sent and whether the list jumps to the end.
     */
    private boolean isLoadMore = false;//下拉是否加载更多
    private LinearLayout layout_input;
    private EditText mEditTextContent;
    private ImageView send;
    private int inputLayoutBottomMargin;
    private TextView send_emoji_icon;
    private ImageView emoji;
    private LinearLayout emoji_group;
    private RecyclerView msgRecyclerView;
    /**
     * Timer and task that collapse the group button five seconds after it expands.
     */
    private TimerTask timerTask;
    private Timer timer;

    private Socket socketSend = null;
    private List<GMsg> msgList;
    private MsgAdapter2 adapter;
    private String content;
    private StringBuilder sb = new StringBuilder();
    private RefreshLayout mRefreshLayout;//下拉刷新
    /**
     * Cleared on each accepted send and set again by the counting thread in allowSendCountTime.
     */
    private boolean allowSend = true;//用来控制发送消息的频率
    private int sendFrequency;
    private int time;//发送消息的间隔时间
    private int cahtCloseTime;//房间被关闭的时间
    /**
     * Set by getMsgId when a push carries a new id; the refresh timer consumes and clears it.
     */
    private boolean hasNewMsg = false;//有无未读消息
    private TextView input_TextView;
    private int pageSize = 5;
    private TextView tv_notice;
    private TextView moreMsg;
    private int groupId;
    private int groupNum;
    /**
     * Request code for SelectGroupActivity, checked in onActivityResult.
     */
    private int RESULT_CODE = 1;
    /**
     * JSON text of a GroupBean, read from the EXTRA_ID argument and parsed in initBean.
     */
    private String groupBean_str;
    private Timer refreshMsgTimer;
    private TimerTask refreshMsgTimerTask;
    /**
     * Kept so the receiver can be unregistered before a new one is made and when the fragment is
     * destroyed.
     */
    private GroupSocketReceiver chatRoomSocketReceiver;//接收消息的广播
    /**
     * Group detail response; it stays null until the reply from getGroupImfo is parsed on the UI
     * thread.
     */
    private GroupImfoRes groupImfo;
    TimerTask mTimerTask_break;
    private View v;
    /**
     * Seconds left in the dissolve countdown shown by initBreak.
     */
    private int socend = 30;
    private Timer mTimer_break;

    /**
     * Stores the group JSON under EXTRA_ID. The string must parse as a GroupBean, because initBean
     * reads its id and group number with no null check.
     */
    public static GroupChatFragment getInstance(String extra_id) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle b = new Bundle();
        b.putString("EXTRA_ID", extra_id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupBean_str = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in v because every later findViewById in init and its helpers
        // goes through it.
        v = inflater.inflate(R.layout.fragment_group_chat, null);
        // initBean must run first so that groupId and groupNum are set before init starts the HTTP
        // calls that use them.
        initBean();
        init();
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the group button expands and its five-second
        // collapse timer restarts.
        setSelectGroupBtnWidth(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh and dissolve timers together with the view; stopTimer also sends one
        // last refresh.
        stopTimer();
    }

    /**
     * Order matters here. Views are looked up first, msgList and the adapter must exist before the
     * history reply is applied, and the listeners need the views in place. parseResult calls this
     * again after a group switch, and that call builds a new msgList and adapter, so the old
     * group's messages are dropped.
     */
    private void init() {
        initView();
        initRefreshLayout();
        setSoftKeyBoardListener();
        initAdapterListener();
        initListener();
        initChat();
    }

    private void initBean() {
        GroupImfoRes.DataBean.GroupBean bean = JSON.parseObject(groupBean_str, GroupImfoRes.DataBean.GroupBean.class);
        groupId = bean.getId();
        groupNum = bean.getGroupNum();
    }

    private void initView() {
        layout_selectGroup = (LinearLayout) v.findViewById(R.id.layout_selectGroup);
        tv_notice = (TextView) v.findViewById(R.id.tv_notice);
        groupName = (TextView) v.findViewById(R.id.groupName);
        groupImg = (ImageView) v.findViewById(R.id.groupImg);
        layout_input = (LinearLayout) v.findViewById(R.id.layout_input);
        mEditTextContent = (EditText) v.findViewById(R.id.input_text);
        send = (ImageView) v.findViewById(R.id.send);
        send_emoji_icon = (TextView) v.findViewById(R.id.send_emoji_icon);
        msgRecyclerView = (RecyclerView) v.findViewById(R.id.msg_recycle_view);
        input_TextView = (TextView) v.findViewById(R.id.input_TextView);
        moreMsg = (TextView) v.findViewById(R.id.moreMsg);
        emoji_group = (LinearLayout) v.findViewById(R.id.emoji_group);
        emoji = (ImageView) v.findViewById(R.id.expression);
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(msgRecyclerView);
        // 增加底部高度占用
        LinearLayout.LayoutParams LinearLayoutParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        // Applies any margin that setMarginBottom stored before the view existed.
        LinearLayoutParams.bottomMargin = inputLayoutBottomMargin;
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Each timer pair is cancelled in its own try block, so a timer that was never started,
        // and so throws on its null field, does not stop the other pair from being cancelled.
        try {
            refreshMsgTimer.cancel();
            refreshMsgTimer = null;
            refreshMsgTimerTask.cancel();
            refreshMsgTimerTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTimer_break.cancel();
            mTimer_break = null;
            mTimerTask_break.cancel();
            mTimerTask_break = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After the timers stop, one final refresh posts the current msgId_new. It only runs once
        // group details have loaded, because refreshMsg reads the member id from groupImfo.
        if (groupImfo != null && groupImfo.getData() != null) {
            refreshMsg();
        }
    }

    /**
     * 刷新未读消息的定时器
     */
    private void refreshMsgTimer() {
        // Reports the current id at once, then schedules a task that runs immediately and every
        // 5000 ms after. A tick only posts when hasNewMsg is set, so with no new pushes nothing
        // more is sent.
        refreshMsg();

        refreshMsgTimer = new Timer();
        refreshMsgTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (hasNewMsg) {//hasNewMsg==true时才请求接口
                    // The flag is cleared before the request, so a push that arrives during the
                    // call sets it again and gets its own refresh on the next tick.
                    hasNewMsg = false;
                    refreshMsg();//请求刷新最新msgId
                } else {//没有最新消息刷新
                    ViseLog.i("没有新消息，不请求未读消息更新接口");
                }
            }
        };
        refreshMsgTimer.schedule(refreshMsgTimerTask, 0, 5000);//每5秒一次
    }

    /**
     * 刷新最新的消息id
     */
    private void refreshMsg() {
        // Posts the member id together with msgId_new. The reply is only logged, so nothing in the
        // UI depends on it.
        FreshMsgReq freshMsgReq = new FreshMsgReq();
        freshMsgReq.setGroupMemberId(groupImfo.getData().getMember().getId());
        freshMsgReq.setMsgId(msgId_new);
        String json = JSON.toJSONString(freshMsgReq);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_REFRESH_MSG, json, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                ViseLog.i(result);
            }
        });
    }

    /**
     * 群组解散提示框
     */
    private void initBreak() {
        // Shows a countdown dialog and ticks it once a second from socend. With socend at 30 it
        // shows 30 down to 1 and reaches 0 after the thirtieth tick; the next tick dismisses the
        // dialog and toasts, so it closes about 30 seconds after opening. Confirming dismisses the
        // dialog and cancels the timer early.
        BreakDialog breakDialog = new BreakDialog(getActivity());
        breakDialog.setTitle("提示");
        breakDialog.setMsg01("该群组将在");
        breakDialog.setMsg02(socend + "");
        breakDialog.setMsg03("秒后自动解散!");
        breakDialog.setConfirm(new BreakDialog.OnConfirmListener() {
            @Override
            public void onConfirm(BreakDialog dialog) {
                dialog.dismiss();
                mTimer_break.cancel();
            }
        });
        breakDialog.show();

        mTimer_break = new Timer();
        mTimerTask_break = new TimerTask() {
            @Override
            public void run() {
                if (socend > 0) {
                    breakDialog.setMsg02(socend + "");
                    socend--;
                } else {
                    mTimer_break.cancel();
                    mTimer_break = null;
                    mTimerTask_break.cancel();
                    mTimerTask_break = null;
                    breakDialog.dismiss();
                    toast("群组已解散");
                }
            }
        };
        mTimer_break.schedule(mTimerTask_break, 0, 1000);
    }

    private void initRefreshLayout() {
        // 刷新布局
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        // Pulling down loads an older page; load-more at the bottom is turned off.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);//true为刷新、加载都有
    }

    /**
     * 记录收到的消息id，与当前最新id不同时标记有新消息
     */
    private void getMsgId(Long msgId) {
        // Pushes without an id are ignored. Example: with msgId_new at 30, a push with id 31
        // stores 31 and sets hasNewMsg, and a second push with id 31 then clears the flag.
        if (msgId != null) {
            int id_receive = msgId.intValue();
            if (msgId_new == id_receive) {//请求中==收到的消息，不管
                hasNewMsg = false;
            } else {
                msgId_new = id_receive;//收到新消息
                hasNewMsg = true;
            }
        }
    }

    private void showBottomNewMsg() {
        // The jump-to-new button only appears when the list is long enough to scroll in either
        // direction.
        if (msgRecyclerView.canScrollVertically(-1) || msgRecyclerView.canScrollVertically(1)) {
            moreMsg.setVisibility(View.VISIBLE);
        }
    }

    private void headerRefresh() {
        // Marks the request as a page of older messages, so initChatHistory sends id_history.
        isLoadMore = true;
        initChatHistory();
    }

    /**
     * 群组聊天的实现
     */
    private void initChat() {
        //根据聚合群组的ID查询详情
        getGroupImfo();
        // The three requests run at the same time: group details, the socket and the first history
        // page. Work that needs groupImfo waits in initGroupImfoResult.
        initChatSocket();
        // Resets the flag that an earlier pull-down may have left set, so the first page is
        // requested without msgId and the list jumps to the end.
        isLoadMore = false;
        initChatHistory();
    }

    private void getGroupImfo() {
        HttpUtils httpUtils = new HttpUtils();
        HashMap<String, String> map_group = new HashMap<>();
        // Details are fetched with groupId in the path and no query parameters.
        httpUtils.get(HttpConst.ADDRESS_GROUP_SEARCH + "/" + groupId, map_group, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                initGroupImfoResult(result);
            }
        });
    }

    /**
     * 群聊室详情
     */
    private void initGroupImfoResult(String result) {
        // The reply may arrive after the fragment is detached. With no activity there is no UI
        // thread to post to, so the result is dropped.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Everything that needs group details runs here in order: notice text, name
                    // and image, then the speaking check and the refresh timer, so both of those
                    // see a non-null groupImfo. A parse or null failure is caught and leaves the
                    // rest of this block undone.
                    groupImfo = JSON.parseObject(result, GroupImfoRes.class);
                    tv_notice.setText(groupImfo.getData().getGroup().getNotice() + "                                    " + groupImfo.getData().getGroup().getNotice());
                    tv_notice.setSelected(true);
                    // Tapping the notice toggles its selected state; a TextView's marquee
                    // scrolling only runs while it is selected.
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
                    groupName.setText(groupImfo.getData().getGroup().getGroupName());
                    ImageUtils.loadCircle(getActivity(), groupImfo.getData().getGroup().getGroupImg(), R.drawable.analysis_event_goal, groupImg);
                    noTalk_check();//根据群组的全体禁言状态和成员禁言状态进行判断
                    refreshMsgTimer();//开始定时请求接口用来刷新msg_id
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initChatSocket() {
        // 连接正常/异常
        v.findViewById(R.id.connection_success).setVisibility(View.GONE);
        // 启动socket连接
        GroupChatSocketUtil.startService(null);

        // 初始化广播
        initChatBroadcast();
    }

    private void initChatBroadcast() {
        try {
            //绑定广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.receiver.action.SOCKET_MSG_GROUP");
            // Unregistering any earlier receiver first means a group switch, which reruns init,
            // does not leave two receivers that each deliver every push.
            deleteChatBroadcast();
            chatRoomSocketReceiver = new GroupSocketReceiver();
            Objects.requireNonNull(getActivity()).registerReceiver(chatRoomSocketReceiver, intentFilter);
            chatRoomSocketReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteChatBroadcast() {
        try {
            if (chatRoomSocketReceiver != null) {
                // Errors such as unregistering a receiver that was already removed are caught and
                // only printed.
                getActivity().unregisterReceiver(chatRoomSocketReceiver);//解除广播
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one text message for the current group with the logged-in user's id and nickname; send
     * checks login before it gets here. The sent text is not added to msgList: the list grows only
     * from history loads and socket pushes.
     */
    private void sendMsg(String msg) {//发送消息
        GroupChatReq req = new GroupChatReq();
        req.setContent(msg);
        req.setGroupId(groupId);
        req.setGroupNum(groupNum);
        req.setMsgType(GroupMsgType.TYPE_STRING);
        req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        req.setUserId(LoginService.getUser().getData().getId());
        req.setUserName(LoginService.getUser().getData().getNickName());
        String json = JSONObject.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_HISTORY, json, result -> setMsg(result));
    }

    private void setMsg(String result) {
        try {
            ViseLog.i(result);
            ChatContent chatContent = JSON.parseObject(result, ChatContent.class);
            // Only a failure is reported, as a centered toast with the server message; a success
            // shows nothing.
            if (chatContent.getCode() != ResConst.RES_CODE_SUCCESS) {
                toastCenter(chatContent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 历史消息，下拉更新
     */
    private void initChatHistory() {//msgId为之前初始化后第一条
        // The first load passes only groupId. A pull-down also sends msgId set to id_history, the
        // oldest id already shown.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            if (isLoadMore) {
                map.put("msgId", id_history);
            }
            new HttpUtils().get(HttpConst.ADDRESS_GROUP_HISTORY, map, result -> setChatHistory(result));
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, the refresh spinner is stopped here, because no
            // reply will arrive to stop it.
            mRefreshLayout.finishRefresh(true);
        }
    }

    private void setChatHistory(String result) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                GroupChatHistory bean = JSON.parseObject(result, GroupChatHistory.class);
                // An empty or missing page changes nothing, but the refresh still ends below.
                if (bean == null || bean.getData() == null || bean.getData().getList().size() == 0) {
                } else {
                    // After reversing, element 0 is taken as the oldest message and the last
                    // element as the newest. Example: a page [30, 29, 28] becomes [28, 29, 30], so
                    // id_history is 28 and msgId_new is 30.
                    Collections.reverse(bean.getData().getList());//反转

                    id_history = bean.getData().getList().get(0).getId();//下次加载历史记录id = 为之前第一个
                    msgId_new = bean.getData().getList().get(bean.getData().getList().size() - 1).getId();
                    List<GMsg> msgList2 = new ArrayList<>();
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        GroupChatHistory.DataBean.ListBean content = bean.getData().getList().get(i);
                        // Role is only taken for items with sysType 2; every other item gets role
                        // 0.
                        int userType = 0;
                        if (content.getSysType() == 2) {
                            userType = content.getRoleType();
                        }
                        GMsg msg = new GMsg();
                        msg.setContent(content.getContent());
                        msg.setGroupId(content.getGroupId());
                        // A failure while reading the member id is swallowed, and the message is
                        // left without one.
                        try {
                            msg.setMemberId(content.getGroupMemberId());
                        } catch (Exception e) {

                        }
                        msg.setName(ChatUtil.getPhone(content.getUserName()));
                        msg.setRole(userType);
                        msg.setType(content.getSysType());
                        msgList2.add(msg);
                    }

                    // The page is inserted at the front, so older pages stack above what is
                    // already shown.
                    msgList.addAll(0, msgList2);
                    // Only the first load jumps to the end; a pull-down does not scroll.
                    if (!isLoadMore) {//第一次初始化,聊天室
                        ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both success and failure, so the pull-down spinner always stops.
            mRefreshLayout.finishRefresh(true);
        });
    }

    /**
     * 进入房间调用该方法根据群组全体禁言状态和成员禁言状态进行判断
     */
    private void noTalk_check() {
        // 全体禁言中0 未禁言1
        if (groupImfo.getData().getGroup().getAllStopSpeak() == 0) {//全体禁言中
            showNotalkMessage(true, "全体禁言中…");
        } else {
            // The member's own flag is only checked when the group is not silenced as a whole. For
            // both flags, 0 selects the silenced message.
            if (groupImfo.getData().getMember().getIsSpeak() == 0) {//自己已被禁言
                showNotalkMessage(true, "管理员已对你禁言");
            } else {
                showNotalkMessage(false, "别瞎着，发表一下您的观点");
            }
        }
    }

    /**
     * Silencing swaps the edit box for input_TextView, which showNotalkMessage has just filled
     * with the reason. Unsilencing brings back the edit box and its hint.
     */
    private void noTalk(boolean isTrue) {
        if (isTrue) {
            layout_input.setEnabled(false);
            emoji.setEnabled(false);
            mEditTextContent.setVisibility(View.GONE);
            input_TextView.setVisibility(View.VISIBLE);
        } else {
            layout_input.setEnabled(true);
            emoji.setEnabled(true);
            mEditTextContent.setVisibility(View.VISIBLE);
            input_TextView.setVisibility(View.GONE);
            mEditTextContent.setHint("别瞎着，发表一下您的观点");
        }
    }

    /**
     * Disables the input row and switches the hint to the closed-room text. Unlike noTalk, it
     * leaves the edit box visible.
     */
    private void stopChat(boolean isTrue) {
        if (isTrue) {
            layout_input.setEnabled(false);
            mEditTextContent.setHint("房间已关闭聊天");
        } else {
            layout_input.setEnabled(true);
            mEditTextContent.setHint("别瞎着，发表一下您的观点");
        }
    }

    /**
     * Only the first call in a window starts a counter thread. The thread adds one each second
     * until time exceeds sendFrequency. Example: with sendFrequency at 3, time goes 0, 1, 2, 3, 4
     * across four one-second sleeps, so sending reopens about four seconds later.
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
                    } else {
                        time++;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver stays registered until the fragment is destroyed, which outlives the view,
        // while the timers stop in onDestroyView.
        deleteChatBroadcast();
    }

    private void setSoftKeyBoardListener() {
        // The input bar follows the soft keyboard: its bottom margin is set to the reported
        // keyboard height when the keyboard shows, and back to 0 when it hides.
        new SoftKeyBoardListener(getActivity()).setOnSoftKeyBoardChangeListener(
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
     * 根据软键盘高度设置输入栏的底部边距
     */
    private void setEditViewMarginBottom(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_input
                .getLayoutParams();
        params.bottomMargin = height;
        layout_input.setLayoutParams(params);
    }

    private void initAdapterListener() {

        // The adapter holds this same list object, so later changes to msgList show up after
        // notifyDataSetChanged or the ExpressionUtil helpers.
        msgList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//LinearLayout子布局
        msgRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgAdapter2(msgList);
        msgRecyclerView.setAdapter(adapter);
        adapter.setOnParentLayoutClickListener(new MsgAdapter2.OnParentLayoutClickListener() {
            @Override
            public void onClick() {
                // Tapping a message row's parent layout closes both the emoji panel and the
                // keyboard.
                hideEmojiAndKeyBoard();
            }
        });
    }

    /**
     * Returns without a dialog when the user's own roleType is 3 or the role of the target message
     * is 1. Confirming calls setSilent for the same position, which reads msgList at that index
     * when the dialog closes.
     */
    private void silent(int position) {//禁言（群管理员和群主可禁言）
        if (groupImfo.getData().getMember().getRoleType() == 3) {
            return;
        }
        if (msgList.get(position).getRole() == 1) {
            return;
        }
        GroupSilentDialog groupSilentDialog = new GroupSilentDialog(getActivity());
        groupSilentDialog.setTitle("对 " + msgList.get(position).getName() + " 禁言");
        groupSilentDialog.setCancel(new GroupSilentDialog.OnCancelListener() {
            @Override
            public void onCancel(GroupSilentDialog dialog) {
                dialog.dismiss();
            }
        });
        groupSilentDialog.setConfirm(new GroupSilentDialog.OnConfirmListener() {
            @Override
            public void onConfirm(GroupSilentDialog dialog, int silentId) {
                dialog.dismiss();
                setSilent(position);
            }
        });
        groupSilentDialog.show();
    }

    /**
     * 设置禁言
     */
    private void setSilent(int position) {
        // Sends one member id, taken from the message at position, with the NO_TALK action key for
        // this group.
        UserSilentReq userSilentReq = new UserSilentReq();
        userSilentReq.setGroupId(groupId);
        List<Integer> ids = new ArrayList<>();
        ids.add(msgList.get(position).getMemberId());
        userSilentReq.setIds(ids);
        userSilentReq.setType(GroupActionEnum.NO_TALK.getKey());
        String json = JSON.toJSONString(userSilentReq);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_MEMBER_ACTION, json, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                setSilentResult(result);
            }
        });
    }

    private void setSilentResult(String result) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserSilentRes userSilentRes = JSON.parseObject(result, UserSilentRes.class);
                    // Success and failure both end in a toast; only the text differs.
                    if (userSilentRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                        toast("用户已被禁言");
                    } else {
                        toast(userSilentRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideEmojiAndKeyBoard() {
        emoji_group.setVisibility(View.GONE);
        KeyBoardUtils.hideKeyBoard(MyApp.getContext(), mEditTextContent);
    }

    // 发送信息到服务器
    private void send() {
        try {
            // Whitespace-only input is rejected first, so a blank tap neither asks for login nor
            // starts the send cooldown.
            if (mEditTextContent.getText().toString().trim().length() == 0) {
                return;
            }
            // A logged-out user is sent to LoginPwdActivity and nothing is sent.
            if (!LoginService.isAutoLogin()) {//如果没有登录
                toLogin();
                return;
            }
            // A rejected send keeps the typed text. An accepted send starts the cooldown before
            // the message is posted, so a post that fails still uses up the window.
            if (!allowSend) {
                toastCenter("发送消息间隔时间不能少于" + sendFrequency + "秒");
                return;
            } else {
                allowSendCountTime();
            }

            content = mEditTextContent.getText().toString();
            if ("".equals(content)) {// 编辑框不能为空
                return;
            } else {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = new Date();
                final String formatDate = sdf.format(date);
                // The builder is emptied right after sending, so each message carries only the
                // current text.
                content = sb.append(content).toString();
                sendMsg(content);
                sb.delete(0, sb.length());
                mEditTextContent.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toLogin() {
        // The login result comes back under LoginConst.REQUEST_CODE_LOGIN, and onActivityResult
        // takes no action on it.
        startActivityForResult(new Intent(getActivity(), LoginPwdActivity.class), LoginConst.REQUEST_CODE_LOGIN);
    }

    private void showSelectGroupBtnTimer() {
        // Each call cancels the pending collapse first, so the button collapses five seconds after
        // the last call, not the first.
        cancelTimer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                setSelectGroupBtnWidth(false);
            }
        };
        timer = new Timer();
        // Runs once after 5000 ms on the Timer thread, and setSelectGroupBtnWidth posts the work
        // back to the UI thread.
        timer.schedule(timerTask, 5000);
    }

    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setSelectGroupBtnWidth(boolean isWrap) {//展开后5秒自动收起
        // This is also reached from Timer threads, hence the activity check and runOnUiThread.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int width;
                if (isWrap) {
                    // Expanding to 153 dp also schedules the collapse to 59 dp, so every expand is
                    // followed by a collapse unless another expand restarts the timer.
                    width = 153;
                    showSelectGroupBtnTimer();
                } else {
                    width = 59;
                }
                doAnim(layout_selectGroup, width);
            }
        });
    }

    /**
     * 展开收起
     */
    public void doAnim(View view, int width) {
        // Animates from the view's currently measured width to the target, converted from dp to
        // pixels, over 500 ms, and writes each step into the view's layout params.
        ValueAnimator va = ValueAnimator.ofInt(view.getMeasuredWidth(), AppUtil.dp2px(getActivity(), width));
        // 添加属性变化的监听
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新视图宽度
                int currentWidth = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = currentWidth;
                view.setLayoutParams(params);
            }
        });
        // 设置动画执行时间
        va.setDuration(500);
        // 开始执行动画
        va.start();
    }

    private void initListener() {
        // Returns false so the RecyclerView still handles the touch and scrolls; each touch only
        // restarts the button's expand-and-collapse cycle.
        msgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViseLog.i("触摸事件：" +
                        event.toString());
                setSelectGroupBtnWidth(true);//只用来更新下最近聊天按钮的时间

                return false;
            }
        });
        // Opens SelectGroupActivity with the current group's number, match and sport. This reads
        // groupImfo, which is only set once the detail reply has arrived.
        layout_selectGroup.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectGroupActivity.class);
            intent.putExtra("groupNum", groupImfo.getData().getGroup().getGroupNum());
            intent.putExtra("matchId", groupImfo.getData().getGroup().getMatchId());
            intent.putExtra("sportId", groupImfo.getData().getGroup().getSportId());
            startActivityForResult(intent, RESULT_CODE);
        });
        // Both send views go through the same send path.
        send.setOnClickListener(v -> send());
        send_emoji_icon.setOnClickListener(v -> send());

        // 点击输入框
        mEditTextContent.setOnClickListener(v -> {
            emoji_group.setVisibility(View.GONE);
        });
        setEditTextHeight();
        // The emoji panel and the keyboard are kept exclusive: opening the panel hides the
        // keyboard, and closing it shows the keyboard. A logged-out user is sent to login instead.
        emoji.setOnClickListener(v -> {
            if (!LoginService.isAutoLogin()) {
                toLogin();
            } else {
                if (emoji_group.getVisibility() == View.GONE) {
                    emoji_group.setVisibility(View.VISIBLE);
                    KeyBoardUtils.hideKeyBoard(MyApp.getContext(), mEditTextContent);
                } else {
                    emoji_group.setVisibility(View.GONE);
                    KeyBoardUtils.showKeyBoard(MyApp.getContext(), mEditTextContent);
                }
            }
        });

        //新的未读消息显示按钮
        moreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the unread button and scrolls to the newest message.
                moreMsg.setVisibility(View.GONE);
                ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
            }
        });

        v.findViewById(R.id.layout_chat).setOnClickListener(v -> {
            hideEmojiAndKeyBoard();
        });

        msgRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true whenever the list is not at its very top, so the
                // unread button is then hidden on any scroll state change.
                if (msgRecyclerView.canScrollVertically(-1)) {
                    moreMsg.setVisibility(View.GONE);
                }
            }
        });

        // 表情栏
        ViewPager vPager = v.findViewById(R.id.vPager);
        List<View> viewList = ExpressionUtil.getViewList(getActivity(), mEditTextContent);
        ExpressionPagerAdapter adapter = new ExpressionPagerAdapter(viewList);
        vPager.setAdapter(adapter);
    }

    private void setEditTextHeight() {
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more lines set the box to 60 dp; anything less sets 34 dp. The send icon
                // state is updated on every change.
                if (mEditTextContent.getLineCount() >= 2) {
                    setHeight(60);
                } else {
                    setHeight(34);
                }
                setSendBtn(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setSendBtn(String s) {
        // Non-empty text shows the active send icon and makes it clickable; empty text restores
        // the idle icon and blocks clicks.
        if (StringUtils.isNotNull(s)) {
            setSendBtnClickable(true);
        } else {
            setSendBtnClickable(false);
        }
    }

    private void setSendBtnClickable(boolean b) {
        if (b) {
            send.setImageResource(R.drawable.group_box_send_nor_def);
            send.setClickable(b);
        } else {
            send.setImageResource(R.drawable.group_box_send_nor);
            send.setClickable(b);
        }
    }


    //设置高度
    private void setHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditTextContent.getLayoutParams();
        layoutParams.height = AppUtil.dp2px(getActivity(), height);
        mEditTextContent.setLayoutParams(layoutParams);
        // After the edit box height changes, the input row is reset to wrap content so it grows or
        // shrinks with the box.
        setInputLayoutHeight();
    }

    private void setInputLayoutHeight() {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout_input.setLayoutParams(layoutParams1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the group-selection result is handled. A cancelled selection or missing data leaves
        // the current group in place.
        if (requestCode == RESULT_CODE) {// 选择群组
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data != null) {
                parseResult(data);
            }
        }
    }

    /**
     * 查看，并加入、切换群组完成
     */
    private void parseResult(Intent data) {
        // A 0 for either id is treated as missing and the switch is skipped. Otherwise the new ids
        // replace the current ones and init reruns for the new group.
        int groupId2 = data.getIntExtra("groupId", 0);
        int groupNum2 = data.getIntExtra("groupNum", 0);
        if (groupId2 == 0 || groupNum2 == 0) {
        } else {
            groupId = groupId2;
            groupNum = groupNum2;
            init();
        }
    }

    private void showMsg(String msg) {
        // A malformed payload throws here, and onChatReceive catches it.
        GroupMsgRes groupMsgRes = JSON.parseObject(msg, GroupMsgRes.class);
        addToList(groupMsgRes.getData());
    }

    private void addToList(GroupMsg msg) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sysType 1 and 2 are chat content. Empty ones are skipped; the rest record
                    // their id for the refresh timer, are appended, and the list scrolls to them.
                    // sysType 3 carries a silence action in msgType, and any other sysType is
                    // ignored.
                    if (msg.getSysType() == 2 || msg.getSysType() == 1) {//推送消息内容，系统消息显示不请求数据
                        if (StringUtils.isNotNull(msg.getContent())) {
                            getMsgId(msg.getId());//记录最新消息id
                            ExpressionUtil.addContentToListview(msg, msgList, adapter, msgRecyclerView);
                            ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
                        } else {
                            ViseLog.i("推送消息内容为空，不刷新界面");
                        }
                    } else if (msg.getSysType() == 3) {//群组禁言开启禁言消息
                        groupAction(msg.getMsgType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void groupAction(Integer action) {
        // Maps each action key to the silenced or unsilenced state with its message; keys not
        // listed here change nothing.
        if (action.intValue() == GroupActionEnum.NO_TALK.getKey()) {
            showNotalkMessage(true, "管理员已对你禁言");
        } else if (action.intValue() == GroupActionEnum.GROUP_CANCEL_TALK.getKey()) {
            showNotalkMessage(false, "别瞎着，发表一下您的观点");
        } else if (action.intValue() == GroupActionEnum.NO_ALL_TALK.getKey()) {
            showNotalkMessage(true, "全体禁言中…");
        } else if (action.intValue() == GroupActionEnum.GROUP_CANCEL_ALL_TALK.getKey()) {
            showNotalkMessage(false, "别瞎着，发表一下您的观点");
        }
    }

    private void showNotalkMessage(boolean silenced, String message) {
        //禁言判断：如果自己的角色是管理员不受该消息影响可以正常发言。属于是成员的则不可发言
        if (groupImfo.getData().getMember().getRoleType() == 1 || groupImfo.getData().getMember().getRoleType() == 2) {
            ViseLog.i("自己的角色是群组或管理员，不受全体禁言限制");
            return;
        }
        // The message becomes the text shown in place of the edit box. Silenced text is centered
        // in one colour, and the normal prompt is left-aligned in gray.
        input_TextView.setText(message);
        if (silenced) {
            input_TextView.setGravity(Gravity.CENTER);
            input_TextView.setTextColor(getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            input_TextView.setGravity(Gravity.LEFT);
            input_TextView.setTextColor(getResources().getColor(R.color.text_gray));
        }
        noTalk(silenced);
    }

    @Override
    public void onChatReceive(String msg) {
        try {
            // The connection success and retry codes are status signals, not messages, so they are
            // dropped; everything else is handled as a message payload.
            if (SocketConst.CODE_CONNECTION_SUCCESS.equals(msg) || SocketConst.CODE_CONNECTION_RETRY.equals(msg)) {
            } else {
                showMsg(msg);//消息列表刷新，最新弹出的
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called before the view exists; in that case the value is stored and initView applies
     * it later. Once the view exists, the margin is written directly into the input row's current
     * layout params.
     */
    public void setMarginBottom(int inputLayoutBottomMargin) {
        this.inputLayoutBottomMargin = inputLayoutBottomMargin;
        Log.w("setMarginBottom", "i");
        if (layout_input != null) {
            // 增加底部高度占用
            LinearLayout.LayoutParams LinearLayoutParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
            LinearLayoutParams.bottomMargin = inputLayoutBottomMargin;
        }
    }
}
