/*
 * Shows a list of IndexNumDetailEntity rows with home, pankou, away and time text, using the
 * index3 layout. Every row except the last is compared field by field with the row after it
 * through IndexNumService.getColor. A non-zero result recolours that text, and 0 keeps the layout
 * colour.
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

public class BBIndexNum3DetailAdapter extends BaseAdapter {

    /**
     * Stores the caller's list reference as is; a null list fails on the first getCount.
     */
    public BBIndexNum3DetailAdapter(Context context, List<IndexNumDetailEntity> list) {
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
        // The row is inflated anew on each call, so coloured text from one position never leaks
        // into another.
        View rowView = LayoutInflater.from(context).inflate(R.layout.listview_item_index3_num_detail_bb, parent, false);
        IndexNumDetailEntity leagueEntity = list.get(position);
        ((TextView) rowView.findViewById(R.id.homeName)).setText(leagueEntity.getHome());
        ((TextView) rowView.findViewById(R.id.pankou)).setText(leagueEntity.getPankou());
        ((TextView) rowView.findViewById(R.id.awayName)).setText(leagueEntity.getAway());
        ((TextView) rowView.findViewById(R.id.datetime)).setText(leagueEntity.getDatetime());
        //上一条数据
        if ((list.size() - 1) != position) {
            // Comparison uses position + 1, so this runs only below the last index. For a list of
            // size 4, positions 0 to 2 are compared and position 3 is not.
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
