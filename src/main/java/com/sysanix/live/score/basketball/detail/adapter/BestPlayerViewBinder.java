/*
 * Binds a best-player row for one stat. It shows the away and home leaders' avatars, shirt
 * numbers, names and values, with a vertical bar for each side scaled to the larger value. Bars
 * are sized in dp against a full height of 38. A side with value 0 gets a full-height bar in the
 * neutral progress color, and a nonzero side gets a colored bar. The stat label comes from the
 * item's type code, 1 to 5.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Holder fields are filled by ButterKnife, so every id used here must exist in item_player_best.
 */
public class BestPlayerViewBinder extends ItemViewBinder<BBLiveImdlRes.DataBean.BestPlayersBean, BestPlayerViewBinder.UIViewHolder> {
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_player_best, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBLiveImdlRes.DataBean.BestPlayersBean item) {
        initData(holder, item);
    }

    // 球员最佳
    private void initData(@NonNull BestPlayerViewBinder.UIViewHolder holder, @NonNull BBLiveImdlRes.DataBean.BestPlayersBean api) {
        // 客队、主队球员图标
        ImageUtils.loadCircle(MyApp.getContext(), api.getAwayPlayerLogo(), R.drawable.icon_default_avatar, holder.playerIconAway);
        ImageUtils.loadCircle(MyApp.getContext(), api.getHomePlayerLogo(), R.drawable.icon_default_avatar, holder.playerIconHome);

        // 客队球员号码
        holder.numberScoreAway.setText(api.getAwayPlayerNumber() + "号");
        // 客队球员姓名
        holder.nameScoreAway.setText(api.getAwayPlayerName());
        // 客队数值
        holder.scoreAway.setText("" + api.getAwayValue());

        // 主队球员号码
        holder.numberScoreHome.setText(api.getHomePlayerNumber() + "号");
        // 主队球员姓名
        holder.nameScoreHome.setText(api.getHomePlayerName());
        // 主队数值
        holder.scoreHome.setText("" + api.getHomeValue());
        //  需要的最大高度
        int defaultHeight = 38;
        // 主客最大的一个
        int maxVal = Math.max(api.getAwayValue(), api.getHomeValue());
        // With both values 0 there is nothing to scale against, and dividing by maxVal would
        // throw, so both bars take the full 38 dp in the neutral color.
        if (maxVal == 0) {
            holder.progressScoreAway.getLayoutParams().height = AppUtil.dp2px(MyApp.getContext(), defaultHeight);
            holder.progressScoreHome.getLayoutParams().height = AppUtil.dp2px(MyApp.getContext(), defaultHeight);
            holder.progressScoreAway.setBackgroundColor(ResourceUtils.getColorById(R.color.progress_def));
            holder.progressScoreHome.setBackgroundColor(ResourceUtils.getColorById(R.color.progress_def));
        } else {
            int awayHeight, homeHeight;
            // A zero side is drawn at full height in the neutral color, not as an empty bar, so it
            // stays visible beside a nonzero opponent.
            if (api.getAwayValue() == 0) {
                awayHeight = defaultHeight;
                holder.progressScoreAway.setBackgroundColor(ResourceUtils.getColorById(R.color.progress_def));
            } else {
                // Multiplying before dividing keeps precision under integer division: away 20 and
                // home 30 give maxVal 30, so away is 20 * 38 / 30 = 25 and home is 38.
                awayHeight = api.getAwayValue() * defaultHeight / maxVal;
                holder.progressScoreAway.setBackgroundColor(ResourceUtils.getColorById(R.color.circleBar_home));
            }

            if (api.getHomeValue() == 0) {
                homeHeight = defaultHeight;
                holder.progressScoreHome.setBackgroundColor(ResourceUtils.getColorById(R.color.progress_def));
            } else {
                homeHeight = api.getHomeValue() * defaultHeight / maxVal;
                holder.progressScoreHome.setBackgroundColor(ResourceUtils.getColorById(R.color.circleBar_away));
            }

            // Both heights are still in dp here and are converted to pixels only when set on the
            // layout params.
            holder.progressScoreAway.getLayoutParams().height = ResourceUtils.dp2px(awayHeight);
            holder.progressScoreHome.getLayoutParams().height = ResourceUtils.dp2px(homeHeight);
        }

        // Types 1 to 5 label points, rebounds, assists, steals and blocks; any other type leaves
        // the label text unchanged.
        if (api.getType() == 1) {
            holder.type.setText("得分");
        } else if (api.getType() == 2) {
            holder.type.setText("篮板");
        } else if (api.getType() == 3) {
            holder.type.setText("助攻");
        } else if (api.getType() == 4) {
            holder.type.setText("抢断");
        } else if (api.getType() == 5) {
            holder.type.setText("盖帽");
        }
    }

    /**
     * ButterKnife.bind in the constructor fills each annotated field through the matching
     * _ViewBinding class, which fails at once on a missing id.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.progress_score_away)
        View progressScoreAway;
        @BindView(R.id.score_away)
        TextView scoreAway;
        @BindView(R.id.player_icon_away)
        ImageView playerIconAway;
        @BindView(R.id.number_score_away)
        TextView numberScoreAway;
        @BindView(R.id.name_score_away)
        TextView nameScoreAway;
        @BindView(R.id.progress_score_home)
        View progressScoreHome;
        @BindView(R.id.score_home)
        TextView scoreHome;
        @BindView(R.id.player_icon_home)
        ImageView playerIconHome;
        @BindView(R.id.number_score_home)
        TextView numberScoreHome;
        @BindView(R.id.name_score_home)
        TextView nameScoreHome;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
