/*
 * Lists BottomItem entries as single text options inflated from item_video_select. An item can set
 * its own text colour and size, and 0 in either field falls back to a default. Tapping a row sends
 * its adapter position to the OnViewBinderInterface callback passed to the constructor.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.BottomItem;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class VideoSelectViewBinder extends ItemViewBinder<BottomItem, VideoSelectViewBinder.UIViewHolder> {
    /**
     * Read on each tap, so it must be non-null before a row is clicked.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public VideoSelectViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_video_select, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BottomItem item) {
        initData(holder, item);

        // The position is looked up inside the lambda, so the callback gets the holder's position
        // at the moment of the tap, not the one it had at bind time.
        holder.itemView.setOnClickListener((view) -> onViewBinderInterface.onItemSelect(getPosition(holder)));
    }

    private void initData(@NonNull UIViewHolder holder, @NonNull BottomItem item) {
        holder.textView.setText(item.getTitle());
        // A colour id of 0 means no custom colour and falls back to colorPrimaryTextDark; both
        // branches set a colour, so a recycled row does not keep an earlier item's colour.
        if(item.getColorId() != 0){
            holder.textView.setTextColor(ResourceUtils.getColorById(item.getColorId()));
        }else {
            holder.textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        // A size of 0 falls back to 16sp, and any other value is used as sp; for example, 14 gives
        // 14sp text.
        if(item.getTextSize_sp() != 0){
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize_sp());
        }else {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView textView = itemView.findViewById(R.id.textView);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reports only the tapped position; the receiver has to map it back to its own list of items.
     */
    public interface OnViewBinderInterface {
        void onItemSelect(int position);
    }

}
