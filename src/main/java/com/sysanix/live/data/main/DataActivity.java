/*
 * Hosts the football data pages as a single fragment. The activity itself does no set-up work:
 * initView and initData are empty. It places TabDataMainFootballFragment in R.id.fl_container the
 * first time it is created.
 */
package com.sysanix.live.data.main;

import android.os.Bundle;


import com.sysanix.live.R;
import com.sysanix.live.base.BaseActivity;

/**
 * 资料：足球赛事数据（积分榜、球员榜、球队榜、赛程），由头条菜单进入
 */
public class DataActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data;
    }

    @Override
    protected boolean darkFont() {
        return false;
    }

    /**
     * 0 keeps the status bar transparent: the fragment's own header carries a status_bar_view.
     */
    @Override
    protected int setStatusBarColorInt() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the FragmentManager re-attaches the fragment it saved. Adding it only
        // when there is no saved state keeps a second, fresh instance from replacing the restored
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, TabDataMainFootballFragment.getInstance())
                    .commit();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
