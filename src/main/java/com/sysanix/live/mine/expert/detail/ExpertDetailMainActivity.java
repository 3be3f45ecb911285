/*
 * Hosts the expert detail screen. It reads an int id extra, turns it into a string and loads
 * ExpertDetailMainFragment with it as the root fragment. Fragment changes use horizontal
 * transitions.
 */
package com.sysanix.live.mine.expert.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 功能描述：专家详情界面
 */
public class ExpertDetailMainActivity extends SupportActivity {
    private static final String EXTRA_MATCH_ID = "id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        // A missing extra yields 0, which is still passed on as "0" and later sent as the expert
        // id.
        int leagueId = getIntent().getIntExtra(EXTRA_MATCH_ID,0);
        String discoverId = leagueId+"";
        // Loading is skipped when the fragment already exists, for example after the activity is
        // recreated, so it is not added a second time.
        if (findFragment(ExpertDetailMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ExpertDetailMainFragment.newInstance(discoverId));
        }
        Log.w("赛事ID",""+discoverId);
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

}
