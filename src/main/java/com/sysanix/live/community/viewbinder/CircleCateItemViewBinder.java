/*
 * Binds circle category tabs with single selection. selectedIndex holds the adapter position of
 * the selected tab and starts at 1; a tap moves the selection and reports the newly chosen
 * category to an optional listener.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.CommunityAllRes;

import me.drakeet.multitype.ItemViewBinder;

public class CircleCateItemViewBinder extends ItemViewBinder<CommunityAllRes.DataBean,CircleCateItemViewBinder.Holder> {
    private int selectedIndex = 1;
    private OnCateSelectListener onCateSelectListener;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_circle_category,parent,false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, CommunityAllRes.DataBean item) {
        holder.title.setText(item.getTitle());
        // The position is captured at bind time and reused by the click handler below, so it
        // reflects where the item was when it was last bound.
        int position = getPosition(holder);
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            if (holder.itemView.isSelected()){
                return;
            }
            int pre = selectedIndex;
            selectedIndex = position;
            // Only the previously selected row is rebound, so it re-evaluates against the new
            // selectedIndex and clears its state, while the tapped row is marked directly. For
            // example, with tab 1 selected, tapping tab 3 sets selectedIndex to 3, refreshes row 1
            // and reports position 3.
            getAdapter().notifyItemChanged(pre);
            holder.itemView.setSelected(true);
            if (onCateSelectListener != null){
                onCateSelectListener.onCateSelected(position,item);
            }
        });
    }
    public void setOnCateSelectListener(OnCateSelectListener onCateSelectListener) {
        this.onCateSelectListener = onCateSelectListener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
    public interface OnCateSelectListener{
        void onCateSelected(int position, CommunityAllRes.DataBean dataBean);
    }
}
