/*
 * Onboarding screen that pages through guide fragments in a ViewPager and then hands off to
 * MainActivity. onCreate sets the layout, window flag and dark status bar, builds the pages in
 * init, and then asks for overlay permission. init fills mFragments with three image pages plus a
 * fourth page and sets the adapter. setupTabLayout watches page changes, and landing on index 3
 * starts MainActivity and finishes this activity, so the fourth page acts as the exit rather than
 * a page to read.
 */
package com.sysanix.live.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysanix.live.R;
import com.sysanix.live.activity.flagment.GuideTab01Fragment;
import com.sysanix.live.activity.flagment.GuideTab02Fragment;
import com.sysanix.live.activity.flagment.GuideTab02Fragment2;
import com.sysanix.live.activity.flagment.GuideTab03Fragment;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.utils.ViewFindUtils;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportActivity;

public class GuideMainActivity extends SupportActivity {

    private ViewPager mViewPager1;

    /**
     * Read only through getPageTitle, by page position.
     */
    private String[] mTitles = {
            "资讯", "比分", "我的"
    };

    /**
     * Drawable ids handed to the guide pages by index in init.
     */
    private int[] mIconIds = {
            R.mipmap.guide_one,
            R.mipmap.guide_two,
            R.mipmap.guide_three,
            R.mipmap.guide_three
    };


    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_tab_guide_main);

        // Keeps the status bar visible even if the theme asks for full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        MyStatusBarUtils.setDarkMode(this);

        init();


        requestPermission();
    }

    private void requestPermission(){
        //23以上需要动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The version guard is needed because Settings.canDrawOverlays was added in API 23.
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:com.sysanix.live"));
                // Opens the system overlay-permission screen for the package without waiting for a
                // result; the guide goes on either way.
                startActivity(intent);
            }
        }
    }

    private void init() {
        //init data

        mFragments = new ArrayList<>();

        // The order of these adds is the page order, and the exit check in setupTabLayout relies
        // on the fourth add staying at index 3.
        mFragments.add(GuideTab01Fragment.getInstance(mIconIds[0], 1));
        mFragments.add(GuideTab02Fragment.getInstance(mIconIds[1], 2));
        mFragments.add(GuideTab03Fragment.getInstance(mIconIds[2], 3));
        mFragments.add(GuideTab02Fragment2.getInstance(""));

        // ViewFindUtils.find is given the decor view as the search root.
        mViewPager1 = (ViewPager) ViewFindUtils.find(getWindow().getDecorView(), R.id.vp_2);
        mViewPager1.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        setupTabLayout();

    }


    private void setupTabLayout() {

        mViewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // 滑到最后一页时进入主页
                if(position==3){
                    // Reaching index 3 replaces the guide with MainActivity at once; finish
                    // removes the guide so Back does not return to it.
                    startActivity(new Intent(GuideMainActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        mViewPager1.setCurrentItem(0);
    }

    /**
     * Serves pages straight from mFragments, so the list must be filled before the adapter is set,
     * as init does.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }


}
