package com.sysanix.live.group.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.BreakDialog;
import com.sysanix.live.commom.dialog.GroupSilentDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.RecyclerViewAnimUtil;
import com.sysanix.live.group.constant.GroupActionEnum;
import com.sysanix.live.group.constant.GroupMsgType;
import com.sysanix.live.group.entity.FreshMsgReq;
import com.sysanix.live.group.entity.GroupChatHistory;
import com.sysanix.live.group.entity.GroupChatReq;
import com.sysanix.live.group.entity.GroupIcon;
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
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.basketball.chat.adapter.ExpressionPagerAdapter;
import com.sysanix.live.score.basketball.chat.adapter.GroupChatAdapter;
import com.sysanix.live.score.basketball.chat.entity.ChatContent;
import com.sysanix.live.score.basketball.chat.entity.GMsg;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;
import com.sysanix.live.score.basketball.chat.util.ExpressionUtil;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;
import com.sysanix.live.score.basketball.chat.util.SoftKeyBoardListener;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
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
import java.util.Timer;
import java.util.TimerTask;

public class GroupChatActivity extends BaseSupportActivity implements GroupSocketReceiver.Message {

    TextView connection_success;

    private ImageView title_left_img;
    private TextView title_left_name;
    private ImageView title_right_img;
    private TextView title_right_name;
    private TextView groupName;
    private DTMain dtMain;

    private Socket socketSend = null;
    private StringBuilder sb = new StringBuilder();
    private EditText mEditTextContent;
    private TextView send_emoji_icon;
    private String content;
    private LinearLayout emoji_group;
    private RecyclerView msgRecyclerView;
    private GroupChatAdapter adapter;
    private int cahtCloseTime;
    private TextView input_TextView;
    private LinearLayout layout_input;
    private ImageView send;

    private boolean allowSend = true;

    private TextView moreMsg;
    private List<GMsg> msgList;
    private int time;
    private int sendFrequency;
    private ImageView emoji;

    private GroupSocketReceiver chatRoomSocketReceiver;
    private GroupIcon groupIcon;

    private boolean hasNewMsg = false;
    private int pageSize = 5;
    private int REQUEST_CODE_INFO = 16;
    private int socend = 30;
    private Timer mTimer_break;
    TimerTask mTimerTask_break;

    private TextView tv_notice;

    private int groupId;
    private int groupNum;
    private GroupImfoRes groupImfo;
    private boolean isLoadMore = false;
    private RefreshLayout mRefreshLayout;
    private int id_history;
    private int msgId_new;
    private TimerTask refreshMsgTimerTask;
    private Timer refreshMsgTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * The order matters: views and the adapter's list must exist before initChat, whose callbacks
     * write into them.
     */
    private void init() {
        getIntentData();
        initRefreshLayout();
        setSoftKeyBoardListener();
        initView();
        initAdapterListener();
        initListener();
        initChat();
    }

    private void initView() {
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        title_left_img = (ImageView) findViewById(R.id.title_left_img);
        title_right_img = (ImageView) findViewById(R.id.title_right_img);
        title_left_name = (TextView) findViewById(R.id.title_left_name);
        title_right_name = (TextView) findViewById(R.id.title_right_name);
        groupName = (TextView) findViewById(R.id.groupName);
        layout_input = (LinearLayout) findViewById(R.id.layout_input);
        mEditTextContent = (EditText) findViewById(R.id.input_text);
        send = (ImageView) findViewById(R.id.send);
        send_emoji_icon = (TextView) findViewById(R.id.send_emoji_icon);
        msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recycle_view);
        input_TextView = (TextView) findViewById(R.id.input_TextView);
        moreMsg = (TextView) findViewById(R.id.moreMsg);
        emoji_group = (LinearLayout) findViewById(R.id.emoji_group);
        emoji = (ImageView) findViewById(R.id.expression);

        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(msgRecyclerView); //关闭刷新动画
        // 去除普通标题
        ActionBar mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    private void getIntentData() {
        groupId = getIntent().getIntExtra("groupId", 0);
        groupNum = getIntent().getIntExtra("groupNum", 0);
    }

