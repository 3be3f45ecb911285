/*
 * Renders a PlayerTitle as a single text row inflated from item_player_title, with no click
 * handling.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.PlayerTitle;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerTitleViewBinder extends ItemViewBinder<PlayerTitle, PlayerTitleViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_title, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull PlayerTitle item) {
        initData(holder, item);
    }

    /**
     * The title is overwritten on every bind, so a recycled row never keeps an earlier item's
     * title.
     */
    private void initData(@NonNull UIViewHolder holder, @NonNull PlayerTitle item) {
        holder.title.setText(item.getTitle());
    }


    /**
     * The field initializer runs after super(itemView), so the title view is found once, in this
     * holder's own row.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView title = itemView.findViewById(R.id.title);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

}
