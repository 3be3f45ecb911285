/*
 * Hosts BBOuPDetailMainFragment in the same way as BBOuPDetailMainActivity. It reads the match id,
 * the start position and the JSON match data from the intent, parses the data into a BBIndexNum
 * and loads the fragment into fl_container as the root, with horizontal fragment animations.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.oup;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBOuPDetailMainSupportActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        //初始化状态栏透明占位高度
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        String compId = getIntent().getStringExtra("compId");
        int position = getIntent().getIntExtra("position", 0);
        String json = getIntent().getStringExtra("data");
        BBIndexNum indexNumRes = JSON.parseObject(json, BBIndexNum.class);
        // The root fragment is added only when none is present, so a fragment restored by the
        // fragment manager is not joined by a second copy.
        if (findFragment(BBOuPDetailMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, BBOuPDetailMainFragment.getInstance(position, indexNumRes, compId));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Only delegates to the base class.
        super.onBackPressedSupport();
    }

    /**
     * Animator used for fragment transitions in this activity.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }
}
