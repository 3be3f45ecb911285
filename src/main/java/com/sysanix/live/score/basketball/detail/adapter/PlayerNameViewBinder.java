/*
 * Binds the name column of a player statistics table. Each row shows a player's number and name,
 * or a totals row in their place when the item is flagged as a total. The first row also shows the
 * column title. Rows alternate between white and the primary background color by their adapter
 * position. Title, player and total layouts have their visibility set on every bind, so recycled
 * holders show the right parts.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerNameViewBinder extends ItemViewBinder<BBLiveImdlRes.DataBean.PlayerStatistics, PlayerNameViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_player_name, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBLiveImdlRes.DataBean.PlayerStatistics item) {
        initData(holder, item);
    }

    private void initData(@NonNull PlayerNameViewBinder.UIViewHolder holder, @NonNull BBLiveImdlRes.DataBean.PlayerStatistics api) {
        try {
            // Only adapter position 0 shows the title block, so the header scrolls with the first
            // row.
            if (this.getPosition(holder) == 0) {
                holder.layout_title.setVisibility(View.VISIBLE);
            } else {
                holder.layout_title.setVisibility(View.GONE);
            }
            // 隔行设置不同的背景色
            if (this.getPosition(holder) % 2 == 1) {
                holder.layout_value.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            } else {
                holder.layout_value.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
            }

            // An isTotal of 0 marks a player row; any other value makes a totals row, which hides
            // the number and name.
            if (api.getIsTotal() == 0) {
                holder.layout_value.setVisibility(View.VISIBLE);
                holder.layout_total.setVisibility(View.GONE);
                // 球员号码。
                holder.number.setText(api.getPlayerNumber());
                // 球员名字
                holder.name.setText(api.getPlayerName());
            } else {
                holder.layout_value.setVisibility(View.GONE);
                holder.layout_total.setVisibility(View.VISIBLE);
                // 隔行背景变色
                if (this.getPosition(holder) % 2 == 1) {
                    holder.layout_total.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
                } else {
                    holder.layout_total.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
                }
            }
        } catch (Exception e) {
            // A failure is only logged, leaving the row partly bound.
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_value;
        LinearLayout layout_total;
        LinearLayout layout_title;
        TextView number;
        TextView name;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_value = (LinearLayout) itemView.findViewById(R.id.layout_value);
            layout_total = (LinearLayout) itemView.findViewById(R.id.layout_total);
            layout_title = (LinearLayout) itemView.findViewById(R.id.layout_title);
            number = (TextView) itemView.findViewById(R.id.number);
            name = (TextView) itemView.findViewById(R.id.name);
        }


    }

}
