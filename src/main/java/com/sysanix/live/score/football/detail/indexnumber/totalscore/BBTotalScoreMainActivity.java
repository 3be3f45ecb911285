/*
 * Opens the basketball total-score screen by turning this activity's intent extras into a single
 * root BBTotalScoreMainFragment. The "data" extra is parsed from JSON into a BBIndexNum, and
 * "compId", "type" and "position" are handed over unchanged.
 */
package com.sysanix.live.score.football.detail.indexnumber.totalscore;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.score.basketball.detail.entity.BBIndexNum;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBTotalScoreMainActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        // If parsing "data" yields null, the fragment gets null and shows its noData view instead
        // of tabs.
        BBIndexNum indexNumRes = JSON.parseObject(getIntent().getStringExtra("data"), BBIndexNum.class);
        String compId = getIntent().getStringExtra("compId");
        String type = getIntent().getStringExtra("type");
        // A missing "position" extra gives 0, so the first tab is selected.
        int position = getIntent().getIntExtra("position", 0);

        // When the activity is recreated, the fragmentation library restores the root fragment,
        // and this check keeps a second copy from being loaded on top.
        if (findFragment(BBTotalScoreMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, BBTotalScoreMainFragment.getInstance(position, indexNumRes, compId, type));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment changes in this activity slide horizontally.
        return new DefaultHorizontalAnimator();
    }
}
