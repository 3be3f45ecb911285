/*
 * Binds a String item as the message of an empty-state row in the index list.
 */
package com.sysanix.live.live.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class IndexEmptyViewBinder extends ItemViewBinder<String, IndexEmptyViewBinder.Holder> {

    public IndexEmptyViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.item_empty_index, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        // Null or empty text leaves the TextView untouched, so it keeps the layout's default on a
        // fresh holder or the earlier message on a recycled one.
        if(!TextUtils.isEmpty(item)) {
            holder.tvNoData.setText(item);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvNoData;

        public Holder(View itemView) {
            super(itemView);
            tvNoData = itemView.findViewById(R.id.tv_no_data);
        }
    }
}
