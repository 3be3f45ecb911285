/*
 * Collects a group name, an optional description from a dialog and at most one match, then posts
 * them as a CreateGroupReq to ADDRESS_GROUP_CREATE. The matches come back from
 * GroupCompSelectActivity. matchList is shared by three parts of the code: the RoundAdapter shows
 * it, the item click handler marks one entry with selectStatus 1, and create() sends the first
 * marked id. On a success code the screen finishes with RESULT_OK; otherwise the server's message
 * is toasted and the screen stays open.
 */
package com.sysanix.live.group.create.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.GroupDescDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.activity.GroupCompSelectActivity;
import com.sysanix.live.group.create.adapter.RoundAdapter;
import com.sysanix.live.group.create.entity.CreateGroupReq;
import com.sysanix.live.group.entity.GCompSelectRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群组：群名称、群简介，以及从 GroupCompSelectActivity 选来的比赛中选一场作为群组话题。
 */
public class CreateGroupActivity extends BaseSupportActivity {
    /**
     * 选择比赛
     */
    private static final int REQUEST_CODE_COMP = 17;

    private EditText groupName;
    private TextView groupDesc;
    private ListView listview;
    private RoundAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private List<GCompSelectRes.DataBean.MatchesBean> matchList = new ArrayList<>();
    /**
     * Stays empty until the description dialog is confirmed, and is sent as it stands, so a group
     * created without opening the dialog has an empty description.
     */
    private String desc = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_LinearLayout(R.id.layout_title);
        initView();
        initListener();
    }

    private void initView() {
        groupName = findViewById(R.id.groupName);
        groupDesc = findViewById(R.id.groupDesc);
        listview = findViewById(R.id.listview);
        adapter = new RoundAdapter(this, matchList);
        listview.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        //群简介
        groupDesc.setOnClickListener(v -> {
            GroupDescDialog dialog = new GroupDescDialog(this);
            dialog.setCancel(d -> d.dismiss());
            dialog.setConfirm((d, content) -> {
                // The trimmed text is kept, so "  hi  " is stored and shown as "hi"; input of only
                // spaces becomes empty and clears the label.
                desc = content.trim();
                groupDesc.setText(StringUtils.isNotNull(desc) ? desc : "");
            });
            dialog.show();
        });
        //选择比赛
        findViewById(R.id.layout_comp).setOnClickListener(v -> {
            KeyBoardUtils.hideKeyBoard(this, groupName);
            startActivityForResult(new Intent(this, GroupCompSelectActivity.class), REQUEST_CODE_COMP);
        });
        // 一个群组只对应一场比赛，点击即单选
        listview.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < matchList.size(); i++) {
                // Clears every other entry while marking the tapped one. For example, tapping
                // position 2 of four rows leaves statuses 0,0,1,0, so at most one match is ever
                // selected.
                matchList.get(i).setSelectStatus(i == position ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.submitBtn).setOnClickListener(v -> create());
    }

    private void create() {
        String name = groupName.getText().toString().trim();
        // The name was trimmed above, so a name made only of spaces is rejected here too.
        if (name.length() == 0) {
            toast("请输入群名称");
            return;
        }
        CreateGroupReq req = new CreateGroupReq();
        req.setGroupName(name);
        req.setDesc(desc);
        // The first entry with status 1 wins. With no selection, or an empty list, matchId is
        // never set and the request goes out without a match.
        for (GCompSelectRes.DataBean.MatchesBean bean : matchList) {
            if (bean.getSelectStatus() == 1) {
                req.setMatchId(bean.getId());
                break;
            }
        }
        showLoading(this);
        // createResult is invoked on OkHttp's worker thread, which is why it wraps its work in
        // runOnUiThread.
        new HttpUtils().post(HttpConst.ADDRESS_GROUP_CREATE, JSON.toJSONString(req), this::createResult);
    }

    private void createResult(String result) {
        runOnUiThread(() -> {
            try {
                // Dismissed before parsing, so the loading indicator also goes away when the body
                // is not valid JSON.
                dismissLoading();
                // data 可能是新建的群组，只看 code
                JSONObject res = JSON.parseObject(result);
                // getIntValue yields 0 when the field is absent, so a reply without a code takes
                // the else branch unless the success constant is 0.
                if (res.getIntValue("code") == ResConst.RES_CODE_SUCCESS) {
                    toast("创建成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(res.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMP && resultCode == RESULT_OK && data != null) {
            // The extra is expected to be a JSON array of MatchesBean; a null extra keeps the
            // current list untouched.
            String selected = data.getStringExtra("matches_selected");
            if (selected == null) {
                return;
            }
            try {
                // Clearing happens before parsing, so a malformed extra leaves matchList empty,
                // and any earlier selection is always discarded.
                matchList.clear();
                matchList.addAll(JSON.parseArray(selected, GCompSelectRes.DataBean.MatchesBean.class));
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
