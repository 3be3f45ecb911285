/*
 * Fills a player summary header from PlayerHeader: two images are loaded through ImageUtils, eight
 * texts are copied from the item, and a close button reports to the OnViewBinderListener passed to
 * the constructor. Only the close button reacts to taps; the row itself has no click handler. The
 * list that hosts this binder decides what closing means.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.PlayerHeader;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerHeaderViewBinder extends ItemViewBinder<PlayerHeader, PlayerHeaderViewBinder.UIViewHolder> {
    /**
     * Set once in the constructor and read on each close tap, so it must be non-null before the
     * close button is pressed.
     */
    private OnViewBinderListener onViewBinderListener;

    public PlayerHeaderViewBinder(OnViewBinderListener onViewBinderListener) {
        this.onViewBinderListener = onViewBinderListener;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_header, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull PlayerHeader item) {
        initData(holder, item);
    }

    private void initData(@NonNull UIViewHolder holder, @NonNull PlayerHeader item) {
        // Both the player photo and the country logo fall back to icon_default_avatar while
        // loading or when there is no image.
        ImageUtils.loadImage(holder.headerImg, item.getHeaderImg(), R.drawable.icon_default_avatar);
        ImageUtils.loadImage(holder.playerCountryLogo, item.getCountryImg(), R.drawable.icon_default_avatar);

        // Each text is copied straight from its getter, so a recycled header always shows the
        // current item's values.
        holder.playerName.setText(item.getPlayerName());
        holder.playerCompany.setText(item.getPlayerCompany());
        holder.playerPosition.setText(item.getPlayerPosition());
        holder.playerScore.setText(item.getPlayerScore());
        holder.time.setText(item.getTime());
        holder.jinGong.setText(item.getJinGong());
        holder.zhuGong.setText(item.getZhuGong());
        holder.redYellowCard.setText(item.getRedYellowCard());

        // A new listener replaces the old one on every bind, and a recycled header does not stack
        // handlers.
        holder.img_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewBinderListener.onPlayerDataClose();
            }
        });
    }


    /**
     * The view lookups in the field initializers run after super(itemView), so each holder
     * resolves its eleven views once.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImg = itemView.findViewById(R.id.headerImg);
        TextView playerName = itemView.findViewById(R.id.playerName);
        TextView playerCompany = itemView.findViewById(R.id.playerCompany);
        TextView playerPosition = itemView.findViewById(R.id.playerPosition);
        TextView playerScore = itemView.findViewById(R.id.playerScore);
        ImageView playerCountryLogo = itemView.findViewById(R.id.playerCountryLogo);
        TextView time = itemView.findViewById(R.id.time);
        TextView jinGong = itemView.findViewById(R.id.jinGong);
        TextView zhuGong = itemView.findViewById(R.id.zhuGong);
        TextView redYellowCard = itemView.findViewById(R.id.redYellowCard);
        ImageView img_btn_close = itemView.findViewById(R.id.img_btn_close);


        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The callback carries no item or position, so the receiver cannot tell which header was
     * closed.
     */
    public interface OnViewBinderListener {
        void onPlayerDataClose();
    }
}
