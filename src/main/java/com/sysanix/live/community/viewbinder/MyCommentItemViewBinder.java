/*
 * Binds one of the user's own comments in a list. A row shows avatar, name and time, the comment
 * text, and a second line made of a clickable circle prefix followed by the post title. Text that
 * Utils.hasEmoji flags goes through GifTextView.setSpanText, with one handler for the comment and
 * a second for the post line. Taps on the row, the delete icon and the circle name go to an
 * OnClickListener set by setOnClickListener, carrying the adapter position or the circle id.
 */
package com.sysanix.live.community.viewbinder;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.Utils;
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;

import me.drakeet.multitype.ItemViewBinder;

public class MyCommentItemViewBinder extends ItemViewBinder<CommunityReplyRes.DataBean.CommentsBean, MyCommentItemViewBinder.Holder> {
    private OnClickListener onClickListener;
    /**
     * Two separate handlers are passed to the comment view and the post line's setSpanText. Both
     * hold this binder weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    private MyHandler nHandler = new MyHandler(this);

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull CommunityReplyRes.DataBean.CommentsBean item) {
        ImageUtils.loadImage(holder.iconUser, item.getUserImg(), R.drawable.ic_user_head_default);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());
        // Plain setText when no emoji is found; otherwise setSpanText with the comment's handler.
        if (!Utils.hasEmoji(item.getContent())) {
            holder.tvTitle.setText(item.getContent());
        } else {
            holder.tvTitle.setSpanText(mHandler, item.getContent(), true);
        }
        SpannableStringBuilder builder;
        // A fresh builder on each bind keeps a recycled holder from carrying text over from a
        // previous comment.
        builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getCircleName())) {
            builder.append("原文：#").append(item.getCircleName()).append("#");
            // The prefix before the name is four characters, so the name starts at 4 and the
            // closing # sits at 4 plus the name length. The span covers from index 2 up to that
            // position. For a two-character name it covers 2 to 6 and leaves the closing # at 6
            // unstyled.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 2, item.getCircleName().length() + 4,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            // The click span covers the same range as the bold span and reports the circle id, not
            // the name.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Log.w("onClickCircle", "onClickCircle");
                    if (onClickListener != null) {
                        onClickListener.onClickCircle(item.getCircleId());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the underline is turned off; the default link color is left in place.
                    ds.setUnderlineText(false);
                }
            }, 2, item.getCircleName().length() + 4,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            // Set only when a circle name exists. A recycled holder keeps the movement method from
            // an earlier bind.
            holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());//必须有，否则没有事件
        }
        // The post title follows the closing #. If both the circle name and the title are empty,
        // the line is set to empty text.
        if (!TextUtils.isEmpty(item.getPostTitle())) {
            builder.append(item.getPostTitle());
        }
        // Only the post title is checked for emoji. The whole builder, circle spans included, is
        // passed to setSpanText.
        if (!Utils.hasEmoji(item.getPostTitle())) {
            holder.tvContent.setText(builder);
        } else {
            holder.tvContent.setSpanText(nHandler, builder, true);
        }
        // getPosition is called at tap time, so the callback receives the row's current position
        // even after items above it move.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickItem(getPosition(holder), item);
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onDeleteItem(getPosition(holder), item);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        GifTextView tvTitle;
        @BindView(R.id.tv_content)
        GifTextView tvContent;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read at click time by all three click paths, so it can be set or replaced after binding.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onClickCircle receives the id from getCircleId. The item callbacks receive the position and
     * the item captured in that bind.
     */
    public interface OnClickListener {
        void onClickItem(int position, CommunityReplyRes.DataBean.CommentsBean item);
        void onClickCircle(int circleId);
        void onDeleteItem(int position, CommunityReplyRes.DataBean.CommentsBean item);
    }

    /**
     * Holds the binder through a WeakReference. handleMessage does nothing while the binder exists
     * and clears all queued messages once it has been collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MyCommentItemViewBinder> mTbAdapter;

        MyHandler(MyCommentItemViewBinder adapter) {
            mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mTbAdapter.get() == null) {
                this.removeCallbacksAndMessages(null);
            }
        }
    }
}
