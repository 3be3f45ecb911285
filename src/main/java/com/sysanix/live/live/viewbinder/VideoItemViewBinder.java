/*
 * Binds each RoomBean in a multitype RecyclerView list to a live-room card laid out in two
 * columns. onCreateViewHolder inflates the card, and the Holder wires its views. onBindViewHolder
 * sizes the cover and fills the anchor, title, audience count and league tag, highlighting the
 * search keyword when one is set. It also picks left or right margins through isLeft, sets the
 * live-state tag and loads the cover image. A card click goes to the listener given through
 * setVideoItemClickListener, which may be left null.
 */
package com.sysanix.live.live.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.LiveStateTag;

import me.drakeet.multitype.ItemViewBinder;

public class VideoItemViewBinder extends ItemViewBinder<RoomBean, VideoItemViewBinder.Holder> {
    private VideoItemClickListener videoItemClickListener;

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_item_video_live, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RoomBean item) {
        ViewGroup.LayoutParams layoutParams = holder.rlCover.getLayoutParams();
        // The cover's available width is the screen width minus 33 dp, and its height keeps a
        // 342:102 ratio. For example, 684 px of width gives a height of 102 * 684 / 342 = 204 px.
        int screenWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(33);
        layoutParams.height = (int) (102f * screenWidth / 342f);

        // With no keyword the nickname is shown as is, and with a keyword Utils.searchLight builds
        // the text from both. With no nickname the text is cleared, so a recycled card shows no
        // old name.
        if (!TextUtils.isEmpty(item.getNickName()) && TextUtils.isEmpty(item.getKeyWord())) {
            holder.tvAnchor.setText(item.getNickName());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            holder.tvAnchor.setText(Utils.searchLight(item.getKeyWord(), item.getNickName()));
        } else {
            holder.tvAnchor.setText("");
        }
        holder.tvAudienceCount.setText(item.getFinalShowNum());

        if (TextUtils.isEmpty(item.getLeagueName())) {
            // GONE rather than INVISIBLE, so an item without a league name leaves no empty space
            // for the tag.
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getLeagueName());
        }

        if (!TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeyWord())) {
            holder.tvTitle.setText(item.getTitle());
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(Utils.searchLight(item.getKeyWord(), item.getTitle()));

        } else {
            holder.tvTitle.setText("");
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        // The 4.5 dp margin goes on the inner side of each column, so the two columns get a gap
        // between them and no outer margin.
        boolean left = isLeft(getPosition(holder));
        if (left) {
            params.rightMargin = ResourceUtils.dp2px(4.5f);
            params.leftMargin = 0;
        } else {
            params.leftMargin = ResourceUtils.dp2px(4.5f);
            params.rightMargin = 0;
        }

        // State 1 sets tag state 0 and calls start(800) after a 200 ms delay. Any other state sets
        // tag state 1 with no animation.
        if (item.getState() == 1) {
            holder.stateTag.setState(0);
            holder.stateTag.postDelayed(() -> {
                // The delayed action can run after unbind has nulled the holder's fields, hence
                // this check.
                if (holder.stateTag != null) {
                    holder.stateTag.start(800);
                }
            }, 200);

        } else {
            holder.stateTag.setState(1);
        }


        ImageUtils.loadImageWithCorner(holder.ivThumb, item.getCover(), R.mipmap.live_default, ResourceUtils.dp2px(2));

        // The listener and position are both read when the click happens, so a listener set after
        // binding is still used and the position reflects any later list changes.
        holder.itemView.setOnClickListener(v -> {
            if (videoItemClickListener != null) {
                videoItemClickListener.onItemClickListener(getPosition(holder), item);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_cover)
        RelativeLayout rlCover;
        @BindView(R.id.tag_live_state)
        LiveStateTag stateTag;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.tv_anchor)
        TextView tvAnchor;
        @BindView(R.id.tv_audience_count)
        TextView tvAudienceCount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setVideoItemClickListener(VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    /**
     * Decides the column by counting how many items directly before this one share its view type;
     * an even count means left. Example: a header at 0 and videos at 1, 2 and 3. Position 3 has
     * two videos before it, so it goes left; position 2 has one, so it goes right. Position 0, or
     * any negative position, is always left.
     */
    private boolean isLeft(int position) {
        if (position <= 0) {
            return true;
        }

        // 当前 item 类型
        int currentType = getAdapter().getItemViewType(position);

        // 从当前 item 开始 往前遍历 统计连续的相同类型 item 有多少个
        int count = 0;
        for (int i = position - 1; i >= 0; i--) {
            int type = getAdapter().getItemViewType(i);
            if (type == currentType) {
                count++;
            } else {
                break;
            }
        }

        // 在同类型 item 中的序号为偶数时显示在左侧
        return count % 2 == 0;
    }

    /**
     * Receives the clicked card's adapter position and its bound RoomBean.
     */
    public interface VideoItemClickListener {
        void onItemClickListener(int position, RoomBean bean);
    }
}
