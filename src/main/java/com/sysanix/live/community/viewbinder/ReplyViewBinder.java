/*
 * Draws one top-level comment of a reply list: avatar, name, time, like count and state, and the
 * body in a GifTextView, optionally prefixed with the user it answers. Sizes and padding depend on
 * the adapter position, so the first row shows a larger avatar and a divider beneath it. Body and
 * like taps go to the listener given at construction, with the like position read at click time.
 * One weakly linked Handler is shared by all bodies passed to setSpanText.
 */
package com.sysanix.live.community.viewbinder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;

import me.drakeet.multitype.ItemViewBinder;

public class ReplyViewBinder extends ItemViewBinder<CommunityReplyRes.DataBean.CommentsBean, ReplyViewBinder.Holder> {

    /**
     * Required: both tap handlers call it without a null check.
     */
    private OnViewBinderListener onViewBinderListener;

    public ReplyViewBinder(OnViewBinderListener onViewBinderListener) {
        this.onViewBinderListener = onViewBinderListener;
    }

    private MyHandler mHandler = new MyHandler(this);


    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.item_reply, parent, false);
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull CommunityReplyRes.DataBean.CommentsBean item) {

        // Position 0 gets a 40dp avatar, a 6dp divider and 4dp top padding; later rows get a 32dp
        // avatar and no divider, with row 1 padded 16dp on top and every row after it 2dp on the
        // right instead. Each branch sets all four padding sides, so a recycled holder drops the
        // padding of its earlier position.
        int position = getPosition(holder);
        if(position == 0){
            holder.iconUser.getLayoutParams().width = ResourceUtils.dp2px(40);
            holder.iconUser.getLayoutParams().height = ResourceUtils.dp2px(40);
            holder.cutLine.getLayoutParams().height = ResourceUtils.dp2px(6);
            holder.itemView.setPadding(0, ResourceUtils.dp2px(4), 0, 0);
        } else {
            holder.iconUser.getLayoutParams().width = ResourceUtils.dp2px(32);
            holder.iconUser.getLayoutParams().height = ResourceUtils.dp2px(32);
            holder.cutLine.getLayoutParams().height = 0;
            if(position == 1){
                holder.itemView.setPadding(0, ResourceUtils.dp2px(16), 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, ResourceUtils.dp2px(2), 0);
            }
        }
        ImageUtils.loadCircle(item.getUserImg(), R.drawable.icon_default_avatar, holder.iconUser);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());
        holder.tvLike.setText(String.valueOf(item.getLikeNum()));
        // Selected only when hasLike is exactly 1; any other value shows it unselected.
        holder.tvLike.setSelected(item.getHasLike() == 1);
        String content = item.getContent();
        if(item.getShowReply() == 0){ // 是否展示回复  0-不展示 1-是展示
            holder.tvComment.setText(content);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            holder.tvComment.setSpanText(mHandler,builder, true);
        } else {
            String userName = item.getToUserName();
            String str = "回复 " + userName +"：" + content;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            // The colour runs from index 3, just past the three-character prefix "回复 ", to the end
            // of the name: for userName "Bo" nameLength is 5, so only "Bo" is coloured while
            // prefix, colon and content keep the default colour.
            int nameLength = ("回复 " + userName).length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#65709E")), 3, nameLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvComment.setSpanText(mHandler,spannableStringBuilder, true);
        }

        // Listeners are set again on each bind so they capture the current item.
        setInnerCommentClick(holder, item);
    }

    /**
     * 评论内部的点击事件
     * @param holder
     * @param item  评论的对象
     */
    private void setInnerCommentClick(Holder holder, CommunityReplyRes.DataBean.CommentsBean item) {
        // A body tap reports the comment alone; a like tap also reports the holder's position at
        // that moment.
        holder.tvComment.setOnClickListener(v -> {
            onViewBinderListener.onReplayClick(item);
        });
        holder.tvLike.setOnClickListener(v -> {
            onViewBinderListener.onLikeClick(getPosition(holder), item);
        });
    }

    /**
     * Fields are filled by ButterKnife.bind from the ids on their annotations; cutLine is the
     * divider whose height onBindViewHolder sets.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        GifTextView tvComment;
        @BindView(R.id.cut_line)
        View cutLine;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MyHandler extends Handler {
        private final WeakReference<ReplyViewBinder> mTbAdapter;

        MyHandler(ReplyViewBinder reference) {
            mTbAdapter = new WeakReference<>(reference);
        }

        /**
         * Messages are ignored while the binder is reachable; once it has been collected, pending
         * ones are dropped.
         */
        @Override
        public void handleMessage(Message msg) {
            ReplyViewBinder binder = mTbAdapter.get();
            //判断此绑定器是否已经释放

            if (binder ==null) {
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Of these callbacks, this binder itself calls onReplayClick and onLikeClick.
     */
    public interface OnViewBinderListener {
        void onReplayClick(CommunityReplyRes.DataBean.CommentsBean item);
        void onLikeClick(int position, CommunityReplyRes.DataBean.CommentsBean item);
        void onReplyChildClick(int position, CommunityReplyRes.DataBean.CommentsBean.ChildrenBean item);
        void onMoreCommentClick(CommunityReplyRes.DataBean.CommentsBean item);
    }
}
