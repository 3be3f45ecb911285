/*
 * Turns a list of IndexNumberEntity rows into list item views, one row per entity, each showing a
 * company, three start values and three imdl values. getView inflates a fresh row on each call and
 * shows the title header only on the first row. It then fills the six text fields and colors each
 * imdl value by comparing it, as a number, with the start value in the same column.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;

import java.util.List;

public class IndexNumberAdapter extends BaseAdapter {
    private Context context;
    private List<IndexNumberEntity> list;
    private int type;

    public IndexNumberAdapter(Context context, List<IndexNumberEntity> list) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores the recycled convertView, so every row starts
        // from the layout's default colors and visibility. Passing false gives the row the
        // parent's layout params without attaching it here.
        LayoutInflater mInflater = LayoutInflater.from(context);
        convertView = mInflater.inflate(R.layout.listview_item_indexnumber, parent, false);
        // Only position 0 shows the title view, so the header appears once, above the data rows.
        if (position==0) {
            convertView.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.title).setVisibility(View.GONE);
        }


        IndexNumberEntity entity = list.get(position);
        ((TextView)convertView.findViewById(R.id.company)).setText(entity.getCompany());
        ((TextView)convertView.findViewById(R.id.start1)).setText(entity.getStart1());
        ((TextView)convertView.findViewById(R.id.start2)).setText(entity.getStart2());
        ((TextView)convertView.findViewById(R.id.start3)).setText(entity.getStart3());
        ((TextView)convertView.findViewById(R.id.imdl1)).setText(entity.getImdl1());
        ((TextView)convertView.findViewById(R.id.imdl2)).setText(entity.getImdl2());
        ((TextView)convertView.findViewById(R.id.imdl3)).setText(entity.getImdl3());

        // Both strings of each imdl/start pair go through Double.parseDouble, so they must be
        // numeric; null or non-numeric text throws. For example, imdl1 "0.95" against start1
        // "0.90" turns red_mile, "0.85" turns green_ml, and an equal value keeps the layout color.
        if(Double.parseDouble(entity.getImdl1())>Double.parseDouble(entity.getStart1())) {
            ((TextView)convertView.findViewById(R.id.imdl1)).setTextColor(context.getResources().getColor(R.color.red_mile));
        } else if(Double.parseDouble(entity.getImdl1())<Double.parseDouble(entity.getStart1())) {
            ((TextView)convertView.findViewById(R.id.imdl1)).setTextColor(context.getResources().getColor(R.color.green_ml));
        }
        // Same comparison for the second column.
        if(Double.parseDouble(entity.getImdl2())>Double.parseDouble(entity.getStart2())) {
            ((TextView)convertView.findViewById(R.id.imdl2)).setTextColor(context.getResources().getColor(R.color.red_mile));
        } else if(Double.parseDouble(entity.getImdl2())<Double.parseDouble(entity.getStart2())) {
            ((TextView)convertView.findViewById(R.id.imdl2)).setTextColor(context.getResources().getColor(R.color.green_ml));
        }
        // Same comparison for the third column; the filled row is then returned.
        if(Double.parseDouble(entity.getImdl3())>Double.parseDouble(entity.getStart3())) {
            ((TextView)convertView.findViewById(R.id.imdl3)).setTextColor(context.getResources().getColor(R.color.red_mile));
        } else if(Double.parseDouble(entity.getImdl3())<Double.parseDouble(entity.getStart3())) {
            ((TextView)convertView.findViewById(R.id.imdl3)).setTextColor(context.getResources().getColor(R.color.green_ml));
        }
        return convertView;
    }


}
