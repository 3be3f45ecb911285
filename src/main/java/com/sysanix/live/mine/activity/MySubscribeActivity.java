/*
 * Shows the user's subscriptions as two tabs, each a MySubscribeFragment created with argument 1
 * for the first tab and 2 for the second. The indicator is a rounded block behind the selected
 * title rather than an underline. ClipPagerTitleView draws the title text white where the block
 * covers it and in the primary colour elsewhere.
 */
package com.sysanix.live.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.mine.fragment.MySubscribeFragment;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.RoundCornerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 我的订阅
 */
public class MySubscribeActivity extends BaseTabActivity {


    public static void enter(Context context) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.title_setting_item_my_subscribe);
    }

    @Override
    protected String[] setTabs() {
        return new String[]{"足球", "篮球"};
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The argument order follows setTabs: 1 goes with the first title, 2 with the second.
        fragments.add(MySubscribeFragment.newInstance(1));
        fragments.add(MySubscribeFragment.newInstance(2));
        return fragments;
    }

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
        // Same layout as MyCommunityActivity, but no extra views are bound here.
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void onTabSelect(int index) {

    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        final RoundCornerIndicator indicator = new RoundCornerIndicator(context);
        // Example: a 30dp height with a 0.5dp offset gives a block 29dp tall, moved 0.5dp on the Y
        // axis by setYOffset below.
        final float height = ResourceUtils.dp2px(30);
        final float offset = ResourceUtils.dp2px(0.5f);
        indicator.setLineHeight(height - offset * 2);
        indicator.setRoundRadius(ResourceUtils.dp2px(4));
        indicator.setYOffset(offset);
        indicator.setColors(ResourceUtils.getColorById(R.color.colorPrimary));
        indicator.setDrawBg(false);
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        final ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        titleView.setText(mTabs[index]);
        titleView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimary));
        // Where the block covers the text, the clip colour white replaces the primary text colour.
        titleView.setClipColor(Color.WHITE);
        // The title click moves the pager to this tab, then calls onTabSelect, which does nothing
        // here.
        titleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return titleView;
    }
}
