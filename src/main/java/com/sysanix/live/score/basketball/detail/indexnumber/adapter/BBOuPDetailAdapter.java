/*
 * Renders a sequence of IndexNumDetailEntity records, one inflated row each, with the home, away,
 * return rate and time texts. Each row's home, away and return-rate values are compared with the
 * record at the next position through IndexNumService.getColor. A non-zero colour is applied to
 * that text. The last row has no successor and keeps the layout's colours.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.adapter;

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

/**
 * 欧赔数值详情
 */
public class BBOuPDetailAdapter extends BaseAdapter {

    private int type;

    /**
     * Rows in display order. The colouring in getView depends on that order, since each row is
     * judged against the row at position + 1.
     */
    private List<IndexNumDetailEntity> list;

    private Context context;


    public BBOuPDetailAdapter(Context context, List<IndexNumDetailEntity> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so a colour set on one row never carries into
        // another.
        View rootView = LayoutInflater.from(context).inflate(R.layout.listview_item_oup_detail_bb, parent,false);

        IndexNumDetailEntity entity = list.get(position);
        ((TextView) rootView.findViewById(R.id.homeName)).setText(entity.getHome());
        ((TextView) rootView.findViewById(R.id.awayName)).setText(entity.getAway());
        ((TextView) rootView.findViewById(R.id.fanjl)).setText(entity.getReturnRate());
        ((TextView) rootView.findViewById(R.id.datetime)).setText(entity.getDatetime());

        // 与下一条记录比较，标出变化方向
        if (list.size() - 1 != position) {
            // With five records, rows 0 to 3 are compared with rows 1 to 4, and row 4 skips this
            // block, so position + 1 never runs past the end of the list.
            int color = IndexNumService.getColor(entity.getHome(), list.get(position + 1).getHome());
            if (color != 0) {
                ((TextView) rootView.findViewById(R.id.homeName)).setTextColor(color);
            }
            color = IndexNumService.getColor(entity.getAway(), list.get(position + 1).getAway());
            if (color != 0) {
                ((TextView) rootView.findViewById(R.id.awayName)).setTextColor(color);
            }
            color = IndexNumService.getColor(entity.getReturnRate(), list.get(position + 1).getReturnRate());
            if (color != 0) {
                ((TextView) rootView.findViewById(R.id.fanjl)).setTextColor(color);
            }
        }

        return rootView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
