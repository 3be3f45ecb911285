/*
 * Binds one round label to a row for a MultiType adapter and highlights the current round.
 * initData sets the text from getRoundStr and picks green or gray colors by comparing the row's
 * position with the item's current round. Row taps send the HotRound to OnViewBinderInterface.
 */
package com.sysanix.live.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.hot.entity.HotRound;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HotSelectViewBinder extends ItemViewBinder<HotRound, HotSelectViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;

    public HotSelectViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hot_select, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, final HotRound item) {
        initData(holder, item);
        holder.itemView.setOnClickListener(view -> {
            onViewBinderInterface.onItemClick(item);
        });
    }
    public static int REFRESH_LIKE = 16;

    //带刷新的
    @Override
    protected void onBindViewHolder(UIViewHolder holder, HotRound item, List<Object> payloads) {

        // Only an empty payload list rebinds the row; a partial notify that carries a payload
        // leaves the row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            Object o = payloads.get(0);
            if (o.equals(REFRESH_LIKE)) {
            }
        }
    }

    private void initData(UIViewHolder holder, final HotRound item) {
        try {
            // getPosition returns the holder's zero-based position in the adapter at bind time.
            int position = getPosition(holder);
            holder.content.setText(item.getRoundStr());
            // Positions start at 0 and rounds at 1, hence the +1. With getCurRound() of 3, the row
            // at position 2 gets the primary color and green background, and every other row is
            // gray.
            if(position+1==item.getCurRound()){
                // Both branches set the color and the background, so a recycled row never keeps
                // the other state.
                holder.content.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                holder.content.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_16dp_green));
            }else{
                holder.content.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText_2));
                holder.content.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_16dp_gray));
            }
        }catch (Exception e){
            // A failure is printed and not rethrown, so the row may keep its recycled color.
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        UIViewHolder(View inflate) {
            super(inflate);
            content = (TextView) inflate.findViewById(R.id.content);
        }
    }

    public interface OnViewBinderInterface {
        void onItemClick(HotRound item);
    }
}
