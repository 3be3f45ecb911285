/*
 * Shows one match's statistics as a single RecyclerView item in a MultiType list, pairing home and
 * away numbers for dangerous attacks, attacks, ball control, corners, red and yellow cards, shots
 * and missed shots. onCreateViewHolder inflates the item layout, and the Holder gets its views
 * through ButterKnife. onBindViewHolder writes every pair as integer text. It turns three pairs
 * into circle percentages and two into linear progress values, both through Utils.getPercentage.
 * setProgressBarBgByData chooses a circle's background colour from whether either side has a
 * positive value.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.MatchStatisticBean;
import com.sysanix.live.score.football.detail.imdl.view.CircleProgressBar;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 比赛数据
 */
public class MatchDataViewBinder extends ItemViewBinder<MatchStatisticBean, MatchDataViewBinder.Holder> {


    /**
     * attachToRoot is false because RecyclerView attaches item views itself. Attaching here as
     * well would add the view to the parent twice.
     */
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_data, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MatchStatisticBean item) {
        holder.dangerousAttackNumHome.setText(String.valueOf(item.getHomeDangerousAttack()));
        holder.dangerousAttackNumAway.setText(String.valueOf(item.getAwayDangerousAttack()));
        // The circle takes the away share of the total. For example, home 30 and away 10 call
        // getPercentage(10, 40). The background colour is chosen from the same two raw values.
        setProgressBarBgByData(holder.circleProgressDangerousAttack, item.getHomeDangerousAttack(), item.getAwayDangerousAttack());
        holder.circleProgressDangerousAttack.setPercentage(Utils.getPercentage(item.getAwayDangerousAttack(), item.getHomeDangerousAttack() + item.getAwayDangerousAttack()));

        holder.attackNumHome.setText(String.valueOf(item.getHomeAttack()));
        holder.attackNumAway.setText(String.valueOf(item.getAwayAttack()));
        // Attack and ball control use the same away-over-total share as dangerous attacks. Here
        // the percentage is set before the background colour rather than after.
        holder.circleProgressAttack.setPercentage(Utils.getPercentage(item.getAwayAttack(), item.getHomeAttack() + item.getAwayAttack()));
        setProgressBarBgByData(holder.circleProgressAttack, item.getHomeAttack(), item.getAwayAttack());

        holder.ballControlNumHome.setText(String.valueOf(item.getHomeControl()));
        holder.ballControlNumAway.setText(String.valueOf(item.getAwayControl()));
        holder.circleProgressBallControl.setPercentage(Utils.getPercentage(item.getAwayControl(), item.getHomeControl() + item.getAwayControl()));
        setProgressBarBgByData(holder.circleProgressBallControl, item.getHomeControl(), item.getAwayControl());

        // Corners and both card colours have no progress view; they are only shown as text.
        holder.tvCornerNumHome.setText(String.valueOf(item.getHomeCorner()));
        holder.tvCornerNumAway.setText(String.valueOf(item.getAwayCorner()));

        holder.tvRedCardNumHome.setText(String.valueOf(item.getHomeRed()));
        holder.tvRedCardNumAway.setText(String.valueOf(item.getAwayRed()));

        holder.tvYellowCardNumHome.setText(String.valueOf(item.getHomeYellow()));
        holder.tvYellowCardNumAway.setText(String.valueOf(item.getAwayYellow()));

        holder.tvShotHomeTeam.setText(String.valueOf(item.getHomeShot()));
        holder.tvShotAwayTeam.setText(String.valueOf(item.getAwayShot()));
        // Unlike the circles, the linear bars take the home value as the numerator. For example,
        // home 6 and away 2 call getPercentage(6, 8) and set that as the bar's progress.
        holder.shotProgress.setProgress(Utils.getPercentage(item.getHomeShot(), item.getHomeShot() + item.getAwayShot()));

        holder.tvMissShotNumHome.setText(String.valueOf(item.getHomeMissShot()));
        holder.tvMissShotNumAway.setText(String.valueOf(item.getAwayMissShot()));
        holder.missShotProgress.setProgress(Utils.getPercentage(item.getHomeMissShot(), item.getHomeMissShot() + item.getAwayMissShot()));
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor through the companion binding
     * class. Every id used here therefore has to exist in item_match_data.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.dangerous_attack_num_home)
        TextView dangerousAttackNumHome;
        @BindView(R.id.circle_progress_dangerous_attack)
        CircleProgressBar circleProgressDangerousAttack;

        @BindView(R.id.dangerous_attack_num_away)
        TextView dangerousAttackNumAway;

        @BindView(R.id.attack_num_home)
        TextView attackNumHome;

        @BindView(R.id.circle_progress_attack)
        CircleProgressBar circleProgressAttack;

        @BindView(R.id.attack_num_away)
        TextView attackNumAway;

        @BindView(R.id.ball_control_num_home)
        TextView ballControlNumHome;

        @BindView(R.id.circle_progress_ball_control)
        CircleProgressBar circleProgressBallControl;

        @BindView(R.id.ball_control_num_away)
        TextView ballControlNumAway;

        @BindView(R.id.tv_shot_home_team)
        TextView tvShotHomeTeam;
        @BindView(R.id.tv_shot_away_team)
        TextView tvShotAwayTeam;
        @BindView(R.id.shot_progress)
        ProgressBar shotProgress;
        @BindView(R.id.tv_miss_shot_num_home)
        TextView tvMissShotNumHome;
        @BindView(R.id.tv_miss_shot_num_away)
        TextView tvMissShotNumAway;
        @BindView(R.id.miss_shot_progress)
        ProgressBar missShotProgress;
        @BindView(R.id.tv_corner_num_home)
        TextView tvCornerNumHome;
        @BindView(R.id.tv_corner_num_away)
        TextView tvCornerNumAway;
        @BindView(R.id.tv_red_card_num_home)
        TextView tvRedCardNumHome;
        @BindView(R.id.tv_red_card_num_away)
        TextView tvRedCardNumAway;
        @BindView(R.id.tv_yellow_card_num_home)
        TextView tvYellowCardNumHome;
        @BindView(R.id.tv_yellow_card_num_away)
        TextView tvYellowCardNumAway;


        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A pair with no positive value is treated as having no data and gets the underline_ml colour.
     * For example, 0 and 0 (or negative values) give underline_ml, while 0 and 3 give
     * circleBar_home.
     */
    private void setProgressBarBgByData(CircleProgressBar progressBar, int dataHome, int dataAway) {
        if (dataHome <= 0 && dataAway <= 0) {
            progressBar.setBgColor(ResourceUtils.getColorById(R.color.underline_ml));
        } else {
            progressBar.setBgColor(ResourceUtils.getColorById(R.color.circleBar_home));
        }
    }
}
