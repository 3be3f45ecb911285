/*
 * Shows one group's details, fetched by the "groupId" intent extra, and lets the viewer join,
 * leave, dissolve or mute the group. Setup runs initView, initListener and then initData. The GET
 * response is parsed on the UI thread into groupImfoRes, which fills the header, the top-five
 * member strip and the admin controls. Every later action reads the group id from that same
 * object. The isAdmin flag and the group's isJoin value decide what the bottom button does.
 * Actions that close the screen report back through setResult: code 1 after dissolving, code 2
 * after leaving, or a joinSuccess flag after joining.
 */
package com.sysanix.live.group.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomVerifyDialog;
import com.sysanix.live.commom.dialog.NoTitleDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.RVGroupImfoAdapter;
import com.sysanix.live.group.create.entity.ApplyJoinReq;
import com.sysanix.live.group.entity.AllSilentReq;
import com.sysanix.live.group.entity.BreakGroupReq;
import com.sysanix.live.group.entity.GroupImfoRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

public class GroupImfoActivity extends BaseSupportActivity {
    private RelativeLayout layout_moreMember;
    private RelativeLayout layout_silent;
    private TextView silent_tip;
    private Switch switch_silent;
    private RecyclerView recycler_view_group_member;
    private TextView groupName;
    private TextView groupNo;
    private TextView memberNum;
    private TextView groupName_desc;
    private TextView groupDesc;
    private TextView breakGroupBtn;
    private TextView intoGroupChat;
    private ImageView icon;
    /**
     * Null until the group response is parsed. The silent switch, dissolve, leave, join and
     * member-list paths read the group id from it, so they rely on that response having arrived.
     */
    private GroupImfoRes groupImfoRes;
    /**
     * Set by initGroup from isJoin. While it is false, toMoreMember ignores taps, so non-members
     * cannot open the full member list.
     */
    private boolean memberListClickable;
    /**
     * True only after initMember finds roleType 1 for the viewer. It sends the bottom button to
     * the dissolve dialog instead of leave or join.
     */
    private boolean isAdmin = false;
    /**
     * Group number cached by initGroup for the header and the clipboard copy. It stays 0 until the
     * response arrives, so an early long-press copies "0".
     */
    private int groupNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_imfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }

    private void init() {
        // Views must be bound before initListener attaches to them. initData comes last because
        // its response writes into those views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        layout_moreMember=findViewById(R.id.layout_moreMember);//群成员列表
        silent_tip=findViewById(R.id.silentTip);//(管理员)全员禁言提示
        groupName=findViewById(R.id.groupName);//群名称
        groupNo=findViewById(R.id.groupNo);//群号
        memberNum=findViewById(R.id.memberNum);//群成员数量
        groupName_desc=findViewById(R.id.groupName_desc);//群名称
        groupDesc=findViewById(R.id.groupDesc);//群简介
        breakGroupBtn=findViewById(R.id.breakGroupBtn);//解散/退出/申请群组按钮

        icon=findViewById(R.id.icon);//群头像
        layout_silent=findViewById(R.id.layout_silent);
        switch_silent=findViewById(R.id.switch_silent);//全员禁言开关 （管理员）
        intoGroupChat = findViewById(R.id.intoGroupChat);

        recycler_view_group_member=findViewById(R.id.recycler_view_group_member);
        //设置布局管理器
        LayoutUtil.setLinearLayoutHorizontal(recycler_view_group_member);
    }

    private void initListener() {
        //返回键
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转更多成员
        layout_moreMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMoreMember();
            }
        });
        //断开群组
        breakGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                breakBtn();
            }
        });
        // Entering the chat only closes this screen and returns to whichever screen opened it. The
        // button is shown only to members.
        intoGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //复制群号
        groupNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copy();
                return true;
            }
        });

        //全员禁言开关
        switch_silent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSilentStatus(isChecked);
            }
        });
    }

    /**
     * Returns an action code under "groupInfoActionCode" and closes the screen. breakGroupResult
     * passes 1 after dissolving and outResult passes 2 after leaving.
     */
    private void setResults(int code){
        Intent intent = new Intent();
        intent.putExtra("groupInfoActionCode",code);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 设置成员禁言状态
     */
    private void setSilentStatus(boolean isChecked){
        // The request type encodes the switch state: 1 when mute-all is turned on, 3 when it is
        // turned off. The id is the group's server id, not the displayed group number.
        AllSilentReq req = new AllSilentReq();
        req.setId(groupImfoRes.getData().getGroup().getId());
        if (isChecked){
            req.setType(1);
        }else {
            req.setType(3);
        }
        String reqData = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_MEMBER_SILENT_ALL,reqData,new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                setSilentStatusResult(result,isChecked);
            }
        });
    }

    private void setSilentStatusResult(final String result, final boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResTrue res = JSON.parseObject(result, ResTrue.class);
                    // Success only logs, because the switch already shows the new state and
                    // nothing on screen needs changing.
                    if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                        ViseLog.i("设置成功");
                    } else {
                        toast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastError();
                }
            }
        });
    }

    /**
     * 断开按钮点击事件
     */
    private void breakBtn() {
        // The admin flag is set only by initMember after the group response arrives. Before then
        // every tap takes the member path, which does nothing until the group is known.
        if (isAdmin){
            breakDialog();
        }else {
            // Guards the member path: with no parsed group there is no isJoin to choose between
            // leaving and joining.
            if (groupImfoRes == null || groupImfoRes.getData() == null || groupImfoRes.getData().getGroup() == null){
                return;
            }
            // isJoin above 0 means the viewer already belongs, so the button leaves. 0 or below
            // means it applies to join, matching the label initGroup set.
            if (groupImfoRes.getData().getGroup().getIsJoin() > 0){
                applyOut();
            }else {
                applyJoin();
            }
        }
    }

    /**
     * 解散群组
     */
    private void breakDialog(){
        // Dissolving needs a confirm step; cancelling only dismisses the dialog and sends nothing.
        NoTitleDialog dialog=new NoTitleDialog(this);
        dialog.setMessage("确定解散该群组吗？");

        dialog.setCancel(new NoTitleDialog.OnCancelListener() {
            @Override
            public void onCancel(NoTitleDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new NoTitleDialog.OnConfirmListener() {
            @Override
            public void onConfirm(NoTitleDialog dialog) {
                dialog.dismiss();
                breakGroup();
            }
        });
        dialog.show();
    }

    private void breakGroup(){
        BreakGroupReq req = new BreakGroupReq();
        req.setId(groupImfoRes.getData().getGroup().getId());
        req.setType(2);
        String reqData = JSON.toJSONString(req);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_BREAK, reqData, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                breakGroupResult(result);
            }
        });
    }

    private void breakGroupResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResTrue res = JSON.parseObject(result, ResTrue.class);
                    if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                        // Success hands code 1 back to the caller and closes this screen. A parse
                        // failure is only logged.
                        setResults(1);
                    } else {
                        toast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 申请退群
     */
    private void applyOut(){
        // The leave request carries the group id in the path, with an empty body. For example, id
        // 42 gives ADDRESS_GROUP_APPLY_OUT + "/42".
        String url = HttpConst.ADDRESS_GROUP_APPLY_OUT + "/" + groupImfoRes.getData().getGroup().getId();
        new HttpUtils().post(url, "", new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                outResult(result);
            }
        });
    }

    private void outResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResTrue res = JSON.parseObject(result, ResTrue.class);
                    if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                        toast("退群成功");
                        setResults(2);
                    } else {
                        toast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastError();
                }
            }
        });
    }

    /**
     * 复制群号
     */
    private void copy(){
        try {
            // The toast follows setText inside the try, so any failure while reaching the
            // clipboard is logged and no toast is shown.
            ClipboardManager cm = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            String id = "" + groupNum;
            cm.setText(id);
            toast("群号已复制");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请加入群组
     */
    private void applyJoin(){
        // Joining needs a logged-in user. Otherwise the login screen opens and no dialog or
        // request is made.
        if (!LoginService.isAutoLogin()) {
            Intent intent = new Intent(GroupImfoActivity.this, LoginPwdActivity.class);
            startActivity(intent);
            return;
        }
        CustomVerifyDialog dialog=new CustomVerifyDialog(this);
        // The join request is sent only once the verification dialog reports progress 100. It then
        // waits 1000 ms, dismisses the dialog and posts the group id.
        dialog.setOnProgress((progress, status) -> {
            if (progress==100){
                new Handler().postDelayed(()->{
                    dialog.dismiss();
                    ApplyJoinReq req=new ApplyJoinReq();
                    req.setGroupId(groupImfoRes.getData().getGroup().getId());
                    String reqData=JSON.toJSONString(req);
                    new HttpUtils().post(HttpConst.ADDRESS_GROUP_APPLY_JOIN,reqData,s -> applyResult(s));
                },1*1000);
            }
        });
        dialog.show();
    }

    private void applyResult(final String result) {
        runOnUiThread(() -> {
            try {
                ResTrue res = JSON.parseObject(result, ResTrue.class);
                // On success the button label and the cached isJoin are updated to a member's
                // values, then joinSuccess is returned and the screen finishes.
                if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                    toast("加入成功");
                    breakGroupBtn.setText("退出群组");
                    groupImfoRes.getData().getGroup().setIsJoin(1);

                    Intent intent = new Intent();
                    intent.putExtra("joinSuccess", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast(res.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    private void initData() {
        // A missing extra defaults to 0, and the request is still issued, e.g.
        // ADDRESS_GROUP_SEARCH + "/0".
        int groupId = getIntent().getIntExtra("groupId",0);
        Map<String, Object> param = new HashMap<>();
        String url = HttpConst.ADDRESS_GROUP_SEARCH + "/" + groupId;
        new HttpUtils().get(url, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                initResult(result);
            }
        });
    }

    private void initResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Order matters here. initGroup labels the bottom button from isJoin, and
                    // initMember runs after it so an admin's label replaces that one. If initGroup
                    // throws on missing data, the member strip and admin controls are never set
                    // up, but groupImfoRes stays assigned.
                    groupImfoRes = JSON.parseObject(result, GroupImfoRes.class);
                    initGroup(groupImfoRes);
                    initMemberList(groupImfoRes);
                    initMember(groupImfoRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化群基本信息
     */
    private void initGroup(GroupImfoRes imfoRes){
        GroupImfoRes.DataBean.GroupBean group = imfoRes.getData().getGroup();
        groupNum = group.getGroupNum();

        //加载图片
        ImageUtils.loadCircle(this, group.getGroupImg(), R.mipmap.my_nor_head, icon);
        groupName.setText(group.getGroupName());
        groupName_desc.setText(group.getGroupName());
        groupNo.setText("群号:"+groupNum);

        // When isNotNull rejects the description, the description view keeps its layout text.
        if (StringUtils.isNotNull(group.getDesc())){
            groupDesc.setText(group.getDesc());
        }

        // Example: groupCount 25 shows "查看25位群成员".
        memberNum.setText("查看" + group.getGroupCount() + "位群成员");
        // Membership decides three things together: the button label, whether the member count is
        // shown and tappable, and whether the enter-chat button is visible.
        if (group.getIsJoin() > 0){
            breakGroupBtn.setText("退出群组");
            memberListClickable(true);
            showIntoBtn(true);
        }else {
            breakGroupBtn.setText("申请加群");
            memberListClickable(false);
            showIntoBtn(false);
        }
    }

    private void showIntoBtn(boolean b) {
        if (b){
            intoGroupChat.setVisibility(View.VISIBLE);
        }else {
            intoGroupChat.setVisibility(View.GONE);
        }
    }

    /**
     * 设置查看群成员按钮是否可点击
     */
    private void memberListClickable(boolean b){
        // The flag and the count's visibility move together, so a hidden count also means taps on
        // the row and the strip do nothing.
        memberListClickable = b;
        if (b){
            memberNum.setVisibility(View.VISIBLE);
        }else {
            memberNum.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转更多群成员界面
     */
    private void toMoreMember(){
        if (memberListClickable){
            Intent intent = new Intent(GroupImfoActivity.this,GroupMemberActivity.class);
            // Passes the server group id as an int under "groupId", the key GroupMemberActivity
            // reads.
            intent.putExtra("groupId",groupImfoRes.getData().getGroup().getId());
            startActivity(intent);
        }
    }

    /**
     * 初始化群成员列表
     */
    private void initMemberList(GroupImfoRes imfoRes){
        if (imfoRes==null||imfoRes.getData()==null||imfoRes.getData().getMemberTopFive()==null){
            return;
        }
        // Only the top-five preview is shown here. Tapping any item goes through toMoreMember, so
        // it obeys the membership gate.
        RVGroupImfoAdapter groupImfoAdapter = new RVGroupImfoAdapter(this, imfoRes.getData().getMemberTopFive());
        recycler_view_group_member.setAdapter(groupImfoAdapter);

        groupImfoAdapter.setOnItemClickListener(new RVGroupImfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toMoreMember();
            }
        });
    }

    /**
     * 初始化群成员个人信息
     */
    private void initMember(GroupImfoRes imfoRes){
        // With no member record the viewer is treated as a non-admin and the mute-all row is
        // hidden.
        if (imfoRes==null||imfoRes.getData()==null||imfoRes.getData().getMember()==null){
            isAdmin = false;
            layout_silent.setVisibility(View.GONE);
            return;
        }
        // roleType 1 marks the administrator. The mute-all row appears and the button becomes
        // dissolve, replacing initGroup's label.
        if (imfoRes.getData().getMember().getRoleType()==1){
            isAdmin = true;
            //管理员
            layout_silent.setVisibility(View.VISIBLE);
            breakGroupBtn.setText("解散群组");

            // allStopSpeak 0 checks the switch; any other value unchecks it.
            if (imfoRes.getData().getGroup().getAllStopSpeak() == 0){
                switch_silent.setChecked(true);
            }else {
                switch_silent.setChecked(false);
            }
        }else {
            isAdmin = false;
            layout_silent.setVisibility(View.GONE);
        }
    }

    // 获取RecyclerView Item 数量
    private int itemCount(){
        // Screen width divided by 56 dp, rounded down by integer division. For example, 1080 px at
        // 3 px per dp gives 1080 / 168 = 6.
        return AppUtil.getScreenWidth(this) / AppUtil.dp2px(this, 56);
    }
}
