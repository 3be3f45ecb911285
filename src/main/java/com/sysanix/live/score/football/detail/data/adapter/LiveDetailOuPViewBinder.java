/*
 * Binds one row of a RecyclerView table of LiveDetail.DataBean records through the multitype
 * ItemViewBinder, inflating item_live_detail_oup for each holder. onBindViewHolder hands off to
 * initData, which first styles the row by its adapter position (header on the first row, striped
 * backgrounds, a closing underline) and then fills the time, score, three values and update time.
 * Each of the three values is coloured by IndexNumService.getColor against the same value of the
 * next item in the adapter's list, so how a row looks depends on its neighbour as well as on its
 * own data.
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
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.LiveDetail;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LiveDetailOuPViewBinder extends ItemViewBinder<LiveDetail.DataBean, LiveDetailOuPViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_detail_oup, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, LiveDetail.DataBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, LiveDetail.DataBean item) {
        // Only position 0 shows the column header, so the list has one title at the top. Every
        // other row sets it to GONE, so a holder that once showed the header does not carry it to
        // a lower row.
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // The bottom underline appears only on the last row, and only when that row sits at an odd
        // position. For example, with four items position 3 gets it, but with three items position
        // 2 does not.
        if (getAdapter().getItemCount() - 1 == getPosition(holder) && getPosition(holder) % 2 != 0) {
            holder.underline_item.setVisibility(View.VISIBLE);
        } else {
            holder.underline_item.setVisibility(View.GONE);
        }

        // Odd positions get colorPrimaryBg and even positions get white, which stripes the rows.
        // Both branches set a colour, so a reused holder never keeps the wrong stripe.
        if (getPosition(holder) % 2 != 0) {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        } else {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

        holder.time.setText(item.getTime());

        if (StringUtils.isNotNull(item.getScore())) {
            holder.score.setText(item.getScore());
            holder.score.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the score cell's space, so the columns stay lined
            // up. The old text stays in the view but is not shown.
            holder.score.setVisibility(View.INVISIBLE);
        }

        // A close value of 1 shows "封" in the middle column and empties home and away, as on a
        // new row, so no values of an earlier row stay.
        if (item.getClose() != 1) {
            holder.home.setText(item.getLeft() + "");
            holder.rangQiu.setText(item.getMiddle() + "");
            holder.away.setText(item.getRight() + "");
        } else {
            holder.home.setText("");
            holder.away.setText("");
            holder.rangQiu.setText("封");
        }

        // A status of 1 formats the change time with long2Date, and any other status uses
        // long2Time3.
        if (item.getStatus() == 1) {
            holder.updateTime.setText(DateUtils.long2Date(item.getChangeTime()));
        } else {
            holder.updateTime.setText(DateUtils.long2Time3(item.getChangeTime()));
        }

        // Every bind first restores the colours read from the layout when the holder was built.
        // This stops a change colour from an earlier item on the same holder from staying.
        holder.home.setTextColor(holder.homeColors);
        holder.rangQiu.setTextColor(holder.rangQiuColors);
        holder.away.setTextColor(holder.awayColors);
        // The last row has no following item to compare with, so it keeps the default colours. For
        // any other row, the item at position + 1 is read from the adapter's list and cast to
        // LiveDetail.DataBean, so that neighbour must be of this type.
        if (getAdapter().getItemCount() - 1 != getPosition(holder)) {
            int color = IndexNumService.getColor(item.getLeft(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder) + 1)).getLeft());
            // A color of 0 means no change is applied, so the text keeps the layout's default
            // colour restored above.
            if (color != 0) holder.home.setTextColor(color);
            int color1 = IndexNumService.getColor(item.getMiddle(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder) + 1)).getMiddle());
            if (color1 != 0) holder.rangQiu.setTextColor(color1);
            int color2 = IndexNumService.getColor(item.getRight(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder) + 1)).getRight());
            if (color2 != 0) holder.away.setTextColor(color2);
        }
    }

    public void setOnViewBinderInterface(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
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
         * These are the text colours of the three value cells as inflated. initData restores them
         * before it applies any change colour.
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
