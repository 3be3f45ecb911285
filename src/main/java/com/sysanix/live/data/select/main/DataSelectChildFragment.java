/*
 * Lists the country rows of one list group as expandable rows, where clicking a row closes the row
 * opened before it. getInstance stores the group as JSON in the arguments, and onCreate parses it
 * back together with the season id. Rows load from that group alone, on lazy load or on a later
 * resume. Refresh and load-more are switched off, and their callbacks finish at once. After a
 * click the list scrolls to the row and asks the hosting DataSelectActivity to collapse its
 * header.
 */
package com.sysanix.live.data.select.main;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.data.entity.DataSelectRes;
import com.sysanix.live.data.select.adapter.DataSelectTotalChildViewBinder;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.Utils;

public class DataSelectChildFragment extends BaseRecyclerViewFragment {

    /**
     * Stays null when the fragment has no arguments; initData requires it non-null.
     */
    private DataSelectRes.DataBean.ListBean mCountrys;

    //当前选中的父位置
    private int displayPosition = 0;

    //当前赛季id
    private int curSeasonId;

    /**
     * The group travels as a JSON string inside the arguments bundle, and id is the season id.
     */
    public static Fragment getInstance(DataSelectRes.DataBean.ListBean countrys, int id) {
        Fragment fragment = new DataSelectChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(countrys));
        bundle.putInt("EXTRA_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCountrys = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), DataSelectRes.DataBean.ListBean.class);
            curSeasonId = getArguments().getInt("EXTRA_ID");
        }

    }


    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
        initData();
    }

    /**
     * Replaces mItems with the group's countries, so getCountrys must be non-null.
     */
    private void initData() {
        mItems.clear();
        mItems.addAll(mCountrys.getCountrys());
        mAdapter.notifyDataSetChanged();
        mStateLayout.showContent();
    }

    @Override
    protected void onSecondResume() {
        // Reloads only when the list is empty. Otherwise it redraws the existing rows and keeps
        // their open or closed state.
        if (Utils.isEmpty(mItems)) {
            initData();
        } else {
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // With no item animator, notifyItemChanged redraws a row without the change animation.
        mRecyclerView.setItemAnimator(null);

        // The season id is handed to each row binder.
        mAdapter.register(DataSelectRes.DataBean.ListBean.CountrysBean.class, new DataSelectTotalChildViewBinder(curSeasonId,
                new DataSelectTotalChildViewBinder.OnUIBinderInterface() {
                    @Override
                    public void onSelectTotalChildClick(int position) {

                        //我之前有选中的
                        if (displayPosition != position) {
                            ((DataSelectRes.DataBean.ListBean.CountrysBean) mItems.get(displayPosition)).setDisplay(false);
                            //刷新之前选中的位置
                            mAdapter.notifyItemChanged(displayPosition);
                        }

                        //重新设置可见的位置
                        displayPosition = position;

                        // Example: row 2 is open and row 5 is clicked. Row 2 is closed and
                        // redrawn, displayPosition becomes 5, and row 5 opens. Clicking row 5
                        // again skips the first branch and only closes it.
                        if (((DataSelectRes.DataBean.ListBean.CountrysBean) mItems.get(position)).isDisplay()) {
                            ((DataSelectRes.DataBean.ListBean.CountrysBean) mItems.get(position)).setDisplay(false);
                        } else {
                            ((DataSelectRes.DataBean.ListBean.CountrysBean) mItems.get(position)).setDisplay(true);
                        }
                        mAdapter.notifyItemChanged(position);
                        //滚动到点击的位置
                        mRecyclerView.scrollBy(0, AppUtil.dp2px(MyApp.getContext(), 45) * position);
                        mRecyclerView.scrollToPosition(position);

                        //告知activity关闭头部
                        displayHeader();
                    }
                }));

        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        mRefreshLayout.finishRefresh(true);
    }


    /**
     * The host must be DataSelectActivity or the cast throws. After detach getActivity is null,
     * and the call is skipped.
     */
    private void displayHeader() {
        if (getActivity() != null) {
            ((DataSelectActivity)getActivity()).displayHeader();
        }
    }
}
