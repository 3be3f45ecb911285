/*
 * Binds a section of the competition-type list: a title plus a nested vertical RecyclerView of
 * CompTypeChild rows. Each holder owns its own MultiTypeAdapter and backing list, created once in
 * the constructor. Every bind replaces that list's contents with the section's child list and
 * notifies the nested adapter.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.data.entity.CompTypeChild;
import com.sysanix.live.data.entity.CompTypeChildMainBean;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 足球 - 赛事类型 - 目录item
 */
public class CompTypeMainViewBinder extends ItemViewBinder<CompTypeChildMainBean, CompTypeMainViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_comp_type_main, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, CompTypeChildMainBean item) {
        initData(holder, item);
    }

    /**
     * 为控件填充数据
     */
    private void initData(UIViewHolder holder, CompTypeChildMainBean item) {
        // Clearing first matters because holders are recycled; without it, rows from the
        // previously bound section would stay in the list.
        holder.list.clear();
        holder.title.setText(item.getTitle());
        // getChildList() must not return null, since ArrayList.addAll throws a
        // NullPointerException on a null collection.
        holder.list.addAll(item.getChildList());
        holder.adapter.notifyDataSetChanged();
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView recycler_view;

        private MultiTypeAdapter adapter;
        /**
         * Handed to the adapter by setItems, so changing this list and then notifying is what
         * updates the nested rows.
         */
        private List<CompTypeChild> list = new ArrayList<>();

        UIViewHolder(View view) {
            super(view);
            title = (TextView) itemView.findViewById(R.id.title);

            recycler_view = itemView.findViewById(R.id.recycler_view);
            LayoutUtil.setLinearLayoutVertical(recycler_view);

            adapter = new MultiTypeAdapter();
            // The nested list only knows CompTypeChild, so any other item type in a child list
            // would have no binder.
            adapter.register(CompTypeChild.class, new CompTypeChildViewBinder());
            recycler_view.setAdapter(adapter);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
