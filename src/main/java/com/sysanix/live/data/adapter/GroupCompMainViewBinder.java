/*
 * Binds one group-stage block: a title and a nested vertical list of team standings drawn by
 * GroupCompChildViewBinder. Binding flattens the ranks of every group into the single list held by
 * the holder. It marks the first team of each group with the group name, and the child binder
 * draws a group header at that row. The nested adapter received that list once in the constructor,
 * so binding only changes its contents and then calls notifyDataSetChanged.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.data.entity.CupRes;
import com.sysanix.live.data.entity.GroupCompMainBean;
import com.sysanix.live.data.entity.RankBean;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

// 分组竞赛 - 一级view
public class GroupCompMainViewBinder extends ItemViewBinder<GroupCompMainBean, GroupCompMainViewBinder.UIViewHolder> {

    @Override
    protected GroupCompMainViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_group_comp_main, parent, false);
        return new GroupCompMainViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupCompMainViewBinder.UIViewHolder holder, @NonNull GroupCompMainBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, GroupCompMainBean item) {
        // The list is cleared before the null check, so an item with no integral list shows an
        // empty nested list instead of the previous row's teams.
        holder.list.clear();
        holder.title.setText(item.getTitle());
        if (item.getIntegralList() != null) {
            List<CupRes.DataBean.GroupRankResBean.CupGroupRankResBean> list = item.getIntegralList();
            for (int i=0;i<list.size();i++) {
                CupRes.DataBean.GroupRankResBean.CupGroupRankResBean cupGroupRankResBean = list.get(i);
                String groupName = cupGroupRankResBean.getGroupName();
                List<RankBean> ranks = cupGroupRankResBean.getRanks();
                if (ranks != null && ranks.size() != 0) {
                    // Only the first RankBean of each group gets the name. For example, group B
                    // with four teams gives four rows, and only the first shows the "B组" header.
                    // Groups with null or empty ranks add nothing. The name is written into the
                    // item's own RankBean, not into a copy.
                    RankBean rankBean = ranks.get(0);
                    rankBean.setGroupName(groupName);
                    holder.list.addAll(ranks);
                }
            }
            // The title is shown whenever the integral list is non-null, even if every group in it
            // was empty.
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        holder.adapter.notifyDataSetChanged();
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recycler_view;
        MultiTypeAdapter adapter;
        List<RankBean> list;

        UIViewHolder(View itemView) {
            super(itemView);
            list = new ArrayList<>();
            title = itemView.findViewById(R.id.title);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            LayoutUtil.setLinearLayoutVertical(recycler_view);
            adapter = new MultiTypeAdapter();
            adapter.register(RankBean.class, new GroupCompChildViewBinder());
            recycler_view.setAdapter(adapter);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
