/*
 * Binds one match row in a competition-type list: both team logos, names, date-time text and a
 * score area. It is registered as the child binder inside CompTypeMainViewBinder's nested list. A
 * state of 1 shows a grey "VS" and hides the half-time score, and any other state shows the score
 * in red along with the half-time text.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.data.entity.CompTypeChild;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 足球 - 赛事类型 - 比赛item
 */
public class CompTypeChildViewBinder extends ItemViewBinder<CompTypeChild, CompTypeChildViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_comp_type_child, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, CompTypeChild item) {
        initData(holder, item);
    }

    /**
     * 为控件填充数据
     */
    private void initData(UIViewHolder holder, CompTypeChild item) {
        // The default team icon is passed to ImageUtils.load for each logo, so both image views
        // always get a drawable to show.
        ImageUtils.load(MyApp.getContext(), item.getLogo_left(), R.drawable.icon_team_default, holder.logo_left);
        ImageUtils.load(MyApp.getContext(), item.getLogo_right(), R.drawable.icon_team_default, holder.logo_right);
        holder.name_left.setText(item.getName_left());
        holder.dateTime.setText(item.getDateTime());
        holder.name_right.setText(item.getName_right());
        // Only state 1 counts as the not-played case here; every other value, including 0 or
        // unknown codes, takes the score branch.
        if (item.getState() == 1) {//vs
            holder.score.setText("VS");
            holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText_2));
            // INVISIBLE rather than GONE keeps the half-time view's space, so the row layout does
            // not shift between the two cases.
            holder.halfScore.setVisibility(View.INVISIBLE);
        } else {//比分
            holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            holder.score.setText(item.getScore());
            holder.halfScore.setText(item.getHalfScore());
            // Must be set explicitly because holders are recycled, and a holder last bound to a
            // state-1 item still has this view hidden.
            holder.halfScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo_left;
        private ImageView logo_right;
        private TextView name_left;
        private TextView name_right;
        private TextView score;
        private TextView halfScore;
        private TextView dateTime;

        UIViewHolder(View view) {
            super(view);
            logo_left = (ImageView) itemView.findViewById(R.id.logo_left);
            logo_right = (ImageView) itemView.findViewById(R.id.logo_right);
            name_left = (TextView) itemView.findViewById(R.id.name_left);
            name_right = (TextView) itemView.findViewById(R.id.name_right);
            halfScore = (TextView) itemView.findViewById(R.id.halfScore);
            score = (TextView) itemView.findViewById(R.id.score);
            dateTime = (TextView) itemView.findViewById(R.id.dateTime);
        }
    }
}
