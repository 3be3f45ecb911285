/*
 * Builds a pager with one tab per date returned by BasketballService.getResults for
 * REQ_TYPE_PROCESS and the current date. initViews starts the fetch, and the callback stores the
 * result. If the view still exists, init fills mTabs and mFragments on the UI thread and only then
 * calls the base initViews, whose setTabs and setFragments return those fields. Each tab hosts a
 * BBProcessFragment2 for its full date key. Becoming active also shows the parent's select button
 * and writes -1 to the shared BBSelectConst.CURRENT_COMP_BB.
 */
package com.sysanix.live.score.basketball.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.basketball.result.fragment.BBProcessFragment2;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class BBProcessMainFragment extends BaseTabsFragment {
    /**
     * Last fetched response. When it is non-null, onSecondResume skips the fetch and only shows
     * content.
     */
    private BBResultRes resultsRes;

    public static BBProcessMainFragment getInstance(){
        return new BBProcessMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_result_main;
    }

    @Override
    protected void onLazyLoad() {
        initSetting();
    }

    @Override
    protected void onSecondResume() {
        initSetting();
        if (resultsRes == null){
            getData();
        }else{
            mStateLayout.showContent();
        }
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Starts with an empty list, so setFragments returns an empty list rather than null until
        // init fills it.
        mFragments = new ArrayList<>();
        getData();
    }

    private void initSetting(){
        setSelectBtnVisibility();
        BBSelectConst.CURRENT_COMP_BB = -1;
    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    private void setSelectBtnVisibility(){
        if (getParentFragment() != null){
            ((BasketballMainFragment)getParentFragment()).setSelectBtnVisibility(View.VISIBLE);
        }
    }

    private void getData(){
        new BasketballService().getResults(ScoreConst.REQ_TYPE_PROCESS, DateUtils.getDate(), resultsRes -> {
            // The response is kept before the isViewDestroyed check, so it is still there for the
            // next onSecondResume even when the view was gone.
            this.resultsRes = resultsRes;
            if (isViewDestroyed) return;
            init();
        });
    }

    private void init(){
        if (getActivity() == null){
            return ;
        }
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            if (resultsRes == null){
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                return ;
            }
            mStateLayout.showContent();
            // Keys are read in the map's insertion order, which sets the tab order. Each label is
            // the key minus its first five characters, a line break, then the key's value.
            // Example: a key shaped yyyy-MM-dd with value 5 gives MM-dd over 5. Every key needs at
            // least five characters, or substring throws.
            LinkedHashMap dates = resultsRes.getData().getDates();
            List<String> list = new ArrayList<>();
            List<String> list1 = new ArrayList<>();
            mTabs = new String[dates.size()];
            for (Object key :dates.keySet()) {
                list.add(key.toString().substring(5) + "\n" + dates.get(key).toString());
                list1.add(key.toString());
            }
            for (int i = 0; i < list.size() ; i++) {
                // Only the last tab can become the today label, and only when its key, after the
                // first five characters, equals DateUtils.getMonthDay().
                if(i == (list.size() - 1) &&
                        DateUtils.getMonthDay().equals(list1.get(i).toString()
                                .substring(5))){
                    mTabs[i] = "  今天  ";
                }else {
                    mTabs[i] = list.get(i).toString();
                }
                mFragments.add(
                        BBProcessFragment2.getInstance(list1.get(i).toString()));
            }
            super.initViews();
        });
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
        // Both line sizes are 0 dp, so no visible line is drawn and the selected tab is shown by
        // its title color.
        indicator.setLineHeight(UIUtil.dip2px(context, 0));
        indicator.setLineWidth(UIUtil.dip2px(context, 0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));

        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView simplePagerTitleView = new DiffSizeTextPagerTitleView(context);
        simplePagerTitleView.setText(mTabs[index]);
        // Multi-line is needed because each label has a line break between the date and its value.
        simplePagerTitleView.setSingleLine(false);
        // 字体
        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryText_2));
        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        simplePagerTitleView.setNormalFace(Typeface.DEFAULT);
        simplePagerTitleView.setSelectedFace(Typeface.DEFAULT);
        // Size and face are the same in both states, so only the color marks the selected tab.
        simplePagerTitleView.setNormalSize(11);
        simplePagerTitleView.setSelectedSize(11);

        simplePagerTitleView.setPadding(ResourceUtils.dp2px(22), 0, ResourceUtils.dp2px(22), 0);
        simplePagerTitleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return simplePagerTitleView;
    }

    @Override
    protected void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }
}
