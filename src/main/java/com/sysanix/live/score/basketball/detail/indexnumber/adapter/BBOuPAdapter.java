/*
 * Turns a list of IndexNumberEntity objects into list rows, one freshly inflated view per
 * position, each showing the company, start1, start3, imdl1 and imdl3. Only row 0 shows the title
 * strip, so the list reads as one header followed by plain rows. Each imdl value is passed to
 * IndexNumService.getColor together with its matching start value, imdl1 with start1 and imdl3
 * with start3. A non-zero result recolours that imdl text; zero leaves the layout's colour.
 */
package com.sysanix.live.score.basketball.detail.indexnumber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.indexnumber.entity.IndexNumberEntity;
import com.sysanix.live.score.football.detail.service.IndexNumService;

import java.util.List;

/**
 * 欧赔数值Adapter
 */
public class BBOuPAdapter extends BaseAdapter {

    private int type;

    /**
     * Held by reference from the constructor. getCount and getView read it directly, so it must
     * not be null.
     */
    private List<IndexNumberEntity> list;

    private Context context;



    public BBOuPAdapter(Context context, List<IndexNumberEntity> list) {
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
        // A new row is inflated on every call. Passing parent with attachToRoot false gives the
        // row layout parameters from the list without adding it to the list here.
        View rootView = LayoutInflater.from(context).inflate(R.layout.listview_item_oup_bb, parent,false);
        // The title is switched both ways because visibility must be set for every row. Row 0
        // shows it and every later row hides it.
        if (position == 0) {
            rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.title).setVisibility(View.GONE);
        }

        IndexNumberEntity entity = list.get(position);
        ((TextView) rootView.findViewById(R.id.company)).setText(entity.getCompany());
        ((TextView) rootView.findViewById(R.id.chupan1)).setText(entity.getStart1());
        ((TextView) rootView.findViewById(R.id.chupan3)).setText(entity.getStart3());
        ((TextView) rootView.findViewById(R.id.imdl1)).setText(entity.getImdl1());
        ((TextView) rootView.findViewById(R.id.imdl3)).setText(entity.getImdl3());

        int color = IndexNumService.getColor(entity.getImdl1(), entity.getStart1());
        if (color != 0) {
            ((TextView) rootView.findViewById(R.id.imdl1)).setTextColor(color);
        }
        color = IndexNumService.getColor(entity.getImdl3(), entity.getStart3());
        if (color != 0) {
            ((TextView) rootView.findViewById(R.id.imdl3)).setTextColor(color);
        }

        return rootView;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it carries no meaning beyond the row index.
        return position;
    }
}
