/*
 * Renders a Category as a one-line title row in a MultiType RecyclerView list. onCreateViewHolder
 * inflates the category item layout, the Holder binds its title through ButterKnife, and
 * onBindViewHolder copies the category text into it.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Category;

import me.drakeet.multitype.ItemViewBinder;

public class MatchInfoCategoryViewBinder extends ItemViewBinder<Category, MatchInfoCategoryViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_info_category, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Category item) {
        // The category string is shown as is; the row has no click handling or other state.
        holder.tvTitle.setText(item.getCategory());
    }

    /**
     * The title field is filled when the holder is constructed, so it is ready before the first
     * bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
