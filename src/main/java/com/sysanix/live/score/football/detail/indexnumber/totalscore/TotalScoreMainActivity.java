/*
 * Opens the football total-goals screen. It inflates the base layout itself, tints the status bar
 * with colorPrimary, and parses the "data" extra into an IndexNumRes. That object is passed with
 * "compId", "type" and "position" into a root TotalScoreMainFragment.
 */
package com.sysanix.live.score.football.detail.indexnumber.totalscore;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumRes;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class TotalScoreMainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_base must contain fl_container, the view that loadRootFragment fills below.
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(TotalScoreMainActivity.this, getResources().getColor(R.color.colorPrimary));

        // A null parse result is passed along, and the fragment then shows noData.
        IndexNumRes indexNumRes = JSON.parseObject(getIntent().getStringExtra("data"), IndexNumRes.class);
        String compId = getIntent().getStringExtra("compId");
        String type = getIntent().getStringExtra("type");
        // With no "position" extra the value is 0, so the first tab is selected.
        int position = getIntent().getIntExtra("position", 0);

        // On recreation the library restores the existing root fragment, so a second one is not
        // loaded.
        if (findFragment(TotalScoreMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, TotalScoreMainFragment.getInstance(position, indexNumRes, compId, type));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
