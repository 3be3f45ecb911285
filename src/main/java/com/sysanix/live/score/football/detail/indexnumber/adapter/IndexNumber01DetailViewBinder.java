/*
 * Binds IndexNumDetailEntity rows into a multitype RecyclerView, writing home, pankou, away and
 * datetime text and showing a title line on the first row. Home and away are coloured by passing
 * each value, with the same field of the adapter item at the next position, to
 * IndexNumService.getColor. Pankou takes the colour already stored on the entity by
 * getPankouColor. Every colour is set on each bind, falling back to colorPrimaryTextDark, so a
 * reused holder keeps nothing from its previous row.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexNumber01DetailViewBinder extends ItemViewBinder<IndexNumDetailEntity, IndexNumber01DetailViewBinder.UIViewHolder> {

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
        return new UIViewHolder(inflater.inflate(R.layout.listview_item_index_num_detail1, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity companyBean) {
        // No click listener is set here, so taps on these rows are not reported.
        initData(holder, companyBean);
    }


    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull IndexNumDetailEntity companyBean, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, companyBean);
        } else {
            Object item = payloads.get(0);


            // This matches only an Integer payload equal to 16, and a payload never leads to
            // initData being called.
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
            //首行显示标题
            if (getPosition(holder) == 0) {
                holder.line_title.setVisibility(View.VISIBLE);
            } else {
                holder.line_title.setVisibility(View.GONE);
            }

            holder.homeName.setText(company.getHome());
            holder.pankou.setText(company.getPankou());
            holder.awayName.setText(company.getAway());
            holder.datetime.setText(company.getDatetime());

            // 与下一行比较，设置变化颜色
            if (getAdapter().getItemCount() - 1 != getPosition(holder)) {
                // The next item is read from the adapter's shared item list and cast, so this
                // binder expects the item after each of its rows to be an IndexNumDetailEntity.
                // Any other type throws, and the exception is caught below, leaving the colours as
                // they were.
                IndexNumDetailEntity previousData = (IndexNumDetailEntity) getAdapter().getItems().get(getPosition(holder) + 1);
                int color = IndexNumService.getColor(company.getHome(), previousData.getHome());
                if (color != 0) {
                    holder.homeName.setTextColor(color);

                }else{
                    holder.homeName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark) );
                }


                // Unlike home and away, pankou is not compared here. A non-zero getPankouColor is
                // applied as it stands, and 0 means the default colour.
                if(company.getPankouColor()!=0){
                    holder.pankou.setTextColor(company.getPankouColor());

                }else{
                    holder.pankou.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark) );
                }

                color = IndexNumService.getColor(company.getAway(), previousData.getAway());
                if (color != 0) {

                    holder.awayName.setTextColor(color);
                }else{
                    holder.awayName.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark) );
                }
            } else {
                // The last item has nothing after it, so all three values use the default colour.
                // With 5 items, this is position 4.
                int defaultColor = MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark);
                holder.homeName.setTextColor(defaultColor);
                holder.pankou.setTextColor(defaultColor);
                holder.awayName.setTextColor(defaultColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View line_title;

        TextView homeName;
        TextView pankou;
        TextView awayName;
        TextView datetime;


        UIViewHolder(View item) {
            super(item);

            line_title = item.findViewById(R.id.line_title);

            homeName = item.findViewById(R.id.homeName);
            pankou = item.findViewById(R.id.pankou);
            awayName = item.findViewById(R.id.awayName);
            datetime = item.findViewById(R.id.datetime);

        }
    }
}
