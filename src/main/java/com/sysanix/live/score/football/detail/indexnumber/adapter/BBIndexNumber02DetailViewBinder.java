/*
 * Binds IndexNumDetailEntity items for a multitype RecyclerView list, showing home, pankou (in the
 * pingju view), away, return rate and time. Each holder saves its views' layout colours once when
 * it is created. Every full bind puts those colours back first, then recolours the values that
 * differ from the next item in the adapter. A bind that carries a non-empty payload leaves the row
 * as it is.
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

public class BBIndexNumber02DetailViewBinder extends ItemViewBinder<IndexNumDetailEntity, BBIndexNumber02DetailViewBinder.UIViewHolder> {

    public interface OnViewBinderInterface {
        void onCompanyItemClick(int position);
    }

    private OnViewBinderInterface onViewBinderInterface;

    /**
     * The payload value that partial binds compare against.
     */
    public static int REFRESH_LIKE = 0X10;

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.listview_item_index_num_detail2_bb, parent, false);
        return new UIViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity item) {
        initData(holder, item);

    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity item, @NonNull List<Object> payloads) {
        // An empty payload means a full bind. With any payload, only the equality test runs, so
        // the row's text and colours stay as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            payloads.get(0).equals(REFRESH_LIKE);
        }
    }

    private void initData(UIViewHolder holder, IndexNumDetailEntity element) {

        try {
            holder.homeName.setText(element.getHome());
            holder.pingju.setText(element.getPankou());
            holder.awayName.setText(element.getAway());
            holder.fanjl.setText(element.getReturnRate());
            holder.datetime.setText(element.getDatetime());
            // The saved colours are restored before comparing because RecyclerView reuses holders,
            // and a colour from an earlier item would otherwise remain.
            holder.homeName.setTextColor(holder.homeNameColors);
            holder.pingju.setTextColor(holder.pingjuColors);
            holder.awayName.setTextColor(holder.awayNameColors);
            holder.fanjl.setTextColor(holder.fanjlColors);

            //上一条数据
            if (getAdapter().getItemCount() - 1 != getPosition(holder)) {

                IndexNumDetailEntity temp = (IndexNumDetailEntity) (getAdapter().getItems().get(getPosition(holder) + 1));
                // The current value comes first and the next value second. A result of 0 leaves
                // the default text colour in place.
                int color = IndexNumService.getColor(element.getHome(), temp.getHome());
                if (color != 0) {
                    holder.homeName.setTextColor(color);
                }
                color = IndexNumService.getColor(element.getPankou(), temp.getPankou());
                if (color != 0) {
                    holder.pingju.setTextColor(color);
                }
                color = IndexNumService.getColor(element.getAway(), temp.getAway());
                if (color != 0) {
                    holder.awayName.setTextColor(color);
                }
                color = IndexNumService.getColor(element.getReturnRate(), temp.getReturnRate());
                if (color != 0) {
                    holder.fanjl.setTextColor(color);
                }
            }

        } catch (Exception e) {
            // Any exception is printed, and the row keeps whatever was set before the failure.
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

        /**
         * The colours are read straight after inflation, so they are the layout's defaults that
         * each bind restores.
         */
        UIViewHolder(View itemView) {
            super(itemView);
            line_title = itemView.findViewById(R.id.line_title);
            homeName = (TextView) itemView.findViewById(R.id.homeName);
            pingju = (TextView) itemView.findViewById(R.id.pingju);
            awayName = (TextView) itemView.findViewById(R.id.awayName);
            fanjl = (TextView) itemView.findViewById(R.id.fanjl);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            homeNameColors = homeName.getTextColors();
            pingjuColors = pingju.getTextColors();
            awayNameColors = awayName.getTextColors();
            fanjlColors = fanjl.getTextColors();
        }
    }
}
