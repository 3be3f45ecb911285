/*
 * Hosts four pages for one league: standings, players, teams and schedule. It also owns the
 * league's season choice. It requests the league's years, keeps the one marked current and shows
 * it on dateSelector as a short label. Picking a year in the bottom dialog updates curSeasonId,
 * writes it into the bean and broadcasts the season id. Child pages read the live value through
 * getCurSeasonId, since each got its own JSON copy of the bean in setFragments.
 */
package com.sysanix.live.data.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.commom.dialog.BottomDialog;
import com.sysanix.live.data.entity.YearsRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.socket.util.ReceiverUtil;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;
import com.sysanix.live.widget.RoundCornerIndicator;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 数据分页（分联赛）
 *
 */
public class TabDataChildFragment extends BaseTabsFragment {

    @BindView(R.id.dateSelector)
    TextView dateSelector;//赛季

    /**
     * Parsed from the arguments in onCreate; the years request takes its league id from it.
     */
    private HotTitleRes.DataBean hotBean;

    /**
     * Starts as the bean's season, then becomes the server's current year and then each dialog
     * choice.
     */
    private int curSeasonId;//赛季ID

    private List<String> options1Items = new ArrayList<>();//可选年份集合
    private String curYear;//当前年份
    private int curYearPosition;//当前选择年份位置

    /**
     * Latest years response, kept so yearSelected can turn a dialog index into a season id; it is
     * stored even when null or empty.
     */
    private YearsRes mYearsRes;

    /**
     * Stores the bean as a JSON string under EXTRA_BEAN for onCreate to parse.
     */
    public static androidx.fragment.app.Fragment getInstance(HotTitleRes.DataBean bean) {
        androidx.fragment.app.Fragment fragment = new TabDataChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(bean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_data_child;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hotBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
            if (hotBean != null) {
                curSeasonId = hotBean.getCurSeasonId();
            }
        }
    }


    @Override
    protected String[] setTabs() {
        // Same order as setFragments, so tab i shows fragment i.
        return new String[]{"积分榜", "球员榜", "球队榜", "赛程"};
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        RoundCornerIndicator indicator = new RoundCornerIndicator(context);
        // A 26dp line with a 13dp radius, half its height, gives fully rounded ends.
        indicator.setLineHeight(ResourceUtils.dp2px(26.0F));
        indicator.setRoundRadius(ResourceUtils.dp2px(13.0F));
        indicator.setXOffset(ResourceUtils.dp2px(5.0F));
        indicator.setColors(ResourceUtils.getColorById(R.color.item_ml));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(final Context context, final int index) {
        DiffSizeTextPagerTitleView simplePagerTitleView = new DiffSizeTextPagerTitleView(context);
        simplePagerTitleView.setText(mTabs[index]);
        simplePagerTitleView.setNormalColor(ResourceUtils.getColorById(R.color.colorPrimaryText_2));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColorById(R.color.colorPrimary));
        simplePagerTitleView.setNormalFace(Typeface.DEFAULT);
        simplePagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        // Equal sizes mean only color and weight change on selection.
        simplePagerTitleView.setNormalSize(13);
        simplePagerTitleView.setSelectedSize(13);
        simplePagerTitleView.setOnClickListener(view -> {
            // Switches the page, then calls onTabSelect, which does nothing here.
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return simplePagerTitleView;
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(TabDataChildDetailIntegralFragment.getInstance(hotBean));
        list.add(TabDataChildDetailPlayerFragment.getInstance(hotBean));
        list.add(TabDataChildDetailTeamFragment.getInstance(hotBean));
        list.add(TabDataChildDetailProcessFragment.getInstance(hotBean));
        return list;
    }

    @Override
    protected void onTabSelect(int position) {
    }

    @Override
    protected void onLazyLoad() {
        initData();
    }

    @Override
    protected void onSecondResume() {
        // An empty year list means years never loaded or came back empty, so they are requested
        // again; otherwise only the label is redrawn.
        if (options1Items.size() == 0) {
            initData();
        } else {
            showCurYear();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    private void initData() {
        Api.requestYears(hotBean.getLeagueId(), new RequestCallback<YearsRes>() {
            @Override
            public void onSucceed(YearsRes result) {
                if (isViewDestroyed) return;
                mYearsRes = result;
                // Null or empty data shows the empty view; errors offer a retry through
                // onLazyLoad, which calls initData again.
                if (result == null || result.getData() == null || result.getData().size() == 0) {
                    mStateLayout.showEmpty();
                } else {
                    mStateLayout.showContent();
                    parseData(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }


            @Override
            public void onError() {
                if (isViewDestroyed) return;
                mStateLayout.showError(0, null, null, view -> onLazyLoad());
            }
        });
    }


    /**
     * 解析年份数据转化
     *
     * @param result
     */
    private void parseData(YearsRes result) {
        // Clears the list first, so running initData again after a success replaces the years
        // instead of duplicating them. If no entry has isCurrent == 1, the season from the bean is
        // kept and no label is shown.
        options1Items.clear();
        // Keeps the server order, so dialog index i and mYearsRes.getData().get(i) refer to the
        // same season. If several entries are current, the last one wins.
        for (int i = 0; i < result.getData().size(); i++) {
            options1Items.add(result.getData().get(i).getYear());
            if (result.getData().get(i).getIsCurrent() == 1) {
                curYearPosition = i;
                curSeasonId = result.getData().get(i).getSeasonId();
                curYear = result.getData().get(i).getYear();
                showCurYear();
            }
        }
    }


    /**
     * 显示当前年份 格式：20-21
     */
    private void showCurYear() {
        // Labels longer than seven characters are shortened: "2020-2021" gives substring(2,5)
        // "20-" plus substring(7) "21", so "20-21". Shorter labels show unchanged and null shows
        // empty.
        if (curYear != null && curYear.length() > 7) {
            dateSelector.setText(curYear.substring(2, 5) + curYear.substring(7));
        } else {
            dateSelector.setText(curYear == null ? "" : curYear);
        }
    }


    @OnClick(R.id.dateSelector)
    public void onViewClicked() {
        // Opens on the app's current activity with curYearPosition preselected; item1 is the
        // chosen year text and option1 its index.
        BottomDialog.show(MyApp.getContext().getCurrentActivity(), options1Items, null, curYearPosition, 0, (option1, option2, item1, item2) -> {
            curYear = item1;
            showCurYear();

            curYearPosition = option1;
            yearSelected();
        });
    }

    /**
     * Read by TabDataChildDetailTeamFragment to sync its season when it loads or resumes.
     */
    public int getCurSeasonId() {
        return curSeasonId;
    }

    /**
     * 发送广播选择比赛赛季
     */
    private void yearSelected() {
        // Looks up the season at the dialog index in the stored response, which has the same order
        // as options1Items.
        curSeasonId = mYearsRes.getData().get(curYearPosition).getSeasonId();
        hotBean.setCurSeasonId(curSeasonId);//提供给下面的CHILD分页赛季有变化
        ViseLog.i("赛季ID TabDataChildFragment " + curSeasonId);
        // Broadcast only after the fields are updated, so a page that calls getCurSeasonId in
        // response sees the new season.
        ReceiverUtil.sendBroadcast_seasonId(curSeasonId);
    }

}
