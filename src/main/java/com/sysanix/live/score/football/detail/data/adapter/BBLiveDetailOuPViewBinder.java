/*
 * Binds one row of a basketball index history table, showing the section or match time, the score,
 * the left and right values and the change time. Position drives the layout. The first row carries
 * the column titles, rows alternate background colour, and the last row gets a closing underline
 * when it sits at an odd position. Every row except the last is compared with the next item in the
 * adapter. A non-zero result from IndexNumService.getColor recolours the left, middle or right
 * column.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.indexnumber.entity.BBImdlLiveHistoryRes;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @desc 篮球指数详情
 */

public class BBLiveDetailOuPViewBinder extends ItemViewBinder<BBImdlLiveHistoryRes.DataBean.ImdlLiveBean, BBLiveDetailOuPViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    public interface OnViewBinderInterface {
        void onItemClick(BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item);
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_detail_oup_bb, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item) {
        // Both branches set visibility because holders are reused at other positions.
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // The closing underline needs both conditions. With 6 items, the last position 5 is odd
        // and shows it; with 5 items, position 4 is even and it stays hidden.
        if (getAdapter().getItemCount() - 1 == getPosition(holder) && getPosition(holder) % 2 != 0) {
            holder.underline_item.setVisibility(View.VISIBLE);
        } else {
            holder.underline_item.setVisibility(View.GONE);
        }

        // Odd positions get colorPrimaryBg and even ones get white, giving striped rows.
        if (getPosition(holder) % 2 != 0) {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        } else {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

        String time = "";
        // Status 1 with a section shows only the section. Otherwise the section and the match time
        // are joined by a line break, and each is left out when StringUtils.isNotNull rejects it,
        // so when both are rejected the cell is blank.
        if (item.getStatus() == 1 && StringUtils.isNotNull(item.getSection())) {
            time = item.getSection();
        } else {
            if (StringUtils.isNotNull(item.getSection())) {
                time += item.getSection() + "\n";
            }
            if (StringUtils.isNotNull(item.getMatchTime())) {
                time += item.getMatchTime();
            }
        }
        holder.time.setText(time);
        if (StringUtils.isNotNull(item.getScore())) {
            holder.score.setText(item.getScore());
            holder.score.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the score cell's space, so the row's layout does
            // not shift.
            holder.score.setVisibility(View.INVISIBLE);
        }
        // Concatenating with "" turns the values into text, whatever their type.
        holder.home.setText("" + item.getLeft());
        holder.away.setText("" + item.getRight());
        if (item.getStatus() == 1) {
            holder.updateTime.setText(DateUtils.long2Date(item.getChangeTime()));
        } else {
            holder.updateTime.setText(DateUtils.long2Time3(item.getChangeTime()));
        }

        // Colours are first reset to those captured when the holder was built, so a highlight from
        // an earlier bind of a recycled holder does not stay on this row.
        holder.home.setTextColor(holder.homeColors);
        holder.rangQiu.setTextColor(holder.rangQiuColors);
        holder.away.setTextColor(holder.awayColors);
        // 与下一条记录比较，变化时着色
        if (getAdapter().getItemCount() - 1 != getPosition(holder)) {
            // The cast is needed because the adapter's item list is untyped. position + 1 stays
            // inside the list because the surrounding check excludes the last row.
            int color1 = IndexNumService.getColor(item.getLeft(), ((BBImdlLiveHistoryRes.DataBean.ImdlLiveBean) getAdapter().getItems().get(getPosition(holder) + 1)).getLeft());
            // A zero from getColor leaves the reset colour in place.
            if (color1 != 0){
                holder.home.setTextColor(color1);
            }
            int color2 = IndexNumService.getColor(item.getMiddle(), ((BBImdlLiveHistoryRes.DataBean.ImdlLiveBean) getAdapter().getItems().get(getPosition(holder) + 1)).getMiddle());
            if (color2 != 0){
                holder.rangQiu.setTextColor(color2);
            }
            int color3 = IndexNumService.getColor(item.getRight(), ((BBImdlLiveHistoryRes.DataBean.ImdlLiveBean) getAdapter().getItems().get(getPosition(holder) + 1)).getRight());
            if (color3 != 0){
                holder.away.setTextColor(color3);
            }

        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow titleRow = itemView.findViewById(R.id.titleRow);
        TableRow valueRow = itemView.findViewById(R.id.valueRow);
        View underline_title = itemView.findViewById(R.id.underline_title);
        View underline_item = itemView.findViewById(R.id.underline_item);

        TextView time = itemView.findViewById(R.id.time);
        TextView score = itemView.findViewById(R.id.score);
        TextView home = itemView.findViewById(R.id.home);
        TextView rangQiu = itemView.findViewById(R.id.rangQiu);
        TextView away = itemView.findViewById(R.id.away);
        TextView updateTime = itemView.findViewById(R.id.updateTime);
        /**
         * Captured from the inflated layout before any bind changes them, to serve as the reset
         * values.
         */
        final ColorStateList homeColors = home.getTextColors();
        final ColorStateList rangQiuColors = rangQiu.getTextColors();
        final ColorStateList awayColors = away.getTextColors();

        UIViewHolder(View view) {
            super(view);
        }

    }

    public void setOnViewBinderInterface(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }
}
