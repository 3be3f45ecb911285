/*
 * Shows the user's own posts and comments as two tabs over a pager, built on BaseTabActivity.
 * setTabs and setFragments return lists in the same order, so index 0 is posts and index 1 is
 * comments. createTitleView reads mTabs by position and moves the pager when a title is clicked.
 * createIndicator draws a short fixed-width underline, and initView resizes the indicator's
 * container to 35dp.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.mine.fragment.MyCommentFragment;
import com.sysanix.live.mine.fragment.MyPostFragment;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的圈子
 */
public class MyCommunityActivity extends BaseTabActivity {
    /**
     * Bound by the companion binding class; initView resizes it, so binding must finish before
     * initView runs.
     */
    @BindView(R.id.fl_indicator)
    FrameLayout flIndicator;

    public static void enter(Context context) {
        Intent intent = new Intent(context, MyCommunityActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_my_community);
        // The cast needs flIndicator's parent to be a LinearLayout; the container becomes 35dp
        // tall with a 0.5dp gap on top.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flIndicator.getLayoutParams();
        layoutParams.height = ResourceUtils.dp2px(35);
        layoutParams.setMargins(0, ResourceUtils.dp2px(0.5f), 0, 0);

        // The cast needs mIndicator's parent to be a FrameLayout; it takes the same 35dp height
        // with no margins.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        layoutParams1.height = ResourceUtils.dp2px(35);
        layoutParams1.setMargins(0, 0, 0, 0);

        // Removes any background the indicator had.
        mIndicator.setBackground(null);
    }

    @Override
    protected String[] setTabs() {
        // Must stay in step with setFragments: title i labels fragment i.
        return new String[]{"我的帖子", "我评论的"};
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new MyPostFragment());
        fragments.add(new MyCommentFragment());

        return fragments;
    }

    /**
     * Left empty; the activity itself loads no data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected boolean darkFont() {
        return true;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.WHITE;
    }

    @Override
    protected int getLayoutId() {
        // Shares the layout with MySubscribeActivity; it must contain fl_indicator, or the
        // required-view lookup in the binding throws.
        return R.layout.activity_my_subscribe;
    }

    /**
     * No-op, though title clicks still call it after switching pages.
     */
    @Override
    protected void onTabSelect(int index) {

    }

    @Override
    protected IPagerTitleView createTitleView(Context context, final int position) {
        final DiffSizeTextPagerTitleView titleView = new DiffSizeTextPagerTitleView(context);
        titleView.setText(mTabs[position]);
        titleView.setNormalColor(getResources().getColor(R.color.colorPrimaryTextDark));
        titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        titleView.setNormalFace(Typeface.DEFAULT);
        titleView.setSelectedFace(Typeface.DEFAULT_BOLD);
        // Normal and selected sizes are equal, so a selected tab differs only in colour and bold
        // face.
        titleView.setNormalSize(15);
        titleView.setSelectedSize(15);
        // The title click moves the pager to this tab, then calls onTabSelect.
        titleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(position);
            onTabSelect(position);
        });
        return titleView;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY the line keeps the fixed 13dp width set below instead of matching the
        // title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }
}
