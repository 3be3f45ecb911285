/*
 * Renders one past match per row: date, formatted team names, full and half scores, and two result
 * texts coloured from the item. The tracked team, item.getTeamId(), is looked up on the home or
 * away side. That side's name and its part of the full score are coloured by DataService from the
 * side's flag. The holder saves each name's initial colours, so every bind can reset them first.
 */
package com.sysanix.live.live.viewbinder;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.service.DataService;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryEngagementViewBinder extends ItemViewBinder<HistoryEntity, HistoryEngagementViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_history_engagement, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, HistoryEntity item) {
        holder.tvMatchTime.setText(item.getDate());
        holder.tvHomeTeam.setText(DataService.formatName(item.getHomeName()));
        holder.tvAwayTeam.setText(DataService.formatName(item.getAwayName()));
        holder.tvConcede.setText(item.getConcedePoints());
        holder.tvBigSmall.setText(item.getBigOrSmall());

        // The full score is written as home-away, e.g. 2 and 1 give "2-1"; the span ranges below
        // rely on this exact layout.
        String score =  item.getScore_home_top() + "-" + item.getScore_away_top();
        SpannableStringBuilder spannableScore = new SpannableStringBuilder(score);

        // Whether the tracked team played home or away picks which name and which score half get
        // coloured. If it matches neither, both names keep their layout colours.
        holder.tvHomeTeam.setTextColor(holder.defaultHomeColors);
        holder.tvAwayTeam.setTextColor(holder.defaultAwayColors);
        if (item.getTeamId() == item.getHomeTeamId()) {
            holder.tvHomeTeam.setTextColor(DataService.getColor_name_score(Integer.valueOf(item.getHomeFlag())));
            // Home side: the span covers only the home score, e.g. in "2-1" it runs from index 0
            // to 1, which is the "2".
            spannableScore.setSpan(new ForegroundColorSpan(
                    DataService.getColor_name_score(Integer.valueOf(item.getHomeFlag()))),
                    0, item.getScore_home_top().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (item.getTeamId() == item.getAwayTeamId()) {
            holder.tvAwayTeam.setTextColor(DataService.getColor_name_score(Integer.valueOf(item.getAwayFlag())));
            // Away side: the span starts after the home score and the dash and runs to the end,
            // e.g. in "12-3" it runs from index 3 to 4, which is the "3".
            spannableScore.setSpan(new ForegroundColorSpan(
                            DataService.getColor_name_score(Integer.valueOf(item.getAwayFlag()))),
                    item.getScore_home_top().length() + 1,
                    score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.tvScore.setText(spannableScore);
        holder.tvHalfScore.setText(item.getScore_home_bottom() + "-" + item.getScore_away_bottom());

        // These colours come straight from the item and are set on every bind, so recycled rows do
        // not keep old ones.
        holder.tvConcede.setTextColor(item.getColor_winOrLose());
        holder.tvBigSmall.setTextColor(item.getColor_bigOrSmall());
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_time) TextView tvMatchTime;
        @BindView(R.id.tv_home_team) TextView tvHomeTeam;
        @BindView(R.id.tv_score) TextView tvScore;
        @BindView(R.id.tv_half_score) TextView tvHalfScore;
        @BindView(R.id.tv_away_team) TextView tvAwayTeam;
        @BindView(R.id.tv_concede) TextView tvConcede;
        @BindView(R.id.tv_big_small) TextView tvBigSmall;
        /**
         * Text colours read from the inflated layout before any bind changes them;
         * onBindViewHolder restores them first, so a recycled row does not keep the highlight of
         * its previous match.
         */
        final ColorStateList defaultHomeColors;
        final ColorStateList defaultAwayColors;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultHomeColors = tvHomeTeam.getTextColors();
            defaultAwayColors = tvAwayTeam.getTextColors();
        }
    }
}
