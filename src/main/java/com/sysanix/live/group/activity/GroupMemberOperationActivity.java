/*
 * Lets a group admin toggle another member's admin role and mute with two switches. The member
 * arrives as JSON in the intent and is required. Each switch change posts one request, and only a
 * success updates the local member. A failure flips the switch back under isReverting, so the
 * revert does not fire another request.
 */
package com.sysanix.live.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.constant.GroupActionEnum;
import com.sysanix.live.group.entity.GroupMember;
import com.sysanix.live.group.entity.GroupMemberRoleReq;
import com.sysanix.live.group.entity.UserSilentReq;
import com.sysanix.live.group.entity.UserSilentRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员管理：设为/取消管理员，禁言/取消禁言。由 GroupMemberActivity 以 JSON 串带入 "groupMember"，
 * 返回后成员列表在 onResume 里重新加载。能否操作以服务端的结果为准。
 */
public class GroupMemberOperationActivity extends BaseSupportActivity {

    private GroupMember member;
    private ImageView icon;
    private TextView name;
    private TextView role;
    private Switch switch_admin;
    private Switch switch_silent;
    /**
     * 按结果回退开关时不再发请求
     */
    private boolean isReverting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_operation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        try {
            // A missing or malformed extra leaves member null, and the screen closes right away.
            member = JSON.parseObject(getIntent().getStringExtra("groupMember"), GroupMember.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (member == null) {
            finish();
            return;
        }
        initView();
        initListener();
    }

    private void initView() {
        icon = findViewById(R.id.icon);
        name = findViewById(R.id.name);
        role = findViewById(R.id.role);
        switch_admin = findViewById(R.id.switch_admin);
        switch_silent = findViewById(R.id.switch_silent);

        ImageUtils.loadCircle(this, member.getHeadImg(), R.mipmap.my_nor_head, icon);
        name.setText(member.getNickName());
        showRole();
        // Role type 2 is admin; the label and this switch both read it.
        switch_admin.setChecked(member.getRoleType() == 2);
        // 0 为已禁言
        switch_silent.setChecked(member.getIsSpeak() == 0);
    }

    private void showRole() {
        if (member.getRoleType() == 2) {
            role.setText("管理员");
            role.setVisibility(View.VISIBLE);
        } else {
            role.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        switch_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips requests for changes made by revert, so the UI and server state stay in
                // step.
                if (!isReverting) {
                    setRole(isChecked);
                }
            }
        });
        switch_silent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isReverting) {
                    setSilent(isChecked);
                }
            }
        });
    }

    /**
     * 设为管理员(2)或改回普通成员(3)
     */
    private void setRole(boolean admin) {
        GroupMemberRoleReq req = new GroupMemberRoleReq();
        req.setId(member.getId());
        req.setGroupId(member.getGroupId());
        req.setRoleType(admin ? 2 : 3);
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_MEMBER_ROLE, JSON.toJSONString(req), result -> runOnUiThread(() -> {
            if (isSuccess(result)) {
                // The local member changes only after the server accepts, which keeps showRole
                // correct after a failure.
                member.setRoleType(admin ? 2 : 3);
                showRole();
                toast(admin ? "已设为管理员" : "已取消管理员");
            } else {
                // Puts the switch back to its state before the tap, without a request.
                revert(switch_admin, !admin);
            }
        }));
    }

    private void setSilent(boolean silent) {
        UserSilentReq req = new UserSilentReq();
        req.setGroupId(member.getGroupId());
        List<Integer> ids = new ArrayList<>();
        ids.add(member.getId());
        req.setIds(ids);
        // Turning mute on or off uses different action keys on the same endpoint.
        req.setType(silent ? GroupActionEnum.NO_TALK.getKey() : GroupActionEnum.GROUP_CANCEL_TALK.getKey());
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_MEMBER_ACTION, JSON.toJSONString(req), result -> runOnUiThread(() -> {
            if (isSuccess(result)) {
                // isSpeak 0 is muted and 1 may speak, matching how initView sets the switch.
                member.setIsSpeak(silent ? 0 : 1);
                toast(silent ? "用户已被禁言" : "已取消禁言");
            } else {
                revert(switch_silent, !silent);
            }
        }));
    }

    /**
     * code 200 为成功，否则提示服务端的消息
     */
    private boolean isSuccess(String result) {
        try {
            // Both calls parse into this type, but only the code and message are read.
            UserSilentRes res = JSON.parseObject(result, UserSilentRes.class);
            if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
                return true;
            }
            toast(res.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            toastError();
        }
        return false;
    }

    private void revert(Switch view, boolean checked) {
        // setChecked calls the listener synchronously, so the flag is set only around this one
        // call. For example, an admin switch turned on and rejected is reverted to off without
        // posting role 3.
        isReverting = true;
        view.setChecked(checked);
        isReverting = false;
    }
}
