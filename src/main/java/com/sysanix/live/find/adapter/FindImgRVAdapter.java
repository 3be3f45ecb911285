/*
 * Fills a grid of image cells from a list of URL strings, loading each one with ImageUtils.load
 * and a placeholder drawable. Each cell view sends clicks to this adapter, which passes the cell
 * position to the item listener. FindRVAdapter and FindViewBinder create one of these per post and
 * set a listener that reports the post, not the cell.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class FindImgRVAdapter extends RecyclerView.Adapter<FindImgRVAdapter.BookViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;
    private List<String> list;

    public FindImgRVAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.gridview_item_find, parent, false);
        BookViewHolder holder = new BookViewHolder(inflate);
        inflate.setOnClickListener(this);
        return holder;
    }
    /**
     * Set by onBindViewHolder right before initData, which loads the image into this holder.
     */
    private BookViewHolder holder;
    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        this.holder = holder;
        initData(position);
        if (itemClickListener == null)
            return;
        // The position tag exists only if a listener was set before binding; onClick casts it back
        // to an Integer.
        holder.itemView.setTag(position);
    }
    private void initData(final int position){
        try {
            final String url = list.get(position);
            ImageUtils.load(context, url,R.drawable.home_column_unloaded_picture, holder.img,2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null)
            return;
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        BookViewHolder(View inflate) {
            super(inflate);
            img =  inflate.findViewById(R.id.img);
        }
    }
}
