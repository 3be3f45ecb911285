/*
 * Pages emoji grids without inflating anything: it adds and removes the views handed in at
 * construction, so the list's order fixes the page order.
 */
package com.sysanix.live.score.basketball.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emoji picker: one ready-made grid view per page.
 */
public class ExpressionPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ExpressionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its view, so reference equality matches a page to its view.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list element at position, so the list must not change while pages are shown.
        container.removeView(views.get(position));
    }
}
