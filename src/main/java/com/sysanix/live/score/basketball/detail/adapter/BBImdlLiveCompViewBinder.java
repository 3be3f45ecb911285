/*
 * Binds RadioEntity items to a RecyclerView row showing a name, four values, an overtime value and
 * a total. Each bind rewrites every text field and puts an empty string where a value is missing.
 * The overtime column is shown or hidden by whether the first value is present. Any exception
 * during binding is printed, and the row stays as far as binding had got.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.entity.RadioEntity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Item binder for RadioEntity; the holder below caches the seven text views so a bind does no view
 * lookups.
 */
public class BBImdlLiveCompViewBinder extends ItemViewBinder<RadioEntity, BBImdlLiveCompViewBinder.UIViewHolder> {
    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.listview_item_radio, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull RadioEntity item) {
        initData(holder, item);
    }

    private void initData(@NonNull BBImdlLiveCompViewBinder.UIViewHolder holder, @NonNull RadioEntity api) {
        try {
            holder.name.setText(api.getName());
            // Overtime visibility follows V1, not getOverTime, so an item with V1 but no overtime
            // value shows an empty overtime cell.
            if (StringUtils.isNotNull(api.getV1())) {
                holder.one.setText(api.getV1());
                holder.overtime.setVisibility(View.VISIBLE);
            } else {
                holder.one.setText("");
                holder.overtime.setVisibility(View.GONE);
            }
            // Empty values clear the previous text, so a recycled holder does not show
            // old numbers.
            if (StringUtils.isNotNull(api.getV2())) {
                holder.two.setText(api.getV2());
            } else {
                holder.two.setText("");
            }
            if (StringUtils.isNotNull(api.getV3())) {
                holder.third.setText(api.getV3());
            } else {
                holder.third.setText("");
            }
            if (StringUtils.isNotNull(api.getV4())) {
                holder.forth.setText(api.getV4());
            } else {
                holder.forth.setText("");
            }
            // This step sets only the overtime text; its visibility was already decided above by
            // V1.
            if (StringUtils.isNotNull(api.getOverTime())) {
                holder.overtime.setText(api.getOverTime());
            } else {
                holder.overtime.setText("");
            }
            if (StringUtils.isNotNull(api.getTotal())) {
                holder.total.setText(api.getTotal());
            } else {
                holder.total.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView one;
        TextView overtime;
        TextView two;
        TextView third;
        TextView forth;
        TextView total;
        /**
         * Each view is looked up once by id when the row is created; a missing id leaves that
         * field null, and the next bind ends in the catch in initData.
         */
        UIViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            one = (TextView) itemView.findViewById(R.id.one);
            overtime = (TextView) itemView.findViewById(R.id.overtime);
            two = (TextView) itemView.findViewById(R.id.two);
            third = (TextView) itemView.findViewById(R.id.third);
            forth = (TextView) itemView.findViewById(R.id.forth);
            total = (TextView) itemView.findViewById(R.id.total);
        }


    }

}
