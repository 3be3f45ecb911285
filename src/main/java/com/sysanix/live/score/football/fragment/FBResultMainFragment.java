/*
 * Shows a row of date tabs for football results, with one FBResultFragment page per date, and
 * opens on the last tab. initViews requests FootballService.getResults with -1 and today's date.
 * The callback stores the response and calls init. init first checks on the UI thread that the
 * view and its state layout still exist, then builds one tab title and one page per key of the
 * response's date map. It then runs the base pager setup and selects the last tab. onResume shows
 * the host activity's settings button and makes its select button open SelectMainActivity.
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
import com.sysanix.live.score.football.results.FBResultFragment;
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

/**
 * 赛果
 */
public class FBResultMainFragment extends BaseTabsFragment {
    private ResultsRes resultsRes;

    public static FBResultMainFragment getInstance() {
        return new FBResultMainFragment();
    }

    @Override
    protected void initViews() {
        // Starts with an empty page list; init replaces it once the response arrives.
        super.mFragments = new ArrayList<>();
        // The base setup is deferred to init, because it needs mTabs and mFragments filled from
        // the response.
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
        // The response is always stored; whether the views can be updated is decided later, inside
        // the UI-thread runnable in init.
        footballService.getResults(-1, DateUtils.getDate(), res -> {
            resultsRes = res;
            init();
        });
    }

    private void init(){
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            // The check runs inside the posted runnable, so it reflects the view's state when the
            // work actually runs, not when the response arrived.
            if (isViewDestroyed || mStateLayout == null){
                return;
            }
            mFragments = new ArrayList<>();
            if (resultsRes == null) {
                // A null response shows the empty state with its message, and no tabs are built.
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                return;
            }
            mStateLayout.showContent();
            LinkedHashMap<String, Integer> dates = resultsRes.getData().getDates();
            List<String> dateTitles = new ArrayList<>();
            List<String> dateSignatures = new ArrayList<>();

            // The array has one slot per map key, so positions in mTabs, dateTitles and
            // dateSignatures line up in the map's insertion order.
            super.mTabs = new String[dates.size()];
            for (Object obj : dates.keySet()) {
                // Each title is the key from its sixth character, a newline, then the key's
                // Integer value. A key shorter than five characters, or a null value, throws at
                // this point.
                dateTitles.add(obj.toString().substring(5) + "\n" + Objects.requireNonNull(dates.get(obj)).toString());
                dateSignatures.add(obj.toString());
            }
            for (int i = 0; i < dateTitles.size(); i++) {
                // Only the last entry can become 今天, and only when its key, from the sixth
                // character on, matches DateUtils.getMonthDay().
                if ((i == dateTitles.size() - 1) && DateUtils.getMonthDay().equals(dateSignatures.get(i).substring(5))) {
                    mTabs[i] = "  今天  ";
                } else {
                    mTabs[i] = dateTitles.get(i).toString();
                }
                // Each FBResultFragment receives the complete key as its date signature.
                mFragments.add(FBResultFragment.getInstance(dateSignatures.get(i).toString()));
            }

            // Must come after mTabs and mFragments are filled, because the base class reads them
            // back through setTabs and setFragments.
            super.initViews();
            // Selects the last tab after the pager exists. With five keys this is index 4, the
            // entry that may be labelled 今天.
            setCurrentItem(mTabs.length-1);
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
        // Zero height and width leave the line indicator invisible, so only the title colour marks
        // the selected tab.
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
        // Multi-line text is needed because each title holds a newline between its two parts.
        wizardPagerTitleView.setSingleLine(false);
        wizardPagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryText_2));
        wizardPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        wizardPagerTitleView.setNormalFace(Typeface.DEFAULT);
        wizardPagerTitleView.setSelectedFace(Typeface.DEFAULT);
        wizardPagerTitleView.setNormalSize(11);
        wizardPagerTitleView.setSelectedSize(11);
        wizardPagerTitleView.setPadding(ResourceUtils.dp2px(22), 0, ResourceUtils.dp2px(22), 0);
        // The click sets the pager item, and onTabSelect then repeats the same index.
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
        // The activity buttons are set up again on every resume.
        super.onResume();
        setSettingsBtnVisibility();
        setSelectBtnOnClickListener();
    }

    private void setSettingsBtnVisibility() {
        if(getActivity() != null){
            // The button is looked up in the host activity's views, so that layout must contain
            // R.id.settings.
            View settingsBtn = getActivity().findViewById(R.id.settings);
            settingsBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectBtnOnClickListener(){
        if(getActivity() != null){
            View btn = getActivity().findViewById(R.id.selectBtn);
            // This replaces any click listener already set on the activity's select button.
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
