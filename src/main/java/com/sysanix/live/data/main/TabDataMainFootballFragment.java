/*
 * Football data screen. On view creation it loads the hot-league list, keeps entries with sportId
 * 1 and builds one tab with a TabDataChildFragment for each. It tracks the season of the selected
 * tab and passes it to DataSelectActivity when the book button is tapped. A failed request, a null
 * or empty list, or a list with no football entry shows the error view.
 */
package com.sysanix.live.data.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.data.select.main.DataSelectActivity;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事
 *
 */
public class TabDataMainFootballFragment extends BaseTabsFragment {

    @BindView(R.id.ll)
    RelativeLayout IndicatorLayout;

    /**
     * Filtered leagues in tab order; onTabSelect looks them up by tab position.
     */
    private List<HotTitleRes.DataBean> hotList_temp;

    /**
     * Season of the selected tab; the first tab's until another tab is chosen.
     */
    private int curSeasonId;//赛季ID

    public static TabDataMainFootballFragment getInstance() {
        return new TabDataMainFootballFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStateLayout.showLoading();
        Api.requestHotList(new RequestCallback<HotTitleRes>() {
            @Override
            public void onSucceed(HotTitleRes result) {
                if (isViewDestroyed) return;
                // When the result or its data is null, the error view is shown.
                if (result != null && result.getData() != null) {
                    if (!Utils.isEmpty(result.getData())) {
                        showTabs(result.getData());
                    } else {
                        mStateLayout.showError();
                    }
                } else {
                    mStateLayout.showError();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                mStateLayout.showError();
            }


            @Override
            public void onError() {
                if (isViewDestroyed) return;
                mStateLayout.showError();
            }
        });
    }

    private void showTabs(List<HotTitleRes.DataBean> list) {
        // mFragments, hotList_temp and mTabs_temp are filled in the same loop, so index i of each
        // refers to the same league.
        mFragments = new ArrayList<>();
        hotList_temp = new ArrayList<>();
        List<String> mTabs_temp = new ArrayList<>();

        //筛选足球赛事
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSportId() == 1) {
                hotList_temp.add(list.get(i));
                mTabs_temp.add(list.get(i).getName());
                mFragments.add(TabDataChildFragment.getInstance(list.get(i)));
            }
        }
        mTabs = mTabs_temp.toArray(new String[0]);

        // No entry passed the filter, so there is nothing to show.
        if (hotList_temp.isEmpty()) {
            mStateLayout.showError();
            return;
        }
        curSeasonId = hotList_temp.get(0).getCurSeasonId();

        // initViews runs only after mTabs and mFragments are filled, since setTabs and
        // setFragments return those fields.
        initViews();
        mStateLayout.showContent();
    }

    @Override
    protected String[] setTabs() {
        return mTabs;
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected List<Fragment> setFragments() {
        return mFragments;
    }

    @Override
    protected void onTabSelect(int position) {
        // Skips the season update when the list is missing or too short; the page still switches.
        if (hotList_temp != null && hotList_temp.size() > position) {
            curSeasonId = hotList_temp.get(position).getCurSeasonId();
        }
        mViewPager.setCurrentItem(position);
    }


    @OnClick(R.id.book)
    void onViewClicked() {
        // Before showTabs sets it, curSeasonId is 0.
        DataSelectActivity.startActivity(getActivity(), curSeasonId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSecondResume() {

    }

}
