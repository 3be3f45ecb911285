/*
 * Binds LiveDetail.DataBean rows into item_live_detail_rangqiu inside a multitype RecyclerView
 * list, with onBindViewHolder passing each holder and item to initData. initData sets the header,
 * underline and stripe by adapter position. It then fills the time, score and update time, writes
 * the left and right values as plain numbers, and writes the middle value as formatted by
 * ExpertService.Goal2GoalCn3. The three values are then coloured by comparing each with the same
 * value of the next item in the list, using IndexNumService.getColor.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.data.entity.LiveDetail;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LiveDetailRangQiuViewBinder extends ItemViewBinder<LiveDetail.DataBean, LiveDetailRangQiuViewBinder.UIViewHolder> {
    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_detail_rangqiu, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, LiveDetail.DataBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, LiveDetail.DataBean item) {
        // The header row and its underline show on position 0 only, and every other position hides
        // them with GONE.
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // The closing underline shows only when the last row has an odd index. With 2 items,
        // position 1 gets it, and with 5 items, position 4 does not.
        if (getAdapter().getItemCount() - 1 == getPosition(holder) && getPosition(holder) % 2 != 0) {
            holder.underline_item.setVisibility(View.VISIBLE);
        } else {
            holder.underline_item.setVisibility(View.GONE);
        }

        // Odd positions use colorPrimaryBg and even positions use white, so neighbouring rows
        // alternate.
        if (getPosition(holder) % 2 != 0) {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        } else {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

        holder.time.setText(item.getTime());

        // The score is written without any visibility handling, so the cell is always shown
        // whatever the value is.
        holder.score.setText(item.getScore());

        // A close value of 1 empties home and away and puts "封" in the middle cell. Any other
        // value fills all three cells, so each bind overwrites every cell of a reused holder.
        if (item.getClose() != 1) {
            holder.home.setText(item.getLeft() + "");
            // The middle value is passed to Goal2GoalCn3 as a Double, and the text shown is
            // whatever that method returns.
            holder.rangQiu.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
            holder.away.setText(item.getRight() + "");
        } else {
            holder.home.setText("");
            holder.rangQiu.setText("封");
            holder.away.setText("");
        }

        // Unlike the status-dependent binders, this binder always formats the change time with
        // long2Date.
        holder.updateTime.setText(DateUtils.long2Date(item.getChangeTime()));


        // Resetting to the colours saved from the layout comes before the comparison, so a colour
        // left by an earlier item cannot survive.
        holder.home.setTextColor(holder.homeColors);
        holder.rangQiu.setTextColor(holder.rangQiuColors);
        holder.away.setTextColor(holder.awayColors);
        // The last position has no next item and keeps the default colours. Other rows fetch the
        // item at position + 1 from the adapter and cast it to LiveDetail.DataBean. A zero from
        // getColor leaves the default colour in place.
        if(getAdapter().getItemCount()-1!=getPosition(holder)){
            int color = IndexNumService.getColor(item.getLeft(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getLeft());
            if(color!=0)holder.home.setTextColor(color);
            int color1 = IndexNumService.getColor(item.getMiddle(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getMiddle());
            if(color1!=0)holder.rangQiu.setTextColor(color1);
            int color2 = IndexNumService.getColor(item.getRight(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getRight());
            if(color2!=0)holder.away.setTextColor(color2);
        }
    }

    public void setOnViewBinderInterface(LiveDetailRangQiuViewBinder.OnViewBinderInterface onViewBinderInterface) {
    }

    public interface OnViewBinderInterface {
        void onItemClick(LiveDetail.DataBean item);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow titleRow;
        TableRow valueRow;
        View underline_title;
        View underline_item;
        TextView time;
        TextView score;
        TextView home, rangQiu, away;
        TextView updateTime;
        /**
         * These are the default text colours captured right after inflation. They are the baseline
         * that each bind returns to.
         */
        ColorStateList homeColors, rangQiuColors, awayColors;

        UIViewHolder(View itemView) {
            super(itemView);
            titleRow = itemView.findViewById(R.id.titleRow);
            valueRow = itemView.findViewById(R.id.valueRow);
            underline_title = itemView.findViewById(R.id.underline_title);
            underline_item = itemView.findViewById(R.id.underline_item);
            time = itemView.findViewById(R.id.time);
            score = itemView.findViewById(R.id.score);
            home = itemView.findViewById(R.id.home);
            rangQiu = itemView.findViewById(R.id.rangQiu);
            away = itemView.findViewById(R.id.away);
            updateTime = itemView.findViewById(R.id.updateTime);
            homeColors = home.getTextColors();
            rangQiuColors = rangQiu.getTextColors();
            awayColors = away.getTextColors();
        }
    }
}
