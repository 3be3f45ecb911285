/*
 * Renders one post from the user's own post list in a MultiType RecyclerView: avatar, name, time,
 * a title led by a clickable circle tag, a review-status label, and then either no picture area,
 * one square image, or a three-column grid of images. onBindViewHolder fills the ButterKnife-bound
 * Holder and reuses whatever child picLayout already holds when it is the kind needed, so recycled
 * rows keep their inner RecyclerView or ImageView. The one listener given to setOnClickListener
 * serves tag, image and row clicks, and is also handed to the grid's image binder when that
 * adapter is first built.
 */
package com.sysanix.live.community.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyPostItemViewBinder extends ItemViewBinder<PostListRes.DataBean.PostListBean, MyPostItemViewBinder.Holder> {

    /**
     * Read when a click fires rather than at bind time, except in setPicRecyclerView, which passes
     * the current reference to a new image binder once.
     */
    private CommunityInfoViewBinder.OnClickListener onClickListener;
    /**
     * Used to create the inner image views and the grid's layout manager, and to measure screen
     * width.
     */
    private Context mContext;

    public MyPostItemViewBinder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.item_my_post, parent, false);
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PostListRes.DataBean.PostListBean item) {
        ImageUtils.loadImage(holder.iconUser, item.getUserImg(), R.drawable.ic_user_head_default);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());

        // The title is the tag part followed by the post title; either part may be absent, leaving
        // just the other part or empty text.
        SpannableStringBuilder titleSb = new SpannableStringBuilder();
        String dynamicName = item.getCircleName();
        String circleName = item.getParentCircle();
        if(!TextUtils.isEmpty(dynamicName)){
            titleSb.append("#").append(dynamicName).append("#");
            // The spans cover both hash marks, hence length + 2: circle name "abc" becomes
            // "#abc#", five characters, so colour, bold and click all cover 0 to 5 and the
            // appended title stays unstyled.
            titleSb.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.text_color_topic_info_community)), 0, dynamicName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSb.setSpan(new StyleSpan(Typeface.BOLD), 0, dynamicName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clicking the tag reports the parent circle name, not the displayed circle name,
            // together with the holder's position at click time.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick( View widget) {
                    if (onClickListener != null) {
                        onClickListener.onClickCircle(circleName, getPosition(holder), item);
                    }
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Underline is turned off so the tag shows as plain coloured bold text.
                    ds.setUnderlineText(false);
                }
            };
            titleSb.setSpan(clickableSpan, 0, dynamicName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ClickableSpan only receives touches with LinkMovementMethod set; it is only set
            // when a tag exists and stays on the TextView after recycling.
            holder.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if(!TextUtils.isEmpty(item.getTitle())){
            titleSb.append(item.getTitle());
        }
        holder.tvTitle.setText(titleSb);

        // No images hides the frame; more than one shows a grid; exactly one shows a single image.
        if(Utils.isEmpty(item.getImageList())){
            holder.picLayout.setVisibility(View.GONE);
        } else if(item.getImageList().size() > 1){
            holder.picLayout.setVisibility(View.VISIBLE);
            // 多张
            if(holder.picLayout.getChildCount() > 0 && holder.picLayout.getChildAt(0) instanceof RecyclerView){
                // A recycled row whose frame already holds a grid only swaps in the new image
                // list.
                setPicRecyclerView(((RecyclerView)holder.picLayout.getChildAt(0)), item.getImageList());
            } else {
                // 重置视图
                holder.picLayout.removeAllViews();
                // Otherwise the frame has just been cleared, which also drops an ImageView left by
                // an earlier one-image post, and a full-width grid is added.
                RecyclerView recyclerView = new RecyclerView(mContext);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(lp);
                holder.picLayout.addView(recyclerView);
                setPicRecyclerView(recyclerView, item.getImageList());
            }
        } else {
            // 1张
            holder.picLayout.setVisibility(View.VISIBLE);
            // Only the first child is inspected; both branches keep the frame at one child by
            // clearing before adding.
            if(holder.picLayout.getChildCount() > 0 && holder.picLayout.getChildAt(0) instanceof ImageView){
                // 复用视图时刷新点击事件，使其指向当前条目
                ImageView imageView = (ImageView) holder.picLayout.getChildAt(0);
                imageView.setOnClickListener(v -> onClickListener.onClickImage(imageView, item.getImageList(), 0, item.getImageList().get(0)));
                // The image is loaded with a 2dp corner radius and a placeholder until it arrives.
                ImageUtils.loadImageWithCorner(((ImageView)holder.picLayout.getChildAt(0)), item.getImageList().get(0), R.drawable.details_unloaded_picture_two, AppUtil.dp2px(mContext, 2));
            } else {
                // 重置视图
                holder.picLayout.removeAllViews();
                ImageView imageView = new ImageView(mContext);
                // The side is 60% of screen width minus twice a 12dp margin; on a 1080px screen
                // where 12dp is 36px this gives 648 - 72 = 576px, used for width and height alike.
                int width = (int) (AppUtil.getScreenWidth(mContext) * 0.6f - (AppUtil.dp2px(mContext, 12) * 2));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
                imageView.setLayoutParams(lp);
                imageView.setOnClickListener(v -> onClickListener.onClickImage(imageView, item.getImageList(), 0, item.getImageList().get(0)));
                holder.picLayout.addView(imageView);
                ImageUtils.loadImageWithCorner(imageView, item.getImageList().get(0), R.drawable.details_unloaded_picture_two, AppUtil.dp2px(mContext, 2));
            }
        }

        // Status 0 shows a pending-review label in blue, 1 an online label in grey, and any other
        // value a rejected label in blue.
        if(item.getAuditStatus() == 0){
            holder.tvState.setText("待审核");
            holder.tvState.setTextColor(Color.parseColor("#429BFC"));
        } else if(item.getAuditStatus() == 1){
            holder.tvState.setText("已上线");
            holder.tvState.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tvState.setText("审核不通过");
            holder.tvState.setTextColor(Color.parseColor("#429BFC"));
        }
        // Shows the parent circle name, the same value the tag click reports.
        holder.tvCircle.setText(circleName);

        // The position is looked up when the click happens, so it follows items that moved after
        // binding.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClickItem(getPosition(holder),item);
            }
        });
    }

    /**
     * Gives the grid a three-column GridLayoutManager only if it has none, then either refreshes
     * the existing adapter with the new list or, on first use, builds a MultiTypeAdapter with
     * String as its one registered type, drawn by a CommunityInfoImageViewBinder; a listener set
     * after that does not reach an existing grid.
     */
    private void setPicRecyclerView(RecyclerView recyclerView, List<String> images){
        if(recyclerView.getLayoutManager() == null){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        if(recyclerView.getAdapter() != null){
            // The cast relies on any adapter on this grid having been installed by the branch
            // below.
            MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
            adapter.setItems(images);
            adapter.notifyDataSetChanged();
        } else {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            CommunityInfoImageViewBinder binder = new CommunityInfoImageViewBinder(mContext);
            binder.setOnClickListener(onClickListener);
            adapter.register(String.class, binder);
            adapter.setItems(images);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Its seven view fields are filled by ButterKnife.bind in the constructor from the ids on
     * their annotations.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.pic_layout)
        FrameLayout picLayout;
        @BindView(R.id.tv_circle)
        TextView tvCircle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row, tag and single-image clicks read this field when they fire, so it may be set before or
     * after binding; grids already built keep the listener they were given.
     */
    public void setOnClickListener(CommunityInfoViewBinder.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
