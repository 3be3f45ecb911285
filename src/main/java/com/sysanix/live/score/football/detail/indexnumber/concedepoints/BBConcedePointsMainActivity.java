/*
 * Hosts BBConcedePointsMainFragment as the root fragment of the base container layout, after
 * calling the status-bar helpers. It reads the compId, type, position and JSON "data" extras,
 * parses the data as BBIndexNum and hands all four to the fragment's getInstance.
 */
package com.sysanix.live.score.football.detail.indexnumber.concedepoints;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBConcedePointsMainActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        // The extra keys must match those set by whoever starts this activity.
        String compId=getIntent().getStringExtra("compId");
        String type=getIntent().getStringExtra("type");
        // A missing position extra gives 0, so the first company tab opens.
        int position=getIntent().getIntExtra("position",0);
        BBIndexNum indexNumRes= JSON.parseObject(getIntent().getStringExtra("data"), BBIndexNum.class);
        // When the system restores the activity, the fragment is already present, so loading is
        // skipped to avoid a second copy.
        if (findFragment(BBConcedePointsMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, BBConcedePointsMainFragment.getInstance(position,indexNumRes,compId,type));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions slide horizontally.
        return new DefaultHorizontalAnimator();
    }
}
