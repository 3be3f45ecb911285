/*
 * Renders the title entries of the ranking panel, styling the selected entry as bold on a white
 * background and the others as normal grey entries. While binding, it records the position of the
 * selected entry in curPosition. A click then reports both the clicked position and that recorded
 * position to the callback so the caller can move the selection.
 */
package com.sysanix.live.data.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.DataPlayerTitleBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 足球 - 赛事数据 - 射手榜、助攻榜目录
 */
public class DataPlayerTitleViewBinder extends ItemViewBinder<DataPlayerTitleBean, DataPlayerTitleViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;
    /**
     * Shared by every holder of this binder and starts at 0; it changes only when a selected item
     * is bound, so it reflects the most recently bound selected entry.
     */
    private int curPosition;

    public DataPlayerTitleViewBinder(DataPlayerTitleViewBinder.OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected DataPlayerTitleViewBinder.UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_data_player_title, parent, false);
        return new DataPlayerTitleViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(DataPlayerTitleViewBinder.UIViewHolder holder, DataPlayerTitleBean item) {
        initData(holder, item);
        // Both positions are read when the click happens, not when the row is bound, so they match
        // the adapter's state at that moment.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onTitleItemClick(getPosition(holder), curPosition));
    }

    /**
     * 为控件填充数据
     */
    private void initData(DataPlayerTitleViewBinder.UIViewHolder holder, DataPlayerTitleBean item) {
        Drawable drawable;
        if (item.isSelected()) {
            drawable = MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_maincolor_0dp);
            // If several items were marked selected, the last one bound wins here.
            curPosition = getPosition(holder);
            holder.title.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            holder.title.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            drawable = MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_gray2_0dp);
            holder.title.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText_2));
            holder.title.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.selector_unselected));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; otherwise the drawable would not size correctly beside the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须加，不加就影响到其他文字显示
        holder.title.setCompoundDrawables(drawable, null, null, null);
        holder.title.setText(item.getTitle());
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        UIViewHolder(View view) {
            super(view);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * The first argument is the clicked position and the second is the previously selected
     * position.
     */
    public interface OnViewBinderInterface {
        void onTitleItemClick(int curPosition, int lastPosition);
    }
}
