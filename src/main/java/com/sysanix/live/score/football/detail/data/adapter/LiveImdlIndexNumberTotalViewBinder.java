/*
 * Binds LiveImdlRes.ZhiBean items into item_live_imdl_rangqiu rows of a multitype RecyclerView
 * list. Each row shows a time, a score and two sets of three values: the chu cells get left,
 * middle and right, and the ji cells get the end values. The ji1 and ji3 backgrounds come from
 * colour resources carried on the item. Tapping a row sends its item to onTotalItemClick of the
 * listener passed to the constructor.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;

import me.drakeet.multitype.ItemViewBinder;

public class LiveImdlIndexNumberTotalViewBinder extends ItemViewBinder<LiveImdlRes.ZhiBean, LiveImdlIndexNumberTotalViewBinder.UIViewHolder> {
    private OnViewBinderInterface onViewBinderInterface;

    /**
     * The listener given here is called on every row tap. It must be non-null by the time a row is
     * clicked.
     */
    public LiveImdlIndexNumberTotalViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_imdl_rangqiu, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, LiveImdlRes.ZhiBean item) {
        initData(holder, item);
        // A new listener is set on each bind, replacing the one from the holder's previous item,
        // so a tap always reports the item currently shown.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onTotalItemClick(item));
    }

    private void initData(UIViewHolder holder, LiveImdlRes.ZhiBean item) {
        if (getPosition(holder) == 0) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        } else {
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // Every row except the last gets a separator line below it. The last row hides it, so the
        // list does not end with a rule.
        if(getPosition(holder)==getAdapter().getItemCount()-1){
            holder.underline.setVisibility(View.GONE);
        }else {
            holder.underline.setVisibility(View.VISIBLE);
        }

        // The time text is compared with the literals "早" and "未" to pick green_ml or red_ml2, and
        // any other text gets colorPrimaryTextDark. All three branches set a colour, so a reused
        // holder does not keep the previous row's colour.
        if ("早".equals(item.getTime())) {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));
        } else if ("未".equals(item.getTime())) {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
        } else {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }

        holder.time.setText(item.getTime());
        holder.score.setText(item.getScore());
        holder.chu1.setText(item.getLeft() + "");
        // Both middle values are passed to Goal2GoalCn3 as Doubles and shown in the form it
        // returns. The outer values are shown as plain numbers.
        holder.chu2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
        holder.chu3.setText(item.getRight() + "");
        holder.ji1.setText(item.getEndLeft() + "");
        holder.ji2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getEndMiddle())));
        holder.ji3.setText(item.getEndRight() + "");

        // A leftColor of 0 gives a white background. Any other value is used as a colour resource
        // id, so it must name a real colour resource. The white branch also clears a colour left
        // by a previous item.
        if(item.getLeftColor()==0){
            holder.ji1.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }else {
            holder.ji1.setBackgroundColor(MyApp.getContext().getResources().getColor(item.getLeftColor()));
        }

        // rightColor follows the same rule for ji3: 0 means white, and anything else is looked up
        // as a colour resource.
        if(item.getRightColor()==0){
            holder.ji3.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }else {
            holder.ji3.setBackgroundColor(MyApp.getContext().getResources().getColor(item.getRightColor()));
        }
    }

    /**
     * This sets the text to red_mile when end is above start, to green_ml when it is below, and to
     * colorPrimaryTextDark when they are equal.
     */
    private void setColor(TextView textView, double start, double end) {
        if (end > start) {
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
        } else if (end < start) {
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));
        } else {
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    public void setOnViewBinderInterface(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    public interface OnViewBinderInterface{
        void onTotalItemClick(LiveImdlRes.ZhiBean value);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow titleRow;
        View underline;
        View underline_title;
        TextView time;
        TextView score;
        TextView chu1, chu2, chu3;
        TextView ji1, ji2, ji3;

        UIViewHolder(View itemView) {
            super(itemView);
            titleRow = itemView.findViewById(R.id.titleRow);
            underline = itemView.findViewById(R.id.underline);
            underline_title = itemView.findViewById(R.id.underline_title);
            time = itemView.findViewById(R.id.time);
            score = itemView.findViewById(R.id.score);
            chu1 = itemView.findViewById(R.id.chu1);
            chu2 = itemView.findViewById(R.id.chu2);
            chu3 = itemView.findViewById(R.id.chu3);
            ji1 = itemView.findViewById(R.id.ji1);
            ji2 = itemView.findViewById(R.id.ji2);
            ji3 = itemView.findViewById(R.id.ji3);
        }
    }
}
