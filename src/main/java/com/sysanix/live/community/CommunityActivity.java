/*
 * Hosts the community screen as four tabs on top of BaseTabActivity, which takes the tab titles
 * from setTabs and the pages from setFragments. The two lists are matched by index, so they must
 * stay the same length and in the same order. initImmersionBar styles the system bars from
 * whichever of two views the layout holds. initData opens the pager on the third tab.
 */
package com.sysanix.live.community;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.community.subFragment.CommunityAttentionFragment;
import com.sysanix.live.community.subFragment.CommunityCircleFragment;
import com.sysanix.live.community.subFragment.CommunityInformationFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommunityActivity extends BaseTabActivity {

    @Override
    protected String[] setTabs() {
        // Titles line up with setFragments by index, so index 2, "精选", is the information page
        // built with true.
        return new String[]{"关注","所有", "精选", "圈子"};
    }

    @Override
    protected List<Fragment> setFragments() {
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new CommunityAttentionFragment());
        // The same information fragment backs two tabs; the boolean passed to getInstance is all
        // that sets them apart.
        fragments.add(CommunityInformationFragment.getInstance(false));
        fragments.add(CommunityInformationFragment.getInstance(true));
        fragments.add(CommunityCircleFragment.getInstance(0));
        return fragments;
    }

    @Override
    protected void onTabSelect(int position) {

    }

    @Override
    protected boolean setAdjustMode() {
        return false;
    }

    @Override
    protected int setStatusBarColorInt() {
        // A color int of 0 is fully transparent (alpha 0), so the status bar view shows what lies
        // behind it.
        return 0;
    }

    @Override
    protected boolean darkFont() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initImmersionBar() {
        // A status_bar_view in the layout wins over a toolbar. If the layout has neither, no
        // ImmersionBar setup runs at all.
        View statusBarView = findViewById(R.id.status_bar_view);
        Toolbar toolbar=findViewById(R.id.toolbar);
        if (statusBarView != null) {
            ImmersionBar.with(this)
                    .statusBarView(statusBarView)
                    .statusBarColorInt(setStatusBarColorInt())
                    .navigationBarColorInt(Color.WHITE)
                    .statusBarDarkFont(darkFont())
                    .init();
        } else if (toolbar != null) {
            ImmersionBar.with(this)
                    .titleBar(toolbar)
                    .navigationBarColorInt(Color.WHITE)
                    .statusBarDarkFont(darkFont())
                    .init();
        }
    }

    @Override
    protected void initData() {
        // Index 2 opens on "精选" instead of the first tab.
        mViewPager.setCurrentItem(2);
    }

    @Override
    protected IPagerTitleView createTitleView(Context mContext, int index) {
        return super.createTitleView(mContext, index);
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        return super.createIndicator(context);
    }

    /**
     * Lets other code switch tabs by index; valid positions are 0 to 3, following setTabs.
     */
    public void toPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * The click is wired to backBtn in CommunityActivity_ViewBinding; it closes the screen.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
