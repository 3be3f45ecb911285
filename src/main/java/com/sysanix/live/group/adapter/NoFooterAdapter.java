package com.sysanix.live.group.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.sysanix.live.score.hot.entity.HotCompRes;

import java.util.List;

/**
 * 不显示组尾布局的适配器。
 */
public class NoFooterAdapter extends GroupedListAdapter {

    public NoFooterAdapter(Context context, List<HotCompRes.DataBean.ScheduleBeanX> groups) {
        super(context, groups);
    }

    /**
     * Turns off group footers, so the footer layout and binder below are never used.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }
}
