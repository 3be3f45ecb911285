/*
 * Supplies a clickable "more recommendations" row with a fixed layout; the MoreRecommendBean's
 * contents are never read. setListener stores a click handler, and each bind attaches that handler
 * to the row's itemView.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.MoreRecommendBean;

import me.drakeet.multitype.ItemViewBinder;

public class MoreRecommendViewBinder extends ItemViewBinder<MoreRecommendBean, MoreRecommendViewBinder.Holder> {

    private View.OnClickListener mListener;

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_item_more_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MoreRecommendBean moreRecommendBean) {
        // The field is read at bind time, so a later setListener call reaches only rows bound
        // after it; rows already on screen keep the old handler until they are rebound.
        holder.itemView.setOnClickListener(mListener);
    }

    void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
