/*
 * Shows one PlayerData as a two-text row, description and value, inflated from item_player_data;
 * it has no click handling.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.PlayerData;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerDataViewBinder extends ItemViewBinder<PlayerData, PlayerDataViewBinder.UIViewHolder> {

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_data, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull PlayerData item) {
        initData(holder, item);
    }

    /**
     * Both texts are overwritten on every bind, so a recycled row never shows values from an
     * earlier item.
     */
    private void initData(@NonNull UIViewHolder holder, @NonNull PlayerData item) {
        holder.desc.setText(item.getDesc());
        holder.value.setText(item.getValue());
    }


    /**
     * The view lookups in the field initializers run after super(itemView), so each holder looks
     * up its two views once, against its own inflated row.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView desc = itemView.findViewById(R.id.desc);
        TextView value = itemView.findViewById(R.id.value);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

}
