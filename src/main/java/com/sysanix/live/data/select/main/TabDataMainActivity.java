/*
 * Shows one competition's data in four fixed tabs, with a season picker. startActivity packs the
 * league id, season id and type into a HotTitleRes.DataBean sent as JSON. onCreate parses it, sets
 * the title and calls getData, which requests the league's seasons. parseData marks the current
 * season and writes its id into the bean before the four fragments are built from it, then fills
 * the tab names and runs the base setup. Picking another season updates the label and broadcasts
 * the new id; the fragments are not rebuilt.
 */
package com.sysanix.live.data.select.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.commom.dialog.BottomDialog;
import com.sysanix.live.data.entity.YearsRes;
import com.sysanix.live.data.main.TabDataChildDetailIntegralFragment;
import com.sysanix.live.data.main.TabDataChildDetailPlayerFragment;
import com.sysanix.live.data.main.TabDataChildDetailProcessFragment;
import com.sysanix.live.data.main.TabDataChildDetailTeamFragment;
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

public class TabDataMainActivity extends BaseTabActivity {

    /**
     * Four fixed slots, filled by parseData before the base setup runs.
     */
    String tabs[] = new String[4];
    List<Fragment> fragments = new ArrayList<>();
    private HotTitleRes.DataBean hotBean;
    @BindView(R.id.dateSelector)
    TextView dateSelector;
    private String curYear;
    private int curYearPosition;
    /**
     * Season labels in response order, so picker index i matches mYearsRes.getData().get(i).
     */
    private List<String> options1Items = new ArrayList<>();
    private YearsRes mYearsRes;
    private int curSeasonId;

    private static String EXTRA_TITLE = "EXTRA_TITLE";
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_select_main;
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
    protected void onTabSelect(int position) {

    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        RoundCornerIndicator roundCornerIndicator = new RoundCornerIndicator(context);
        roundCornerIndicator.setLineHeight(ResourceUtils.dp2px(26));
        roundCornerIndicator.setRoundRadius(ResourceUtils.dp2px(13));
        roundCornerIndicator.setXOffset(ResourceUtils.dp2px(5));
        roundCornerIndicator.setColors(ResourceUtils.getColorById(R.color.item_ml));
        return roundCornerIndicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int position) {
        DiffSizeTextPagerTitleView simplePagerTitleView = new DiffSizeTextPagerTitleView(context);
        simplePagerTitleView.setText(mTabs[position]);
        simplePagerTitleView.setNormalColor(ResourceUtils.getColorById(R.color.colorPrimaryText_2));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColorById(R.color.colorPrimary));
        simplePagerTitleView.setNormalFace(Typeface.DEFAULT);
        simplePagerTitleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        simplePagerTitleView.setNormalSize(13);
        simplePagerTitleView.setSelectedSize(13);
        simplePagerTitleView.setOnClickListener(view -> {
            mViewPager.setCurrentItem(position);
            onTabSelect(position);
        });
        return simplePagerTitleView;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    /**
     * Empty; loading starts in onCreate and the retry lambdas on error call getData.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    /**
     * Only league id, season id and type are set on the bean; the title travels as a separate
     * extra.
     */
    public static void startActivity(Context context, int type, String title, int leagueId, int seasonId) {

        HotTitleRes.DataBean hotBean = new HotTitleRes.DataBean();
        hotBean.setLeagueId(leagueId);
        hotBean.setCurSeasonId(seasonId);
        hotBean.setType(type);

        Intent intent = new Intent(context, TabDataMainActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("EXTRA_BEAN", JSON.toJSONString(hotBean));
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
        // getData reads the league id from this bean, so the EXTRA_BEAN extra must be present.
        hotBean = JSON.parseObject(getIntent().getStringExtra("EXTRA_BEAN"), HotTitleRes.DataBean.class);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        tvTitle.setText(title);
        getData();
    }

    private void getData() {
        // Both error paths show a retry view whose click calls getData again. On success the
        // response is stored even when it is empty.
        Api.requestYears(hotBean.getLeagueId(), new RequestCallback<YearsRes>() {
            @Override
            public void onSucceed(YearsRes res) {
                mYearsRes = res;
                if (res == null || res.getData() == null || res.getData().size() == 0) {
                    mStateLayout.showEmpty();
                    return;
                }
                mStateLayout.showContent();
                parseData(res);
            }

            @Override
            public void onFailed(int code, String message) {
                mStateLayout.showError(0, null, null, view -> getData());
            }

            @Override
            public void onError() {
                mStateLayout.showError(0, null, null, view -> getData());
            }
        });
    }

    private void parseData(YearsRes res) {
        // If several entries have isCurrent 1, the last one wins. If none has it, curYearPosition
        // stays 0, the label stays unset and the bean keeps the season id from the intent.
        for (int i = 0; i < res.getData().size(); i++) {
            options1Items.add(res.getData().get(i).getYear());
            if (res.getData().get(i).getIsCurrent() == 1) {
                curYearPosition = i;
                curSeasonId = res.getData().get(i).getSeasonId();
                curYear = res.getData().get(i).getYear();
                // Set before the fragments are created so each one receives the current season.
                hotBean.setCurSeasonId(curSeasonId);
                showCurYear();
            }
        }

        fragments.add(TabDataChildDetailIntegralFragment.getInstance(hotBean));
        fragments.add(TabDataChildDetailPlayerFragment.getInstance(hotBean));
        fragments.add(TabDataChildDetailTeamFragment.getInstance(hotBean));
        fragments.add(TabDataChildDetailProcessFragment.getInstance(hotBean));
        tabs[0] = "积分榜";
        tabs[1] = "球员榜";
        tabs[2] = "球队榜";
        tabs[3] = "赛程";
        // Runs the base setup only after tabs and fragments hold their final values.
        super.initView();
    }

    /**
     * 展示当前赛季的文字
     */
    private void showCurYear() {
        // Labels longer than 7 characters keep characters 2–4 plus everything from index 7 on. For
        // example, "2023-2024" becomes "23-" + "24", giving "23-24". Shorter labels show as they
        // are, and null shows blank.
        if (curYear != null && curYear.length() > 7) {
            dateSelector.setText(curYear.substring(2, 5) + curYear.substring(7));
        } else {
            dateSelector.setText(curYear == null ? "" : curYear);
        }

    }


    /**
     * The dialog is opened on the activity that MyApp reports as current.
     */
    @OnClick(R.id.dateSelector)
    public void onViewClicked() {
        // Opens with the current season preselected; the chosen text arrives as item1 and its
        // index as options1.
        BottomDialog.show(MyApp.getContext().getCurrentActivity(), options1Items, null, curYearPosition, 0, (options1, options2, item1, item2) -> {

            //更新选中的赛季并广播通知
            if (mYearsRes == null || mYearsRes.getData() == null || mYearsRes.getData().size() == 0) {
                // Ignores a pick while the season list is missing or empty.
                return;
            }
            curYear = item1;
            showCurYear();
            // Must be set before yearSelected, which looks up the season by this index.
            curYearPosition = options1;
            yearSelected();
        });
    }

    /**
     * Returns 0 until parseData or a pick sets it.
     */
    public int getCurSeasonId() {
        return curSeasonId;
    }

    /**
     * Only curSeasonId and the broadcast carry the new season; hotBean keeps the season it was
     * given in parseData.
     */
    private void yearSelected() {

        curSeasonId = mYearsRes.getData().get(curYearPosition).getSeasonId();

        ViseLog.i("赛季ID TabDataChildFragment " + curSeasonId);

        ReceiverUtil.sendBroadcast_seasonId(curSeasonId);

    }
}
