/*
 * Shows a fixed title row for a Category item in the index list. The layout is inflated once per
 * holder and binding writes nothing into it, so every title row looks the same whatever Category
 * it gets.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Category;

import me.drakeet.multitype.ItemViewBinder;

public class IndexTitleViewBinder extends ItemViewBinder<Category, IndexTitleViewBinder.Holder> {

    public IndexTitleViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.item_title_index, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Category item) {

    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * No view lookups are done here; the holder only wraps the inflated view.
         */
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
