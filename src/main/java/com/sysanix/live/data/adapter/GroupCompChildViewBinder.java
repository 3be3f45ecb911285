/*
 * Binds one team row inside a group standings list: logo, rank, name, matches played,
 * win/draw/loss record and points. A group title bar appears above the row only when the item
 * carries a group name. GroupCompMainViewBinder sets that name on the first team of each group, so
 * the title shows once at the top of every group.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.RankBean;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

// 分组竞赛 - 二级view
public class GroupCompChildViewBinder extends ItemViewBinder<RankBean, GroupCompChildViewBinder.UIViewHolder> {

    @Override
    protected GroupCompChildViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_group_comp_child, parent, false);
        return new GroupCompChildViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupCompChildViewBinder.UIViewHolder holder, @NonNull RankBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, RankBean item) {
        // With a group name, the title is shown. The top divider is hidden for the first row of
        // the whole list and shown for later group headers, where it separates a group from the
        // one above.
        if (StringUtils.isNotNull(item.getGroupName())) {
            holder.layout_title.setVisibility(View.VISIBLE);
            holder.groupName.setVisibility(View.VISIBLE);
            // "组" is appended, so group name "A" reads "A组".
            holder.groupName.setText(item.getGroupName() + "组");
            if (getPosition(holder) == 0) {
                holder.underLine_top.setVisibility(View.GONE);
            } else {
                holder.underLine_top.setVisibility(View.VISIBLE);
            }
        } else {
            // All three header views are reset here because the holder may have been recycled from
            // a row that showed a group header.
            holder.underLine_top.setVisibility(View.GONE);
            holder.groupName.setVisibility(View.GONE);
            holder.layout_title.setVisibility(View.GONE);
        }
        ImageUtils.load(MyApp.getContext(), item.getLogo(), R.drawable.icon_team_default, holder.icon);
        holder.ranking.setText(item.getRanking() + "");
        holder.teamName.setText(item.getTeamName());
        holder.round.setText(item.getTotal() + "");
        // The win, draw and loss counts are joined with slashes, so 3 wins, 1 draw and 2 losses
        // read "3/1/2".
        holder.winOrLose.setText(item.getWin() + "/" + item.getDraw() + "/" + item.getLose());
        holder.integral.setText(item.getPoint() + "");
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_title = itemView.findViewById(R.id.layout_title);
        TextView groupName = itemView.findViewById(R.id.groupName);
        LinearLayout layout_detail = itemView.findViewById(R.id.layout_detail);

        ImageView icon = itemView.findViewById(R.id.icon);
        TextView ranking = itemView.findViewById(R.id.ranking);
        TextView teamName = itemView.findViewById(R.id.teamName);
        TextView round = itemView.findViewById(R.id.round);
        TextView winOrLose = itemView.findViewById(R.id.winOrLose);
        TextView integral = itemView.findViewById(R.id.integral);

        View underLine_top = itemView.findViewById(R.id.underLine_top);
        View underLine = itemView.findViewById(R.id.underLine);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
