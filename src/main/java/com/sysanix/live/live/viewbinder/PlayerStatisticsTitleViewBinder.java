/*
 * Shows a fixed header row inflated from title_player_statis. onBindViewHolder ignores the title
 * string, so the header text comes only from the layout, and changing the item changes nothing on
 * screen.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerStatisticsTitleViewBinder extends ItemViewBinder<String, PlayerStatisticsTitleViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.title_player_statis, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String title) {
    }

    static class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
