/*
 * Fills a ListView with one row per IndexNumDetailEntity, showing its home, pankou, away and
 * datetime text. getView colours each of the first three values by passing it, with the same field
 * of the next entry in the list, to IndexNumService.getColor, so the order of the list decides
 * what each row is compared against.
 */
package com.sysanix.live.score.football.detail.indexnumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumDetailEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.List;

public class IndexNumDetailAdapter extends BaseAdapter {
    private List<IndexNumDetailEntity> list;
    private Context context;
    private int type;


    /**
     * Keeps the caller's list reference rather than a copy, so getCount and getView see whatever
     * the list holds at the moment the ListView asks.
     */
    public IndexNumDetailAdapter(Context context  , List<IndexNumDetailEntity> list) {
        this.list = list;

        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertor;

        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's text colours and no colour carries over from another row.
        convertor = LayoutInflater.from(context).inflate(R.layout.listview_item_index_num_detail, parent, false);
        IndexNumDetailEntity data = list.get(position);
        TextView home = convertor.findViewById(R.id.homeName);
        home.setText(data.getHome());
        TextView pankou = convertor.findViewById(R.id.pankou);
        pankou.setText(data.getPankou());
        TextView away = convertor.findViewById(R.id.awayName);
        away.setText(data.getAway());

        TextView datetime = convertor.findViewById(R.id.datetime);
        datetime.setText(data.getDatetime());
        // colour each value by comparing it with the following row
        if (list.size() - 1 != position) {
            // The row is compared with the entry at position + 1. With 4 entries, positions 0 to 2
            // are coloured and position 3, the last, keeps the layout colours.
            IndexNumDetailEntity previousData = list.get(position + 1);
            int color = IndexNumService.getColor(data.getHome(), previousData.getHome());
            // A result of 0 is treated as no colour, so the layout default stays.
            if (color != 0) {
                home.setTextColor(color);
            }

            color = IndexNumService.getColor(data.getPankou(), previousData.getPankou());
            if (color != 0) {
                pankou.setTextColor(color);

            }

            color = IndexNumService.getColor(data.getAway(), previousData.getAway());
            if (color != 0) {

                away.setTextColor(color);
            }


        }

        return convertor;
    }
}
