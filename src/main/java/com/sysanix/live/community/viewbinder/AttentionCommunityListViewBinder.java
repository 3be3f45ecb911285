/*
 * Renders the whole followed-circles section as one row that holds a horizontal RecyclerView. Each
 * holder builds its own nested MultiTypeAdapter, registering AttentionCircleItemViewBinder for
 * circle beans and MoreCircleItemViewBinder for String items. On bind, the holder's item list is
 * rebuilt from the response, a trailing String entry is appended, and the nested adapter is fully
 * refreshed. The click listener set on this binder is pushed down into both nested binders.
 */
package com.sysanix.live.community.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.community.entity.MyAttentionCircleRes;
import com.sysanix.live.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AttentionCommunityListViewBinder extends ItemViewBinder<MyAttentionCircleRes, AttentionCommunityListViewBinder.Holder> {
    private OnCircleClickListener onCircleClickListener;
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.attention_circle_list,parent,false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, MyAttentionCircleRes item) {
        // The listener is handed to the nested binders only when it is non-null, so a holder bound
        // before the listener was set keeps whatever its binders already had until it is bound
        // again.
        if (onCircleClickListener != null){
            holder.addViewBinder.setOnCircleClickListener(onCircleClickListener);
            holder.circleViewBinder.setOnCircleClickListener(onCircleClickListener);
        }
        holder.items.clear();
        if (!Utils.isEmpty(item.getData())){
            holder.items.addAll(item.getData());
        }
        // Always appended after the circles, so the String binder's row comes last; for example,
        // three circles give four items, and an empty or missing data list still gives one.
        holder.items.add("更多");
        holder.mAdapter.notifyDataSetChanged();
    }

    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        MultiTypeAdapter mAdapter;
        Items items = new Items();
        AttentionCircleItemViewBinder circleViewBinder;
        MoreCircleItemViewBinder addViewBinder;

        Holder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recycler_view_circle);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(),LinearLayoutManager.HORIZONTAL,false));
            mAdapter = new MultiTypeAdapter();
            circleViewBinder = new AttentionCircleItemViewBinder();
            mAdapter.register(MyAttentionCircleRes.DataBean.class,circleViewBinder);
            addViewBinder = new MoreCircleItemViewBinder();
            mAdapter.register(String.class,addViewBinder);
            mAdapter.setItems(items);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
    public interface OnCircleClickListener{
        void onAddCircle();
        void onCircleClick(int position, MyAttentionCircleRes.DataBean bean);
    }
}
