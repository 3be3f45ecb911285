/*
 * Binds a Spanned item into the single text view of a footer row; the holder finds that view once
 * with findViewById, and each bind sets the item as the text, so its spans keep their styling.
 */
package com.sysanix.live.live.viewbinder;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryEngagementFooterViewBinder extends ItemViewBinder<Spanned, HistoryEngagementFooterViewBinder.Holder> {
    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.footer_history_engagement, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, Spanned item) {
        holder.tvText.setText(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor; it is null if the layout has no tv_footer view.
         */
        TextView tvText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_footer);
        }
    }
}
