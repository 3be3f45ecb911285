/*
 * Shows a schedule match entry as one list row: month and day, league, formatted team names, a day
 * value, and a red highlight on a team whose id equals the entry's match id. The holder keeps each
 * team label's starting colours from when it is built. Every bind restores those colours before it
 * applies any highlight.
 */
package com.sysanix.live.live.viewbinder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.ScheduleMatchBean;
import com.sysanix.live.score.TeamMatchBean;
import com.sysanix.live.score.football.detail.service.DataService;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ScheduleViewBinder extends ItemViewBinder<ScheduleMatchBean, ScheduleViewBinder.Holder> {
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_schedule, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ScheduleMatchBean item) {
        TeamMatchBean teamMatchBean = item.getTeamMatchBean();
        // Takes characters 5–6 and everything from index 8, so a time laid out as yyyy-MM-dd shows
        // as MM/dd, with anything after the day kept too; a time under eight characters throws
        // StringIndexOutOfBoundsException.
        String time = teamMatchBean.getMatchTime().substring(5, 7) + "/" + teamMatchBean.getMatchTime().substring(8);
        holder.tvTime.setText(time);
        holder.tvCompetition.setText(teamMatchBean.getLeagueName());
        holder.tvHomeTeam.setText(DataService.formatName(teamMatchBean.getHomeTeamName()));
        holder.tvAwayTeam.setText(DataService.formatName(teamMatchBean.getAwayTeamName()));
        // Appending an empty string turns the value into text, so setText shows it as characters
        // rather than reading an int as a string resource id.
        holder.tvInterval.setText(teamMatchBean.getDay() + "");
        // Restores the layout's text colours first, so a recycled holder does not keep the red
        // from an earlier row. The match id is compared against team ids here, as the code stands.
        holder.tvHomeTeam.setTextColor(holder.homeTeamColors);
        holder.tvAwayTeam.setTextColor(holder.awayTeamColors);
        // Home is tested first, so if both team ids equal the match id only the home label turns
        // red.
        if (teamMatchBean.getHomeTeamId() == item.getMatchId()) {
            //高亮主队
            holder.tvHomeTeam.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (teamMatchBean.getAwayTeamId() == item.getMatchId()) {
            //高亮客队
            holder.tvAwayTeam.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_competition)
        TextView tvCompetition;
        @BindView(R.id.tv_home_team)
        TextView tvHomeTeam;
        @BindView(R.id.tv_away_team)
        TextView tvAwayTeam;
        @BindView(R.id.tv_interval)
        TextView tvInterval;
        /**
         * Colours read from the freshly inflated layout, which each bind uses to undo an earlier
         * highlight.
         */
        ColorStateList homeTeamColors;
        ColorStateList awayTeamColors;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            homeTeamColors = tvHomeTeam.getTextColors();
            awayTeamColors = tvAwayTeam.getTextColors();
        }
    }
}
