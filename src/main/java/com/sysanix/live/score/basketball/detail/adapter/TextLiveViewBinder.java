/*
 * Binds one text-commentary event to a list row showing a team badge, a period label, the game
 * clock, the running score and the event text. The binder keeps the home and away logo URLs and
 * picks one per row from getEventParty. setLogo replaces both URLs and rebinds every row through
 * notifyDataSetChanged, so it needs the binder to be attached to an adapter.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.basketball.detail.entity.BBTextLive;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TextLiveViewBinder extends ItemViewBinder<BBTextLive.DataBean.TextLiveBean, TextLiveViewBinder.UIViewHolder> {

    private String homeLogo, awayLogo;

    /**
     * Arguments come away first, then home, which is the reverse of the field declaration order;
     * setLogo uses the same order.
     */
    public TextLiveViewBinder(String awayLogo,String homeLogo) {
        this.awayLogo = awayLogo;
        this.homeLogo = homeLogo;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_text_live, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, BBTextLive.DataBean.TextLiveBean item) {
        // Party 1 shows the home logo and party 2 the away logo, each with its own border colour
        // and loaded at the 18 dp size. Any other value shows the icon_prompt drawable at the 12
        // dp size with a third border colour.
        if (item.getEventParty() == 1) {
            ImageUtils.loadImageForSize(holder.icon,homeLogo, R.drawable.icon_prompt, ResourceUtils.dp2px(18.0F));
            holder.icon.setBorderColor(Color.parseColor("#F89402"));
        } else if (item.getEventParty() == 2) {
            ImageUtils.loadImageForSize(holder.icon,awayLogo, R.drawable.icon_prompt, ResourceUtils.dp2px(18.0F));
            holder.icon.setBorderColor(Color.parseColor("#1E5BA2"));
        } else {
            ImageUtils.loadResourceImageForSize(holder.icon, R.drawable.icon_prompt, ResourceUtils.dp2px(12.0F));
            holder.icon.setBorderColor(Color.parseColor("#CCCCCC"));
        }
        // Sections 1 to 4 each get their own label. Every other value, including 0, falls through
        // to "加时".
        if (item.getSection() == 1) {
            holder.number.setText("第一节");
        } else if (item.getSection() == 2) {
            holder.number.setText("第二节");
        } else if (item.getSection() == 3) {
            holder.number.setText("第三节");
        } else if (item.getSection() == 4) {
            holder.number.setText("第四节");
        } else {
            holder.number.setText("加时");
        }
        holder.curTime.setText(item.getTime());
        // The score reads away first, so away 88 and home 90 give "88:90". The StringBuilder is
        // passed directly because setText accepts any CharSequence.
        StringBuilder sb = new StringBuilder(String.valueOf(item.getAwayScore()));
        sb.append(":").append(item.getHomeScore());
        holder.totalTime.setText(sb);
        holder.desc.setText(item.getDescription());
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {

        CircleImageView icon = itemView.findViewById(R.id.icon);
        TextView number = itemView.findViewById(R.id.number);
        TextView curTime = itemView.findViewById(R.id.curTime);
        TextView totalTime = itemView.findViewById(R.id.totalTime);
        TextView desc = itemView.findViewById(R.id.desc);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Logos are read only at bind time, so logo URLs that arrive after the binder is built reach
     * the screen only through the notifyDataSetChanged rebind.
     */
    public void setLogo(String awayLogo, String homeLogo) {
        this.awayLogo = awayLogo;
        this.homeLogo = homeLogo;
        getAdapter().notifyDataSetChanged();
    }
}
