/*
 * Shows a row of date tabs for football matches, with one FBProcessFragment page per date.
 * initViews only starts a FootballService.getResults request for type 1 and today's date. The
 * callback stores the response in resultsRes and, if the view still exists, calls init. init fills
 * mTabs and mFragments from the response's date map on the UI thread, then runs the base class's
 * initViews, which reads them back through setTabs and setFragments. onResume shows the host
 * activity's settings button and makes its select button open SelectMainActivity.
 */
package com.sysanix.live.score.football.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.process.FBProcessFragment;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.select.main.SelectMainActivity;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class FBProcessMainFragment extends BaseTabsFragment {
    private ResultsRes resultsRes;

    public static FBProcessMainFragment getInstance() {
        return new FBProcessMainFragment();
    }

    @Override
    protected void initViews() {
        // Starts with an empty page list; the real list is built in init only after the response
        // arrives.
        super.mFragments = new ArrayList<>();
        // super.initViews is not called here, because the base pager setup needs mTabs and
        // mFragments, and those are not filled until the response arrives.
        getData();
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    private void getData() {
        FootballService footballService = new FootballService();
        // The callback's thread is not assumed: init posts all view work through runOnUiThread.
        footballService.getResults(1, DateUtils.getDate(), res -> {
            resultsRes = res;
            // The response is kept even when the view is gone, but no tabs are built for a
            // destroyed view.
            if (isViewDestroyed){
                return;
            }
            init();
        });
    }

    private void init(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The list is replaced again here, so repeated init calls never add pages to an older
            // list.
            mFragments = new ArrayList<>();
            if (resultsRes == null) {
                // A null response shows the empty state with its message and leaves mTabs
                // unchanged.
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                return;
            }
            mStateLayout.showContent();
            LinkedHashMap<String, Integer> dates = resultsRes.getData().getDates();
            List<String> dateTitles = new ArrayList<>();
            List<String> dateSignatures = new ArrayList<>();

            // mTabs has one slot per map key, and LinkedHashMap keeps insertion order, so index i
            // in mTabs, dateTitles and dateSignatures refers to the same key.
            super.mTabs = new String[dates.size()];
            for (Object obj : dates.keySet()) {
                // The title is the key minus its first five characters, a newline, and the key's
                // Integer value. A key shorter than five characters throws
                // StringIndexOutOfBoundsException, and a null value makes requireNonNull throw.
                dateTitles.add(obj.toString().substring(5) + "\n" + Objects.requireNonNull(dates.get(obj)).toString());
                dateSignatures.add(obj.toString());
            }
            for (int i = 0; i < dateTitles.size(); i++) {
                // Only the last tab is checked: it is labelled 今天 when its key, from the sixth
                // character on, equals DateUtils.getMonthDay().
                if ((i == dateTitles.size() - 1) && DateUtils.getMonthDay().equals(dateSignatures.get(i).substring(5))) {
                    mTabs[i] = "  今天  ";
                } else {
                    mTabs[i] = dateTitles.get(i).toString();
                }
                // Each page gets the full, untrimmed key as its date signature.
                mFragments.add(FBProcessFragment.getInstance(dateSignatures.get(i).toString()));
            }

            // Runs last, after mTabs and mFragments are complete, because the base setup reads
            // them through setTabs and setFragments.
            super.initViews();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_result_main;
    }

    @Override
    protected String[] setTabs() {
        return mTabs;
    }

    @Override
    protected List<Fragment> setFragments() {
        return mFragments;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Zero line height and width give the line indicator no visible size, so a selected tab is
        // shown only by its title colour.
        indicator.setLineHeight(UIUtil.dip2px(context, 0));
        indicator.setLineWidth(UIUtil.dip2px(context, 0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, final int index) {
        DiffSizeTextPagerTitleView wizardPagerTitleView = new DiffSizeTextPagerTitleView(context);
        wizardPagerTitleView.setText(mTabs[index]);
        // Multi-line text is needed because the titles built in init contain a newline.
        wizardPagerTitleView.setSingleLine(false);
        wizardPagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryText_2));
        wizardPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        wizardPagerTitleView.setNormalFace(Typeface.DEFAULT);
        wizardPagerTitleView.setSelectedFace(Typeface.DEFAULT);
        // The normal and selected sizes are the same, so selecting a tab changes only its colour.
        wizardPagerTitleView.setNormalSize(11);
        wizardPagerTitleView.setSelectedSize(11);
        wizardPagerTitleView.setPadding(ResourceUtils.dp2px(22), 0, ResourceUtils.dp2px(22), 0);
        // A click moves the pager to this tab; onTabSelect then sets the same index again, which
        // has no further effect.
        wizardPagerTitleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return wizardPagerTitleView;
    }

    @Override
    protected void onTabSelect(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host activity's buttons are set again each time this
        // fragment returns to the foreground.
        setSettingsBtnVisibility();
        setSelectBtnOnClickListener();
    }

    private void setSettingsBtnVisibility() {
        if(getActivity() != null){
            // Looks the view up in the activity, not in this fragment, so the activity's layout
            // must contain R.id.settings.
            View settingsBtn = getActivity().findViewById(R.id.settings);
            settingsBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectBtnOnClickListener(){
        if(getActivity() != null){
            View btn = getActivity().findViewById(R.id.selectBtn);
            // The listener replaces any listener set earlier on the same activity button.
            btn.setOnClickListener(view -> startActivity(new Intent(getActivity(), SelectMainActivity.class)));
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSecondResume() {

    }
}
