/*
 * Hosts the basketball match detail screen with the Fragmentation library. It reads the match id
 * from the int extra "id", which is 0 if absent, turns it into a string and loads a
 * BBDetailMainFragment as the root only when none exists yet. That way a recreated activity keeps
 * the fragment the system restored. Fragment transitions use the horizontal animator.
 */
package com.sysanix.live.score.basketball.detail.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.sysanix.live.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BBDetailMainActivity extends SupportActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resizes the window when the soft keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.wechat_activity_main);


        Intent intent = getIntent();
        String matchId = intent.getIntExtra("id", 0) + "";

        if (findFragment(BBDetailMainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, BBDetailMainFragment.newInstance(matchId));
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
