/*
 * Shows the team total line beneath the player rows, using one TotalBean per row. Counts are
 * written as plain numbers and shot ratios go through a string resource. The title layout
 * alternates its background by position. Unlike the per-player binder, there is no did-not-play
 * case and no highlighting of maxima.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Holds no state of its own, so one instance can bind any number of total rows.
 */
public class PlayerTotalStatisticsViewBinder extends ItemViewBinder<BBLiveImdlRes.DataBean.TotalBean, PlayerTotalStatisticsViewBinder.Holder> {

    @NonNull
    @Override
    protected PlayerTotalStatisticsViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates player_total_statis unattached so that RecyclerView can attach the row.
        return new PlayerTotalStatisticsViewBinder.Holder(
                inflater.inflate(R.layout.player_total_statis, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BBLiveImdlRes.DataBean.TotalBean item) {
        // Only layoutTitle is recoloured, not the whole itemView: an even position gives white, an
        // odd one gives colorPrimaryBg.
        if(getPosition(holder) % 2 == 0){
            holder.layoutTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
        }else {
            holder.layoutTitle.setBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimaryBg));
        }
        holder.tvScore.setText(String.valueOf(item.getPoints()));
        // args_rate_line receives made count then attempt count as its two format arguments. The
        // same resource is used for field goals, three-pointers and free throws.
        holder.tvFieldGoals.setText(ResourceUtils.getString(R.string.args_rate_line, item.getFieldGoalsScored(), item.getFieldGoalsTotal()));
        holder.tvThreePoints.setText(ResourceUtils.getString(R.string.args_rate_line, item.getThreePointsScored(), item.getThreePointsTotal()));
        holder.tvFreeThrows.setText(ResourceUtils.getString(R.string.args_rate_line, item.getFreeThrowsScored(), item.getFreeThrowsTotal()));
        holder.tvOffensiveRebounds.setText(String.valueOf(item.getOffensiveRebounds()));
        holder.tvDefensiveRebounds.setText(String.valueOf(item.getDefensiveRebounds()));
        holder.tvRebounds.setText(String.valueOf(item.getRebounds()));
        holder.tvAssists.setText(String.valueOf(item.getAssists()));
        holder.tvSteals.setText(String.valueOf(item.getSteals()));
        holder.tvBlocks.setText(String.valueOf(item.getBlocks()));
        holder.tvTurnovers.setText(String.valueOf(item.getTurnovers()));
        holder.tvFoulCount.setText(String.valueOf(item.getPersonFoul()));
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor and read only in
     * onBindViewHolder.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_field_goals)
        TextView tvFieldGoals;
        @BindView(R.id.tv_three_points)
        TextView tvThreePoints;
        @BindView(R.id.tv_free_throws)
        TextView tvFreeThrows;
        @BindView(R.id.tv_offensive_rebounds)
        TextView tvOffensiveRebounds;
        @BindView(R.id.tv_defensive_rebounds)
        TextView tvDefensiveRebounds;
        @BindView(R.id.tv_rebounds)
        TextView tvRebounds;
        @BindView(R.id.tv_assists)
        TextView tvAssists;
        @BindView(R.id.tv_steals)
        TextView tvSteals;
        @BindView(R.id.tv_blocks)
        TextView tvBlocks;
        @BindView(R.id.tv_turnovers)
        TextView tvTurnovers;
        @BindView(R.id.tv_foulCount)
        TextView tvFoulCount;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
