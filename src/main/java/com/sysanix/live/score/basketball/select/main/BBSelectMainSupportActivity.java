/*
 * Sets resize-on-keyboard input mode and a dark status bar, then loads BBSelectMainFragment into
 * fl_container as the root, with the int extra "id" as its text. The root is loaded only when no
 * instance was already restored. Fragment transitions slide horizontally, and back() finishes the
 * activity.
 */
package com.sysanix.live.score.basketball.select.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBSelectMainSupportActivity extends BaseSupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);

        // A missing extra yields 0, so the fragment receives "0".
        int id = getIntent().getIntExtra("id", 0);
        String idText = id + "";
        BBSelectMainFragment firstFragment = findFragment(BBSelectMainFragment.class);
        if (firstFragment == null) {
            loadRootFragment(R.id.fl_container, BBSelectMainFragment.getInstance(idText));
        }
    }

    public void back() {
        this.finish();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }
}
