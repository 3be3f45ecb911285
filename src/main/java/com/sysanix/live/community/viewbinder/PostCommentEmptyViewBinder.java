/*
 * Shows a fixed empty-comments row for a String item; the layout is inflated once per holder and
 * binding does nothing, so the item's value never changes what is shown.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class PostCommentEmptyViewBinder extends ItemViewBinder<String, PostCommentEmptyViewBinder.Holder> {

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.item_empty_post_comment, parent, false);
        return new Holder(root);
    }

    /**
     * Nothing to update, because the row has no data-dependent views.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {

    }

    static class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
