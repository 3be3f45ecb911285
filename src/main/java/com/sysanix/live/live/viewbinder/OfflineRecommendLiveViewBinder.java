/*
 * Renders a recommended live room as a card: title, anchor nickname, audience count, sport
 * category, a rounded cover image and a live-state tag. onBindViewHolder fills the Holder's
 * ButterKnife-bound views from a RoomBean. It forwards row clicks, with the holder's position, to
 * the optional VideoItemClickListener. It also sets the card's margins by whether the card is the
 * adapter's last item.
 */
package com.sysanix.live.live.viewbinder;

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
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.LiveStateTag;

import me.drakeet.multitype.ItemViewBinder;

public class OfflineRecommendLiveViewBinder extends ItemViewBinder<RoomBean, OfflineRecommendLiveViewBinder.Holder> {

    private VideoItemViewBinder.VideoItemClickListener videoItemClickListener;

    public void setVideoItemClickListener(VideoItemViewBinder.VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_item_offline_recommend_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(Holder holder, RoomBean item) {
        holder.tvAnchor.setText(item.getNickName());
        holder.tvAudienceCount.setText(item.getFinalShowNum());
        holder.tvTitle.setText(item.getTitle());
        // Only matchType 1 selects the football label; any other value, including unknown ones,
        // shows basketball.
        int category = item.getMatchType();
        if (category == 1) {
            holder.tvCategory.setText(R.string.football);
        } else {
            holder.tvCategory.setText(R.string.basketball);
        }
        ImageUtils.loadImageWithCorner(holder.ivThumb, item.getCover(), R.mipmap.live_default, ResourceUtils.dp2px(2.0F));
        int state = item.getState();
        // State 1 resets the tag to state 0 and, 200 ms later, calls start with 800. Any other
        // state sets state 1 and starts nothing.
        if (state == 1) {
            holder.stateTag.setState(0);
            holder.stateTag.postDelayed(() -> {
                if (holder.stateTag != null)
                    holder.stateTag.start(800L);
            }, 200L);
        } else {
            holder.stateTag.setState(1);
        }
        holder.itemView.setOnClickListener(v -> {
            // The field is checked when the click happens, so a listener set after binding still
            // receives clicks.
            if (videoItemClickListener != null)
                videoItemClickListener.onItemClickListener(getPosition(holder), item);
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The last item gets zero margins, and every other item gets a 20 dp right margin (the
        // third setMargins argument), which spaces the cards apart without trailing space after
        // the final one.
        if (getPosition(holder) == getAdapter().getItemCount() - 1) {
            holder.itemView.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
        } else
            layoutParams.setMargins(0, 0, ResourceUtils.dp2px(20.0F), 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tag_live_state)
        LiveStateTag stateTag;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_anchor)
        TextView tvAnchor;
        @BindView(R.id.tv_audience_count)
        TextView tvAudienceCount;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
