/*
 * Lists the image files chosen for a post. An entry whose path is exactly "def" is the add slot:
 * it hides the picture and the delete button and shows img_default. Every other entry shows the
 * image with a delete button. Add and delete taps report the adapter position captured at bind
 * time. A whole-row tap goes through the position stored in the row's tag, and that tag is written
 * only when an item click listener is present during binding.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.utils.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * 发帖图片
 */

public class PostImgRVAdapter extends RecyclerView.Adapter<PostImgRVAdapter.BookViewHolder> implements View.OnClickListener {
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    private OnDeleteListener onDeleteListener;
    private OnAddListener onAddListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    private List<File> list;

    /**
     * Holder being bound; onBindViewHolder sets it just before initData reads it.
     */
    private BookViewHolder holder;

    /**
     * The caller owns the list; this adapter reads it but never changes it, so adding or removing
     * files is the caller's job, followed by a notify call.
     */
    public PostImgRVAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public PostImgRVAdapter.BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_item_post, parent, false);
        BookViewHolder holder = new BookViewHolder(view);
        //设置Item的点击监听事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(PostImgRVAdapter.BookViewHolder holder, int position) {
        this.holder = holder;
        initData(position);
        if (itemClickListener == null) {
            return;
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    private void initData(int position) {

        try {
            String path = list.get(position).getPath();
            // The "def" string is the placeholder entry; a File created from that bare name
            // returns it unchanged from getPath().
            if ("def".equals(path)) {
                holder.img.setVisibility(View.GONE);
                holder.delete_btn.setVisibility(View.GONE);
                holder.img_default.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                holder.delete_btn.setVisibility(View.VISIBLE);
                holder.img_default.setVisibility(View.GONE);
                ImageUtils.load(context, path, R.drawable.home_column_unloaded_picture, holder.img);
            }

            // Both lambdas capture the bind-time position. After the caller removes an entry, rows
            // must be rebound so the indices passed to OnAdd and OnDelete match the list again.
            // Both listeners must be set before the user can tap, because they are called without
            // a null check.
            holder.img_default.setOnClickListener(view -> onAddListener.OnAdd(position));

            holder.delete_btn.setOnClickListener(view -> onDeleteListener.OnDelete(position));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_parent;
        ImageView img;
        ImageView delete_btn;
        LinearLayout img_default;

        BookViewHolder(View view) {
            super(view);
            layout_parent = view.findViewById(R.id.layout_parent);
            img = (ImageView) view.findViewById(R.id.img);
            delete_btn = (ImageView) view.findViewById(R.id.delete_btn);
            img_default = view.findViewById(R.id.img_default);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        // The tag holds the boxed position set during binding.
        itemClickListener.onItemClick((int) view.getTag());
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnDeleteListener {
        void OnDelete(int position);
    }

    public interface OnAddListener {
        void OnAdd(int position);
    }
}
