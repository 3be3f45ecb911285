/*
 * Base for fragments that can be closed by swiping back, with a parallax offset of 0.5 for the
 * page beneath and a toolbar back arrow that acts like the system back key.
 */
package com.sysanix.live.fragmentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sysanix.live.R;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class BaseBackFragment extends SwipeBackFragment {

    private static final String TAG = "Fragmentation";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 滑动返回时的视差偏移
        setParallaxOffset(0.5f);
    }

    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.login_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the activity's normal back handling.
                _mActivity.onBackPressed();
            }
        });
    }
}
