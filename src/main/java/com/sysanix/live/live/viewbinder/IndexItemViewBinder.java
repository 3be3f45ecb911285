/*
 * Binds one LiveImdlRes.ZhiBean into an index row: a time label colored by its value, a score, and
 * a beginning and an immediate triple of left, middle and right values. Middle values pass through
 * Double.valueOf and are then formatted by ExpertService.Goal2GoalCn3, while side values are
 * turned into text by string concatenation. Only the immediate left and right cells get a
 * background color, taken from a color resource id carried on the item. One shared
 * View.OnClickListener serves every row.
 */
package com.sysanix.live.live.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;

import me.drakeet.multitype.ItemViewBinder;

public class IndexItemViewBinder extends ItemViewBinder<LiveImdlRes.ZhiBean, IndexItemViewBinder.Holder> {

    /**
     * The same listener object is set on every row, so it must tell rows apart by the View it
     * receives; if it is null, the next bind removes row clicks.
     */
    private View.OnClickListener onClickListener;

    public IndexItemViewBinder() {
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new Holder(inflater.inflate(R.layout.item_index, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull LiveImdlRes.ZhiBean item) {
        holder.itemView.setOnClickListener(onClickListener);

        // Exact string match: "早" gives green_ml, "未" gives red_ml2, and any other value, null
        // included, gives colorPrimaryTextDark.
        if ("早".equals(item.getTime())) {
            holder.tvTime.setTextColor(MyApp.getContext().getResources()
                    .getColor(R.color.green_ml));
        } else if ("未".equals(item.getTime())) {
            holder.tvTime.setTextColor(MyApp.getContext().getResources()
                    .getColor(R.color.red_ml2));
        } else {
            holder.tvTime.setTextColor(MyApp.getContext().getResources()
                    .getColor(R.color.colorPrimaryTextDark));
        }
        holder.tvTime.setText(item.getTime());
        holder.tvScore.setText(item.getScore());
        // Concatenating with an empty string turns any value into text; an object getter that
        // returns null would show the word null.
        holder.tvIndexBeginningLeft.setText(item.getLeft() + "");
        holder.tvIndexBeginningMiddle.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getMiddle())));
        holder.tvIndexBeginningRight.setText(item.getRight() + "");
        holder.tvIndexImmediatelyLeft.setText(item.getEndLeft() + "");
        holder.tvIndexImmediatelyMiddle.setText(ExpertService.Goal2GoalCn3(Double.valueOf(item.getEndMiddle())));
        holder.tvIndexImmediatelyRight.setText(item.getEndRight() + "");

        // getLeftColor() is used as a color resource id, not as a packed color. 0 means none and
        // gives white, and any other value goes to getColor, so it must be a valid color resource
        // id. The white branch keeps a recycled row from holding the previous row's color, and the
        // right cell follows the same rule.
        if (item.getLeftColor() == 0) {
            holder.tvIndexImmediatelyLeft.setBackgroundColor(MyApp.getContext().getResources()
                    .getColor(R.color.white));
        } else {
            holder.tvIndexImmediatelyLeft.setBackgroundColor(MyApp.getContext().getResources()
                    .getColor(item.getLeftColor()));
        }
        if (item.getRightColor() == 0) {
            holder.tvIndexImmediatelyRight.setBackgroundColor(MyApp.getContext().getResources()
                    .getColor(R.color.white));
        } else {
            holder.tvIndexImmediatelyRight.setBackgroundColor(MyApp.getContext().getResources()
                    .getColor(item.getRightColor()));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_index_beginning_left)
        TextView tvIndexBeginningLeft;
        @BindView(R.id.tv_index_beginning_middle)
        TextView tvIndexBeginningMiddle;
        @BindView(R.id.tv_index_beginning_right)
        TextView tvIndexBeginningRight;
        @BindView(R.id.tv_index_immediately_left)
        TextView tvIndexImmediatelyLeft;
        @BindView(R.id.tv_index_immediately_middle)
        TextView tvIndexImmediatelyMiddle;
        @BindView(R.id.tv_index_immediately_right)
        TextView tvIndexImmediatelyRight;


        public Holder(View itemView) {
            super(itemView);
            // Runs IndexItemViewBinder$Holder_ViewBinding, so all eight fields are set as soon as
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
