/*
 * Builds the match filter screen: a title bar whose back arrow finishes the host activity, and a
 * bottom bar of five text tabs that switch between five child fragments stacked in
 * fl_tab_container. onCreateView builds the views and picks the starting tab; onActivityCreated
 * then creates the children or, after a restore, looks them up again. Selecting a tab shows its
 * child and hides the previous one. Tapping the current tab again posts a TabSelectedEvent with
 * its position on the activity-scoped event bus.
 */
package com.sysanix.live.score.select.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseSupportFragment;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar;
import com.sysanix.live.fragmentation.view.BottomBarTab;
import com.sysanix.live.score.select.fragment.Tab01SelectA2ZFragment;
import com.sysanix.live.score.select.fragment.Tab02SelectFragment;
import com.sysanix.live.score.select.fragment.Tab03SelectFragment;
import com.sysanix.live.score.select.fragment.Tab04SelectFragment;
import com.sysanix.live.score.select.fragment.Tab05SelectFragment;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.SelectConst;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

public class SelectMainFragment extends BaseSupportFragment {

	/**
	 * These are the tab positions; the bottom bar reports the same indexes, which go straight into
	 * mFragments.
	 */
	private static final int FIRST = 0;
	private static final int SECOND = 1;
	private static final int THIRD = 2;
	private static final int FORTH = 3;
	private static final int FIFTH = 4;

	private View view;
	private String mTitle;
	private ViewPager mViewPager;
	private BottomBar mBottomBar;
	private SegmentTabLayout mTabLayout_2;

	private SupportFragment[] mFragments = new SupportFragment[5];
	/**
	 * There is one tab per title, so this count must stay equal to the length of mFragments, since
	 * a selected position indexes that array.
	 */
	private String[] mTitles = {"全部", "一级", "竞足", "单场", "足彩"};


	public static SelectMainFragment getInstance(String mTitle) {
		SelectMainFragment fragment = new SelectMainFragment();
		fragment.mTitle = mTitle;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fr_select_main, container, false);

		SelectConst.TO_SELECT = true;

		initView();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The five children are always loaded together, so finding the first one is taken to mean
		// all of them were restored with this fragment; creating new ones would add them a second
		// time.
		SupportFragment firstFragment = findChildFragment(Tab01SelectA2ZFragment.class);
		if (firstFragment == null) {
			mFragments[FIRST] = Tab01SelectA2ZFragment.getInstance("title");
			mFragments[SECOND] = Tab02SelectFragment.getInstance("title");
			mFragments[THIRD] = Tab03SelectFragment.getInstance("title");
			mFragments[FORTH] = Tab04SelectFragment.getInstance("title");
			mFragments[FIFTH] = Tab05SelectFragment.getInstance("title");

			// All five are added in one step with FIRST visible; the others stay hidden until
			// their tab is selected.
			loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
					mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FORTH], mFragments[FIFTH]);
		} else {
			// 已恢复的子Fragment，重新取得引用
			mFragments[FIRST] = firstFragment;
			mFragments[SECOND] = findChildFragment(Tab02SelectFragment.class);
			mFragments[THIRD] = findChildFragment(Tab03SelectFragment.class);
			mFragments[FORTH] = findChildFragment(Tab04SelectFragment.class);
			mFragments[FIFTH] = findChildFragment(Tab05SelectFragment.class);

		}
	}

	private void initView() {
		initTitle();

		mBottomBar = (BottomBar) view.findViewById(R.id.bottomBar);

		for (int i = 0; i < mTitles.length; i++) {

			mBottomBar.addItem(new BottomBarTab(_mActivity, 0, 0, mTitles[i], R.color.colorPrimaryTextDark, true));
		}

		mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, int prePosition) {
				try {

					// The old child is hidden rather than removed, so each tab keeps its state.
					// Any exception here is printed and that switch is dropped.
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
				// Only subscribers registered on this activity's scope receive the event.
				EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
			}
		});

		// A null REQ_DATE is the case SelectService treats as the immediate list. There the tab
		// comes from preferences, and that lookup resets it to 0, and clears the saved filter
		// flag, once the saved expiry has passed. Any other date always opens on the first tab.
		if (SelectConst.REQ_DATE == null) {
			mBottomBar.setCurrentItem(SelectService.getCurrentOptions_immediately());
		} else {
			mBottomBar.setCurrentItem(0);
		}
	}

	public void back() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	private void initTitle() {
		TitleBar mTitleBar = (TitleBar) view.findViewById(R.id.titleBar);
		mTitleBar.setTitle("赛事筛选");
		mTitleBar.setLeftIcon(R.drawable.login_back);
		mTitleBar.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {

			@Override
			public void onLeftClick(View v) {
				back();
			}

			@Override
			public void onTitleClick(View v) {

			}

			@Override
			public void onRightClick(View v) {

			}
		});

	}

	@Override
	public boolean onBackPressedSupport() {
		back();
		return super.onBackPressedSupport();
	}

}
