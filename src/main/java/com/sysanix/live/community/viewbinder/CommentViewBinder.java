/*
 * Renders one top-level community comment in a multi-type list: avatar, name, time, reply and like
 * counts, the comment text, and a block of its child replies. A full bind fills every view and
 * rebuilds the reply block. A partial bind carrying the like payload refreshes only the like
 * counter, and both kinds of bind end by setting the divider. The reply block is a vertical
 * LinearLayout filled at runtime with either one inline reply line or a nested reply list plus a
 * total-count line, reusing the nested list when a recycled row already holds one. All taps go to
 * the single OnViewBinderListener supplied at construction.
 */
package com.sysanix.live.community.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommentViewBinder extends ItemViewBinder<CommunityReplyRes.DataBean.CommentsBean, CommentViewBinder.Holder> {
    private Context mContext;
    private OnViewBinderListener onViewBinderListener;
    /**
     * Payload that selects the like-only refresh in the three-argument onBindViewHolder. It is
     * matched with equals against the boxed constant, so the payload must be an Integer with the
     * same value.
     */
    public final static int KEY_LIKE = 4657;
    /**
     * Created together with the field, so the binder must be constructed on a thread that has a
     * Looper. It is passed to every setSpanText call.
     */
    private MyHandler mHandler = new MyHandler(this);

    public CommentViewBinder(Context context, OnViewBinderListener onViewBinderListener) {
        this.mContext = context;
        this.onViewBinderListener = onViewBinderListener;
    }


    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.community_info_coment, parent, false));
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is examined, and
     * any payload other than KEY_LIKE leaves the row unchanged apart from the divider.
     */
    @Override
    protected void onBindViewHolder(Holder holder, CommunityReplyRes.DataBean.CommentsBean item, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            if (payloads.get(0).equals(KEY_LIKE)) {
                holder.tvLike.setText(String.valueOf(item.getLikeNum()));
                holder.tvLike.setSelected(item.getHasLike() == 1);
            }
        }
        // This runs for both full and partial binds. With 5 items, the row at position 4 hides its
        // divider and positions 0 to 3 show it, so a row that stops being last shows its divider
        // again only after it is rebound.
        if (getPosition(holder) == (getAdapter().getItemCount() - 1)) {
            holder.cutLine.setVisibility(View.GONE);
        } else {
            holder.cutLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBindViewHolder(Holder holder, CommunityReplyRes.DataBean.CommentsBean item) {
        ImageUtils.loadCircle(item.getUserImg(), R.drawable.icon_default_avatar, holder.iconUser);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());
        holder.tvCommentCount.setText(String.valueOf(item.getReplyNum()));
        holder.tvLike.setText(String.valueOf(item.getLikeNum()));
        // The like button shows as selected only when hasLike is exactly 1. Any other value shows
        // it unselected.
        holder.tvLike.setSelected(item.getHasLike() == 1);
        // The reply block is rebuilt on every full bind because the holder may last have shown a
        // comment with a different number of replies.
        initChildList(holder, item);

        // 设置评论内容的点击
        setInnerCommentClick(holder, item);
        // Content containing the "[em_" marker goes through setSpanText with the shared handler.
        // Other content is set as plain text.
        if (item.getContent().contains("[em_")) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(item.getContent());
            holder.tvComment.setSpanText(mHandler, spanBuilder, true);
        } else {
            holder.tvComment.setText(item.getContent());
        }
    }

    /**
     * Chooses the reply block's shape from the child count. None hides the block and zeroes its
     * padding. One shows a single inline reply line. Two or more show a nested list of every child
     * followed by a total-reply-count line that opens the full thread.
     */
    private void initChildList(Holder holder, CommunityReplyRes.DataBean.CommentsBean item) {
        if (Utils.isEmpty(item.getChildren())) { // 如果子评论为空
            holder.layoutReply.setVisibility(View.GONE);
            holder.layoutReply.setPadding(0, 0, 0, 0);
        } else {
            holder.layoutReply.setVisibility(View.VISIBLE);
            // The padding is 10dp left, top and bottom and 8dp right. It is set again here because
            // the empty branch may have zeroed it for an earlier item in this holder.
            int vertical = ResourceUtils.dp2px(10);
            holder.layoutReply.setPadding(ResourceUtils.dp2px(10), vertical, ResourceUtils.dp2px(8), vertical);
            if (item.getChildren().size() > 1) { // 当回复数超过一条则展示多少条回复
                // 如果子view确定，复用。如果子view不确定，先清空，再添加
                if (holder.layoutReply.getChildCount() > 0 && holder.layoutReply.getChildAt(0) instanceof RecyclerView) {
                    setPicRecyclerView((RecyclerView) holder.layoutReply.getChildAt(0), item);
                    if (holder.layoutReply.getChildCount() > 1 && holder.layoutReply.getChildAt(1) instanceof TextView) {
                        ((TextView) holder.layoutReply.getChildAt(1)).setText(ResourceUtils.getString(R.string.args_total_reply_count, item.getReplyNum()));
                        // The listener is replaced on every bind, so a reused count line opens the
                        // thread of the current item rather than the item it was created for.
                        holder.layoutReply.getChildAt(1).setOnClickListener(v -> {
                            onViewBinderListener.onMoreCommentClick(item);
                        });
                    } else {
                        TextView allCommentText = new TextView(mContext);
                        allCommentText.setTextSize(14);
                        allCommentText.setTextColor(Color.parseColor("#65709E"));
                        allCommentText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.layoutReply.addView(allCommentText);
                        allCommentText.setText(ResourceUtils.getString(R.string.args_total_reply_count, item.getReplyNum()));
                        // This listener is attached when the line is created; when the line is
                        // reused, its text and listener are updated above.
                        allCommentText.setOnClickListener(v -> {
                            onViewBinderListener.onMoreCommentClick(item);
                        });
                    }
                } else {
                    // The block holds some other shape, such as a single reply line from an
                    // earlier item, so it is emptied before the list and the count line below it
                    // are built.
                    holder.layoutReply.removeAllViews();
                    RecyclerView recyclerView = new RecyclerView(mContext);
                    recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.layoutReply.addView(recyclerView);

                    TextView allCommentText = new TextView(mContext);
                    allCommentText.setTextSize(14);
                    allCommentText.setTextColor(Color.parseColor("#65709E"));
                    allCommentText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.layoutReply.addView(allCommentText);
                    allCommentText.setText(ResourceUtils.getString(R.string.args_total_reply_count, item.getReplyNum()));
                    allCommentText.setOnClickListener(v -> {
                        onViewBinderListener.onMoreCommentClick(item);
                    });
                    setPicRecyclerView(recyclerView, item);
                }
            } else {
                if (holder.layoutReply.getChildCount() > 0 && holder.layoutReply.getChildAt(0) instanceof ImageView) {
                    setReply((GifTextView) holder.layoutReply.getChildAt(0), item.getId(), item.getChildren().get(0));
                } else {
                    holder.layoutReply.removeAllViews();
                    GifTextView replyText = new GifTextView(mContext);
                    replyText.setTextSize(14);
                    replyText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.layoutReply.addView(replyText);
                    setReply(replyText, item.getId(), item.getChildren().get(0));
                }
            }
        }
    }

    /**
     * These listeners are registered on every bind because each lambda captures this bind's item.
     * The like handler reads the holder's position at tap time, so it reports the row's current
     * position even if rows moved after binding.
     */
    private void setInnerCommentClick(Holder holder, CommunityReplyRes.DataBean.CommentsBean item) {
        holder.tvCommentCount.setOnClickListener(v -> {
            onViewBinderListener.onReplayClick(item);
        });
        holder.tvComment.setOnClickListener(v -> { //单条评论
            onViewBinderListener.onReplayClick(item);
        });
        holder.tvLike.setOnClickListener(v -> {
            onViewBinderListener.onLikeClick(getPosition(holder), item);
        });
    }

    /**
     * Builds one reply line as "name：comment" when showReply is 0, or "name 回复 target ：comment"
     * otherwise, and colours everything before the comment. For userName "Ann" and comment "hi"
     * with showReply 0, the text is "Ann：hi": 6 chars minus 2 gives a span over the first 4,
     * covering "Ann：".
     */
    private void setReply(GifTextView view, int parentId, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean childrenBean) {
        view.setOnClickListener(v -> {
            onViewBinderListener.onReplyChildClick(parentId, childrenBean);
        });
        String userName = childrenBean.getUserName();
        String toUserName = childrenBean.getToUserName();
        String comment = childrenBean.getContent();
        String allContent = childrenBean.getShowReply() == 0 ? userName + "：" + comment : userName + " 回复 " + toUserName + " ：" + comment;
        SpannableStringBuilder builder = new SpannableStringBuilder(allContent);
        int nameLength = allContent.length() - comment.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#65709E")), 0, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setSpanText(mHandler, builder, true);
    }

    /**
     * 设置子评论列表
     */
    private void setPicRecyclerView(RecyclerView recyclerView, CommunityReplyRes.DataBean.CommentsBean item) {
        // The tag keeps the current parent comment on the list itself. The adapter and its
        // anonymous listener are created only once per list, so they must read the parent id from
        // the tag at tap time.
        recyclerView.setTag(item);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
        // A reused list keeps its layout manager and adapter. It only receives the new children,
        // and notifyDataSetChanged redraws all of them.
        if (recyclerView.getAdapter() != null) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
            adapter.setItems(item.getChildren());
            adapter.notifyDataSetChanged();
        } else {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(CommunityReplyRes.DataBean.CommentsBean.ChildrenBean.class, new ReplayItemViewBinder(mContext, new ReplayItemViewBinder.OnViewBinderListener() {
                @Override
                public void onNickNameClick(int position, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean childrenBean) {

                }

                @Override
                public void onCommentClick(CommunityReplyRes.DataBean.CommentsBean.ChildrenBean childrenBean) {
                    // Child clicks report the parent comment id, as a single inline reply does.
                    onViewBinderListener.onReplyChildClick(((CommunityReplyRes.DataBean.CommentsBean) recyclerView.getTag()).getId(), childrenBean);
                }
            }));
            adapter.setItems(item.getChildren());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holds the binder only weakly, so a queued message does not keep the binder and its context
     * alive. Once the binder has been collected, the next message handled clears every pending
     * message and callback.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<CommentViewBinder> mTbAdapter;

        MyHandler(CommentViewBinder binder) {
            mTbAdapter = new WeakReference<CommentViewBinder>(binder);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentViewBinder adapter = mTbAdapter.get();
            if (adapter == null) {
                removeCallbacksAndMessages(null);
                return;
            }
        }
    }

    /**
     * The row views are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor. The fields stay package-private so that class can assign them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_comment)
        GifTextView tvComment;
        @BindView(R.id.cut_line)
        View cutLine;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout_reply)
        LinearLayout layoutReply;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_like)
        TextView tvLike;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives every tap from a comment row and its replies. onReplayClick serves both the comment
     * text and the reply count, and onReplyChildClick always receives the parent comment's id.
     */
    public interface OnViewBinderListener {
        void onLikeClick(int position, CommunityReplyRes.DataBean.CommentsBean item);

        void onMoreCommentClick(CommunityReplyRes.DataBean.CommentsBean item);

        void onReplayClick(CommunityReplyRes.DataBean.CommentsBean item);

        void onReplyChildClick(int parentId, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean childrenBean);
    }
}
