/*
 * Opens the same basketball total-score screen as BBTotalScoreMainActivity. The intent's "data"
 * JSON becomes a BBIndexNum, and it is passed to a root BBTotalScoreMainFragment together with the
 * "compId", "type" and "position" extras.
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

public class BBTotalScoreMainSupportActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);
        // A null parse result travels on to the fragment, which then shows its noData view.
        BBIndexNum indexNumRes = JSON.parseObject(getIntent().getStringExtra("data"), BBIndexNum.class);
        String compId = getIntent().getStringExtra("compId");
        String type = getIntent().getStringExtra("type");
        // If no "position" extra is present, the value is 0 and the first company tab is selected.
        int position = getIntent().getIntExtra("position", 0);

        // After a configuration change the restored root fragment is found here, so loading is
        // skipped and the screen is not duplicated.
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
        // Fragment transitions use the fragmentation library's horizontal slide.
        return new DefaultHorizontalAnimator();
    }
}
