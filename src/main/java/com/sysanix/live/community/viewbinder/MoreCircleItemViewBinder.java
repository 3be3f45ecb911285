/*
 * Binds a fixed "more circles" entry whose String item is ignored. Tapping the row calls
 * onAddCircle on the listener set through setOnCircleClickListener, if one has been set.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class MoreCircleItemViewBinder extends ItemViewBinder<String, MoreCircleItemViewBinder.Holder> {
    /**
     * Null until the setter is called; taps before then do nothing.
     */
    private AttentionCommunityListViewBinder.OnCircleClickListener onCircleClickListener;
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_more_circle_community, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, String item) {
        // The listener field is read at tap time, not bind time, so setting it after rows are
        // bound still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (onCircleClickListener != null) {
                onCircleClickListener.onAddCircle();
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public void setOnCircleClickListener(AttentionCommunityListViewBinder.OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }
}
