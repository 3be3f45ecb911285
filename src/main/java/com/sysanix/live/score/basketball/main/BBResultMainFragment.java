/*
 * Shows basketball results as a horizontally scrolling row of date tabs, with one BBResultFragment
 * per date. initViews starts the first request, and onSecondResume repeats it only while no
 * response is held. The callback stores the response and, unless the view is gone, init rebuilds
 * the tab titles and fragments on the UI thread, calls the base initViews to build the pager, and
 * selects the last tab. onLazyLoad and onSecondResume also show the parent's league-select button
 * and set the shared static BBSelectConst.CURRENT_COMP_BB to 1.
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
import com.sysanix.live.score.basketball.result.fragment.BBResultFragment;
import com.sysanix.live.score.basketball.service.BasketballService;
import com.sysanix.live.score.main.BasketballMainFragment;
import com.sysanix.live.score.select.utils.BBSelectConst;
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
 * @Package com.sysanix.live.score.basketball.main
 * @Description: 赛果
 */
public class BBResultMainFragment extends BaseTabsFragment {

    /**
     * Last response passed to the getResults callback; it stays null until one arrives, and
     * onSecondResume treats null as the signal to request again.
     */
    private BBResultRes resultsRes;
    public static BBResultMainFragment getInstance() {
        return new BBResultMainFragment();
    }

    @Override
    protected void onLazyLoad() {
        initSetting();
    }

    @Override
    protected void onSecondResume() {
        initSetting();
        if (resultsRes == null) {
            getData();
        }
    }

    @Override
    protected void initViews() {
        // Gives setFragments an empty list until init replaces it with one fragment per date.
        mFragments = new ArrayList<>();
        getData();
    }

    /**
     * 初始化设置
     */
    private void initSetting() {
        //显示选择联赛按钮
        setSelectBtnVisibility();
        // Shared static state, written again on every lazy load and second resume rather than
        // once.
        BBSelectConst.CURRENT_COMP_BB = 1;
    }

    /**
     * 设置按钮可见
     */
    private void setSelectBtnVisibility() {
        // The cast assumes the parent is a BasketballMainFragment; any other parent type would
        // throw ClassCastException.
        if (getParentFragment() != null) {
            ((BasketballMainFragment) getParentFragment()).setSelectBtnVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取赛果数据
     */
    private void getData() {
        // init moves its work onto the UI thread itself, so this callback does not need to run
        // there.
        new BasketballService().getResults(ScoreConst.REQ_TYPE_RESULT, DateUtils.getDate(), resultsRes -> {
            // The response is stored before the destroyed-view check, so a later onSecondResume
            // sees it as non-null and does not request again.
            this.resultsRes = resultsRes;
            if (isViewDestroyed) return;
            init();
        });
    }


    /**
     * 初始化tab和fragment的对应数据
     */
    private void init() {
        // When the fragment is detached it returns quietly, leaving the tabs unbuilt.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            mFragments = new ArrayList<>();
            if (resultsRes == null) {
                // 失败
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                return;
            }
            mStateLayout.showContent();
            // LinkedHashMap keeps insertion order, so the tab order follows the order of the dates
            // in the response.
            LinkedHashMap dates = resultsRes.getData().getDates();
            List<String> keys = new ArrayList<>();
            List<Object> keys1 = new ArrayList<Object>();
            mTabs = new String[dates.size()];
            for (Object s : dates.keySet()) {
                // substring(5) drops the first five characters, so a key shaped like yyyy-MM-dd
                // becomes MM-dd, with the map value on a second line. A shorter key throws
                // StringIndexOutOfBoundsException, and a null value fails requireNonNull.
                keys.add(s.toString().substring(5) + "\n" + Objects.requireNonNull(dates.get(s)).toString());
                keys1.add(s);
            }
            // 比赛fragment，在tab不同index设置不同显示
            for (int i = 0; i < keys.size(); i++) {
                // Only the last tab can be relabelled 今天, and only when its key, cut the same way,
                // equals DateUtils.getMonthDay().
                if (i == keys.size() - 1 && DateUtils.getMonthDay().equals(keys1.get(i).toString().substring(5))) {
                    mTabs[i] = "  今天  ";
                } else {
                    mTabs[i] = keys.get(i);
                }
                // Each fragment receives the full key, not the shortened tab label.
                mFragments.add(BBResultFragment.getInstance(keys1.get(i).toString()));
            }

            //设置视图
            super.initViews();
            // Opens on the final map entry, for example index 6 when there are 7 dates.
            setCurrentItem(mTabs.length - 1);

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
    protected boolean setAdjustMode() {
        // false leaves adjust mode off, so the tabs keep their own padded width and the row
        // scrolls.
        return false;
    }


    /**
     * 水平滚动的tab
     *
     * @param context 上下文
     * @return 水平滚动的指示器
     */
    @Override
    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        //下划线高度及宽度
        indicator.setLineHeight(UIUtil.dip2px(context, 0));
        indicator.setLineWidth(UIUtil.dip2px(context, 0));
        //动画效果
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        //颜色
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        //圆角
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));

        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    /**
     * 创建可以自定义字体样式的标题
     *
     * @param context  上下文
     * @param position 当前位置
     * @return 自定义的标题
     */
    @Override
    protected IPagerTitleView createTitleView(Context context, final int position) {
        DiffSizeTextPagerTitleView titleView = new DiffSizeTextPagerTitleView(context);
        titleView.setText(mTabs[position]);
        // Multi-line text is required so the "\n" in each date label shows as two lines.
        titleView.setSingleLine(false);
        //正常颜色
        titleView.setNormalColor(getResources().getColor(R.color.colorPrimaryText_2));
        //选中颜色
        titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
        //设置未点中时的样式
        titleView.setNormalFace(Typeface.DEFAULT);
        //设置点中后的样式
        titleView.setSelectedFace(Typeface.DEFAULT);
        //未点中字体大小
        titleView.setNormalSize(11);
        //选中字体大小
        titleView.setSelectedSize(11);
        //左右距离
        titleView.setPadding(ResourceUtils.dp2px(22.0F), 0, ResourceUtils.dp2px(22.0F), 0);
        // onTabSelect only repeats setCurrentItem with the same index.
        titleView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(position);
            onTabSelect(position);
        });
        return titleView;
    }

    @Override
    protected void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_result_main;
    }

    @Override
    protected boolean needStatusBar() {
        return false;
    }
}
