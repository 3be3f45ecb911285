/*
 * Binds one LiveImdlRes.ZhiBean odds row into a table-like item of a MultiType list, using the
 * adapter position to decide whether the row also shows the column header and its trailing
 * divider. Each bind fills the time and score, three chu cells and three ji cells, colours the
 * time text and the outer ji cell backgrounds, and attaches a click handler that hands the bound
 * item to the OnViewBinderInterface callback. The callback comes from the constructor and can be
 * replaced later through the setter.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;

import me.drakeet.multitype.ItemViewBinder;

public class LiveImdlIndexNumberViewBinder extends ItemViewBinder<LiveImdlRes.ZhiBean, LiveImdlIndexNumberViewBinder.UIViewHolder> {
    /**
     * Read when a row is clicked, not when it is bound, so it must be non-null by the time a user
     * taps a row.
     */
    private LiveImdlIndexNumberViewBinder.OnViewBinderInterface onViewBinderInterface;

    public LiveImdlIndexNumberViewBinder(LiveImdlIndexNumberViewBinder.OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_live_imdl_rangqiu, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull LiveImdlRes.ZhiBean item) {
        initData(holder, item);
        // Set again on every bind because holders are recycled; the lambda captures this item, so
        // a click always reports the item from the most recent bind.
        holder.itemView.setOnClickListener((view) -> onViewBinderInterface.onItemClick(item));
    }

    private void initData(@NonNull UIViewHolder holder, @NonNull LiveImdlRes.ZhiBean item) {
        // The header row and its underline appear only on adapter position 0; both branches set
        // visibility explicitly so a recycled holder that was once the first row does not keep its
        // header.
        if(getPosition(holder) == 0){
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.underline_title.setVisibility(View.VISIBLE);
        }else{
            holder.titleRow.setVisibility(View.GONE);
            holder.underline_title.setVisibility(View.GONE);
        }

        // The count is the whole adapter's item count, including items of other types, so the
        // divider is hidden only on the adapter's very last item; with 3 items, position 2 hides
        // it and positions 0 and 1 show it.
        if(getPosition(holder) ==getAdapter().getItemCount()-1){
            holder.underline.setVisibility(View.GONE);
        }else {
            holder.underline.setVisibility(View.VISIBLE);
        }

        // Colour is chosen by an exact match on the time text: "早" gets green_ml, "未" gets
        // red_ml2, and any other value, including null, gets the default dark text colour.
        if ("早".equals(item.getTime())) {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));
        }else if ("未".equals(item.getTime())) {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
        }else {
            holder.time.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
        holder.time.setText(item.getTime());
        holder.score.setText(item.getScore());
        holder.chu1.setText(""+item.getLeft());
        // The middle values are passed through ExpertService.Goal2GoalCn3 as a Double, while the
        // side values are turned into text by concatenating them with an empty string.
        holder.chu2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
        holder.chu3.setText(""+item.getRight());
        holder.ji1.setText(""+item.getEndLeft());
        holder.ji2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getEndMiddle())));
        holder.ji3.setText(""+item.getEndRight());
        // A colour value of 0 means no highlight and resets the cell to white; any other value is
        // used as a colour resource id, and the reset keeps a recycled holder from showing an old
        // highlight.
        if(item.getLeftColor()==0) {
            holder.ji1.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }else {
            holder.ji1.setBackgroundColor(MyApp.getContext().getResources().getColor(item.getLeftColor()));
        }

        if(item.getRightColor()==0) {
            holder.ji3.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }else {
            holder.ji3.setBackgroundColor(MyApp.getContext().getResources().getColor(item.getRightColor()));
        }

    }

    private void setColor(TextView textView, double a, double b){
        if(b>a){
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
        }else if(b<a){
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));
        }else {
            textView.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * The field initializers run after super(itemView) has stored the view, so each findViewById
     * call works on the inflated row, and each holder looks up its views only once.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TableRow titleRow = itemView.findViewById(R.id.titleRow);
        View underline = itemView.findViewById(R.id.underline);
        View underline_title = itemView.findViewById(R.id.underline_title);
        TextView time = itemView.findViewById(R.id.time);
        TextView score= itemView.findViewById(R.id.score);
        TextView chu1 = itemView.findViewById(R.id.chu1);
        TextView chu2 = itemView.findViewById(R.id.chu2);
        TextView chu3= itemView.findViewById(R.id.chu3);
        TextView ji1 = itemView.findViewById(R.id.ji1);
        TextView ji2 = itemView.findViewById(R.id.ji2);
        TextView ji3= itemView.findViewById(R.id.ji3);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Because the click lambda reads this field when a click happens, a new callback also applies
     * to rows that are already bound.
     */
    public void setOnViewBinderInterface(LiveImdlIndexNumberViewBinder.OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    public interface OnViewBinderInterface {
        void onItemClick(LiveImdlRes.ZhiBean item);
    }
}
