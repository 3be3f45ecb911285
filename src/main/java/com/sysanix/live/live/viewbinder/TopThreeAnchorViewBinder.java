/*
 * Shows the first three anchors as a podium and reports follow taps and item taps to a listener
 * that can be set. The adapter position chooses the crown, pillar, avatar size and side margins.
 * The resource arrays list second, first and third place, so the middle slot, position 1, gets the
 * first-place look. A payload overload lets a follow-state change update only the follow button.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TopThreeAnchorViewBinder extends ItemViewBinder<Anchor, TopThreeAnchorViewBinder.Holder> {
    private OnClickListener onClickListener;
    /**
     * Indexed by adapter position, so only positions 0 to 2 are valid; a fourth item throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] pillars = new int[]{R.mipmap.second_bg, R.mipmap.first_bg, R.mipmap.third_bg};
    private int[] crown = new int[]{R.drawable.ic_crown_second, R.drawable.ic_crown_first, R.drawable.ic_crown_third};

    public interface OnClickListener {
        void onClickAttention(int position, Anchor anchor);
        void onClickItem(int position, Anchor anchor);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_top_three_anchor, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Anchor item) {
        int position = getPosition(holder);
        holder.ivCrown.setImageResource(crown[position]);
        holder.tvAnchorName.setText(item.getNickName());
        holder.tvAttentionNum.setText(ResourceUtils.getString(R.string.args_attention_num, item.getFansCount()));
        int offset = getOffsetByPosition(position);
        // The side length is 62 dp minus a raw pixel offset: if dp2px(62) were 186, position 0
        // gets 176, position 1 keeps 186 and position 2 gets 172. The crown's bottom margin is
        // then set to that height minus 4 dp, so the crown follows the avatar size.
        holder.icon.getLayoutParams().height = ResourceUtils.dp2px(62) - offset;
        holder.icon.getLayoutParams().width = ResourceUtils.dp2px(62) - offset;
        ((ConstraintLayout.LayoutParams) holder.ivCrown.getLayoutParams()).bottomMargin = holder.icon.getLayoutParams().height - ResourceUtils.dp2px(4);
        ImageUtils.loadImage(holder.icon, item.getHeadImg(), R.drawable.picture_icon_placeholder, R.drawable.picture_icon_placeholder);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Each branch sets all four margins, so a reused holder keeps none from its last position.
        // The outer slots get 19 dp on their outer side only, and the middle slot gets 4 dp on
        // each side.
        if (position == 0 ) {
            layoutParams.setMargins(ResourceUtils.dp2px(19), 0, 0, 0);
        } else if (position == 2) {
            layoutParams.setMargins(0, 0, ResourceUtils.dp2px(19), 0);
        } else {
            layoutParams.setMargins(ResourceUtils.dp2px(4), 0, ResourceUtils.dp2px(4), 0);
        }
        // An attention type of 1 shows the follow button as selected.
        holder.ivAddAttention.setSelected(item.getAttentionType() == 1);
        holder.ivBackgroundPillar.setBackgroundResource(pillars[position]);
        // Both listeners capture the position and item of this bind, and they do nothing while no
        // listener is set.
        holder.ivAddAttention.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClickAttention(position, item);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClickItem(position, item);
            }
        });
    }

    /**
     * An empty payload list means a full bind. When the first payload is
     * "refresh_attention_state", only the follow button's selected state is updated; any other
     * payload changes nothing.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Anchor item, @NonNull List<Object> payloads) {

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else if (payloads.get(0).equals("refresh_attention_state")) {
            holder.ivAddAttention.setSelected(item.getAttentionType() == 1);
        }
    }

    /**
     * Pixels removed from the avatar side: 10 for position 0, none for position 1, and 14 for any
     * other position.
     */
    private int getOffsetByPosition(int position) {
        int offset;
        switch (position) {
            case 0:
                offset = 10;
                break;
            case 1:
                offset = 0;
                break;
            default:
                offset = 14;
                break;
        }
        return offset;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_background_pillar)
        ImageView ivBackgroundPillar;
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.iv_crown)
        ImageView ivCrown;
        @BindView(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @BindView(R.id.tv_attention_num)
        TextView tvAttentionNum;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
