/*
 * Shows a comment's child replies in a RecyclerView, one row per reply, with the nickname followed
 * by a full-width colon and the reply text rendered by GifTextView. Row clicks go through the
 * adapter itself: when a listener is set, each bound row is tagged with its position and onClick
 * passes that tag on. A MyHandler created in the constructor is handed to each GifTextView when
 * its text is set.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.find.entity.FindDetailRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.basketball.chat.view.GifTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentRVAdapter extends RecyclerView.Adapter<CommentRVAdapter.BookViewHolder> implements View.OnClickListener {

    public MyHandler handler;
    private Context context;
    private List<FindDetailRes.DataBean.CommentListBean.ChildListBean> list;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Holder of the row being bound; onBindViewHolder stores it before calling initData, which
     * reads it from this field instead of taking it as a parameter.
     */
    private BookViewHolder holder;

    /**
     * 构造方法，传入数据
     */
    public CommentRVAdapter(Context context, List<FindDetailRes.DataBean.CommentListBean.ChildListBean> list) {
        this.context = context;
        this.list = list;
        handler = new MyHandler(this);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CommentRVAdapter.BookViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycleview_item_comment, parent, false);
        CommentRVAdapter.BookViewHolder holder = new CommentRVAdapter.BookViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentRVAdapter.BookViewHolder viewHolder, int i) {
        this.holder = viewHolder;
        initData(i);
        if (itemClickListener == null) {
            return;
        }
        // onClick casts this Integer tag back to report the row's position to the listener.
        viewHolder.itemView.setTag(i);
    }

    private void initData(int i) {
        try {
            FindDetailRes.DataBean.CommentListBean.ChildListBean body = list.get(i);
            holder.name.setText(body.getNickName() + "：");
            holder.comment.setSpanText(handler, body.getContent(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick((Integer) view.getTag());
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        GifTextView comment;

        BookViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            comment = view.findViewById(R.id.comment);
        }
    }

    public static class MyHandler extends Handler {
        /**
         * Weak reference so a pending message does not keep the adapter, and through it the
         * context, from being collected.
         */
        private final WeakReference<CommentRVAdapter> mTbAdapter;

        public MyHandler(CommentRVAdapter adapter) {
            mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommentRVAdapter adapter = mTbAdapter.get();

        }
    }
}
