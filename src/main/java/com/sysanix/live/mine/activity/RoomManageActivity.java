/*
 * A room management menu screen with a white status bar and dark status-bar text; it loads no data
 * and only sets its title. Each of its three entries opens another screen through that screen's
 * enter method, chosen by the id of the tapped view.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;

/**
 * Description: 房管管理
 */
public class RoomManageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected boolean darkFont() {
        return true;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, which Android requires to start
     * an activity outside an existing task.
     */
    public static void enter(Context context) {
        Intent intent = new Intent(context, RoomManageActivity.class);
        if (context instanceof Activity) context.startActivity(intent);
        else
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.title_setting_item_manage_room);
    }

    @OnClick({R.id.tv_room_attendant, R.id.tv_banned_user, R.id.tv_my_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room_attendant:
                RoomAttendantActivity.enter(this);
                break;
            case R.id.tv_banned_user:
                BannedUserActivity.enter(this);
                break;
            case R.id.tv_my_fans:
                MyFansActivity.enter(this);
                break;
        }
    }
}
