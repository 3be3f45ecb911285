/*
 * Binds index-number history rows showing the home value, handicap, away value and time. It colors
 * the first three by comparing each with the same field of the next item in the adapter's list.
 * IndexNumService.getColor gives a color for the pair, or 0, and 0 falls back to the primary dark
 * text color. The last row has nothing to compare with and uses the dark color. Every branch sets
 * all three colors, so a recycled holder never keeps an old color.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import me.drakeet.multitype.ItemViewBinder;

public class BBIndexNumberDetailViewBinder extends ItemViewBinder<IndexNumDetailEntity, BBIndexNumberDetailViewBinder.UIViewHolder> {
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_index1_num_detail_bb, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity item) {
        initData(holder, item);
    }

    private void initData(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity api) {
        try {
            holder.homeName.setText(api.getHome());
            holder.pankou.setText(api.getPankou());
            holder.awayName.setText(api.getAway());
            holder.datetime.setText(api.getDatetime());
            // 判断是不是最后一条列表数据
            int position = getPosition(holder);
            // For example, with 5 items, positions 0 to 3 compare with positions 1 to 4, and
            // position 4 takes the else branch.
            if ((getAdapter().getItemCount() - 1) != position) {
                // 获取当前指数数据的下一条
                IndexNumDetailEntity nextIdexEntity = (IndexNumDetailEntity) getAdapter().getItems().get(position + 1);
                // 主队比赛的胜率变化。变大，变小，还是不变
                int homeNameColorId = IndexNumService.getColor(api.getHome(), nextIdexEntity.getHome());
                // A result of 0 means getColor gave no color, so the default dark text color is
                // used instead.
                if (homeNameColorId != 0) {
                    holder.homeName.setTextColor(homeNameColorId);
                } else {
                    holder.homeName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                // 判断盘口分数变化
                int voidColorId = IndexNumService.getColor(api.getPankou(), nextIdexEntity.getPankou());
                if (voidColorId != 0) {
                    holder.pankou.setTextColor(voidColorId);
                } else {
                    holder.pankou.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                // 客队比赛的胜率变化。变大，变小，还是不变
                int awayNameColorId = IndexNumService.getColor(api.getAway(), nextIdexEntity.getAway());
                if (awayNameColorId != 0) {
                    holder.awayName.setTextColor(awayNameColorId);
                } else {
                    holder.awayName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
            } else {
                holder.homeName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                holder.pankou.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                holder.awayName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView homeName;
        TextView pankou;
        TextView awayName;
        TextView datetime;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            homeName = (TextView) itemView.findViewById(R.id.homeName);
            pankou = (TextView) itemView.findViewById(R.id.pankou);
            awayName = (TextView) itemView.findViewById(R.id.awayName);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
        }


    }

}
