/*
 * Draws one team row of a standings table from a RankBean: logo, rank, team name, the total in the
 * round column, win/draw/lose, points, an optional promotion tag and colors taken from the bean.
 * Each bind sets every view again, including visibility and colors in both branches, because the
 * holder is reused for other teams.
 */
package com.sysanix.live.data.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.RankBean;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 积分、排名
 */
public class IntegralViewBinder extends ItemViewBinder<RankBean, IntegralViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_integral, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, RankBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, RankBean bean) {

        // Loads the logo through ImageUtils, with icon_team_default as the placeholder image.
        ImageUtils.load(MyApp.getContext(), bean.getLogo(), R.drawable.icon_team_default, holder.icon);

        holder.ranking.setText("" + bean.getRanking());
        holder.teamName.setText(bean.getTeamName());
        holder.round.setText("" + bean.getTotal());
        // Joined with slashes, e.g. win 10, draw 3, lose 2 gives "10/3/2".
        holder.winOrLose.setText(bean.getWin() + "/" + bean.getDraw() + "/" + bean.getLose());
        holder.integral.setText("" + bean.getPoint());

        //label 1:展示Promotion
        if (bean.getLabel() == 1) {
            holder.type.setText("" + bean.getPromotionName());
            if (StringUtils.isNotNull(bean.getColor())) {
                ((GradientDrawable) holder.type.getBackground()).setColor(Color.parseColor(bean.getColor()));
            }
            holder.type.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.GONE);
        }

        // Both the rank badge and the tag backgrounds are cast to GradientDrawable, so the layout
        // must give those views a shape background; a bean with a color gets white rank text on
        // that color, otherwise a fixed color with colorPrimaryTextDark text.
        if (StringUtils.isNotNull(bean.getColor())) {
            ((GradientDrawable) holder.ranking.getBackground()).setColor(Color.parseColor(bean.getColor()));
            holder.ranking.setTextColor(Color.WHITE);
        } else {
            ((GradientDrawable) holder.ranking.getBackground()).setColor(Color.parseColor("#E8E8E8"));
            holder.ranking.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }

        // The row background uses bkColor when set and white otherwise, so a recycled row never
        // keeps a previous team's highlight.
        if (StringUtils.isNotNull(bean.getBkColor())) {
            holder.layout_detail.setBackgroundColor(Color.parseColor(bean.getBkColor()));
        } else {
            holder.layout_detail.setBackgroundColor(Color.WHITE);
        }

    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        LinearLayout layout_detail;
        ImageView icon;
        TextView ranking;
        TextView teamName;
        TextView round;
        TextView winOrLose;
        TextView integral;
        View underLine;

        UIViewHolder(View root) {
            super(root);

            type = itemView.findViewById(R.id.type);
            layout_detail = itemView.findViewById(R.id.layout_detail);

            icon = itemView.findViewById(R.id.icon);
            ranking = itemView.findViewById(R.id.ranking);
            teamName = itemView.findViewById(R.id.teamName);
            round = itemView.findViewById(R.id.round);
            winOrLose = itemView.findViewById(R.id.winOrLose);
            integral = itemView.findViewById(R.id.integral);
            underLine = itemView.findViewById(R.id.underLine);
        }
    }

    public interface OnViewBinderInterface {
        void onBannerItemClick(RankBean bean);

        void onBannerPageChange(int pos);
    }

}
