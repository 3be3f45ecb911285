/*
 * Sets up the same screen as OuPDetailMainActivity. It hosts OuPDetailMainFragment in fl_container
 * of activity_base, built from the compId, position (default 0) and data extras, with data parsed
 * from JSON into IndexNumRes. The status bar is set to dark mode before the fragment is added, and
 * fragment transitions slide horizontally.
 */
package com.sysanix.live.score.football.detail.indexnumber.oucompensation.fragment;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 赔率详情
 */
public class OuPDetailMainSupportActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        String csId = getIntent().getStringExtra("compId");
        int position = getIntent().getIntExtra("position", 0);
        // When parsing yields null, the hosted fragment falls back to its no-data view.
        IndexNumRes indexNumRes = JSON.parseObject(getIntent().getStringExtra("data"), IndexNumRes.class);
        // findFragment finds the fragment that was restored after recreation, so loadRootFragment
        // only runs on a fresh start and the newly read extras are then ignored.
        OuPDetailMainFragment ouPDetailMainFragment = findFragment(OuPDetailMainFragment.class);
        if (ouPDetailMainFragment == null) {
            loadRootFragment(R.id.fl_container, OuPDetailMainFragment.getInstance(position, indexNumRes, csId));
        }


    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 横向切换动画
        return new DefaultHorizontalAnimator();
    }
}
