/*
 * Binds an information entry to a text-only row that shows its title and creation time, and
 * reports taps to an InformationItemClickListener. The listener comes from the constructor and can
 * be replaced later with setOnItemClickListener. Clicks read the field when they happen. Holder
 * also serves as the base of the small-image row's holder, so both layouts need the source and
 * content ids.
 */
package com.sysanix.live.imformation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.entity.ImfoRes;

import me.drakeet.multitype.ItemViewBinder;

public class NoImageInformationItemViewBinder extends ItemViewBinder<ImfoRes.DataBean.ListBean, NoImageInformationItemViewBinder.Holder> {


    public NoImageInformationItemViewBinder(InformationItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(InformationItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private InformationItemClickListener onItemClickListener;

    @NonNull
    @Override
    protected NoImageInformationItemViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                         @NonNull ViewGroup parent) {
        return new NoImageInformationItemViewBinder.Holder(inflater.inflate(R.layout.item_information_no_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull NoImageInformationItemViewBinder.Holder holder,
                                    @NonNull ImfoRes.DataBean.ListBean items) {
        holder.tvContent.setText(items.getTitle());
        // The view with the source id shows the entry's creation time string.
        holder.tvSource.setText(items.getCreateTime());
        holder.itemView.setOnClickListener(view -> {
            // getPosition(holder) is evaluated at tap time, so the reported position follows any
            // shift in the list that happened after binding.
            if (null != onItemClickListener) onItemClickListener.onItemClick(getPosition(holder), items);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvSource;
        TextView tvContent;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvSource = itemView.findViewById(R.id.source);
            tvContent = itemView.findViewById(R.id.content_horizontal);
        }
    }
}
