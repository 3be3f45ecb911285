/*
 * Binds one row of a player ranking panel for scorers or assists: a rank number, player name,
 * count, player photo and team logo. The rank is not read from the item. It comes from the row's
 * adapter position.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.DataPlayerDetail;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 足球 - 赛事数据 - 射手榜、助攻榜面板
 */
public class DataPlayerDetailViewBinder extends ItemViewBinder<DataPlayerDetail, DataPlayerDetailViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_player_detail, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, DataPlayerDetail item) {
        initData(holder, item);
    }

    /**
     * 为控件填充数据
     */
    private void initData(UIViewHolder holder, DataPlayerDetail item) {
        // The rank is position + 1, so the list must already be in ranking order; evaluation runs
        // left to right, so a position of 2 becomes 2 + 1 = 3 before being joined to "" and shows
        // "3", not "21".
        holder.ranking.setText(getPosition(holder) + 1 + "");
        holder.playerName.setText(item.getPlayerName());
        // The count is joined to an empty string to turn it into text.
        holder.score.setText(item.getNum() + "");
        ImageUtils.load(MyApp.getContext(), item.getPlayerLogo(), R.drawable.icon_team_default, holder.playerLogo);
        ImageUtils.load(MyApp.getContext(), item.getTeamLogo(), R.drawable.icon_team_default, holder.teamLogo);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        private ImageView playerLogo;
        private TextView playerName;
        private ImageView teamLogo;
        private TextView score;
        private TextView ranking;

        UIViewHolder(View view) {
            super(view);
            playerLogo = (ImageView) itemView.findViewById(R.id.playerLogo);
            playerName = (TextView) itemView.findViewById(R.id.playerName);
            teamLogo = (ImageView) itemView.findViewById(R.id.teamLogo);
            score = (TextView) itemView.findViewById(R.id.score);
            ranking = (TextView) itemView.findViewById(R.id.ranking);
        }
    }
}
