/*
 * Binds one community post into a list row: avatar, name and time, a title led by a bold clickable
 * "#circle#" tag, a picture area, and like, comment and share controls. onBindViewHolder fills
 * each view and attaches listeners that pass taps, with the row position looked up at click time
 * and the post, to the one OnClickListener given to setOnClickListener. The payload overload only
 * updates the like button when it receives REFRESH_LIKE_STATE. The picture area is a FrameLayout
 * whose single child is reused across binds: a three-column grid for several images, a square
 * image for one, hidden for none. The listener is copied into each new image grid, so it should be
 * set before rows with several images are first bound.
 */
package com.sysanix.live.community.viewbinder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.branezo.keyborad.GifTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommunityInfoViewBinder extends ItemViewBinder<PostListRes.DataBean.PostListBean, CommunityInfoViewBinder.Holder> {

    /**
     * Payload value that makes the three-argument onBindViewHolder refresh only the like button's
     * selection and count.
     */
    public static final String REFRESH_LIKE_STATE = "refresh_like_state";

    /**
     * Passed to GifTextView.setSpanText on every title bind; it holds this binder only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Null until setOnClickListener is called, and every click path checks it and does nothing
     * while it is null.
     */
    private OnClickListener onClickListener;

    /**
     * Used to create the picture views and the grid adapter, and for dp and screen-width
     * conversions.
     */
    private Context mContext;

    public CommunityInfoViewBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_info_community, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PostListRes.DataBean.PostListBean item) {
        ImageUtils.loadImage(holder.iconUser, item.getUserImg(), R.drawable.ic_user_head_default);
        holder.tvNickName.setText(item.getUserName());
        holder.tvTime.setText(item.getPushTimeStr());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String circleName = item.getCircleName();
        String circleParentName = item.getParentCircle();
        if (!TextUtils.isEmpty(circleName)) {
            // The tag is "#" + name + "#", so the spans run from 0 to name length + 2; for
            // example, "Cars" gives "#Cars#", which has 6 characters, so the spans cover 0 to 6.
            builder.append("#").append(circleName).append("#");
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.text_color_topic_info_community)), 0, circleName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, circleName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A tap on the tag reports the parent circle name, not the tag's own name, together
            // with the position at the moment of the tap.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onClickListener != null) {
                        onClickListener.onClickCircle(circleParentName, getPosition(holder), item);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Drops the link underline, and the color still comes from the
                    // ForegroundColorSpan above.
                    ds.setUnderlineText(false);
                }
            }, 0, circleName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan only receives taps when the TextView has a link movement method.
            holder.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The title is appended right after the closing "#" with no separator, and the builder is
        // empty if both the tag and the title are empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            builder.append(item.getTitle());
        }
        holder.tvTitle.setSpanText(mHandler, builder, true);
        // No images hides the area, more than one builds a grid, and exactly one shows a single
        // square image.
        if (Utils.isEmpty(item.getImageList())) {
            holder.picLayout.setVisibility(View.GONE);
        } else if (item.getImageList().size() > 1) {
            holder.picLayout.setVisibility(View.VISIBLE);
            // A recycled row that already holds a grid keeps it, and any other child is removed
            // and replaced with a new grid.
            if (holder.picLayout.getChildCount() > 0 && holder.picLayout.getChildAt(0) instanceof RecyclerView) {
                setPicRecyclerView((RecyclerView) holder.picLayout.getChildAt(0), item.getImageList());
            } else {
                holder.picLayout.removeAllViews();
                RecyclerView recyclerView = new RecyclerView(mContext);
                recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                holder.picLayout.addView(recyclerView);
                setPicRecyclerView(recyclerView, item.getImageList());
            }
        } else {
            holder.picLayout.setVisibility(View.VISIBLE);
            // The reused ImageView gets a new click listener on every bind, so it reports the
            // images and first URL of the current item.
            if (holder.picLayout.getChildCount() > 0 && holder.picLayout.getChildAt(0) instanceof ImageView) {
                ImageView reusedView = (ImageView) holder.picLayout.getChildAt(0);
                reusedView.setOnClickListener((v) -> {
                    if (onClickListener != null) {
                        onClickListener.onClickImage(reusedView, item.getImageList(), 0, item.getImageList().get(0));
                    }
                });
                // Shows the placeholder while loading and rounds the corners by 2dp.
                ImageUtils.loadImageWithCorner(reusedView, item.getImageList().get(0), R.drawable.details_unloaded_picture_two, AppUtil.dp2px(mContext, 2));
            } else {
                holder.picLayout.removeAllViews();
                ImageView imageView = new ImageView(mContext);
                // Side is 60% of the screen width minus two 12dp margins; for example, a 1080px
                // screen at density 3 gives 648 - 72 = 576px for both width and height.
                int width = (int) ((float) AppUtil.getScreenWidth(mContext) * 0.6f - 2 * AppUtil.dp2px(mContext, 12));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
                imageView.setLayoutParams(lp);
                imageView.setOnClickListener((v) -> {
                    if (onClickListener != null) {
                        onClickListener.onClickImage(imageView, item.getImageList(), 0, item.getImageList().get(0));
                    }
                });
                holder.picLayout.addView(imageView);
                ImageUtils.loadImageWithCorner(imageView, item.getImageList().get(0), R.drawable.details_unloaded_picture_two, AppUtil.dp2px(mContext, 2));
            }
        }
        // The footer shows the parent circle name, which is the same value the tag tap reports.
        holder.tvCircle.setText(circleParentName);
        holder.tvLike.setText(String.valueOf(item.getLikeNum()));
        // hasLike equal to 1 selects the like button, and any other value deselects it.
        holder.tvLike.setSelected(item.getHasLike() == 1);
        holder.tvComment.setText(String.valueOf(item.getCommentNum()));
        // One listener serves the three buttons and dispatches on view id; it is rebuilt on each
        // bind, so it captures the current item.
        View.OnClickListener buttonListener = (v) -> {
            switch (v.getId()) {
                case R.id.iv_more:
                    if (onClickListener != null) {
                        onClickListener.onClickMore(v, getPosition(holder), item);
                    }
                    break;
                case R.id.tv_like:
                    if (onClickListener != null) {
                        onClickListener.onClickLike(getPosition(holder), item);
                    }
                    break;
                case R.id.tv_share:
                    if (onClickListener != null) {
                        onClickListener.onClickShare(getPosition(holder), item);
                    }
                    break;
            }
        };
        holder.ivMore.setOnClickListener(buttonListener);
        holder.tvLike.setOnClickListener(buttonListener);
        holder.tvShare.setOnClickListener(buttonListener);
        // Taps on the row and on the title both go to clickItem.
        holder.itemView.setOnClickListener((v) -> clickItem(holder, item));
        holder.tvTitle.setOnClickListener((v) -> clickItem(holder, item));
    }

    /**
     * The position comes from getPosition at tap time, so it follows the row if items were moved
     * since binding.
     */
    private void clickItem(Holder holder, PostListRes.DataBean.PostListBean bean) {
        if (onClickListener != null) {
            onClickListener.onClickItem(getPosition(holder), bean);
        }
    }

    /**
     * Each grid is set up once, with a 3-column GridLayoutManager and a MultiTypeAdapter that maps
     * String URLs to CommunityInfoImageViewBinder; on later binds only its items are swapped.
     */
    private void setPicRecyclerView(RecyclerView recyclerView, List<String> items) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        if (recyclerView.getAdapter() != null) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
            adapter.setItems(items);
            // A full refresh, because the new list may share nothing with the old one.
            adapter.notifyDataSetChanged();
        } else {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            CommunityInfoImageViewBinder viewBinder = new CommunityInfoImageViewBinder(mContext);
            // The listener is copied only when the adapter is created, so reused grids keep
            // whichever listener was current at that time.
            viewBinder.setOnClickListener(onClickListener);
            adapter.register(String.class, viewBinder);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PostListRes.DataBean.PostListBean item, @NonNull List<Object> payloads) {
        // Only the first payload is checked; any other payload, or an empty list, falls back to a
        // full rebind.
        if (!Utils.isEmpty(payloads) && payloads.get(0).equals(REFRESH_LIKE_STATE)) {
            holder.tvLike.setSelected(item.getHasLike() == 1);
            holder.tvLike.setText(String.valueOf(item.getLikeNum()));
            return;
        }
        onBindViewHolder(holder, item);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through CommunityInfoViewBinder$Holder_ViewBinding
     * when the holder is constructed.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        CircleImageView iconUser;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        GifTextView tvTitle;
        @BindView(R.id.pic_layout)
        FrameLayout picLayout;
        @BindView(R.id.tv_circle)
        TextView tvCircle;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_like)
        TextView tvLike;

        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the image-click callback, so one object serves both the row and its nested image
     * grid.
     */
    public interface OnClickListener extends CommunityInfoImageViewBinder.OnImageClickListener {

        void onClickItem(int position, PostListRes.DataBean.PostListBean bean);

        void onClickCircle(String circleParentName, int position, PostListRes.DataBean.PostListBean bean);

        void onClickLike(int position, PostListRes.DataBean.PostListBean bean);

        void onClickShare(int position, PostListRes.DataBean.PostListBean bean);

        void onClickMore(View v, int position, PostListRes.DataBean.PostListBean bean);

    }

    /**
     * Processes no messages itself; it only drops every pending message once the binder has been
     * collected.
     */
    public static class MyHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep the binder alive.
         */
        private final WeakReference<CommunityInfoViewBinder> mTbAdapter;

        MyHandler(CommunityInfoViewBinder adapter) {
            mTbAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (mTbAdapter.get() == null) {
                removeCallbacksAndMessages(null);
            }
        }
    }
}
