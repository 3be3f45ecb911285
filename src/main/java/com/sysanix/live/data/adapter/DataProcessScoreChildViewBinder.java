/*
 * Binds one fixture row nested under a stage of a schedule: team logos, names, a date and time cut
 * from the formatted match time, and either a status label or scores. The row is shaped like the
 * group-stage row but has no round header. A match FbUtils counts as not started shows the
 * CompEnum label for its state. Any other match shows full-time scores and a half-time pair.
 * Clicking a row passes its item to the callback given to the constructor.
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
import com.sysanix.live.data.entity.DataProcessOutRes;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Items are MatchBean objects nested in DataProcessOutRes.DataBean, so the caller must flatten or
 * nest those matches into this binder's list.
 */
public class DataProcessScoreChildViewBinder extends ItemViewBinder<DataProcessOutRes.DataBean.MatchBean, DataProcessScoreChildViewBinder.UIViewHolder> {
    /**
     * Called from every row's click listener, so a null value passed to the constructor would
     * throw on the first click.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public DataProcessScoreChildViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_process_data_score_child, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, DataProcessOutRes.DataBean.MatchBean item) {
        initData(holder, item);

        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    /**
     * 为控件填充数据
     */
    private void initData(UIViewHolder holder, DataProcessOutRes.DataBean.MatchBean item) {
        ImageUtils.load(MyApp.getContext(), item.getHomeTeamLogo(), R.drawable.icon_team_default, holder.icon_top);
        ImageUtils.load(MyApp.getContext(), item.getAwayTeamLogo(), R.drawable.icon_team_default, holder.icon_bottom);
        // The formatted time is split at fixed indexes, so it must have at least 5 characters or
        // the substring calls throw.
        String date = DateUtils.long2Date(item.getMatchTime());
        // Characters 0 to 4 become the date and the text from index 6 becomes the time, skipping
        // the separator at index 5.
        holder.date.setText(date.substring(0, 5));
        holder.time.setText(date.substring(6));
        holder.name_top.setText(item.getHomeTeamName());
        holder.name_bottom.setText(item.getAwayTeamName());

        // The state code alone chooses between the status label and the score layouts.
        if (FbUtils.isAllNoStart(item.getState())) {//未开赛
            // The label text comes from CompEnum for the same state.
            holder.status.setText(CompEnum.getValueByKey(item.getState()));
            holder.status.setVisibility(View.VISIBLE);
            holder.layout_score.setVisibility(View.GONE);
            holder.layout_halfScore.setVisibility(View.GONE);
        } else {//比分
            // Every visibility is set in both branches because holders are recycled between
            // not-started and finished matches.
            holder.status.setVisibility(View.GONE);
            holder.layout_score.setVisibility(View.VISIBLE);
            holder.layout_halfScore.setVisibility(View.VISIBLE);

            holder.score_top.setText(item.getHs() + "");
            holder.score_bottom.setText(item.getAs() + "");
            // The half-time pair is written as "(home-away)", so 2 and 1 show "(2-1)".
            holder.halfScore_bottom.setText("(" + item.getHhs() + "-" + item.getAhs() + ")");
        }
    }

    /**
     * All views are looked up once per inflated layout and reused by each bind.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        private TextView date,time,name_top,name_bottom,status,score_top,score_bottom,halfScore_top,halfScore_bottom;
        private LinearLayout layout_score,layout_halfScore;
        private ImageView icon_top,icon_bottom;

        UIViewHolder(View view) {
            super(view);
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
     * The callback receives the whole match item rather than its position.
     */
    public interface OnViewBinderInterface {
        void onItemClick(DataProcessOutRes.DataBean.MatchBean bean);
    }
}
