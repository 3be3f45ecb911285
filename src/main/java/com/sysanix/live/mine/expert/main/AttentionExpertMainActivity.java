/*
 * Hosts the expert list screen as a standalone activity by loading AttentionExpertMainFragment as
 * its root fragment, passing true so the fragment knows it is inside its own activity.
 */
package com.sysanix.live.mine.expert.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AttentionExpertMainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so input fields in the
        // hosted fragment stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        // After a configuration change the library restores the fragment itself, so a new root is
        // loaded only when none is found; otherwise two copies would stack in fl_container.
        if (findFragment(AttentionExpertMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, AttentionExpertMainFragment.newInstance(true));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every fragment transition in this activity slides horizontally.
        return new DefaultHorizontalAnimator();
    }
}
