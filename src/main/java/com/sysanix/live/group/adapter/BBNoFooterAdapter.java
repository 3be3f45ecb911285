/*
 * Shows the same grouped basketball list as BBGroupedListAdapter, but each group ends at its last
 * child with no footer row, because hasFooter returns false for every group.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.sysanix.live.score.hot.entity.HotCompRes;

import java.util.List;

/**
 * 篮球分组适配器(无footer)
 */

public class BBNoFooterAdapter extends BBGroupedListAdapter {

   public BBNoFooterAdapter(Context context, List<HotCompRes.DataBean.ScheduleBeanX> mGroups) {
        super(context, mGroups);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }



}
