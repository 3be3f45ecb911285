/*
 * Turns each LiveHistory item into one list row. onCreateViewHolder inflates the row layout,
 * Holder binds its TextViews through ButterKnife, and onBindViewHolder copies the item's league,
 * title, match type, teams, times, duration and viewer count into them. Rows alternate between
 * transparent and white backgrounds by adapter position.
 */
package com.sysanix.live.mine.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.mine.entity.LiveHistory;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LiveHistoryViewBinder extends ItemViewBinder<LiveHistory, LiveHistoryViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_live_history, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, LiveHistory item) {
        // Position 0 gets transparent, 1 white and 2 transparent, which gives striped rows. The
        // colour is set on every bind because holders are reused across positions.
        holder.itemView.setBackgroundColor(getPosition(holder) % 2 == 0 ? Color.TRANSPARENT : Color.WHITE);

        holder.tvLeague.setText(item.getLeagueName());
        holder.tvTitle.setText(item.getTitle());

        // Match type 1 shows the football label and home-vs-away. Any other value shows the
        // basketball label with the teams swapped to away-vs-home.
        final boolean isSoccer = item.getMatchType() == 1;
        holder.tvType.setText(isSoccer ? "足球" : "篮球");

        holder.tvHomeAndAway.setText(isSoccer ? ResourceUtils.getString(R.string.args_vs, item.getHomeName(), item.getAwayName())
                : ResourceUtils.getString(R.string.args_vs, item.getAwayName(), item.getHomeName()));
        holder.tvEndTime.setText(item.getEndTime());
        // Appends the minutes unit to the duration value.
        holder.tvLiveTime.setText(item.getTvTime() + "分钟");
        holder.tvStartTime.setText(item.getStartTime());
        // String.valueOf turns the count into text. If getLastNum returns an int, passing it
        // straight to setText would make it be read as a string resource id.
        holder.tvWatchCount.setText(String.valueOf(item.getLastNum()));
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_home_and_away)
        TextView tvHomeAndAway;
        @BindView(R.id.tv_league)
        TextView tvLeague;
        @BindView(R.id.tv_live_time)
        TextView tvLiveTime;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_watch_count)
        TextView tvWatchCount;

        Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; each id must exist in the row layout, or
            // binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
