/*
 * Reads the match id, type, position and JSON data from the launching intent and hosts one
 * ConcedePointsMainFragment built from them in R.id.fl_container, using horizontal slide
 * animations between stacked fragments.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ConcedePointsMainSupportActivity extends BaseSupportActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        // Missing string extras come back as null, and a missing position comes back as 0. The
        // "data" extra is JSON text that fastjson turns into an IndexNumRes.
        String matchId = getIntent().getStringExtra("compId");
        String bianHao = getIntent().getStringExtra("type");
        int intentIndex = getIntent().getIntExtra("position", 0);

        IndexNumRes item = JSON.parseObject(getIntent().getStringExtra("data"), IndexNumRes.class);

        // After recreation the fragment manager re-adds the earlier fragment itself. Loading only
        // when none is found keeps a second copy out of the container.
        if (findFragment(ConcedePointsMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ConcedePointsMainFragment.getInstance(intentIndex, item, matchId, bianHao));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }



    /**
     * 栈视图动画
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
