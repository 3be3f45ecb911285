/*
 * Binds a news list item to a large-cover layout in a multitype list. The title goes into the text
 * view, and the first cover URL is loaded into the image with a placeholder and a corner value of
 * 4. A click reports the holder's position and the item to an optional listener, which can be
 * given at construction or replaced later through the setter.
 */
package com.sysanix.live.imformation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 大图模式资讯显示
 */

public class BigImageInformationItemViewBinder extends ItemViewBinder<ImfoRes.DataBean.ListBean,BigImageInformationItemViewBinder.Holder> {
    private InformationItemClickListener onItemClickListener;

    public BigImageInformationItemViewBinder(InformationItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(InformationItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_information_big_image, parent, false);
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ImfoRes.DataBean.ListBean item) {
        holder.tvContent.setText(item.getTitle());
        // Only the first cover is used, so the item must carry at least one cover entry; get(0) on
        // an empty list throws.
        String url=item.getCover().get(0);
        ImageUtils.load(MyApp.getContext(), url, R.drawable.home_column_unloaded_picture,holder.ivCover,4);
        // The listener field is read when the click happens, so a later setOnItemClickListener
        // call also affects views that are already bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is looked up at click time rather than being fixed when the view
                // was bound.
                onItemClickListener.onItemClick(getPosition(holder), item);
            }
        });
    }


    static class Holder extends  NoImageInformationItemViewBinder.Holder {
        TextView tvContent;
        ImageView ivCover;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvContent=itemView.findViewById(R.id.content_vertical);
            ivCover=itemView.findViewById(R.id.img_vertical);
        }
    }
}
