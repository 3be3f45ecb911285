/*
 * Hosts the four-tab recommendation screen as an activity: one RecommendChildFragment per
 * RecommendConst tab constant. The overrides of BaseTabActivity supply the layout, the tab titles,
 * the child fragments, the line indicator and each tab's title view, and the pager opens on index
 * 3. ButterKnife binds the back button so that it finishes the activity.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.recommend.constant.RecommendConst;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RecommendMainActivity extends BaseTabActivity {

    public static RecommendMainActivity getInstance() {
        return new RecommendMainActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tabs_recommend_main;
    }

    @Override
    protected void initData() {
        // Index 3 is the fourth page, the TAB_NUM_MINGZHONGLU fragment, so the screen opens there
        // rather than on the first tab.
        mViewPager.setCurrentItem(3);
    }

    @Override
    protected String[] setTabs() {
        // The order of the titles must match the order of the fragments in setFragments;
        // createTitleView reads mTabs by the same index.
        mTabs = new String[]{"关注", "推荐", "盈利率", "命中率"};
        return mTabs;
    }

    @Override
    protected List<Fragment> setFragments() {
        // The order of insertion sets each page's position in the pager and must line up with
        // mTabs.
        mFragments = new ArrayList<>();
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_ATTENTION));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_RECOMMEND));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_HUIBAOLU));
        mFragments.add(RecommendChildFragment.getInstance(RecommendConst.TAB_NUM_MINGZHONGLU));
        return mFragments;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        // A fixed 20dp-wide, 3dp-high line with 1.5dp rounded ends, lifted 3dp from the bottom.
        // The accelerating start and decelerating end make it stretch and settle as it slides
        // between tabs.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        // Size and typeface are the same in both states, so selection changes only the color.
        DiffSizeTextPagerTitleView title = new DiffSizeTextPagerTitleView(context);
        title.setText(mTabs[index]);
        title.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        title.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        title.setNormalFace(Typeface.DEFAULT);
        title.setSelectedFace(Typeface.DEFAULT);
        title.setNormalSize(15);
        title.setSelectedSize(15);
        // A tap sets the pager's page, and onTabSelect sets the same index again.
        title.setOnClickListener(view -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return title;
    }

    @Override
    protected void onTabSelect(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected boolean darkFont() {
        return false;
    }

    @Override
    protected int setStatusBarColorInt() {
        return 0;
    }

    @Override
    protected boolean setAdjustMode(){
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through RecommendMainActivity_ViewBinding, which finds backBtn in the
        // window's decor view, so it must run after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
