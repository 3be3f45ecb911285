/*
 * Shows a list of version groups. Each row holds a nested vertical RecyclerView that lists one
 * group's VersionHistory entries through VersionHistoryRecyclerViewAdapter. onBindViewHolder
 * stores the holder in a field, and initImformationView then builds a fresh inner adapter for the
 * group at that position. Row clicks are forwarded to an optional item-click listener.
 */
package com.sysanix.live.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.entity.VersionHistory;
import com.sysanix.live.score.select.utils.LayoutUtil;

import java.util.List;

public class VersionRecyclerViewAdapter extends RecyclerView.Adapter<VersionRecyclerViewAdapter.BookViewHolder>
                                                                    implements View.OnClickListener {
    private BookViewHolder holder;
    private Context context;
    /**
     * The outer list of groups; each inner list becomes one row, and a null group leaves the row
     * without a new adapter.
     */
    private List<List<VersionHistory>> mainList;
    private OnRecyclerViewItemClickListener itemClickListener=null;

    public VersionRecyclerViewAdapter(Context context, List<List<VersionHistory>> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_version_history, parent, false);
        BookViewHolder bookViewHolder = new BookViewHolder(view);
        // The adapter itself handles clicks for every outer row.
        view.setOnClickListener(this);
        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, int position) {
        // initImformationView uses this field, so it must be set first.
        this.holder=holder;
        initImformationView(position);
        if(itemClickListener==null){
        }
    }

    private void initImformationView(int position) {
        try{
            // The layout helper runs before the adapter is attached, and again on every bind of a
            // reused row.
            LayoutUtil.setLinearLayoutVertical(holder.recycler_version);
            if(mainList.get(position)!=null){
                // A new inner adapter is created on each bind and receives the group's list by
                // reference.
                VersionHistoryRecyclerViewAdapter recyclerViewAdapter=new VersionHistoryRecyclerViewAdapter(context,mainList.get(position));
                holder.recycler_version.setAdapter(recyclerViewAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts groups, not individual entries.
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (itemClickListener==null) {
            return;
        }
        int position = (Integer) v.getTag();
        itemClickListener.onItemClick(position);
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_version;
        BookViewHolder(View view) {
            super(view);
            // The nested list is the only view, looked up by id once per holder.
            recycler_version = (RecyclerView) view .findViewById(R.id.recycler_version);
        }
    }

}
