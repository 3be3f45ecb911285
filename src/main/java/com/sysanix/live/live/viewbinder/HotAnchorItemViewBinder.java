/*
 * Binds one Anchor into a fixed-width card in a horizontal list: avatar, plain or highlighted
 * nickname, fan count and a follow button whose look depends on the attention type. Taps on the
 * button or the card go to a HotAnchorClickListener together with the holder's current adapter
 * position. A partial rebind with an Integer payload redraws only the follow button, so a follow
 * toggle shows without reloading the avatar. Width and right margin are set on every bind so that
 * three cards fit across the screen.
 */
package com.sysanix.live.live.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HotAnchorItemViewBinder extends ItemViewBinder<Anchor, HotAnchorItemViewBinder.Holder> {

    /**
     * Read at click time rather than at bind time, so a listener set after binding still gets
     * clicks; while it is null, clicks do nothing.
     */
    private HotAnchorClickListener onClickListener;

    public HotAnchorItemViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.item_hot_anchor, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull final Anchor item) {
        ImageUtils.loadImage(holder.icon, item.getHeadImg(), R.drawable.picture_icon_placeholder, R.drawable.picture_icon_placeholder);
        // Three cases: a nickname with no search word is shown as is; a nickname with a search
        // word shows Utils.searchLight(word, nickname); an empty nickname sets empty text so a
        // recycled card does not keep the previous anchor's name.
        if (!TextUtils.isEmpty(item.getNickName()) && TextUtils.isEmpty(item.getWord())) {
            holder.tvAnchorName.setText(item.getNickName());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            holder.tvAnchorName.setText(Utils.searchLight(item.getWord(), item.getNickName()));
        } else {
            holder.tvAnchorName.setText("");
        }
        holder.tvAttentionNum.setText(ResourceUtils.getString(R.string.args_attention_num, item.getFansCount()));
        // Attention type 1 gives the selected state on both views, the added text and no icon. Any
        // other value, 0 included, gives the unselected state with the add icon on the left. The
        // payload bind repeats this block, so the two must be kept in step.
        if (item.getAttentionType() == 1) {
            holder.btnAddAttention.setSelected(true);
            holder.layoutAddAttention.setSelected(true);
            holder.btnAddAttention.setText(R.string.added_attention);
            holder.btnAddAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.btnAddAttention.setSelected(false);
            holder.layoutAddAttention.setSelected(false);
            holder.btnAddAttention.setText(R.string.add_attention);
            holder.btnAddAttention.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.icon_add_attention), null, null, null);
        }

        holder.btnAddAttention.setOnClickListener(view -> {
            if (onClickListener != null) {
                // The position is looked up when the tap happens, so it follows moves made after
                // this bind; the item is the one captured at bind.
                int position = getPosition(holder);
                onClickListener.addAttention(position, item);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                int position = getPosition(holder);
                onClickListener.onItemClick(position, item);
            }
        });

        int position = getPosition(holder);
        int marginRight = 10;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Three cards share the screen after 44 dp of spacing (10+10+10+10+4). Example: a 1080 px
        // screen with dp2px(44) returning 132 gives (1080 - 132) / 3 = 316 px, and integer
        // division drops any remainder. The existing LayoutParams object is changed in place.
        layoutParams.width = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(10 + 10 + 10 + 10 + 4)) / 3;

        // Only the card at position 2 loses its 10 dp right margin; every other position,
        // including any past 2, keeps it.
        if (position == 2) {
            marginRight = 0;
        }
        layoutParams.rightMargin = ResourceUtils.dp2px(marginRight);
    }

    public void setOnClickListener(HotAnchorClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is checked: any
     * Integer, whatever its value, redraws just the follow state, and any other payload type
     * leaves the card unchanged.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Anchor item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            if (payloads.get(0) instanceof Integer) {
                if (item.getAttentionType() == 1) {
                    holder.btnAddAttention.setSelected(true);
                    holder.layoutAddAttention.setSelected(true);
                    holder.btnAddAttention.setText(R.string.added_attention);
                    holder.btnAddAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.btnAddAttention.setSelected(false);
                    holder.layoutAddAttention.setSelected(false);
                    holder.btnAddAttention.setText(R.string.add_attention);
                    holder.btnAddAttention.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.icon_add_attention), null, null, null);
                }
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_btn_add_attention)
        TextView btnAddAttention;
        @BindView(R.id.icon_hot_anchor)
        CircleImageView icon;
        @BindView(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @BindView(R.id.tv_attention_num)
        TextView tvAttentionNum;
        @BindView(R.id.layout_add_attention)
        FrameLayout layoutAddAttention;

        Holder(View itemView) {
            super(itemView);
            // Runs HotAnchorItemViewBinder$Holder_ViewBinding, so the @BindView fields are set as
            // soon as the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
