/*
 * Hosts the find screen as a standalone activity by loading FindFragment as its root fragment,
 * passing true to mark that it has its own activity.
 */
package com.sysanix.live.mine.expert.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.sysanix.live.R;
import com.sysanix.live.find.fragment.FindFragment;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class FindMainActivity extends SupportActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE resizes the window for the soft keyboard so input in the hosted fragment
        // is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        // Loads the root only when no FindFragment was restored; after recreation the library
        // restores the existing one, and loading again would stack a duplicate.
        if (findFragment(FindFragment.class) == null) {
            loadRootFragment(R.id.fl_container, FindFragment.newInstance(true));
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // All fragment transitions in this activity use the horizontal slide animator.
        return new DefaultHorizontalAnimator();
    }
}
