/*
 * Binds IndexNumberEntity rows into a multitype RecyclerView, one per company, showing three start
 * values beside three imdl values with a title block above the first row. Each imdl value is
 * coloured by comparing it numerically with the start value in the same column: red_mile when it
 * is higher, green_ml when it is lower, and the layout's own colours when they are equal. The
 * holder saves the inflated text colours once so that every bind can restore them before
 * recolouring. Tapping a row reports its current adapter position to the OnViewBinderInterface
 * given to the constructor.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexNumber01MainViewBinder extends ItemViewBinder<IndexNumberEntity, IndexNumber01MainViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    /*
     * 刷新喜欢
     * */
    public static int REFRESH_LIKE = 0x10;

    public interface OnViewBinderInterface {

        void onMainItemClick(int position);

    }

    public IndexNumber01MainViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UIViewHolder(inflater.inflate(R.layout.listview_item_index_num_01_main, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity companyBean) {
        initData(holder, companyBean);

        // getPosition runs when the row is tapped, not when it is bound, so the reported index
        // follows any later move of the row.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onMainItemClick(getPosition(holder)));
    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity companyBean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, companyBean);
        } else {
            Object item = payloads.get(0);


            if (item.equals(REFRESH_LIKE)) {
            }

        }
    }


    /**
     * 把传入的数据加到相应的控件中
     *
     * @param holder  控件holder
     */
    private void initData(@NonNull UIViewHolder holder, @NonNull IndexNumberEntity company) {
        // Restoring the saved colours first clears any red or green left on a reused holder from
        // its previous row. An equal pair, or a failed parse below, then leaves the default
        // colour.
        holder.imdl1.setTextColor(holder.imdl1Colors);
        holder.imdl2.setTextColor(holder.imdl2Colors);
        holder.imdl3.setTextColor(holder.imdl3Colors);
        try {
            //首行显示标题
            if (getPosition(holder) == 0) {
                // Only the row at position 0 shows the title block and its line. Other rows hide
                // both so that reused holders don't keep them.
                holder.layout_title.setVisibility(View.VISIBLE);
                holder.line_title.setVisibility(View.VISIBLE);
            } else {
                holder.layout_title.setVisibility(View.GONE);
                holder.line_title.setVisibility(View.GONE);
            }

            holder.company.setText(company.getCompany());
            //初盘数据赋值

            holder.start1.setText(company.getStart1());
            holder.start2.setText(company.getStart2());
            holder.start3.setText(company.getStart3());
            //即时数据赋值
            holder.imdl1.setText(company.getImdl1());
            holder.imdl2.setText(company.getImdl2());

            holder.imdl3.setText(company.getImdl3());
            // The second column's texts, just set raw, are replaced by ExpertService.Goal2GoalCn3
            // of their parsed value. If a string is null or not a number, parsing throws, any text
            // not yet replaced keeps its raw value, and no column is recoloured.
            holder.start2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(Double.parseDouble(company.getStart2()))));
            holder.imdl2.setText(ExpertService.Goal2GoalCn3(Double.valueOf(Double.parseDouble(company.getImdl2()))));

            //变化比较

            if (Double.parseDouble(company.getImdl1()) > Double.parseDouble(company.getStart1())) {
                holder.imdl1.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));

            } else if (Double.parseDouble(company.getImdl1()) < Double.parseDouble(company.getStart1())) {
                holder.imdl1.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));

            }


            // The second column compares the raw entity strings, not the Goal2GoalCn3 text shown.
            // For example, start2 "0.5" and imdl2 "0.75" give red_mile because 0.75 > 0.5.
            if (Double.parseDouble(company.getImdl2()) > Double.parseDouble(company.getStart2())) {
                holder.imdl2.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));

            } else if (Double.parseDouble(company.getImdl2()) < Double.parseDouble(company.getStart2())) {
                holder.imdl2.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));

            }

            if (Double.parseDouble(company.getImdl3()) > Double.parseDouble(company.getStart3())) {
                holder.imdl3.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));

            } else if (Double.parseDouble(company.getImdl3()) < Double.parseDouble(company.getStart3())) {
                holder.imdl3.setTextColor(MyApp.getContext().getResources().getColor(R.color.green_ml));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_title;
        View line_title;

        TextView company;
        TextView start1;
        TextView start2;
        TextView start3;
        TextView imdl1;
        TextView imdl2;
        TextView imdl3;

        ColorStateList imdl1Colors;
        ColorStateList imdl2Colors;
        ColorStateList imdl3Colors;


        UIViewHolder(View item) {
            super(item);
            layout_title = item.findViewById(R.id.layout_title);

            line_title = item.findViewById(R.id.line_title);

            company = item.findViewById(R.id.company);

            start1 = item.findViewById(R.id.start1);
            start2 = item.findViewById(R.id.start2);
            start3 = item.findViewById(R.id.start3);


            imdl1 = item.findViewById(R.id.imdl1);
            imdl2 = item.findViewById(R.id.imdl2);
            imdl3 = item.findViewById(R.id.imdl3);
            // These are captured right after inflation, before any bind changes them, so they hold
            // the layout's colours for initData to restore.
            imdl1Colors = imdl1.getTextColors();
            imdl2Colors = imdl2.getTextColors();
            imdl3Colors = imdl3.getTextColors();

        }
    }
}
