/*
 * Shows a screen for choosing a competition: a five-column grid of hot entries sits above a tab
 * pager that has one tab per list group, and both are filled from a single
 * Api.requestDataSelectList response. The season id comes in through the launch intent and is
 * passed on to every child fragment and to each hot-entry click, which opens TabDataMainActivity.
 * initData makes the request. On success, parseData refills the hot list, rebuilds the tab names
 * and fragments, and then runs the base class setup again so the pager uses them. Child fragments
 * call displayHeader to collapse the app bar.
 */
package com.sysanix.live.data.select.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.entity.DataSelectRes;
import com.sysanix.live.data.select.adapter.DataSelectHotViewBinder;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DataSelectActivity extends BaseTabActivity {

    /**
     * Starts with 7 slots; parseData replaces it with an array holding one name per list group
     * and hands that array to the base class as mTabs.
     */
    private String tabs[] = new String[7];
    /**
     * Filled by parseData with one DataSelectChildFragment per list group, and returned to the
     * base class by setFragments.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Shows hotBeanList. initView hands that list object to the adapter once, so parseData must
     * refill the same list rather than replace it.
     */
    private MultiTypeAdapter adapter_hot = new MultiTypeAdapter();

    private List<DataSelectRes.DataBean.HotsBean> hotBeanList = new ArrayList<>();
    @BindView(R.id.title_hot)
    TextView titleHot;
    @BindView(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.title_all)
    TextView titleAll;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;



    /**
     * Key under which startActivity stores the season id and onCreate reads it back.
     */
    private static String EXTRA_SEASON_ID = "EXTRA_SEASON_ID";

    //当前赛季id
    private int curSeasonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_select_tab;
    }

    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected String[] setTabs() {
        return tabs;
    }

    @Override
    protected List<Fragment> setFragments() {
        return fragments;
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected void onTabSelect(int position) {

    }

    /**
     * Draws a rounded line of fixed size, 13dp wide and 3dp high, in the primary colour. The
     * separate start and end interpolators make its two edges move at different rates during a
     * swipe.
     */
    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ResourceUtils.getColorById(R.color.colorPrimary));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    /**
     * Reads the label from mTabs, so mTabs must already hold the array built in parseData. Normal
     * and selected titles share size 15; only the colour and weight change.
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, int position) {
        DiffSizeTextPagerTitleView simplePagerTitleView = new DiffSizeTextPagerTitleView(context);
        simplePagerTitleView.setText(mTabs[position]);
        simplePagerTitleView.setNormalColor(ResourceUtils.getColorById(R.color.text_gray));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        simplePagerTitleView.setNormalFace(Typeface.DEFAULT);
        simplePagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        simplePagerTitleView.setNormalSize(15);
        simplePagerTitleView.setSelectedSize(15);
        simplePagerTitleView.setPadding(0, 0, 0, 0);
        simplePagerTitleView.setOnClickListener(view -> {
            mViewPager.setCurrentItem(position);
            onTabSelect(position);
        });
        return simplePagerTitleView;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("点击进入赛事");

        // Lays out five hot entries per row. A click passes the entry's type, name and id, plus
        // curSeasonId, to TabDataMainActivity.
        RecycleViewUtil.setGridLayoutVertical(recyclerViewHot, 5);
        adapter_hot.register(DataSelectRes.DataBean.HotsBean.class, new DataSelectHotViewBinder(bean ->
                TabDataMainActivity.startActivity(DataSelectActivity.this, bean.getType()
                        , bean.getName(), bean.getId(), curSeasonId)));
        recyclerViewHot.setAdapter(adapter_hot);
        // hotBeanList is still empty here and is filled later by parseData.
        adapter_hot.setItems(hotBeanList);
    }


    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected void initData() {
        Api.requestDataSelectList(new RequestCallback<DataSelectRes>() {
            @Override
            public void onSucceed(DataSelectRes dataSelectRes) {
                // The response can arrive after the activity is destroyed; in that case the state
                // layout is left untouched.
                if (isDestroyed) {
                    return;
                }
                // A null body or null data shows the empty state. Data with an empty list still
                // goes on to parseData.
                if (dataSelectRes == null || dataSelectRes.getData() == null) {
                    mStateLayout.showEmpty();
                    return;
                }
                mStateLayout.showContent();
                parseData(dataSelectRes);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError();
            }

            @Override
            public void onError() {
                if (isDestroyed) {
                    return;
                }
                mStateLayout.showError();
            }
        });
    }


    /**
     * Requires getData().getList() to be non-null; a null hots list is allowed and leaves the grid
     * empty.
     */
    private void parseData(DataSelectRes dataSelectRes) {

        // Clearing first means a repeated response does not duplicate hot entries.
        hotBeanList.clear();
        if (dataSelectRes.getData().getHots() != null && dataSelectRes.getData().getHots().size() != 0) {
            hotBeanList.addAll(dataSelectRes.getData().getHots());
        }
        adapter_hot.notifyDataSetChanged();

        // Sizes the array to the group count. For example, 3 groups give a 3-entry array in place
        // of the initial 7 slots. Tab name i and the fragment added in step i come from the same
        // group.
        tabs = new String[dataSelectRes.getData().getList().size()];
        for (int i = 0; i < dataSelectRes.getData().getList().size(); i++) {

            tabs[i] = dataSelectRes.getData().getList().get(i).getName();
            fragments.add(DataSelectChildFragment.getInstance(dataSelectRes.getData().getList().get(i), curSeasonId));

        }
        // The base class took the first array into mTabs on the first initView and keeps it, so
        // the new array is handed over here.
        mTabs = tabs;

        // Runs the base class setup again now that mTabs and fragments are filled. Calling super
        // skips this class's own title and hot grid setup, so those are not repeated.
        super.initView();
    }


    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity.
     */
    public static void startActivity(Context context, int seasonId) {

        Intent intent = new Intent(context, DataSelectActivity.class);
        intent.putExtra(EXTRA_SEASON_ID, seasonId);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent.
        curSeasonId = getIntent().getIntExtra(EXTRA_SEASON_ID, 0);
    }

    /**
     * Called by DataSelectChildFragment after a row is clicked.
     */
    public void displayHeader() {
        //关闭头部
        appBarLayout.setExpanded(false);
    }


}
