/*
 * Binds one row of a basketball index history table for either handicap or total points, chosen by
 * the type given at construction. Position decides whether the title row shows, the row striping
 * and the closing underline. The time cell joins the section and the match time. Every row except
 * the last is compared with the next item so that IndexNumService.getColor can recolour the three
 * value columns. Rows whose close flag is 1 show 封 in the middle column and hide the two side
 * values.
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
 * @desc 篮球指数明细 -- 让分 / 大小分
 */

public class BBLiveDetailTotalViewBinder extends ItemViewBinder<BBImdlLiveHistoryRes.DataBean.ImdlLiveBean, BBLiveDetailTotalViewBinder.UIViewHolder> {

    /**
     * A value of 1 selects the handicap headings (away, handicap, home); any other value selects
     * the total-points headings (over, total, under).
     */
    private int type;
    private OnViewBinderInterface onViewBinderInterface;

    public interface OnViewBinderInterface {
        void onItemClick(BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item);
    }

    /**
     * The type is fixed for the life of this binder; nothing in it changes the value later.
     */
    public BBLiveDetailTotalViewBinder(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_detail_total, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, BBImdlLiveHistoryRes.DataBean.ImdlLiveBean item) {
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // Headings are written on every bind, though the title row is visible only at position 0.
        if (type == 1) {
            holder.title_left.setText("客队");
            holder.title_middle.setText("让分");
            holder.title_right.setText("主队");
        } else {
            holder.title_left.setText("大分");
            holder.title_middle.setText("总分");
            holder.title_right.setText("小分");
        }

        // With 6 items, position 5 is last and odd, so the underline shows; with 5 items, the last
        // position 4 is even and it stays hidden.
        if (getAdapter().getItemCount() - 1 == getPosition(holder) && getPosition(holder) % 2 != 0) {
            holder.underline_item.setVisibility(View.VISIBLE);
        } else {
            holder.underline_item.setVisibility(View.GONE);
        }

        // Odd positions get colorPrimaryBg and even ones get white.
        if (getPosition(holder) % 2 != 0) {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        } else {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

        String time = "";
        // Status 1 with a section shows the section alone. Otherwise the cell holds the section, a
        // line break and the match time, each left out when StringUtils.isNotNull rejects it.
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
            holder.score.setVisibility(View.INVISIBLE);
        }
        // Any close value other than 1 shows all three values. In the closed case INVISIBLE hides
        // the side cells but keeps their space, and their earlier text is not cleared.
        if (item.getClose() != 1) {
            holder.home.setText("" + item.getLeft());
            holder.rangQiu.setText(item.getMiddle());
            holder.away.setText("" + item.getRight());

            holder.home.setVisibility(View.VISIBLE);
            holder.away.setVisibility(View.VISIBLE);
        } else {
            holder.rangQiu.setText("封");

            holder.home.setVisibility(View.INVISIBLE);
            holder.away.setVisibility(View.INVISIBLE);
        }

        if (item.getStatus() == 1) {
            holder.updateTime.setText(DateUtils.long2Date(item.getChangeTime()));
        } else {
            holder.updateTime.setText(DateUtils.long2Time3(item.getChangeTime()));
        }

        // 与下一条记录比较，变化时着色
        holder.home.setTextColor(holder.homeColors);
        // The reset to the colours captured at holder creation must come before the comparison, so
        // a recycled holder drops the previous row's highlight.
        holder.rangQiu.setTextColor(holder.rangQiuColors);
        holder.away.setTextColor(holder.awayColors);
        // The last row has no following item to compare with, and this check also keeps position +
        // 1 inside the list.
        if (getAdapter().getItemCount() - 1 != getPosition(holder)) {
            int color1 = IndexNumService.getColor(item.getLeft(), ((BBImdlLiveHistoryRes.DataBean.ImdlLiveBean) getAdapter().getItems().get(getPosition(holder) + 1)).getLeft());
            // A zero from getColor keeps the reset colour. The middle comparison still runs on
            // closed rows, where the middle cell shows 封.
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
        TextView title_right = itemView.findViewById(R.id.title_right);
        TextView title_middle = itemView.findViewById(R.id.title_middle);
        TextView title_left = itemView.findViewById(R.id.title_left);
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
         * Default text colours of the inflated layout, captured before any bind changes them.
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
