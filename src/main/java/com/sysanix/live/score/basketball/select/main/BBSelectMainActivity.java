/*
 * Hosts the basketball filter screen. It sets resize-on-keyboard input mode and a dark status bar,
 * then loads BBSelectMainFragment into fl_container as the root, passing the int extra "id"
 * (default 0) as its text argument. The root is loaded only when no instance was already restored,
 * so recreation does not stack a second copy. Fragment transitions slide horizontally.
 */
package com.sysanix.live.score.basketball.select.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.util.MyStatusBarUtils;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBSelectMainActivity extends BaseSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MyStatusBarUtils.setDarkMode(this);
        initStatusBarHeight_FrameLayout(R.id.fl_container);

        int id = getIntent().getIntExtra("id", 0);
        String idText = id + "";
        BBSelectMainFragment firstFragment = findFragment(BBSelectMainFragment.class);
        if (firstFragment == null) {
            loadRootFragment(R.id.fl_container, BBSelectMainFragment.getInstance(idText));
        }
    }

    /**
     * Called by BBTab03SelectFragment after confirm; it finishes this activity.
     */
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
