package com.sysanix.live.activity.flagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sysanix.live.R;
import com.sysanix.live.fragmentation.base.BaseMainFragment;

/**
 * Fourth, empty guide page: GuideMainActivity moves on to MainActivity as soon as it is selected,
 * so it only fills the space while the swipe settles.
 */
public class GuideTab02Fragment2 extends BaseMainFragment {
    private static final String ARG_TITLE = "title";

    /**
     * The title goes into the arguments, so it is kept when the system recreates the fragment.
     */
    public static GuideTab02Fragment2 getInstance(String title) {
        GuideTab02Fragment2 fragment = new GuideTab02Fragment2();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the pager attaches the page itself.
        return inflater.inflate(R.layout.fr_guide_tab02_2, container, false);
    }
}
