/*
 * Shows a list of comments, each row with the author's avatar, name, time, text, reply count and
 * up to two replies in a nested list. onCreateViewHolder inflates a row and makes this adapter its
 * click listener. onBindViewHolder stores the holder in a field and initData fills that holder
 * from the comment at the given position. Row taps, reply taps and the more-replies button all
 * report the outer comment's position to listeners the caller sets, so those listeners need to be
 * set before rows are bound or tapped.
 */
package com.sysanix.live.find.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.find.entity.FindDetailRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.basketball.chat.view.GifTextView;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FindDetailRVAdapter extends RecyclerView.Adapter<FindDetailRVAdapter.BookViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnMoreCommentListener onMoreCommentListener;
    private Context context;
    private List<FindDetailRes.DataBean.CommentListBean> list;
    /**
     * Handed to every comment's GifTextView in initData; it holds the adapter only through a weak
     * reference.
     */
    public MyHandler handler;

    public FindDetailRVAdapter(Context context, List<FindDetailRes.DataBean.CommentListBean> list) {
        this.context = context;
        this.list = list;
        handler = new MyHandler(this);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_find_detail, parent, false);
        BookViewHolder holder = new BookViewHolder(inflate);
        // Every row view sends clicks to this adapter's onClick, which reads the position back
        // from the view tag.
        inflate.setOnClickListener(this);
        return holder;
    }
    /**
     * Written by onBindViewHolder just before initData runs, and initData reaches the views only
     * through this field, so the two calls must stay in that order.
     */
    private BookViewHolder holder;
    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        this.holder = holder;
        initData(position);
        if (itemClickListener == null)
            return;
        // The tag is written only while an item listener exists, so setOnItemClickListener has to
        // be called before rows are bound for onClick to find a position.
        holder.itemView.setTag(position);
    }
    private void initData(final int position){
        // Any exception here, for example a createTime shorter than the substrings need, is
        // printed and not rethrown, and the rest of the row keeps what the recycled holder showed
        // last.
        try {
            final FindDetailRes.DataBean.CommentListBean commentListBean = list.get(position);
            ImageUtils.loadCircle(context, commentListBean.getUserImg(),R.drawable.team_unloaded_picture, holder.headImg);
            holder.name.setText(commentListBean.getNickName());
            // The first ten characters of createTime are treated as the day; if they match
            // DateUtils.getDate(), the row shows the prefix 今天 followed by everything from index
            // 11, otherwise it shows the full string.
            if(DateUtils.getDate().equals(commentListBean.getCreateTime().substring(0,10))){
                holder.time.setText("今天 "+commentListBean.getCreateTime().substring(11));
            }else{
                holder.time.setText(commentListBean.getCreateTime());
            }
            // Shows the total number of replies, even though at most two are listed below.
            holder.comment_count.setText(commentListBean.getChildList().size()+"");
            holder.comment_content.setText(commentListBean.getContent());
            holder.comment_content.setSpanText(handler, commentListBean.getContent(), true);
            List<FindDetailRes.DataBean.CommentListBean.ChildListBean> childList = commentListBean.getChildList();
            List<FindDetailRes.DataBean.CommentListBean.ChildListBean> tempList = new ArrayList<>();
            // With more than two replies, only the first two are listed and the button shows the
            // total. For example, five replies give two rows and a button containing 5. With two
            // or fewer replies, all are listed and the button is hidden.
            if(childList.size() > 2){
                holder.moreCommentBtn.setText("共"+childList.size()+"条回复,点此查看");
                holder.moreCommentBtn.setVisibility(View.VISIBLE);
                tempList.add(childList.get(0));
                tempList.add(childList.get(1));
            }else{
                tempList.addAll(childList);
                holder.moreCommentBtn.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so a recycled row reports its current position;
            // onMoreCommentListener must be set before the button is tapped.
            holder.moreCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreCommentListener.OnMoreComment(position);
                }
            });
            LayoutUtil.setLinearLayoutVertical(holder.recycler_view_comment);
            // A fresh CommentRVAdapter is built on each bind; with no replies, the whole reply
            // block is hidden instead.
            if(tempList.size()!=0) {
                CommentRVAdapter a = new CommentRVAdapter(context, tempList);
                holder.recycler_view_comment.setAdapter(a);
                a.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    // The reply's own index is dropped, so tapping any reply reports the outer
                    // comment's position, the same as a row tap.
                    @Override
                    public void onItemClick(int position1) {
                        itemClickListener.onItemClick(position);
                    }

                    @Override
                    public void onItemLongClick(int position) {}
                });
                holder.layout_comment.setVisibility(View.VISIBLE);
            }else{
                holder.layout_comment.setVisibility(View.GONE);
            }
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
        // Casts the position that onBindViewHolder stored in the tag.
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_comment;
        RecyclerView recycler_view_comment;
        GifTextView comment_content;
        ImageView headImg;
        TextView name,time,comment_count,moreCommentBtn;
        BookViewHolder(View inflate) {
            super(inflate);
            recycler_view_comment =  inflate.findViewById(R.id.recycler_view_comment);
            headImg =  inflate.findViewById(R.id.headImg);
            name = (TextView) inflate.findViewById(R.id.name);
            time = (TextView) inflate.findViewById(R.id.time);
            comment_content = (GifTextView) inflate.findViewById(R.id.comment_content);
            comment_count = (TextView) inflate.findViewById(R.id.comment_count);
            moreCommentBtn = (TextView) inflate.findViewById(R.id.moreCommentBtn);
            layout_comment = (LinearLayout) inflate.findViewById(R.id.layout_comment);
        }
    }
    public interface OnMoreCommentListener{
        void OnMoreComment(int position);
    }
    public void setOnMoreCommentListener(OnMoreCommentListener onMoreCommentListener){
        this.onMoreCommentListener = onMoreCommentListener;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps only a weak reference to the adapter, so a queued message does not keep the adapter
     * and its context in memory.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<FindDetailRVAdapter> mTbAdapter;

        public MyHandler(FindDetailRVAdapter adapter) {
            mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            FindDetailRVAdapter adapter = mTbAdapter.get();
        }
    }
}
