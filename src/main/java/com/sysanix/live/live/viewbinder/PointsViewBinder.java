/*
 * Fills one row of a points table from a PointsRes.DataBean.StatisticBean, as an item binder in a
 * multitype list adapter. onCreateViewHolder inflates item_points_league, and Holder binds its
 * views by annotation. onBindViewHolder then writes the team's counts into those views as text.
 * The isCup flag is set from outside through setCup and is shared by every row this binder draws.
 * It picks how rank is shown, so it should be set before rows are bound.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.PointsRes;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

public class PointsViewBinder extends ItemViewBinder<PointsRes.DataBean.StatisticBean, PointsViewBinder.Holder> {
    /**
     * False by default, which gives rows with a separate rank column filled from the bean.
     */
    private boolean isCup=false;

    public void setCup(boolean cup) {
        isCup = cup;
        Log.w("isCup","setCup isCup?"+isCup);
    }

    @Override
    protected PointsViewBinder.Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new PointsViewBinder.Holder(inflater.inflate(R.layout.item_points_league, parent, false));
    }

    @Override
    protected void onBindViewHolder(PointsViewBinder.Holder holder, PointsRes.DataBean.StatisticBean bean) {
        Log.w("isCup","onBindViewHolder isCup?"+isCup);
        // In cup mode the rank column is hidden and the row's adapter position plus one is
        // prefixed to the team name instead. For example, the third row is at position 2 and shows
        // "3.TeamName". Otherwise the team name stands alone and the bean's position goes into the
        // rank column.
        if (isCup) {
            holder.tvRank.setVisibility(View.GONE);
            holder.tvTeamName.setText((getPosition(holder) + 1) + "."+bean.getTeamName());
        }else {
            // Visibility is set in both branches because holders are reused, and a row hidden in
            // cup mode must reappear once isCup turns false.
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.tvTeamName.setText(bean.getTeamName());
            holder.tvRank.setText(""+bean.getPosition());
        }
        holder.tvMatchCount.setText(String.valueOf(bean.getTotal()));
        holder.tvVictoryCount.setText(String.valueOf(bean.getWon()));
        holder.tvDeuceCount.setText(String.valueOf(bean.getDraw()));
        holder.tvLoseCount.setText(String.valueOf(bean.getLoss()));
        // Goals scored and conceded share one autofit view as "scored/against"; for example, 12
        // and 7 give "12/7".
        holder.tvGoalMiss.setText(bean.getGoals() + "/" + bean.getGoalsAgainst());
        holder.tvGoalDiff.setText(String.valueOf(bean.getGoalDiff()));
        holder.tvIntegral.setText(String.valueOf(bean.getPoint()));
    }


    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_team_name)
        TextView tvTeamName;
        @BindView(R.id.tv_match_count)
        TextView tvMatchCount;
        @BindView(R.id.tv_victory_count)
        TextView tvVictoryCount;
        @BindView(R.id.tv_deuce_count)
        TextView tvDeuceCount;
        @BindView(R.id.tv_lose_count)
        TextView tvLoseCount;
        @BindView(R.id.tv_goal_miss)
        AutofitTextView tvGoalMiss;
        @BindView(R.id.tv_goal_diff)
        TextView tvGoalDiff;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_rank)
        TextView tvRank;

        public Holder(View view) {
            super(view);
            // Fills the annotated fields from views inside this row; a lookup fails if its id is
            // absent from the inflated layout.
            ButterKnife.bind(this, view);
        }
    }



}
