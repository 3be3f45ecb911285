/*
 * Shows the child replies of a comment, one row each: avatar, nickname, a creation time shortened
 * for today, and content rendered by GifTextView with the adapter's handler. Every row shares the
 * adapter as its click listener. The bound position is stored in the row's tag, and onClick reads
 * it back. The tag is written only when an item click listener already exists at bind time, so the
 * listener should be set before rows are bound. Binding passes the holder through a field rather
 * than as an argument, so initData relies on onBindViewHolder assigning it first.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.find.entity.FindDetailRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.basketball.chat.view.GifTextView;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 更多评论
 */

public class MoreCommentRVAdapter extends RecyclerView.Adapter<MoreCommentRVAdapter.BookViewHolder> implements View.OnClickListener {
    private Context context;

    private OnRecyclerViewItemClickListener itemClickListener;

    private List<FindDetailRes.DataBean.CommentListBean.ChildListBean> list;
    private OnMoreCommentListener onMoreCommentListener;

    /**
     * Holder currently being bound; it is written in onBindViewHolder and read by initData on the
     * same call.
     */
    private BookViewHolder holder;
    /**
     * Handed to each GifTextView when its text is set.
     */
    public MyHandler handler;

    public MoreCommentRVAdapter(Context context, List<FindDetailRes.DataBean.CommentListBean.ChildListBean> list) {
        this.context = context;
        this.list = list;

        handler = new MyHandler(this);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_more_comment, parent, false);
        BookViewHolder holder = new BookViewHolder(view);
        //设置Item的点击监听事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Must come before initData, which reads this field instead of taking the holder as a
        // parameter.
        this.holder = holder;
        initData(position);
        // Without a listener no tag is stored, and onClick returns early for the same reason.
        if (itemClickListener == null) {
            return;
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    private void initData(int position) {

        try {
            FindDetailRes.DataBean.CommentListBean.ChildListBean bean = list.get(position);
            ImageUtils.loadCircle(context, bean.getUserImg(), R.drawable.team_unloaded_picture, holder.headImg);

            holder.name.setText(bean.getNickName());
            // The first ten characters are treated as the date part and everything from index 11
            // on as the time part. For a value shaped as date, space, time whose date equals
            // DateUtils.getDate(), the text becomes 今天 followed by the time. A shorter string
            // throws, is caught below, and leaves the time view unchanged.
            if (DateUtils.getDate().equals(bean.getCreateTime().substring(0, 10))) {
                holder.time.setText("今天 " + bean.getCreateTime().substring(11));
            } else {
                holder.time.setText(bean.getCreateTime());
            }
            holder.comment_content.setSpanText(handler, bean.getContent(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id identifies a slot in the list, not a particular reply.
        return position;
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView name;
        TextView time;
        GifTextView comment_content;

        BookViewHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.headImg);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            comment_content = (GifTextView) (view.findViewById(R.id.comment_content));

        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        // The tag is set from an int position, so it unboxes back to the index.
        itemClickListener.onItemClick((int) view.getTag());
    }

    public void setOnMoreCommentListener(OnMoreCommentListener onMoreCommentListener) {
        this.onMoreCommentListener = onMoreCommentListener;
    }

    public interface OnMoreCommentListener {
        void OnMoreComment(int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the adapter through a WeakReference so a pending message does not keep the adapter and
     * its context alive.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<MoreCommentRVAdapter> mTbAdapter;

        public MyHandler(MoreCommentRVAdapter adapter) {
            this.mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            MoreCommentRVAdapter tbAdapter = mTbAdapter.get();
        }

    }

}
