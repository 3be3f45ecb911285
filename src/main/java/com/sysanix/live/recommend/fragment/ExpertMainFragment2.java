/*
 * Hosts two tabs, all experts and followed experts, each an ExpertChildFragment created with the
 * matching ExpertConst type. setTabs and setFragments simply return the mTabs and mFragments
 * fields, so initViews fills both before calling super.initViews. The tab strip uses a fixed-width
 * line indicator and titles of equal size, and tapping a title switches the pager page.
 */
package com.sysanix.live.recommend.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabsFragment;
import com.sysanix.live.mine.util.ExpertConst;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ExpertMainFragment2 extends BaseTabsFragment {


    public static ExpertMainFragment2 getInstance() {
        return new ExpertMainFragment2();
    }

    @Override
    protected void initViews() {

        mFragments = new ArrayList<>();
        // Title indexes match the fragment order added below: index 0 is all experts and index 1
        // is followed experts.
        mTabs = new String[2];
        mTabs[0] = "全部专家";
        mTabs[1] = "关注的专家";

        mFragments.add(ExpertChildFragment.getInstance(ExpertConst.EXPERT_LIST_ALL));
        mFragments.add(ExpertChildFragment.getInstance(ExpertConst.EXPERT_LIST_ATTENTION));

        super.initViews();
        // The host itself loads nothing, so it goes straight to the content state and leaves
        // loading to each child list.
        mStateLayout.showContent();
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
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        // MODE_EXACTLY draws the line at the fixed width set below, 40dp wide and 3dp tall,
        // whatever the title width.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        //设置显示样式：LinePagerIndicator.MODE_EXACTLY固定宽度
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //设置指示器的高度
        indicator.setLineHeight(UIUtil.dip2px(context,3d));
        //设置指示器的宽度
        indicator.setLineWidth(UIUtil.dip2px(context,40d));
        //设置显示动画：线性加速、减速、匀速
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // The line's start edge accelerates and its end edge decelerates with factor 2, so the
        // line stretches and then shrinks while it moves between tabs.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        //设置指示器的颜色
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        //指示器圆角半径
        indicator.setRoundRadius(UIUtil.dip2px(context,1.5));
        indicator.setYOffset(UIUtil.dip2px(context,3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, final int position) {
        DiffSizeTextPagerTitleView view = new DiffSizeTextPagerTitleView(context);
        view.setText(mTabs[position]);
        //设置文本颜色
        view.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        view.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        //设置文本字体和大小
        view.setNormalFace(Typeface.DEFAULT);
        view.setSelectedFace(Typeface.DEFAULT);
        // Normal and selected sizes and faces are the same, so selection changes only the text
        // color.
        view.setNormalSize(15);
        view.setSelectedSize(15);
        view.setPadding(ResourceUtils.dp2px(23.0f),0,
                ResourceUtils.dp2px(23.0f),0);
        // The click both sets the pager page and calls onTabSelect, which sets the same page
        // again.
        view.setOnClickListener(v -> {
            mViewPager.setCurrentItem(position);
            onTabSelect(position);
        });

        return view;
    }

    @Override
    protected void onTabSelect(int i) {
        mViewPager.setCurrentItem(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabs_expert_main;
    }

    /**
     * Empty because each child list starts its own loading.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onSecondResume() {

    }
}
