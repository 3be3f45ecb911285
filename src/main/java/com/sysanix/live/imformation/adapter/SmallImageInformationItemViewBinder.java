/*
 * Binds an information entry that has a cover to a row with a title, the creation time and a
 * thumbnail. It loads the first cover image over a placeholder and forwards taps with the current
 * position to the listener. The listener is given in the constructor and can be replaced through
 * setOnItemClickListener. Holder extends the text-only Holder, inheriting both text views and
 * adding the cover image.
 */
package com.sysanix.live.imformation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SmallImageInformationItemViewBinder extends ItemViewBinder<ImfoRes.DataBean.ListBean, SmallImageInformationItemViewBinder.Holder> {


    public SmallImageInformationItemViewBinder(InformationItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(InformationItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private InformationItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected SmallImageInformationItemViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                            @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_information_small_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ImfoRes.DataBean.ListBean items) {
        holder.tvContent.setText(items.getTitle());
        holder.tvSource.setText(items.getCreateTime());
        // Only the first cover URL is shown. get(0) throws on an empty cover list, and a null list
        // throws NullPointerException. The placeholder drawable appears until the image is loaded.
        ImageUtils.load(MyApp.getContext(), items.getCover().get(0), R.drawable.home_column_unloaded_picture, holder.ivCover, 4);

        holder.itemView.setOnClickListener(view -> {
            // The position comes from getPosition(holder) at tap time, and nothing is reported
            // while no listener is set.
            if (null != onItemClickListener) onItemClickListener.onItemClick(getPosition(holder), items);
        });
    }

    /**
     * Calling the parent constructor looks up the source and content views, so
     * item_information_small_image must contain those ids too.
     */
    static class Holder extends NoImageInformationItemViewBinder.Holder {
        ImageView ivCover;

        Holder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.img_horizontal);
        }
    }
}
