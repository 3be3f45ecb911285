/*
 * Hosts OuPDetailMainFragment in fl_container of activity_base. The fragment is built from three
 * intent extras: compId, position (default 0) and a JSON string under data, which fastjson parses
 * into IndexNumRes. Dark status-bar mode and initStatusBarHeight_FrameLayout are applied before
 * the fragment is added, and page switches use a horizontal animation.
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

public class OuPDetailMainActivity extends BaseSupportActivity {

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
        // If parsing yields null, the fragment shows its no-data view instead of tabs.
        IndexNumRes indexNumRes = JSON.parseObject(getIntent().getStringExtra("data"), IndexNumRes.class);
        OuPDetailMainFragment ouPDetailMainFragment = findFragment(OuPDetailMainFragment.class);
        // After recreation the fragment manager already holds the fragment, so no second root is
        // loaded and the freshly parsed extras go unused.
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
