/*
 * Binds one fixture in a group-stage schedule: team logos, names, a date and time cut from the
 * formatted match time, and either a status label or full-time and half-time scores. A round
 * header "第N轮" appears above a row whose round differs from the row before it, which is read from
 * the adapter's item list. The first row shows the header only when its cupGroup is 0. A click
 * passes the bound item to the callback given to the constructor.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.data.entity.DataProcessGroupDetailRes;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 足球 - 赛事数据 - 赛程（小组赛）
 */
public class DataProcessGroupViewBinder extends ItemViewBinder<DataProcessGroupDetailRes.DataBean, DataProcessGroupViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;

    public DataProcessGroupViewBinder(DataProcessGroupViewBinder.OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_process_group_data, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, DataProcessGroupDetailRes.DataBean item) {
        initData(holder, item);

        // The listener captures the item bound now; because it is set again on every bind, a
        // recycled holder reports its current item.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    /**
     * 为控件填充数据
     */
    private void initData(UIViewHolder holder, DataProcessGroupDetailRes.DataBean item) {
        // The header decision depends on this position, so the adapter's item order must be the
        // display order.
        int position = getPosition(holder);
        // The first row has no row before it, so cupGroup decides instead: only a value of 0 shows
        // the header.
        if (position == 0) {
            if(item.getCupGroup() == 0){
                holder.groupName.setVisibility(View.VISIBLE);
                holder.groupName.setText("第" + item.getRound() + "轮");
            } else {
                holder.groupName.setVisibility(View.GONE);
            }
        } else {
            // The previous item is cast to DataBean, so the adapter list must hold only this type;
            // rounds 1, 1, 2 at positions 0 to 2 give a header at position 2, and one at position
            // 0 only if its cupGroup is 0.
            int preRound = ((DataProcessGroupDetailRes.DataBean) getAdapter().getItems().get(position - 1)).getRound();
            if (item.getRound() != preRound) {
                holder.groupName.setVisibility(View.VISIBLE);
                holder.groupName.setText("第" + item.getRound() + "轮");
            } else {
                // Hiding must be explicit, since a recycled holder may still show a header from an
                // earlier bind.
                holder.groupName.setVisibility(View.GONE);
            }
        }
        ImageUtils.load(MyApp.getContext(), item.getHomeTeamLogo(), R.drawable.icon_team_default, holder.icon_top);
        ImageUtils.load(MyApp.getContext(), item.getAwayTeamLogo(), R.drawable.icon_team_default, holder.icon_bottom);
        // The string is split at fixed indexes: characters 0 to 4 become the date, the character
        // at index 5 is skipped, and the rest becomes the time; a string shorter than 5 characters
        // throws StringIndexOutOfBoundsException.
        String date = DateUtils.long2Date(item.getMatchTime());
        holder.date.setText(date.substring(0, 5));
        holder.time.setText(date.substring(6));
        holder.name_top.setText(item.getHomeTeamName());
        holder.name_bottom.setText(item.getAwayTeamName());

        // For states that FbUtils counts as not started, the status label replaces both score
        // layouts.
        if (FbUtils.isAllNoStart(item.getState())) {//未开赛
            // The label text is looked up from CompEnum by the same state code.
            holder.status.setText(CompEnum.getValueByKey(item.getState()));
            holder.status.setVisibility(View.VISIBLE);
            holder.layout_score.setVisibility(View.GONE);
            holder.layout_halfScore.setVisibility(View.GONE);
        } else {//比分
            holder.status.setVisibility(View.GONE);
            holder.layout_score.setVisibility(View.VISIBLE);
            // Both score layouts are made visible again because a recycled holder may have hidden
            // them for a not-started match.
            holder.layout_halfScore.setVisibility(View.VISIBLE);

            holder.score_top.setText(item.getHs() + "");
            holder.score_bottom.setText(item.getAs() + "");
            // The half-time score is written as "(home-away)", so values 1 and 0 show "(1-0)".
            holder.halfScore_bottom.setText("(" + item.getHhs() + "-" + item.getAhs() + ")");
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        /**
         * All these views are fetched once in the constructor and reused on each bind.
         */
        private TextView groupName,date,time,name_top,name_bottom,status,score_top,score_bottom,halfScore_top,halfScore_bottom;
        private LinearLayout layout_score,layout_halfScore;
        private ImageView icon_top,icon_bottom;

        UIViewHolder(View view) {
            super(view);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            layout_score = (LinearLayout) itemView.findViewById(R.id.layout_score);
            layout_halfScore = (LinearLayout) itemView.findViewById(R.id.layout_halfScore);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            icon_top = (ImageView) itemView.findViewById(R.id.icon_top);
            icon_bottom = (ImageView) itemView.findViewById(R.id.icon_bottom);
            name_top = (TextView) itemView.findViewById(R.id.name_top);
            name_bottom = (TextView) itemView.findViewById(R.id.name_bottom);
            status = (TextView) itemView.findViewById(R.id.status);
            score_top = (TextView) itemView.findViewById(R.id.score_top);
            score_bottom = (TextView) itemView.findViewById(R.id.score_bottom);
            halfScore_top = (TextView) itemView.findViewById(R.id.halfScore_top);
            halfScore_bottom = (TextView) itemView.findViewById(R.id.halfScore_bottom);
        }
    }

    /**
     * Receives the whole bound item, so the caller does not need the position.
     */
    public interface OnViewBinderInterface {
        void onItemClick(DataProcessGroupDetailRes.DataBean bean);
    }
}