    /**
     * Called from onPause. Both timers are cancelled, and each block catches its own exception, so
     * a timer that was never started does not stop the other from being cancelled.
     */
    private void stopTimer() {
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

        // Reports the last seen message id to the server once more while leaving, so nothing read
        // in the last five seconds is lost.
        refreshMsg();
    }

    /**
     * Reports the current message id right away. After that it reports every 5000 ms, but only
     * when getMsgId has seen a different id since the last report.
     */
    private void refreshMsgTimer() {
        refreshMsg();
        refreshMsgTimer = new Timer();
        refreshMsgTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!hasNewMsg) {
                    ViseLog.i("没有新消息，不请求未读消息更新接口");
                    return;
                }
                // Cleared before the request so that a message arriving during the call sets the
                // flag again for the next tick.
                hasNewMsg = false;
                refreshMsg();
            }
        };
        refreshMsgTimer.schedule(refreshMsgTimerTask, 0, 5000);
    }

    /**
     * Needs groupImfo to be loaded for the member id. Before that, the exception is caught and
     * nothing is sent.
     */
    private void refreshMsg() {
        try {
            FreshMsgReq entity = new FreshMsgReq();
            entity.setGroupMemberId(groupImfo.getData().getMember().getId());
            entity.setMsgId(msgId_new);

            String req = JSON.toJSONString(entity);
            new HttpUtils().post(HttpConst.ADDRESS_GROUP_REFRESH_MSG, req, new HttpUtils.CallBack() {
                @Override
                public void execute(String result) {
                    ViseLog.i(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down from socend once per second, updating the dialog each tick. At zero it cancels
     * its own timer and dismisses the dialog, so 30 shows 30..1 before closing.
     */
    private void initBreak() {
        BreakDialog dialog = new BreakDialog(this);
        dialog.setTitle("提示");
        dialog.setMsg01("该群组将在");
        dialog.setMsg02(socend + "");
        dialog.setMsg03("秒后自动解散!");
        dialog.setConfirm(new BreakDialog.OnConfirmListener() {
            @Override
            public void onConfirm(BreakDialog dialog) {
                dialog.dismiss();
                mTimer_break.cancel();
            }
        });
        dialog.show();
        mTimer_break = new Timer();
        mTimerTask_break = new TimerTask() {
            @Override
            public void run() {
                if (socend > 0) {
                    dialog.setMsg02(socend + "");
                    socend--;
                } else {
                    mTimer_break.cancel();
                    mTimer_break = null;
                    mTimerTask_break.cancel();
                    mTimerTask_break = null;
                    dialog.dismiss();
                    toast("群组已解散");
                }
            }
        };
        mTimer_break.schedule(mTimerTask_break, 0, 1000);
    }

    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * A null id leaves both msgId_new and hasNewMsg unchanged. Only an id different from the last
     * one marks a new message for the refresh timer.
     */
    private void getMsgId(Long id) {
        if (id != null) {
            int msgId_new_received = id.intValue();
            if (msgId_new == msgId_new_received) {
                hasNewMsg = false;
            } else {
                msgId_new = msgId_new_received;
                hasNewMsg = true;
            }
        }

    }

    /**
     * The hint is shown only when the list is long enough to scroll. With a short list every
     * message is already visible.
     */
    private void showBottomNewMsg() {
        if (msgRecyclerView.canScrollVertically(-1) || msgRecyclerView.canScrollVertically(1)) {
            moreMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting isLoadMore makes initChatHistory page backwards from id_history instead of loading
     * the latest page.
     */
    private void headerRefresh() {
        isLoadMore = true;
        initChatHistory();
    }

    /**
     * Icons are requested before history because getIcons starts the first history load from its
     * callback, and each history row needs the icon map.
     */
    private void initChat() {

        getGroupImfo();
        initChatSocket();
        getIcons(false);
    }

    private void getGroupImfo() {
        new HttpUtils().get(HttpConst.ADDRESS_GROUP_SEARCH + "/" + groupId, new HashMap<>(), new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                initGroupImfoResult(result);
            }
        });
    }

    /**
     * Runs on the UI thread. refreshMsgTimer starts only after groupImfo is set, because
     * refreshMsg reads the member id from it.
     */
    private void initGroupImfoResult(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    groupImfo = JSON.parseObject(result, GroupImfoRes.class);

                    // The notice is written twice with a long gap so the marquee shows a
                    // continuous loop. A TextView only scrolls a marquee while it is selected, so
                    // the click toggles scrolling.
                    tv_notice.setText(groupImfo.getData().getGroup().getNotice() + "                                    " + groupImfo.getData().getGroup().getNotice());
                    tv_notice.setSelected(true);
                    tv_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(tv_notice.isSelected()){
                                tv_notice.setSelected(false);
                            }else {
                                tv_notice.setSelected(true);
                            }
                        }
                    });

                    groupName.setText(groupImfo.getData().getGroup().getGroupName() + "(" + groupImfo.getData().getGroup().getGroupCount() + ")");

                    // The match header is hidden unless both team names are present.
                    if (groupImfo.getData().getMatch() == null || !StringUtils.isNotNull(groupImfo.getData().getMatch().getHomeName()) || !StringUtils.isNotNull(groupImfo.getData().getMatch().getAwayName())) {
                        findViewById(R.id.layout_comp).setVisibility(View.GONE);
                    } else {
                        title_left_name.setText(groupImfo.getData().getMatch().getHomeName());
                        title_right_name.setText(groupImfo.getData().getMatch().getAwayName());
                        findViewById(R.id.layout_comp).setVisibility(View.VISIBLE);

                        ImageUtils.load(GroupChatActivity.this, groupImfo.getData().getMatch().getHomeLogo(), R.drawable.team_unloaded_picture, title_left_img);
                        ImageUtils.load(GroupChatActivity.this, groupImfo.getData().getMatch().getAwayLogo(), R.drawable.team_unloaded_picture, title_right_img);
                    }

                    noTalk_check();

                    refreshMsgTimer();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initChatSocket() {
        findViewById(R.id.connection_success).setVisibility(View.GONE);

        //启动服务
        GroupChatSocketUtil.startService(null);
        initChatBroadcast();
    }

    private void initChatBroadcast() {
        try {
            //        创建过滤接收广播对象
            IntentFilter intentFilter = new IntentFilter();
            // The receiver only gets broadcasts with this action.
            intentFilter.addAction("android.receiver.action.SOCKET_MSG_GROUP");

            //        创建广播接收者对象
            chatRoomSocketReceiver = new GroupSocketReceiver();
            //        注册广播
            this.registerReceiver(chatRoomSocketReceiver, intentFilter);
            //        设置回调
            chatRoomSocketReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called from onDestroy. It is guarded by a null check because registration may have failed
     * inside a caught exception.
     */
    private void deleteChatBroadcast() {
        try {
            if (null != chatRoomSocketReceiver) {
                this.unregisterReceiver(chatRoomSocketReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(String content) {
        GroupChatReq req = new GroupChatReq();
        req.setContent(content);
        req.setGroupId(groupId);
        req.setGroupNum(groupNum);
        // Fixed values sent with every message. They come from the request format, not from user
        // input.
        req.setMsgType(GroupMsgType.TYPE_STRING);
        req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        req.setUserId(LoginService.getUser().getData().getId());
        req.setUserName(LoginService.getUser().getData().getNickName());

        String jsonString = JSONObject.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_HISTORY, jsonString, result -> setMsg(result));

    }

    private void setMsg(String result) {
        try {
            ViseLog.i(result);
            ChatContent chatContent = JSON.parseObject(result, ChatContent.class);
            if (chatContent.getCode() != ResConst.RES_CODE_SUCCESS) {
                toastCenter(chatContent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIcons(boolean loadMore) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            new HttpUtils().get(HttpConst.ADDRESS_GROUP_HEADER_ICON, map, new HttpUtils.CallBack() {
                @Override
                public void execute(String result) {
                    try {
                        groupIcon = JSON.parseObject(result, GroupIcon.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //先加载头像，再加载数据
                    if (!loadMore) {
                        initChatHistory();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the pull-to-refresh spinner if the request could not be started.
            mRefreshLayout.finishRefresh(true);
        }

    }

    private void initChatHistory() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);

            // Without msgId the server returns the newest page. With it, the server returns the
            // page older than the earliest message already shown.
            if (isLoadMore) {
                map.put("msgId", id_history);
            }

            new HttpUtils().get(HttpConst.ADDRESS_GROUP_HISTORY, map, new HttpUtils.CallBack() {
                @Override
                public void execute(String result) {
                    setChatHistory(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mRefreshLayout.finishRefresh(true);
        }

    }

    private void setChatHistory(String result) {
        runOnUiThread(() -> {
            try {
                GroupChatHistory groupChatHistory = JSON.parseObject(result, GroupChatHistory.class);
                if (groupChatHistory != null && groupChatHistory.getData() != null && groupChatHistory.getData().getList().size() != 0) {
                    // The list is reversed into oldest-first order. After that, index 0 is the
                    // oldest message, which is the cursor for the next older page, and the last
                    // index is the newest message.
                    Collections.reverse(groupChatHistory.getData().getList());
                    //id_history本次请求的消息中，每次的第一条消息
                    id_history = groupChatHistory.getData().getList().get(0).getId();
                    // On a load-more this is overwritten by the newest id of an older page.
                    msgId_new = groupChatHistory.getData().getList().get(groupChatHistory.getData().getList().size() - 1).getId();
                    List<GMsg> temp = new ArrayList<>();
                    for (int i = 0; i < groupChatHistory.getData().getList().size(); i++) {
                        GroupChatHistory.DataBean.ListBean chatMsg = groupChatHistory.getData().getList().get(i);
                        // Role is kept only for messages with sysType 2. For other types it stays
                        // 0, so silent() treats them as ordinary members.
                        int role = 0;
                        if (chatMsg.getSysType() == 2) {
                            role = chatMsg.getRoleType();
                        }
                        GMsg gMsg = new GMsg();
                        gMsg.setIcon(groupIcon.getData().get(chatMsg.getUserId()));
                        gMsg.setContent(chatMsg.getContent());
                        gMsg.setGroupId(chatMsg.getGroupId());
                        try {
                            gMsg.setMemberId(chatMsg.getGroupMemberId());
                        } catch (Exception e) {
                        }

                        gMsg.setName(ChatUtil.getPhone(chatMsg.getUserName()));
                        gMsg.setRole(role);
                        gMsg.setType(chatMsg.getSysType());

                        temp.add(gMsg);
                    }

                    //添加到最前面
                    msgList.addAll(0, temp);

                    // Only the first load jumps to the newest message. Load-more keeps the user's
                    // position.
                    if (!isLoadMore) {
                        ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
                    }
                    //            添加数据
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether the page was empty or parsing failed, so the refresh header always
            // closes.
            mRefreshLayout.finishRefresh(true);
        });
    }

    private void noTalk_check() {
        // A value of 0 means silenced here. Group-wide silence is checked first and takes priority
        // over a silence on this member.
        if (groupImfo.getData().getGroup().getAllStopSpeak() == 0) {
            showNotalkMessage(true, "全体禁言中…");
        } else if (groupImfo.getData().getMember().getIsSpeak() == 0) {
            showNotalkMessage(true, "管理员已对你禁言");
        } else {
            showNotalkMessage(false, "别憋着，发表一下您的观点");
        }
    }

    private void showNotalkMessage(boolean b, String msg) {
        // Role types 1 and 2 are exempt from silencing. For them the input bar is never changed,
        // including by later socket actions.
        if (groupImfo.getData().getMember().getRoleType() == 1 || groupImfo.getData().getMember().getRoleType() == 2) {
            ViseLog.i("自己的角色是群组或管理员，不受全体禁言限制");
            return;
        }
        input_TextView.setText(msg);
        if (b) {
            input_TextView.setGravity(Gravity.CENTER);
            input_TextView.setTextColor(getResources().getColor(R.color.colorPrimaryTextDark));
        } else {
            input_TextView.setGravity(Gravity.LEFT);
            input_TextView.setTextColor(getResources().getColor(R.color.text_gray));
        }
        noTalk(b);
    }


    //    禁言,关闭聊天室
    private void noTalk(boolean close) {
        if (close) {
            layout_input.setEnabled(false);
            emoji.setEnabled(false);
            mEditTextContent.setVisibility(View.GONE);
            input_TextView.setVisibility(View.VISIBLE);
        } else {
            layout_input.setEnabled(true);
            emoji.setEnabled(true);
            mEditTextContent.setVisibility(View.VISIBLE);
            input_TextView.setVisibility(View.GONE);
            mEditTextContent.setHint("别憋着，发表一下您的观点");
        }

    }

    private void stopChat(boolean close) {
        if (close) {
            layout_input.setEnabled(false);
            mEditTextContent.setHint("房间已关闭聊天");
        } else {
            layout_input.setEnabled(true);
            mEditTextContent.setHint("别憋着，发表一下您的观点");
        }
    }

    /**
     * Rate limit for sending. A background thread counts one tick per second until time exceeds
     * sendFrequency, so a value of n keeps sending blocked for about n+1 seconds.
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

    private boolean isCloseChat() {
        try {
            //关闭时间
            long time = cahtCloseTime * 60 * 1000;// 自定义时长
            long endTime = dtMain.getData().getOpenTime() + time;
            if (System.currentTimeMillis() > endTime) {
                //时间到了，聊天室就要关闭
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteChatBroadcast();
    }

//---------------------------------------------健盘监听部分---------------------------------------

    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
     * Lifts the input bar by the keyboard height, and restores it to 0 when the keyboard hides.
     */
    private void setEditViewMarginBottom(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        layoutParams.bottomMargin = height;
        layout_input.setLayoutParams(layoutParams);
    }

    private void initAdapterListener() {

//        发送的消息列表
        msgList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        msgRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new GroupChatAdapter(msgList);
        msgRecyclerView.setAdapter(adapter);

        adapter.setOnParentLayoutClickListener(new GroupChatAdapter.OnParentLayoutClickListener() {
            @Override
            public void onClick() {
                hideEmojiAndKeyBoard();
            }
        });

        adapter.setOnIconClickListener(new GroupChatAdapter.OnIconClickListener() {
            @Override
            public void onClick(int position) {
                silent(position);
            }
        });

    }

    /**
     * Role type 3 cannot silence anyone, and members with role 1 or 2 cannot be silenced. Any
     * other tap on an icon opens the silence dialog.
     */
    private void silent(int position) {
        if (groupImfo.getData().getMember().getRoleType() == 3) {
            return;
        }

        if (msgList.get(position).getRole() == 1 || msgList.get(position).getRole() == 2) {
            return;
        }

        GroupSilentDialog dialog = new GroupSilentDialog(this);
        dialog.setTitle("对 " + msgList.get(position).getName() + " 禁言");
        dialog.setCancel(new GroupSilentDialog.OnCancelListener() {
            @Override
            public void onCancel(GroupSilentDialog dialog1) {
                dialog1.dismiss();
            }
        });
        dialog.setConfirm(new GroupSilentDialog.OnConfirmListener() {
            @Override
            public void onConfirm(GroupSilentDialog dialog1, int which) {
                dialog1.dismiss();
                setSilent(position);
            }
        });
        dialog.show();

    }

    private void setSilent(int position) {
        UserSilentReq entity = new UserSilentReq();
        entity.setGroupId(groupId);
        List<Integer> ids = new ArrayList<>();
        ids.add(msgList.get(position).getMemberId());
        entity.setIds(ids);

        // Type 1 is the silence action sent to the member-action endpoint.
        entity.setType(GroupActionEnum.NO_TALK.getKey());

        String req = JSON.toJSONString(entity);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_MEMBER_ACTION, req, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                setSilentResult(result);
            }
        });
    }

    private void setSilentResult(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserSilentRes userSilentRes = JSON.parseObject(result, UserSilentRes.class);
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

    /**
     * The checks run in order: empty text, then login, then the rate limit. Only after all three
     * pass does the cooldown start, so rejected taps do not reset it.
     */
    private void send() {
        try {
            if (mEditTextContent.getText().toString().trim().length() == 0) {
                return;
            }

            if (!LoginService.isAutoLogin()) {
                toLogin();
                return;
            }

            if (!allowSend) {
                toastCenter("发送消息间隔时间不能少于" + sendFrequency + "秒");
                return;
            }
            allowSendCountTime();

            if (!"".equals((content = mEditTextContent.getText().toString()))) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String sd = df.format(new Date());
                sb.append(content);
                content = sb.toString();
                sendMsg(content);
                // The builder is cleared after each send so the next message does not repeat the
                // previous text.
                sb.delete(0, sb.length());
                //清空发送消息缓存内容
                mEditTextContent.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginPwdActivity.class);
        startActivityForResult(intent, LoginConst.REQUEST_CODE_LOGIN);
    }

    private void initListener() {

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.layout_comp).setOnClickListener(v -> {
            // Opens the match page and closes this chat.
            MatchDetailActivity.enterMatchDetailActivity(this, groupImfo.getData().getGroup().getMatchId(), 1, groupImfo.getData().getGroup());
            finish();
        });
        findViewById(R.id.layout_imfo).setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupImfoActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("jsJoin", groupImfo.getData().getGroup().getIsJoin());
            startActivityForResult(intent, REQUEST_CODE_INFO);
        });

        send.setOnClickListener(v -> {
            send();
        });


        send_emoji_icon.setOnClickListener(v -> {
            send();
        });

//      点击编辑区域时
        mEditTextContent.setOnClickListener(v -> emoji_group.setVisibility(View.GONE));

//        文本框高度适应
        setEditTextHeight();

//        点击表情按钮
        emoji.setOnClickListener(v -> {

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


        moreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMsg.setVisibility(View.GONE);
                ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
            }
        });

        findViewById(R.id.layout_chat).setOnClickListener(v -> hideEmojiAndKeyBoard());


        // The new-message hint hides once the list can still scroll upward, which means it is not
        // parked at the very top.
        msgRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (msgRecyclerView.canScrollVertically(-1)) {
                    moreMsg.setVisibility(View.GONE);
                }
            }
        });

//        表情选择的滑动
        ViewPager mViewPager = (ViewPager) findViewById(R.id.vPager);
        List<View> views = ExpressionUtil.getViewList(this, mEditTextContent);
        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(views);
        mViewPager.setAdapter(expressionPagerAdapter);
    }

    private void setEditTextHeight() {
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more lines switch the box to the taller 60 dp height. Fewer lines switch
                // it back to 34 dp.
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

    private void setSendBtn(String s) {
        // The send button is clickable only while the text is non-empty.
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

    /**
     * 高度一定要转，不转就按照像素设置高度
     *
     * @param height
     */
    private void setHeight(int height) {
        // The value is converted from dp to pixels here. The input bar is then set back to wrap
        // content so it follows the new height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditTextContent.getLayoutParams();
        layoutParams.height = AppUtil.dp2px(this, height);
        mEditTextContent.setLayoutParams(layoutParams);
        setInputLayoutHeight();
    }

    private void setInputLayoutHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_input.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layout_input.setLayoutParams(layoutParams);
    }

    private void loginResult(Intent backIntent) {
        if (backIntent.getIntExtra("loginStatus", 0) == LoginConst.CODE_SUCCESS) {
            mEditTextContent.setVisibility(View.VISIBLE);
            input_TextView.setVisibility(View.GONE);
        } else {
            toast("登录失败");
        }
    }

    private void groupInfoAction(Intent backIntent) {
        int groupInfoActionCode = backIntent.getIntExtra("groupInfoActionCode", 0);
        // Codes 1 and 2 returned from the group info screen close this chat.
        if (groupInfoActionCode == 1 || groupInfoActionCode == 2) {
            finish();
        }
    }

    /**
     * A pushed message from a user who has no cached icon first reloads the whole icon map. It is
     * then added with whatever icon the new map holds.
     */
    private void showMsg(String result) {
        GroupMsgRes chatRes = JSON.parseObject(result, GroupMsgRes.class);
        GroupMsg chatMsg = chatRes.getData();

        String userIcon = groupIcon.getData().get(chatMsg.getUserId());
        if (!StringUtils.isNotNull(userIcon)) {
            //没有头像，刷新一下

            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            new HttpUtils().get(HttpConst.ADDRESS_GROUP_HEADER_ICON, map, new HttpUtils.CallBack() {
                @Override
                public void execute(String result) {
                    try {
                        groupIcon = JSON.parseObject(result, GroupIcon.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addToList(chatMsg, groupIcon.getData().get(chatMsg.getUserId()));
                }
            });

        } else {
            addToList(chatMsg, userIcon);
        }

    }

    private void addToList(GroupMsg chatMsg, String userIcon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    chatMsg.setUserIcon(userIcon);

                    // Types 1 and 2 are chat lines and are shown only when they have content. Type
                    // 3 carries a silence action instead of text.
                    if (chatMsg.getSysType() == 2 || chatMsg.getSysType() == 1) {
                        if (StringUtils.isNotNull(chatMsg.getContent())) {
                            getMsgId(chatMsg.getId());
                            ExpressionUtil.addContentToListview(chatMsg, msgList, adapter, msgRecyclerView);
                            ExpressionUtil.scrollToPosition_group(msgList, msgRecyclerView);
                        } else {
                            ViseLog.i("推送消息内容为空，不刷新界面");
                        }
                    } else if (chatMsg.getSysType() == 3) {
                        groupAction(chatMsg.getMsgType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies silence changes pushed over the socket, using the same rules as noTalk_check.
     */
    private void groupAction(Integer msgType) {
        if (msgType == GroupActionEnum.NO_TALK.getKey()) {
            showNotalkMessage(true, "管理员已对你禁言");
        } else if (msgType == GroupActionEnum.GROUP_CANCEL_TALK.getKey()) {
            showNotalkMessage(false, "别憋着，发表一下您的观点");
        } else if (msgType == GroupActionEnum.NO_ALL_TALK.getKey()) {
            showNotalkMessage(true, "全体禁言中…");
        } else if (msgType == GroupActionEnum.GROUP_CANCEL_ALL_TALK.getKey()) {
            showNotalkMessage(false, "别憋着，发表一下您的观点");
        }
    }

    @Override
    public void onChatReceive(String msg) {
        try {
            // These two bodies are status replies, not chat messages, so they are not parsed.
            if (SocketConst.CODE_CONNECTION_SUCCESS.equals(msg) || SocketConst.CODE_CONNECTION_RETRY.equals(msg)) {
                return;
            }

            showMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are acted on only when the result code is RESULT_OK and an intent was returned.
        if (requestCode == LoginConst.REQUEST_CODE_LOGIN) {
            if (resultCode != RESULT_OK) {
                return;
            } else {
                if (data != null) {
                    loginResult(data);
                }
            }
        } else if (requestCode == REQUEST_CODE_INFO) {
            if (resultCode != RESULT_OK) {
                return;
            } else {
                if (data != null) {
                    groupInfoAction(data);
                }
            }
        }
    }
}
