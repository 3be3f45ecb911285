/*
 * Binds a collapsible fill-in section for both teams: a header with each team's logo and name, and
 * two nested lists, one for home entries and one for away entries. Each holder creates a separate
 * MultiTypeAdapter per side in its constructor, registers FillInHomeViewBinder and
 * FillInAwayViewBinder, and keeps the backing lists for reuse. On bind, initData refills both
 * lists from the FillInMainBean, loads the header, and sets a click handler on the title. That
 * handler shows or hides the layout_data block holding the lists.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.annotation.SuppressLint;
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
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.FillInMainBean;
import com.sysanix.live.score.football.detail.data.entity.LineupRes;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@SuppressWarnings("ALL")
public class FillInMainViewBinder extends ItemViewBinder<FillInMainBean, FillInMainViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.item_title_fillin_player, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull FillInMainBean item) {
        initData(holder, item);
    }

    /**
     * The fields are package-private so initData in the outer class can read and update them
     * directly.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView awayName_fillIn_title;
        TextView homeName_fillIn_title;
        ImageView awayImg_fillIn_title;
        ImageView homeImg_fillIn_title;
        LinearLayout layout_data;
        LinearLayout titleLayout_advantageous;
        RecyclerView recycler_view_home;
        RecyclerView recycler_view_away;
        ImageView img;
        MultiTypeAdapter adapter_home, adapter_away;
        List<Object> playerList, awayList;

        UIViewHolder(@NonNull View itemView) {
            super(itemView);
            homeImg_fillIn_title = itemView.findViewById(R.id.homeImg_fillIn_title);
            awayImg_fillIn_title = itemView.findViewById(R.id.awayImg_fillIn_title);
            awayName_fillIn_title = itemView.findViewById(R.id.awayName_fillIn_title);
            homeName_fillIn_title = itemView.findViewById(R.id.homeName_fillIn_title);
            layout_data = itemView.findViewById(R.id.layout_data);
            titleLayout_advantageous = itemView.findViewById(R.id.titleLayout_advantageous);
            recycler_view_home = itemView.findViewById(R.id.recycler_view_home);
            recycler_view_away = itemView.findViewById(R.id.recycler_view_away);
            img = itemView.findViewById(R.id.img);

            // Both lists are configured through LayoutUtil once per holder, not on every bind.
            LayoutUtil.setLinearLayoutVertical(recycler_view_home);
            LayoutUtil.setLinearLayoutVertical(recycler_view_away);

            adapter_home = new MultiTypeAdapter();
            // Each adapter registers one bean class, so the home list binds HomeFillInBean items
            // and the away list binds AwayFillInBean items.
            adapter_home.register(LineupRes.DataBean.ChangePlayerBean.HomeFillInBean.class, new FillInHomeViewBinder());
            recycler_view_home.setAdapter(adapter_home);
            // playerList is the home list. The holder keeps it, and initData refills it in place;
            // awayList below plays the same role for the away side.
            playerList = new ArrayList<>();
            adapter_home.setItems(playerList);
            adapter_home.notifyDataSetChanged();

            adapter_away = new MultiTypeAdapter();
            adapter_away.register(LineupRes.DataBean.ChangePlayerBean.AwayFillInBean.class, new FillInAwayViewBinder());
            recycler_view_away.setAdapter(adapter_away);
            awayList = new ArrayList<>();
            adapter_away.setItems(awayList);
            adapter_away.notifyDataSetChanged();
        }
    }

    private void initData(UIViewHolder holder, FillInMainBean item) {
        // A null item leaves the holder as it was, including its lists, header and click handler.
        if (item != null) {
            // Both lists are cleared before refilling, so a recycled holder shows nothing from its
            // previous team pair.
            holder.playerList.clear();
            holder.awayList.clear();
            // Each logo falls back to the default avatar when StringUtils.isNotNull rejects the
            // URL. ImageUtils.loadCircle also receives that default resource.
            if (StringUtils.isNotNull(item.getLogo_teamHome())) {
                ImageUtils.loadCircle(MyApp.getContext(), item.getLogo_teamHome(), R.drawable.icon_default_avatar, holder.homeImg_fillIn_title);
            } else {
                holder.homeImg_fillIn_title.setImageResource(R.drawable.icon_default_avatar);
            }
            if (StringUtils.isNotNull(item.getLogo_teamAway())) {
                ImageUtils.loadCircle(MyApp.getContext(), item.getLogo_teamAway(), R.drawable.icon_default_avatar, holder.awayImg_fillIn_title);
            } else {
                holder.awayImg_fillIn_title.setImageResource(R.drawable.icon_default_avatar);
            }
            holder.homeName_fillIn_title.setText(item.getName_teamHome());
            holder.awayName_fillIn_title.setText(item.getName_teamAway());

            // A null player list is skipped, which leaves that side's nested list empty.
            if (item.getHomeInOutBean() != null) {
                holder.playerList.addAll(item.getHomeInOutBean());
            }
            if (item.getAwayInOutBean() != null) {
                holder.awayList.addAll(item.getAwayInOutBean());
            }
            // Both adapters are refreshed only after both lists are filled.
            holder.adapter_home.notifyDataSetChanged();
            holder.adapter_away.notifyDataSetChanged();
            //点击事件
            holder.titleLayout_advantageous.setOnClickListener((View v) -> {
                if (holder.layout_data.getVisibility() == View.VISIBLE) {
                    holder.img.setImageResource(R.drawable.my_arrow_an);
                    holder.layout_data.setVisibility(View.GONE);
                } else {
                    holder.img.setImageResource(R.drawable.my_arrow_collection);
                    holder.layout_data.setVisibility(View.VISIBLE);
                }
            });
        }
    }

}
