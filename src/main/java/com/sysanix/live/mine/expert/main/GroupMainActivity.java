/*
 * Hosts the group screen in its own activity by loading GroupMainFragment as the root fragment,
 * passing true to mark that it runs in its own activity rather than embedded elsewhere.
 */
package com.sysanix.live.mine.expert.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;
import com.sysanix.live.group.main.GroupMainFragment;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 圈子
 */

public class GroupMainActivity extends SupportActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens, keeping input in the
        // hosted fragment in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        // A restored GroupMainFragment is reused after recreation; a new root is loaded only when
        // none is found, avoiding two overlapping copies in fl_container.
        if (findFragment(GroupMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, GroupMainFragment.getInstance(true));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every fragment transition within this activity slides horizontally.
        return new DefaultHorizontalAnimator();
    }


}
