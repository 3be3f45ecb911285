/*
 * Lists the VersionHistory entries of one group, one row each, with the version name, date and
 * detail text. onBindViewHolder stores the holder in a field, and initData then fills it from
 * mainList by position. Row clicks go to this adapter's onClick, which forwards them to an
 * optional item-click listener.
 */
package com.sysanix.live.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.entity.VersionHistory;
import com.sysanix.live.mine.util.StringUtils;

import java.util.List;

public class VersionHistoryRecyclerViewAdapter extends RecyclerView.Adapter<VersionHistoryRecyclerViewAdapter.BookViewHolder>
                                                                implements View.OnClickListener {
    /**
     * The holder of the row being bound; it is only meaningful between its assignment in
     * onBindViewHolder and the end of initData.
     */
    private BookViewHolder holder;
    private Context context;
    /**
     * The backing list is held by reference and getItemCount reads its size directly, so any
     * change to it must be followed by a RecyclerView notify call.
     */
    private List<VersionHistory> mainList;
    private OnRecyclerViewItemClickListener itemClickListener=null;

    public VersionHistoryRecyclerViewAdapter(Context context, List<VersionHistory> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_version_history_detail, parent, false);
        BookViewHolder bookViewHolder = new BookViewHolder(view);
        // The adapter itself is attached as the single click handler of every row view when the
        // row is created.
        view.setOnClickListener(this);
        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, int position) {
        // initData reads this field rather than a parameter, so it must be assigned before the
        // call.
        this.holder=holder;
        initData(position);
        if(itemClickListener==null){
        }
    }

    private void initData(int position) {
        try{
            VersionHistory mainBean = mainList.get(position);
            // When StringUtils.isNotNull accepts the version name, the name and date are shown.
            // Otherwise the header layout is hidden, so only the detail line appears.
            if(StringUtils.isNotNull(mainBean.getVersionName())){
                holder.version.setText(mainBean.getVersionName());
                holder.date.setText(mainBean.getDate());
            }else{
                holder.layout_header.setVisibility(View.GONE);
            }
            // The detail is set for every entry, with or without a header.
            holder.detail.setText(mainBean.getDetail());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is registered.
        if (itemClickListener==null) {
            return;
        }
        int position = (Integer) v.getTag();
        itemClickListener.onItemClick(position);
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView version;
        TextView date;
        TextView detail;
        RelativeLayout layout_header;

        /**
         * Looks up the four views by id once per holder.
         */
        BookViewHolder(View view) {
            super(view);
            version = (TextView) view .findViewById(R.id.version);
            date = (TextView) view .findViewById(R.id.date);
            detail = (TextView) view .findViewById(R.id.detail);
            layout_header = (RelativeLayout) view .findViewById(R.id.layout_header);
        }
    }

}
