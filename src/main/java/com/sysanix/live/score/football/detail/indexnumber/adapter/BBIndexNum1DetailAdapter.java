/*
 * Shows a list of IndexNumDetailEntity rows with home, pankou, away and time text in a plain
 * ListView. Each row except the last compares its three values with the row below through
 * IndexNumService.getColor. Where a colour is returned it is applied, and a result of 0 leaves the
 * layout's colour.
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

public class BBIndexNum1DetailAdapter extends BaseAdapter {

    /**
     * Keeps the caller's list reference; getCount and getView read it directly, so it must not be
     * null.
     */
    public BBIndexNum1DetailAdapter(Context context, List<IndexNumDetailEntity> list) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    private Context context;
    private List<IndexNumDetailEntity> list;
    private int type = 0;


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
        // A fresh row is inflated on every call, so its colours always start from the layout
        // defaults and none carry over from another row.
        View rowView = LayoutInflater.from(context).inflate(R.layout.listview_item_index1_num_detail_bb, parent, false);
        IndexNumDetailEntity leagueEntity = list.get(position);
        ((TextView) rowView.findViewById(R.id.homeName)).setText(leagueEntity.getHome());
        ((TextView) rowView.findViewById(R.id.pankou)).setText(leagueEntity.getPankou());
        ((TextView) rowView.findViewById(R.id.awayName)).setText(leagueEntity.getAway());
        ((TextView) rowView.findViewById(R.id.datetime)).setText(leagueEntity.getDatetime());
        //上一条数据
        if ((list.size() - 1) != position) {
            // The last row has no row below it, so it keeps the default colours. With three items,
            // positions 0 and 1 compare against 1 and 2, and position 2 is skipped.
            int color = IndexNumService.getColor(leagueEntity.getHome(), list.get(position + 1).getHome());
            if (color != 0) {
                ((TextView) rowView.findViewById(R.id.homeName)).setTextColor(color);
            }
            color = IndexNumService.getColor(leagueEntity.getPankou(), list.get(position + 1).getPankou());
            if (color != 0) {
                ((TextView) rowView.findViewById(R.id.pankou)).setTextColor(color);
            }
            color = IndexNumService.getColor(leagueEntity.getAway(), list.get(position + 1).getAway());
            if (color != 0) {
                ((TextView) rowView.findViewById(R.id.awayName)).setTextColor(color);
            }
        }
        return rowView;
    }

}
