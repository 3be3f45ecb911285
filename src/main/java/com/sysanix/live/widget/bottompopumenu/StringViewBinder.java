/*
 * Binds plain strings into rows of a MultiTypeAdapter list, showing each text, an optional divider
 * and a selected state. Selection and divider visibility are binder-wide fields read only during
 * binding, so changes to them show when rows are bound again. Clicks report the row's adapter
 * position through OnItemClickListener.
 */
package com.sysanix.live.widget.bottompopumenu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

import me.drakeet.multitype.ItemViewBinder;

public class StringViewBinder extends ItemViewBinder<String, StringViewBinder.ViewHolder>{

    private boolean isVisible = true;
    /**
     * −1 matches no adapter position, so no row starts selected.
     */
    private int selectedItem = -1;
    private OnItemClickListener onItemClickListener;
    @Override
    protected ViewHolder onCreateViewHolder (@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder( inflater.inflate(R.layout.item_simple_text_bottom_menu, parent, false));
    }

    @Override
    protected void onBindViewHolder (@NonNull ViewHolder holder, @NonNull String item) {
        // Empty or null strings show as blank text.
        holder.tvContent.setText(TextUtils.isEmpty(item) ? "" : item);
        holder.cutLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The position is looked up at click time rather than captured at bind time, so it stays
        // correct after items shift.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getPosition(holder));
            }
        });
        // Compared on each bind; a changed selectedItem shows only after the adapter rebinds that
        // row.
        holder.tvContent.setSelected(selectedItem == getPosition(holder));
    }

    public void setSelectedItem (int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * 设置 分割线是否显示
     * @param visible 是否显示
     */
    public void setVisible (boolean visible) {
        this.isVisible = visible;
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {

        TextView tvContent;
        View cutLine;

        ViewHolder (@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            cutLine = itemView.findViewById(R.id.cut_line);
        }
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick (int position);
    }
}
