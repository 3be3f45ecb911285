/*
 * Shows two tabbed expert lists, all experts and followed experts, each an AllExpertFragment,
 * switched by a bottom bar. onCreateView inflates the layout, reads fromActivity from the
 * arguments, then runs initTitle, initFragment and initView in that order. The initTitle and
 * initView steps read the view field set by the inflation, and the tab listener indexes
 * mFragments, whose positions must match the tab order. When fromActivity is true, a back button
 * is shown that finishes the host activity.
 */
package com.sysanix.live.mine.expert.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.NotchScreenUtil;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar2;
import com.sysanix.live.fragmentation.view.BottomBarTab2;
import com.sysanix.live.mine.expert.main.fragment.AllExpertFragment;
import com.sysanix.live.mine.util.ExpertConst;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class AttentionExpertMainFragment extends BaseSupportFragment {
    //============================是否在activity中==========================
    boolean fromActivity;
    private static final int REQ_MSG = 10;
    /**
     * Index of the child fragment shown first when the children are first loaded; 0 is the
     * all-experts list.
     */
    private static final int FIRST = 0;
    //============================fg====================
    private List<String> mTitles2 = new ArrayList<>();
    /**
     * Position in this list equals tab position in the bottom bar: index 0 is the all-experts list
     * and index 1 is the followed-experts list.
     */
    private List<SupportFragment> mFragments = new ArrayList<>();

    private View view;


    /**
     * Use this factory rather than the constructor, because onCreateView reads fromActivity from
     * the arguments bundle it stores.
     */
    public static AttentionExpertMainFragment newInstance(boolean fromActivity) {

        Bundle args = new Bundle();

        AttentionExpertMainFragment fragment = new AttentionExpertMainFragment();
        fragment.setArguments(args);
        // This value is also placed in args, so it survives recreation of the fragment.
        args.putBoolean("fromActivity", fromActivity);
        // The field is also set directly, so the value is available even before onCreateView reads
        // it back from the arguments.
        fragment.fromActivity=fromActivity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_main_attention_expert, container, false);
        if (getArguments() != null) {
            // The current field value is the fallback, so a bundle without the key leaves
            // fromActivity unchanged.
            fromActivity = getArguments().getBoolean("fromActivity", fromActivity);
        }
        MyStatusBarUtils.setDarkMode(getActivity());
        // Status bar height padding is skipped only when the device is a XiaoMi and the fragment
        // is embedded rather than hosted by its own activity; every other combination adds it to
        // layout_title.
        if (!NotchScreenUtil.isXiaoMi()||fromActivity){
            initStatusBarHeight_LinearLayout(view, R.id.layout_title);
        }
        //初始化
        initTitle();
        // initFragment must run before the tabs can be selected, because the tab listener looks
        // fragments up in mFragments by position.
        initFragment();
        initView(view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initTitle() {
        // The listener is attached in both cases, but the button is shown only when this fragment
        // has its own activity, so finishing the activity never closes an embedded host.
        view.findViewById(R.id.btn_back).setOnClickListener(view -> getActivity().finish());
        if (fromActivity){
            view.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);

        }
    }

    //主页面切换的fragment
    private void initFragment() {
        // A non-null result means the library has already restored the children after recreation,
        // so new instances must not be added or they would overlap the restored ones.
        SupportFragment firstFragment = findChildFragment(AllExpertFragment.class);
        if (firstFragment == null) {
            // The all-experts list is added first, matching tab position 0 and the FIRST index
            // used when loading.
            mFragments.add(AllExpertFragment.getInstance(ExpertConst.EXPERT_LIST_ALL));
            mFragments.add(AllExpertFragment.getInstance(ExpertConst.EXPERT_LIST_ATTENTION));
            // If the fragments are restored instead, this branch does not run and mFragments is
            // filled from the restored child fragments below.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,mFragments.toArray(new SupportFragment[mFragments.size()]));
        } else {
            // 这里库已经做了Fragment恢复,只需取回已恢复的子Fragment, 不会出现重叠问题
            mFragments.clear();
            // Only AllExpertFragment children are collected, which skips any other fragment the
            // child manager holds.
            for (Object f : getChildFragmentManager().getFragments()) {
                if (f instanceof AllExpertFragment) {
                    mFragments.add((SupportFragment) f);
                }
            }
        }
    }

    private void initView(View view) {
        //创造底部切换fr
        BottomBar2 bottomBar = (BottomBar2) view.findViewById(R.id.bottomBar);

//全部专家  关注的专家
        mTitles2.add("全部专家");
        mTitles2.add("关注的专家");
        // Tabs are added in mTitles2 order, so tab position i maps to mFragments.get(i); adding or
        // reordering a title requires the same change in initFragment.
        for (int i = 0; i < mTitles2.size(); i++) {
            bottomBar.addItem(new BottomBarTab2(_mActivity, 0, 0, mTitles2.get(i), R.color.colorPrimaryTextDark, true));
        }
        bottomBar.setOnTabSelectedListener(new BottomBar2.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // The catch covers an index outside mFragments and only prints the stack trace.
                try {
                    // The newly selected fragment is shown and the previous one hidden rather than
                    // replaced, so each list keeps its state between tab switches.
                    showHideFragment((ISupportFragment) mFragments.get(position), (ISupportFragment) mFragments.get(prePosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // 通知子页面当前tab被重选
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Starts the target on this fragment's own stack, so child pages can open a full-screen page
     * through their parent.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }


}
