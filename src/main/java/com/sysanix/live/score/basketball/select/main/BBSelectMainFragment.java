/*
 * Hosts the three filter tabs under a title bar and a bottom bar. initView runs from onCreateView
 * and builds one bottom-bar tab per mTitles entry, then picks the starting tab. onActivityCreated
 * runs later and fills mFragments with the child fragments, either creating them or finding ones
 * the framework restored. Tab positions index mFragments directly, so mTitles, mFragments and the
 * FIRST/SECOND/THIRD constants must stay in the same order.
 */
package com.sysanix.live.score.basketball.select.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.fragmentation.view.BottomBarTab;
import com.sysanix.live.score.basketball.select.fragment.BBTab01SelectA2ZFragment;
import com.sysanix.live.score.basketball.select.fragment.BBTab02SelectFragment;
import com.sysanix.live.score.basketball.select.fragment.BBTab03SelectFragment;
import com.sysanix.live.score.basketball.service.BBSelectService;
import com.sysanix.live.score.select.utils.BBSelectConst;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class BBSelectMainFragment extends BaseSupportFragment {

    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;
    private BottomBar mBottomBar;
    private SupportFragment[] mFragments = new SupportFragment[3];
    private View view;
    private String[] mTitles = {"全部", "NBA", "竞彩篮球"};
    private String mTitle;


    public static BBSelectMainFragment getInstance(String title) {
        BBSelectMainFragment fragment = new BBSelectMainFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_select_main, container, false);
        // Raises the shared BBSelectConst.TO_SELECT flag each time the view is created.
        BBSelectConst.TO_SELECT=true;
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored first child means the framework already holds all three tabs, and creating
        // new ones would add duplicates, so the existing instances are looked up instead. On first
        // creation, FIRST is the tab shown.
        SupportFragment first = findChildFragment(BBTab01SelectA2ZFragment.class);
        if (first == null) {
            mFragments[FIRST] = BBTab01SelectA2ZFragment.getInstance("title");
            mFragments[SECOND] = BBTab02SelectFragment.getInstance("title");
            mFragments[THIRD] = BBTab03SelectFragment.getInstance("title");
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, new ISupportFragment[]{mFragments[FIRST], mFragments[SECOND], mFragments[THIRD]});
        } else {
            mFragments[FIRST] = first;
            mFragments[SECOND] = findChildFragment(BBTab02SelectFragment.class);
            mFragments[THIRD] = findChildFragment(BBTab03SelectFragment.class);
        }
    }


    private void initView() {
        initTitle();
        mBottomBar = view.findViewById(R.id.bottomBar);
        for (int i = 0; i < mTitles.length; i++) {
            mBottomBar.addItem(new BottomBarTab(_mActivity, 0, 0, mTitles[i], R.color.colorPrimaryTextDark, true));
        }

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the newly chosen tab and hides the previous one, using the positions as
                // indexes into mFragments. Exceptions are printed, not thrown.
                try {
                    showHideFragment(mFragments[position], mFragments[prePosition]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the current tab again posts a TabSelectedEvent with its position on the
                // activity-scoped event bus, so only subscribers in this activity receive it.
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }
        });
        // With no BBSelectConst.REQ_DATE, the bar opens on the option BBSelectService reports;
        // otherwise it opens on tab 0.
        if (BBSelectConst.REQ_DATE==null) {
            mBottomBar.setCurrentItem(BBSelectService.getCurrentOptions_immediately());
        } else {
            mBottomBar.setCurrentItem(0);
        }
    }

    /**
     * Finishes the host activity, and does nothing when detached.
     */
    public void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void initTitle() {
        TitleBar titleBar = view.findViewById(R.id.titleBar);
        titleBar.setTitle("赛事筛选");
        titleBar.setLeftIcon(R.drawable.login_back);
        titleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                back();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // back() finishes the activity before the default handling runs.
        back();
        return super.onBackPressedSupport();
    }

}
