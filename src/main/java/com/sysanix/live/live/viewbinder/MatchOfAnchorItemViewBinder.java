/*
 * Shows a match reserved by an anchor as a list row with time, home and away names, a league tag
 * and an attention icon. A full bind fills every view and installs the icon's click handler. A
 * payload bind carrying "refresh_attention_state" updates only the icon's selected state. Clicks
 * on the icon are reported through an OnClickListener registered with setOnClickListener.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.sysanix.live.live.entity.AnchorReserveMatch;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MatchOfAnchorItemViewBinder extends ItemViewBinder<AnchorReserveMatch, MatchOfAnchorItemViewBinder.Holder> {

    /**
     * May stay null; clicks are then ignored.
     */
    private OnClickListener onClickListener;

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_item_match_of_anchor, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull AnchorReserveMatch item) {

        holder.tvMatchTime.setText(item.getMatchTime());
        holder.tvHomeTeam.setText(item.getHomeName());
        holder.tvGuestTeam.setText(item.getAwayName());
        holder.tvMatchTag.setText(item.getLeagueName());
        // A non-empty colour must be a string Color.parseColor accepts, such as "#RRGGBB", or the
        // bind throws. An empty or null colour leaves the tag's current text colour unchanged.
        if (!TextUtils.isEmpty(item.getColor())) {
            holder.tvMatchTag.setTextColor(Color.parseColor(item.getColor()));
        }
        // Only the value 1 marks the match as followed; any other value shows the icon unselected.
        holder.ivAddAttention.setSelected(item.getIsAttention() == 1);
        // The position is read with getPosition when the click happens, not when the row is bound.
        // This lets it follow later moves in the adapter.
        holder.ivAddAttention.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onAttentionClick(getPosition(holder), item);
            }
        });
    }

    /**
     * With no payloads a full bind runs. If the first payload equals "refresh_attention_state",
     * only the attention icon is refreshed, leaving text and listener untouched. Any other first
     * payload changes nothing.
     */
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull AnchorReserveMatch item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else if (payloads.get(0).equals("refresh_attention_state")){
            holder.ivAddAttention.setSelected(item.getIsAttention() == 1);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_time)
        TextView tvMatchTime;
        @BindView(R.id.tv_home_team)
        TextView tvHomeTeam;
        @BindView(R.id.tv_guest_team)
        TextView tvGuestTeam;
        @BindView(R.id.tv_match_tag)
        TextView tvMatchTag;
        @BindView(R.id.iv_add_attention)
        ImageView ivAddAttention;
        Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the clicked row's adapter position and its item. The binder itself never changes
     * getIsAttention.
     */
    public interface OnClickListener {
        void onAttentionClick(int position,AnchorReserveMatch item);
    }
}
