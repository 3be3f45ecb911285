/*
 * Binds one row of a team statistics ranking: rank number, short team name, a total value and the
 * team logo. The rank comes from the row's adapter position, so the list must already be in
 * ranking order. The statistic shown as the total depends on the type read from the list's first
 * item, so every row in one list shows the same kind of figure.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.TeamRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

// 球队数据排行
public class DataTeamDetailViewBinder extends ItemViewBinder<TeamRes.DataBean, DataTeamDetailViewBinder.UIViewHolder> {

    /**
     * This field is overwritten on each bind from the first list item, so it carries no meaning
     * between rows.
     */
    private int type;

    @Override
    protected DataTeamDetailViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_team_detail, parent, false);
        return new DataTeamDetailViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DataTeamDetailViewBinder.UIViewHolder holder, @NonNull TeamRes.DataBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, TeamRes.DataBean item) {
        int position = getPosition(holder);
        // Position 0 shows "1" and position 4 shows "5". The number follows the row's place in the
        // adapter, not any field of the item.
        holder.ranking.setText((position + 1) + "");
        holder.teamName.setText(item.getTeamShortNameZh());
        // Only the first item carries the statistic type, so every row reads it from there.
        type = ((TeamRes.DataBean) getAdapter().getItems().get(0)).getType();
        // Type 11 shows red cards, type 12 shows yellow cards, and any other type shows the team
        // value. A null value for the chosen field is shown as "0".
        if (type == 11) {
            holder.total.setText(item.getRedCards() != null ? item.getRedCards() : "0");
        } else if (type == 12) {
            holder.total.setText(item.getYellowCards() != null ? item.getYellowCards() : "0");
        } else {
            holder.total.setText(item.getTeamValue() != null ? item.getTeamValue() : "0");
        }
        ImageUtils.load(MyApp.getContext(), item.getAppLogo(), R.drawable.icon_team_default, holder.teamLogo);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView ranking = itemView.findViewById(R.id.ranking);
        TextView teamName = itemView.findViewById(R.id.teamName);
        TextView total = itemView.findViewById(R.id.total);
        ImageView teamLogo = itemView.findViewById(R.id.teamLogo);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
