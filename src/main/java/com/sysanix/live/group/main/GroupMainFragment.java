/*
 * Hosts a two-page group screen: a segmented tab bar and a ViewPager kept in step, plus a
 * create-group button and a search button. The fromActivity flag decides whether a back button
 * that finishes the host activity is shown. It is read back from the arguments in onCreate, so it
 * survives recreation. groupSize, set from outside, gates the create flow: at 5 or more a notice
 * dialog comes first, and its confirm button still leads on to the create dialog. The create
 * dialog itself sends users who are not auto-logged-in to the password login screen instead.
 * onCreateView builds the views, pages and listeners through reCreateView, so setCurrentItem can
 * only be called after that has run.
 */
package com.sysanix.live.group.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.commom.dialog.CreateGroupDialog;
import com.sysanix.live.commom.dialog.GroupDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.group.activity.SearchGroupActivity;
import com.sysanix.live.group.create.activity.CreateGroupActivity;
import com.sysanix.live.group.fragment.GroupHasJoinedFragment;
import com.sysanix.live.group.fragment.GroupRecommendFragment;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

public class GroupMainFragment extends BaseSupportFragment {

    private SegmentTabLayout mTabLayout;
    private ViewPager mViewPager;

    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    private View rootView;
    /**
     * Compared against 5 when the create button is tapped; it stays 0 until setGroupSize is
     * called.
     */
    private int groupSize;

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    /**
     * Defaults to true, so an instance built without getInstance shows the back button.
     */
    protected boolean fromActivity = true;

    /**
     * The flag is set as a field and also put in the arguments, so it is kept if the system
     * recreates the fragment.
     */
    public static GroupMainFragment getInstance(boolean fromActivity) {
        GroupMainFragment groupMainFragment = new GroupMainFragment();
        groupMainFragment.fromActivity = fromActivity;
        Bundle args = new Bundle();
        args.putBoolean("fromActivity", fromActivity);
        groupMainFragment.setArguments(args);
        return groupMainFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the fallback, so missing arguments leave the default in
            // place.
            fromActivity = getArguments().getBoolean("fromActivity", fromActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_group_main, container, false);
        reCreateView();
        return rootView;
    }

    private void reCreateView() {
        // Inside an activity, the status bar is set to dark mode and back finishes that activity.
        // When embedded, the back button is hidden.
        if (fromActivity) {
            MyStatusBarUtils.setDarkMode(getActivity());
            rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        this.initStatusBarHeight_LinearLayout(rootView, R.id.layout_title);
        rootView.findViewById(R.id.createGroupBtn).setOnClickListener(view -> {
            // Example: groupSize 5 shows the notice, and confirming dismisses it and then opens
            // the create dialog. groupSize 4 opens the create dialog directly.
            if (groupSize >= 5) {
                GroupDialog dialog = new GroupDialog(getActivity());
                dialog.setMsg("每人同时在线群组不得\n超过5个，您已达到上限\n请晚点再来创建群组。");
                dialog.setConfirm(groupDialog -> {
                    groupDialog.dismiss();
                    showCreateDialog();
                });
                dialog.show();
            } else {
                showCreateDialog();
            }
        });

        rootView.findViewById(R.id.searchBtn).setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchGroupActivity.class)));
        init();
    }

    private void showCreateDialog() {
        // Without auto-login, the login screen is opened and no dialog is shown.
        if (!LoginService.isAutoLogin()) {
            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            return;
        }

        CreateGroupDialog dialog = new CreateGroupDialog(getActivity());
        // Confirming closes the dialog before the create-group screen is started.
        dialog.setOnCreateListener(createGroupDialog -> {
            createGroupDialog.dismiss();
            startActivity(new Intent(getActivity(), CreateGroupActivity.class));
        });
        dialog.show();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Switches the page and calls onSupportVisible on the joined-groups child so it can react as
     * if shown. mViewPager is null until onCreateView has run.
     */
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        findChildFragment(GroupHasJoinedFragment.class).onSupportVisible();
    }

    /**
     * Rebuilt on every view creation. Title index matches fragment index: 0 is the recommend page
     * and 1 is the joined-groups page.
     */
    private void init() {
        mFragments = new ArrayList<>();
        mTitles = new String[]{
                "推荐",
                "群组"
        };

        mFragments.add(GroupRecommendFragment.getInstance());
        mFragments.add(GroupHasJoinedFragment.getInstance());


        mViewPager = ViewFindUtils.find(rootView, R.id.vp_ball_type);
        // The child fragment manager is used so the page fragments belong to this fragment rather
        // than to the activity.
        mViewPager.setAdapter(new com.sysanix.live.group.main.GroupMainFragment.MyPagerAdapter(getChildFragmentManager()));
        mTabLayout = ViewFindUtils.find(rootView, R.id.tl_ball_type);
        setupTabLayout();
    }

    private void setupTabLayout() {
        mTabLayout.setTabData(mTitles);

        // A tab tap moves the pager, and the page listener below moves the tab back, keeping both
        // on the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setCurrentItem(0);
    }

    /**
     * Reads the outer mFragments and mTitles, so its count and titles follow those fields.
     * Returning POSITION_NONE makes the ViewPager treat every page as changed on
     * notifyDataSetChanged and re-create it.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
