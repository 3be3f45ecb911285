/*
 * Binds IndexNumDetailEntity rows into a multitype RecyclerView with home, pingju, away, fanjl and
 * datetime text; pingju shows the entity's pankou value and fanjl its return rate. Each of the
 * first four values is coloured by IndexNumService.getColor against the same field of the adapter
 * item at the next position. The holder saves each view's inflated colours, and every bind
 * restores them before comparing, so recycled rows start clean. Rows get no click listener, and
 * partial updates with payloads are not rebound.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexNumber02DetailViewBinder extends ItemViewBinder<IndexNumDetailEntity, IndexNumber02DetailViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    /*
     * 刷新喜欢
     * */
    public static int REFRESH_LIKE = 0x10;

    public interface OnViewBinderInterface {
        void onCompanyItemClick(int position);

    }


    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UIViewHolder(inflater.inflate(R.layout.listview_item_index_num_detail2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity companyBean) {
        initData(holder, companyBean);
    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity companyBean, @NonNull List<Object> payloads) {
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
    private void initData(@NonNull UIViewHolder holder, IndexNumDetailEntity company) {
        try {


            holder.homeName.setText(company.getHome());
            holder.pingju.setText(company.getPankou());
            holder.awayName.setText(company.getAway());
            holder.fanjl.setText(company.getReturnRate());
            holder.datetime.setText(company.getDatetime());
            // The colours are restored before the comparison so that a 0 result, or the last row,
            // shows the layout colours rather than a colour left from the holder's previous row.
            // Datetime is never recoloured, so it needs no reset.
            holder.homeName.setTextColor(holder.homeNameColors);
            holder.pingju.setTextColor(holder.pingjuColors);
            holder.awayName.setTextColor(holder.awayNameColors);
            holder.fanjl.setTextColor(holder.fanjlColors);

            // 与下一行比较，设置变化颜色
            if (getAdapter().getItemCount() - 1 != getPosition(holder)) {
                // This block runs for every position except the last, for example positions 0 to 4
                // of 6 items. The following item in the adapter's shared list is cast to
                // IndexNumDetailEntity. A different type throws, the exception is caught below,
                // and the restored colours stay.
                IndexNumDetailEntity previousData = (IndexNumDetailEntity) getAdapter().getItems().get(getPosition(holder) + 1);
                int color = IndexNumService.getColor(company.getHome(), previousData.getHome());
                // A result of 0 keeps the default colour restored above.
                if (color != 0) {
                    holder.homeName.setTextColor(color);

                }



                color = IndexNumService.getColor(company.getPankou(), previousData.getPankou());
                if (color != 0) {

                    holder.pingju.setTextColor(color);
                }



                color = IndexNumService.getColor(company.getAway(), previousData.getAway());
                if (color != 0) {

                    holder.awayName.setTextColor(color);
                }



                // The return rate is compared like the other fields, as a pair of strings passed
                // to getColor.
                color = IndexNumService.getColor(company.getReturnRate(), previousData.getReturnRate());
                if (color != 0) {

                    holder.fanjl.setTextColor(color);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View line_title;

        TextView homeName;
        TextView pingju;
        TextView awayName;
        TextView fanjl;
        TextView datetime;
        ColorStateList homeNameColors;
        ColorStateList pingjuColors;
        ColorStateList awayNameColors;
        ColorStateList fanjlColors;


        UIViewHolder(View item) {
            super(item);

            line_title = item.findViewById(R.id.line_title);

            homeName = item.findViewById(R.id.homeName);
            pingju = item.findViewById(R.id.pingju);
            awayName = item.findViewById(R.id.awayName);
            fanjl = item.findViewById(R.id.fanjl);
            datetime = item.findViewById(R.id.datetime);
            // These are read once at inflation, before any bind sets a colour, so they hold the
            // layout defaults.
            homeNameColors = homeName.getTextColors();
            pingjuColors = pingju.getTextColors();
            awayNameColors = awayName.getTextColors();
            fanjlColors = fanjl.getTextColors();

        }
    }
}
