/*
 * Draws one nested reply under a top-level comment as a single GifTextView created in code, with
 * no XML layout. Binding builds one line of text, either "name：content" or "name 回复 target
 * ：content", colours everything before the content and hands the result to the GifTextView along
 * with a shared Handler. Tapping the line passes the reply to the listener given at construction.
 * The Handler holds this binder only through a weak reference.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.community.entity.CommunityReplyRes;
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 一级评论的楼中楼评论
 */
public class ReplayItemViewBinder extends ItemViewBinder<CommunityReplyRes.DataBean.CommentsBean.ChildrenBean, ReplayItemViewBinder.Holder> {

    private Context mContext;

    /**
     * Must be non-null, since the row tap calls onCommentClick on it without a check.
     */
    OnViewBinderListener onViewBinderListener;

    public ReplayItemViewBinder(Context mContext, OnViewBinderListener onViewBinderListener) {
        this.mContext = mContext;
        this.onViewBinderListener = onViewBinderListener;
    }

    /**
     * One Handler per binder, passed to every row through setSpanText.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        GifTextView root = new GifTextView(mContext);
        root.setTextSize(14);
        // Wrap-content on both sides, so each row is as large as its text.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);

        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull CommunityReplyRes.DataBean.CommentsBean.ChildrenBean item) {
        holder.itemView.setOnClickListener(v -> {
            onViewBinderListener.onCommentClick(item);
        });

        String nickName = item.getUserName();
        String commentName = item.getToUserName();
        String content = item.getContent();

        String str;
        if(item.getShowReply() == 0){ // 是否展示回复  0-不展示 1-是展示
            str = nickName + "：" + content;
        } else {
            str = nickName + " 回复 " + commentName + " ：" + content;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Everything but the trailing content is coloured: with showReply 0, name "Ann" and
        // content "hi" give "Ann：hi", 6 characters, so 6 - 2 = 4 and the span covers "Ann："; with
        // a target it also covers the reply word and target name.
        int nameLength = str.length()-content.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#65709E")), 0, nameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvReply.setSpanText(mHandler,spannableStringBuilder, true);

    }

    static class Holder extends RecyclerView.ViewHolder {

        GifTextView tvReply;

        public Holder(GifTextView itemView) {
            super(itemView);
            tvReply = itemView;
        }
    }

    public static class MyHandler extends Handler {
        private final WeakReference<ReplayItemViewBinder> mTbAdapter;

        MyHandler(ReplayItemViewBinder reference) {
            mTbAdapter = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            ReplayItemViewBinder binder = mTbAdapter.get();
            //判断此绑定器是否已经释放

            if (binder ==null) {
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; this binder calls onCommentClick when a row is
     * tapped.
     */
    public interface OnViewBinderListener {
        void onCommentClick(CommunityReplyRes.DataBean.CommentsBean.ChildrenBean item);
        void onNickNameClick(int position,CommunityReplyRes.DataBean.CommentsBean.ChildrenBean item);
    }
}
