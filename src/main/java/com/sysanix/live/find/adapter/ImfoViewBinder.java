/*
 * Binds news list items into a multitype RecyclerView row, showing either a vertical cover block
 * or a horizontal block depending on the item's cover type. Row clicks go to the callback passed
 * to the constructor. The payload-aware bind falls back to the full bind only when no payload is
 * given. Any exception during binding is caught and printed, so an item with, for example, an
 * empty cover list leaves the row with the visibility already set but no image, rather than
 * crashing the list.
 */
package com.sysanix.live.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Recyclerview对应的View
 */

public class ImfoViewBinder extends ItemViewBinder<ImfoRes.DataBean.ListBean, ImfoViewBinder.UIViewHolder> {
    /**
     * Marker compared against the first payload in the three-argument bind.
     */
    public static int REFRESH_LIKE = 16;
    /**
     * Receives row clicks; it must be non-null, since the click lambda calls it without a check.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public ImfoViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recyclerview_imformation, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ImfoRes.DataBean.ListBean item) {
        initData(holder, item);
        // The listener is replaced on every bind so the lambda captures the current item, and a
        // recycled holder never reports the item it showed before.
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(item));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ImfoRes.DataBean.ListBean item, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind. Non-empty payloads skip initData and the click
        // listener, so the row keeps its previously bound content.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            payloads.get(0).equals(REFRESH_LIKE);
        }
    }

    private void initData(@NonNull UIViewHolder holder, @NonNull ImfoRes.DataBean.ListBean item) {
        try {
            // The constant is the receiver, so a null cover type compares false and falls through
            // to the text-only branch.
            if (Const.DISPLAY_VERTICAL.equals(item.getCoverType())) {
                holder.rl_vertical.setVisibility(View.VISIBLE);
                holder.rl_horizontal.setVisibility(View.GONE);
                holder.content_vertical.setText(item.getTitle());
                // Only the first cover URL is used, with the unloaded-picture drawable as
                // placeholder.
                ImageUtils.load(MyApp.getContext(), item.getCover().get(0), R.drawable.home_column_unloaded_picture, holder.img_vertical, 4);
            } else if (Const.DISPLAY_HORIZONTAL.equals(item.getCoverType())) {
                holder.rl_horizontal.setVisibility(View.VISIBLE);
                holder.rl_vertical.setVisibility(View.GONE);
                holder.content_horizontal.setText(item.getTitle());
                //来源
                holder.source.setText(item.getCreateTime());
                holder.img_horizontal.setVisibility(View.VISIBLE);
                ImageUtils.load(MyApp.getContext(), item.getCover().get(0), R.drawable.home_column_unloaded_picture, holder.img_horizontal, 2);
            } else {
                // Any other cover type reuses the horizontal block as a text-only row.
                holder.rl_horizontal.setVisibility(View.VISIBLE);
                holder.rl_vertical.setVisibility(View.GONE);
                holder.content_horizontal.setText(item.getTitle());
                // The horizontal branch sets the image back to visible when a recycled holder
                // is rebound.
                holder.img_horizontal.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up each child view once per inflated row, so binds only set content and visibility.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        //来源
        TextView source;
        TextView content_horizontal;
        ImageView img_horizontal;
        TextView content_vertical;
        ImageView img_vertical;
        RelativeLayout rl_horizontal;
        LinearLayout rl_vertical;

        public UIViewHolder(View itemView) {
            super(itemView);
            source = itemView.findViewById(R.id.source);
            rl_horizontal = itemView.findViewById(R.id.rl_horizontal);
            rl_vertical = itemView.findViewById(R.id.rl_vertical);
            //横向
            content_horizontal = itemView.findViewById(R.id.content_horizontal);
            img_horizontal = itemView.findViewById(R.id.img_horizontal);
            //纵向
            content_vertical = itemView.findViewById(R.id.content_vertical);
            img_vertical = itemView.findViewById(R.id.img_vertical);
        }
    }

    /**
     * Callback for a tapped row; it receives the bound list item rather than a position.
     */
    public interface OnViewBinderInterface {
        void onItemClick(ImfoRes.DataBean.ListBean list);
    }
}
