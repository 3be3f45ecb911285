/*
 * Binds a collapsible substitution section: a title row with an arrow, and a nested RecyclerView
 * that lists the home entries followed by the away entries. Each view holder builds its own
 * MultiTypeAdapter in its constructor, registers HomeChangePlayerViewBinder and
 * AwayChangePlayerViewBinder for the two in/out bean classes, and backs the adapter with a list
 * the holder owns. Binding refills that list from the ChangePlayTitleBean and notifies the
 * adapter. A click on the title then switches between the expanded list and a collapsed state that
 * shows only an underline.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.data.entity.ChangePlayTitleBean;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@SuppressWarnings("ALL")
public class ChangePlayerMainViewBinder extends ItemViewBinder<ChangePlayTitleBean, ChangePlayerMainViewBinder.UIViewHolder> {

    public interface ViewBinderInterface {
        void onChangePlayerTitleClick(ChangePlayTitleBean bean);
    }

    public ChangePlayerMainViewBinder() {
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_title_change_player, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ChangePlayTitleBean item) {
        initData(holder, item);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleLayout_advantageous;
        RecyclerView recycler_view_home;
        ImageView img;
        View underLine;
        List<Object> playerList;
        MultiTypeAdapter adapter_home;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            underLine = itemView.findViewById(R.id.underLine);
            titleLayout_advantageous = itemView.findViewById(R.id.titleLayout_advantageous);
            recycler_view_home = itemView.findViewById(R.id.recycler_view_home);
            img = itemView.findViewById(R.id.img);
            adapter_home = new MultiTypeAdapter();
            // With ten spans and every item spanning all ten, the grid shows one item per row.
            // Position 0 fills columns 0–9, and position 1 starts on the next row.
            GridLayoutManager layoutManager = new GridLayoutManager(MyApp.getContext(), 10);
            recycler_view_home.setLayoutManager(layoutManager);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 10;
                }
            });
            // Items are dispatched by their class, so the nested list can mix home and away beans
            // in one List<Object>.
            adapter_home.register(LineupRes.DataBean.HomeInOutBean.class, new HomeChangePlayerViewBinder());
            adapter_home.register(LineupRes.DataBean.AwayInOutBean.class, new AwayChangePlayerViewBinder());
            recycler_view_home.setAdapter(adapter_home);
            // The list is created once per holder and reused across binds. initData clears and
            // refills it rather than replacing it.
            playerList = new ArrayList<>();
            adapter_home.setItems(playerList);
            adapter_home.notifyDataSetChanged();
        }
    }

    private void initData(UIViewHolder holder, ChangePlayTitleBean item) {
        // Clearing first keeps entries from the previously bound item out of a recycled holder. A
        // null home or away list simply adds nothing.
        holder.playerList.clear();
        if (item.getHomeInOutBean() != null) {
            holder.playerList.addAll(item.getHomeInOutBean());
        }
        if (item.getAwayInOutBean() != null) {
            holder.playerList.addAll(item.getAwayInOutBean());
        }
        // A full refresh is used because the whole content of the list may change on each bind.
        holder.adapter_home.notifyDataSetChanged();
        //点击事件
        holder.titleLayout_advantageous.setOnClickListener((View v) -> {
            if (holder.recycler_view_home.getVisibility() == View.VISIBLE) {
                holder.img.setImageResource(R.drawable.my_arrow_an);
                holder.recycler_view_home.setVisibility(View.GONE);
                holder.underLine.setVisibility(View.VISIBLE);
            } else {
                holder.img.setImageResource(R.drawable.my_arrow_collection);
                holder.recycler_view_home.setVisibility(View.VISIBLE);
                holder.underLine.setVisibility(View.GONE);
            }
        });
    }
}
