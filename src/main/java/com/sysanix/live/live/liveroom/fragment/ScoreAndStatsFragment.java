/*
 * Shows a two-tab pager of match data whose tabs exist only after a match-detail request returns.
 * onCreate reads the match type and id from the arguments, and onLazyLoad sends the request,
 * parsing the reply as DTMain when the type is 1 and as BBDTMain otherwise. Each of the six
 * callback paths fills mTabs and mFragments and then calls initViews; createTitleView reads mTabs
 * by index, so the titles come from whatever array the callback set. A successful reply hands the
 * parsed detail to the child fragments, while a failure or error hands them only the match id, so
 * the same two tabs appear either way.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.RoundCornerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * @description 比分统计
 */
public class ScoreAndStatsFragment extends BaseTabsFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; if they differ, getInt and getLong return
     * their defaults of 0.
     */
    private static final String EXTRA_MATCH_TYPE = "extra_match_type";
    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private int matchType;
    private long matchId;

    /**
     * Keeps the match type and id in the arguments rather than only in fields, so the system
     * restores them when it recreates the fragment.
     */
    public static Fragment newInstance(int matchType, long matchId) {
        ScoreAndStatsFragment fragment = new ScoreAndStatsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MATCH_TYPE, matchType);
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both values stay 0, so onLazyLoad takes the non-1 branch with match id
        // 0.
        if (getArguments() != null) {
            matchType = getArguments().getInt(EXTRA_MATCH_TYPE);
            matchId = getArguments().getLong(EXTRA_MATCH_ID);
        }
    }

    protected void onLazyLoad() {
        mStateLayout.showLoading();
        // Type 1 selects the DTMain parser and the children that accept DTMain; any other value,
        // including 0, goes to the BBDTMain branch.
        if (matchType == 1) {
            Api.requestMatchDetail(matchType, matchId, new FastJsonResultParse<>(DTMain.class), new RequestCallback<DTMain>() {
                @Override
                public void onSucceed(DTMain data) {
                    // The reply can arrive after the view is gone; returning early keeps the
                    // callback from touching mStateLayout or building children for a dead view.
                    if (isViewDestroyed) {
                        return;
                    }
                    mStateLayout.showContent();
                    // Tabs and fragments are replaced, not appended, and their orders must match:
                    // title 0 labels the first fragment added, title 1 the second.
                    mTabs = new String[]{"即时指数", "事件直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyIndexFragment.newInstance(data));
                    mFragments.add(EventLiveFragment.newInstance(data));
                    initViews();
                }

                @Override
                public void onFailed(int code, String message) {
                    if (isViewDestroyed) {
                        return;
                    }
                    // A failed request still shows content with the same two tabs; the children
                    // are built from matchId alone instead of parsed data.
                    mStateLayout.showContent();
                    mTabs = new String[]{"即时指数", "事件直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyIndexFragment.newInstance(matchId));
                    mFragments.add(EventLiveFragment.newInstance(matchId));
                    initViews();
                }

                @Override
                public void onError() {
                    if (isViewDestroyed) {
                        return;
                    }
                    mStateLayout.showContent();
                    mTabs = new String[]{"即时指数", "事件直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyIndexFragment.newInstance(matchId));
                    mFragments.add(EventLiveFragment.newInstance(matchId));
                    initViews();
                }
            });
        } else {
            // On success the statistics child gets both the parsed BBDTMain and matchId, while the
            // text child gets only matchId on every path.
            Api.requestMatchDetail(matchType, matchId, new FastJsonResultParse<>(BBDTMain.class), new RequestCallback<BBDTMain>() {
                @Override
                public void onSucceed(BBDTMain data) {
                    if (isViewDestroyed) {
                        return;
                    }
                    mStateLayout.showContent();
                    mTabs = new String[]{"即时统计", "文字直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyStatisticsFragment.newInstance(data, matchId));
                    mFragments.add(TextLiveFragment.newInstance(matchId));
                    initViews();
                }

                @Override
                public void onFailed(int code, String message) {
                    if (isViewDestroyed) {
                        return;
                    }
                    mStateLayout.showContent();
                    mTabs = new String[]{"即时统计", "文字直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyStatisticsFragment.newInstance(matchId));
                    mFragments.add(TextLiveFragment.newInstance(matchId));
                    initViews();
                }

                @Override
                public void onError() {
                    if (isViewDestroyed) {
                        return;
                    }
                    mStateLayout.showContent();
                    mTabs = new String[]{"即时统计", "文字直播"};
                    mFragments = new ArrayList<>();
                    mFragments.add(ImmediatelyStatisticsFragment.newInstance(matchId));
                    mFragments.add(TextLiveFragment.newInstance(matchId));
                    initViews();
                }
            });
        }
    }

    /**
     * Defers to the base; each request callback calls it only after mTabs and mFragments are
     * assigned.
     */
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        RoundCornerIndicator indicator = new RoundCornerIndicator(context);
        // The line fills the 30dp tab height minus a 0.5dp inset at top and bottom: if 30dp is
        // 90px and 0.5dp gives 2px, the line is 86px tall with a Y offset of 2px.
        float height = ResourceUtils.dp2px(30);
        int pading = ResourceUtils.dp2px(0.5f);
        indicator.setLineHeight(height - pading * 2);
        indicator.setRoundRadius(ResourceUtils.dp2px(4));
        indicator.setYOffset(pading);
        indicator.setColors(ResourceUtils.getColorById(R.color.colorPrimary));
        indicator.setDrawBg(false);
        return indicator;
    }

    /**
     * index must be below mTabs.length; a click moves the pager to that page and then calls
     * onTabSelect, which does nothing here.
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        titleView.setText(mTabs[index]);
        titleView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimary));
        titleView.setClipColor(Color.WHITE);
        titleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return titleView;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    /**
     * Height is the screen height minus the status bar, a block 211/375 of the screen width tall,
     * and 35dp: on a 1080x2340 screen with an 80px status bar and 35dp = 105px, 2340 - 80 - 607.68
     * - 105 = 1547.32, truncated to 1547px.
     */
    protected void showLoading() {
        int height = (int) (ResourceUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(this) - ResourceUtils.getScreenWidth() * 211f / 375 - ResourceUtils.dp2px(35));
        mStateLayout.showLoading(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        ));
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected void onTabSelect(int index) {

    }

    /**
     * Returns null; the fragment list is assigned in the request callbacks instead.
     */
    @Override
    protected List<Fragment> setFragments() {
        return null;
    }

    /**
     * Returns null; the tab titles are likewise assigned in the request callbacks.
     */
    @Override
    protected String[] setTabs() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_and_stats;
    }

    @Override
    protected void onSecondResume() {

    }
}
