/*
 * Hosts ConcedePointsMainFragment as the root of the base container layout, after calling the
 * status-bar helpers. It reads the compId, type, position and JSON "data" extras, parses the data
 * into IndexNumRes and passes all of them to the fragment's getInstance.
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

public class ConcedePointsMainActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        // These extra keys have to match the ones set by the launching code.
        String compId=getIntent().getStringExtra("compId");
        String type=getIntent().getStringExtra("type");
        // Missing position falls back to 0, the first company page.
        int position=getIntent().getIntExtra("position",0);
        IndexNumRes indexNumRes= JSON.parseObject(getIntent().getStringExtra("data"), IndexNumRes.class);
        // After the system recreates the activity the fragment is already restored, so it is not
        // added again.
        if (findFragment(ConcedePointsMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ConcedePointsMainFragment.getInstance(position,indexNumRes,compId,type));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions slide in horizontally.
        return new DefaultHorizontalAnimator();
    }
}
