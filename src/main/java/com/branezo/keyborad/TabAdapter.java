/*
 * A RecyclerView adapter for the tab strip, with one tab for each pager page as counted by
 * EmotionKit.getCount(). It keeps the highlighted position in selectedIndex, which starts at 0.
 * Taps report a position to the listener, and the highlight only moves when notifyItemSelected is
 * called from outside.
 */
package com.branezo.keyborad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {

    private Context context;
    OnItemClickListener onItemClickListener;
    private int selectedIndex = 0;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    TabAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_emotion_tab, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return EmotionKit.getCount();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The background is cleared in the else branch because holders are reused, so a view that
        // once showed the selected tab would otherwise keep its highlight.
        if (selectedIndex == position) {
            holder.ivTab.setBackgroundResource(R.drawable.bg_emotion_tab_selected);
        } else {
            holder.ivTab.setBackgroundResource(0);
        }
        // A new listener is set on every bind and captures that bind's position. A tap only
        // reports the position; it does not change the highlight here.
        holder.ivTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    static class Holder extends RecyclerView.ViewHolder {

        ImageView ivTab;

        Holder(View itemView) {
            super(itemView);
            ivTab = itemView.findViewById(R.id.iv_tab);
        }
    }

    /**
     * Only the old and new rows are rebound. With tab 0 selected and 2 chosen, row 0 loses its
     * background and row 2 gains it. Picking the current tab again returns early with no rebind.
     */
    void notifyItemSelected(int newSelectedIndex) {
        if (newSelectedIndex == selectedIndex) return;
        int oldSelectedIndex = selectedIndex;
        selectedIndex = newSelectedIndex;
        notifyItemChanged(oldSelectedIndex);
        notifyItemChanged(newSelectedIndex);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
