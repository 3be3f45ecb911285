/*
 * Shows one cell of a feedback image picker, where each item is a file path. An empty or null path
 * becomes an add tile that reports onAdd. A real path loads the file into the preview and reports
 * clicks and removals through ItemListener with the holder's current position. Both listeners are
 * set again on every bind, so a recycled cell never keeps the callbacks of another path.
 */
package com.sysanix.live.live.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class FeedBackPreviewImageViewBinder extends ItemViewBinder<String, FeedBackPreviewImageViewBinder.ViewHolder> {
    /**
     * Optional; while it is null, taps are ignored. It is read at click time, so setting it after
     * binding still takes effect.
     */
    private ItemListener itemListener;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_image_preview_report, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String item) {
        if (TextUtils.isEmpty(item)) {
            holder.ivPreview.setImageResource(R.drawable.icon_add_pic);
            // INVISIBLE rather than GONE, so the remove icon still takes up its space and the cell
            // keeps the same size as image cells.
            holder.ivRemove.setVisibility(View.INVISIBLE);

            holder.ivPreview.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onAdd();
                }
            });

            holder.ivRemove.setOnClickListener(null);

        } else {

            ImageUtils.loadFileImage(holder.ivPreview, item);
            holder.ivRemove.setVisibility(View.VISIBLE);

            holder.ivPreview.setOnClickListener(v -> {
                if (itemListener != null) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // where the holder sits at that moment.
                    itemListener.onClick(getPosition(holder), item);
                }
            });

            holder.ivRemove.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onDelete(getPosition(holder), item);
                }
            });
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_preview)
        ImageView ivPreview;
        @BindView(R.id.iv_remove)
        ImageView ivRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemListener {
        void onClick(int position, String path);

        void onDelete(int position, String path);

        void onAdd();
    }

}
