/*
 * Renders LiveDetail.DataBean rows with item_live_detail_total for two kinds of table. The type
 * given to the constructor decides the header labels. initData styles each row by its adapter
 * position, fills the time, score, update time and the left, middle and right values, and hides
 * the side values when the row is closed. Each value's colour comes from IndexNumService.getColor,
 * comparing the value with the matching value of the next item in the adapter's list. Because of
 * this, binding one row reads its neighbour too.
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
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.detail.data.entity.LiveDetail;
import com.sysanix.live.score.football.detail.data.fragment.LiveDetailFragment;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LiveDetailTotalViewBinder extends ItemViewBinder<LiveDetail.DataBean, LiveDetailTotalViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;
    /**
     * This is compared with LiveDetailFragment.YAPAN on every bind to choose the header labels.
     * Any value other than YAPAN gets the second set.
     */
    private int type;

    public LiveDetailTotalViewBinder(int type) {
        this.type = type;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_detail_total, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, LiveDetail.DataBean item) {
        initData(holder, item);
    }

    private void initData(UIViewHolder holder, LiveDetail.DataBean item) {
        // Only the row at position 0 shows the header, so the labels set below are seen on that
        // row alone.
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // A type equal to YAPAN titles the columns "主队", "让球" and "客队". Every other type uses
        // "大球", "盘口" and "小球".
        if(type==LiveDetailFragment.YAPAN){
            holder.title_left.setText("主队");
            holder.title_middle.setText("让球");
            holder.title_right.setText("客队");
        }else {
            holder.title_left.setText("大球");
            holder.title_middle.setText("盘口");
            holder.title_right.setText("小球");
        }

        // The closing underline needs both conditions: the row is the last one and its index is
        // odd. For example, with 6 items position 5 shows it, while with 7 items position 6 hides
        // it.
        if (getAdapter().getItemCount() - 1 == getPosition(holder) && getPosition(holder) % 2 != 0) {
            holder.underline_item.setVisibility(View.VISIBLE);
        } else {
            holder.underline_item.setVisibility(View.GONE);
        }

        // Odd indexes get colorPrimaryBg and even indexes get white.
        if (getPosition(holder) % 2 != 0) {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        } else {
            holder.valueRow.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

        holder.time.setText(item.getTime());

        // An empty score hides the cell with INVISIBLE, which keeps its width so the other columns
        // do not shift.
        if (StringUtils.isNotNull(item.getScore())) {
            holder.score.setText(item.getScore());
            holder.score.setVisibility(View.VISIBLE);
        } else {
            holder.score.setVisibility(View.INVISIBLE);
        }

        // The open branch sets home and away back to VISIBLE, because a holder that last showed a
        // closed row left them INVISIBLE. The closed branch hides them instead of clearing their
        // text, and shows "封" in the middle.
        if (item.getClose() != 1) {
            holder.home.setText(item.getLeft() + "");
            // The middle value goes through Goal2GoalCn3 as a Double, so the text is that method's
            // formatting rather than the raw number.
            holder.rangQiu.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
            holder.away.setText(item.getRight() + "");
            holder.home.setVisibility(View.VISIBLE);
            holder.away.setVisibility(View.VISIBLE);
        } else {
            holder.rangQiu.setText("封");
            holder.home.setVisibility(View.INVISIBLE);
            holder.away.setVisibility(View.INVISIBLE);
        }

        // Status 1 shows the change time through long2Date, and any other status shows it through
        // long2Time3.
        if (item.getStatus() == 1) {
            holder.updateTime.setText(DateUtils.long2Date(item.getChangeTime()));
        } else {
            holder.updateTime.setText(DateUtils.long2Time3(item.getChangeTime()));
        }

        // The saved layout colours are put back before any comparison, so a change colour from an
        // earlier item on this holder is cleared.
        holder.home.setTextColor(holder.homeColors);
        holder.rangQiu.setTextColor(holder.rangQiuColors);
        holder.away.setTextColor(holder.awayColors);
        // The last row is skipped because it has no next item. For other rows, the item at
        // position + 1 must be a LiveDetail.DataBean for the cast to succeed.
        if(getAdapter().getItemCount()-1!=getPosition(holder)){
            int color = IndexNumService.getColor(item.getLeft(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getLeft());
            // Zero from getColor leaves the layout's colour restored above.
            if(color!=0)holder.home.setTextColor(color);
            int color1 = IndexNumService.getColor(item.getMiddle(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getMiddle());
            if(color1!=0)holder.rangQiu.setTextColor(color1);
            int color2 = IndexNumService.getColor(item.getRight(), ((LiveDetail.DataBean) getAdapter().getItems().get(getPosition(holder)+1)).getRight());
            if(color2!=0)holder.away.setTextColor(color2);
        }
    }

    public void setOnViewBinderInterface(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    public interface OnViewBinderInterface {
        void onItemClick(LiveDetail.DataBean item);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView title_right;
        TextView title_middle;
        TextView title_left;
        TableRow titleRow;
        TableRow valueRow;
        View underline_title;
        View underline_item;
        TextView time;
        TextView score;
        TextView home, rangQiu, away;
        TextView updateTime;
        /**
         * These hold the value cells' inflated text colours, read once in the constructor and
         * restored on every bind.
         */
        ColorStateList homeColors, rangQiuColors, awayColors;

        UIViewHolder(View itemView) {
            super(itemView);
            title_right = itemView.findViewById(R.id.title_right);
            title_middle = itemView.findViewById(R.id.title_middle);
            title_left = itemView.findViewById(R.id.title_left);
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
