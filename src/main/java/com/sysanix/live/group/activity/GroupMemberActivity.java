/*
 * Lists every member of a group, with managers in a header block above an indexed list of plain
 * members. It opens a per-member operation screen for members the viewer may manage. Each onResume
 * shows a loading indicator and refetches by the "groupId" extra, so the list refreshes after
 * returning from that screen. The response is split by roleType on the UI thread and the viewer's
 * own role is worked out from nicknames. The adapters are built on the first load and only
 * notified afterwards.
 */
package com.sysanix.live.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.adapter.GroupMemberManagerAdapter;
import com.sysanix.live.group.adapter.GroupMemberUserAdapter;
import com.sysanix.live.group.entity.GroupMember;
import com.sysanix.live.group.entity.GroupMemberChild;
import com.sysanix.live.group.entity.GroupMemberRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.basketball.chat.util.ChatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

public class GroupMemberActivity extends BaseSupportActivity {
    /**
     * Holds a single GroupMemberChild wrapping all managers plus the plain-member count; the click
     * handlers read index 0.
     */
    List<GroupMemberChild> managerList = new ArrayList<>();
    /**
     * Plain members (roleType 3) in response order. User-item clicks index into it by original
     * position.
     */
    List<GroupMember> userList = new ArrayList<>();
    private IndexableLayout indexableLayout;
    /**
     * The viewer's role from the latest load. A value of 3 means plain member and blocks every
     * operation in toOperation.
     */
    private int curRole;
    private Context context;
    private GroupMemberUserAdapter userAdapter;
    private GroupMemberManagerAdapter managerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        init();
    }

    private void init() {
        initview();
        onListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(this);
        getCompList();
    }

	private void initResult(final String result) {
		runOnUiThread(()->{
			try {
				// Dismissed first so the loading indicator goes away on success, server error or
				// parse failure alike.
				dismissLoading();
				GroupMemberRes res = JSON.parseObject(result, GroupMemberRes.class);
				if (res.getCode() == ResConst.RES_CODE_SUCCESS) {
					List<GroupMember> managerLs = new ArrayList<>();
					int myRole = 3;
					int myMatches = 0;
					// Example: roles [1, 2, 3, 3] give two managers and two plain members, so
					// normalMemberCount is 2.
					for (int i = 0; i < res.getData().getList().size(); i++) {
						GroupMember member = res.getData().getList().get(i);
						// 3-普通成员，其余为管理者
						if (member.getRoleType() == 3) {
                            userList.add(member);
                        } else {
                            managerLs.add(member);
                        }
                        // Your own role is found by matching nickname. If nobody or more than one
                        // member matches, curRole is set to 3 (plain member).
                        if (ChatUtil.isMyself(member.getNickName())){
							myRole = member.getRoleType();
							myMatches++;
                        }
                    }
					curRole = (myMatches == 1) ? myRole : 3;
					GroupMemberChild memberChild = new GroupMemberChild();
					memberChild.setList(managerLs);
					memberChild.setNormalMemberCount(userList.size());
					managerList.add(memberChild);

					initAdapter();
					setOnItemClickListener();
				} else {
					toast(res.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastError();
			}
			setListviewVisibility();
		});
	}

    /**
     * 获取群成员列表
     */
	private void getCompList() {
        // Both lists are cleared before each fetch because initResult appends to them and adapters
        // created earlier are only notified.
        managerList.clear();
        userList.clear();
        int groupId = getIntent().getIntExtra("groupId", 0);
        Map<String, Object> param = new HashMap<>();
        param.put("groupId",groupId);
        new HttpUtils().get(HttpConst.ADDRESS_GROUP_MEMBER_LIST, param, s -> initResult(s));
    }

	private void setListviewVisibility() {
		runOnUiThread(()->{
        });
    }
    public void initAdapter() {
        // Adapters are built once. curRole is passed only at construction, so later loads refresh
        // the data but not the role the adapters were given.
        if (userAdapter==null){
            userAdapter=new GroupMemberUserAdapter(context,curRole);
            indexableLayout.setAdapter(userAdapter);
            indexableLayout.setOverlayStyle_Center();
            userAdapter.setDatas(userList);
            indexableLayout.setCompareMode(0);
        }else {
            userAdapter.notifyDataSetChanged();
        }

        if (managerAdapter==null){
            managerAdapter=new GroupMemberManagerAdapter(this,"↑",null,managerList,curRole);
            indexableLayout.addHeaderAdapter(managerAdapter);
        }else {
            managerAdapter.notifyDataSetChanged();
        }
    }
    public void initview(){

        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onListen(){
        //返回键
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
    }

    /**
     * Runs after every successful load and replaces the listeners on the same adapters.
     */
    public void setOnItemClickListener() {
        managerAdapter.setOnItemClickListener(position -> {
            try {
                // Manager positions index the list inside the single header child; a bad index is
                // caught and logged.
                toOperation(managerList.get(0).getList().get(position));
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        userAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            try {
                toOperation(userList.get(originalPosition));
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void toOperation(GroupMember member) {
		// Opens the operation screen only when the viewer is not a plain member, the target is not
		// roleType 1, and the target is not the viewer. For example, an admin tapping a roleType 2
		// member gets through.
		if ((curRole != 3)
                &&(member.getRoleType() != 1)
                &&(ChatUtil.isMyself(member.getNickName())==false)){
            Intent intent=new Intent(GroupMemberActivity.this,GroupMemberOperationActivity.class);
            // The member is passed as a JSON string under "groupMember".
            intent.putExtra("groupMember", JSON.toJSONString(member));
            startActivity(intent);
        }
    }
}
