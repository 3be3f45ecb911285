/*
 * Adapts a list of European-odds detail rows to list items showing home, draw, away, return rate
 * and time. For every row but the last, each of the four value fields is passed with its
 * counterpart from the next row to IndexNumService.getColor, and a nonzero result recolors that
 * field.
 */
package com.sysanix.live.score.football.detail.indexnumber.oucompensation.adapter;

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
 * 欧赔数值详情（主胜、平、客胜、返还率、时间）
 */
public class OuPDetailAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must not be
     * null.
     */
    private List<IndexNumDetailEntity> list;

    private Context context;

    public OuPDetailAdapter(Context context, List<IndexNumDetailEntity> list) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is ignored, so no reused view
        // carries an earlier row's colors.
        View rootView = LayoutInflater.from(context).inflate(R.layout.listview_item_oup_detail, parent, false);

        IndexNumDetailEntity entity = list.get(position);
        TextView home = rootView.findViewById(R.id.homeName);
        TextView pankou = rootView.findViewById(R.id.pankou);
        TextView away = rootView.findViewById(R.id.awayName);
        TextView returnRate = rootView.findViewById(R.id.fanjl);
        home.setText(entity.getHome());
        pankou.setText(entity.getPankou());
        away.setText(entity.getAway());
        returnRate.setText(entity.getReturnRate());
        ((TextView) rootView.findViewById(R.id.datetime)).setText(entity.getDatetime());

        // 与下一条（更早的）记录比较，标出变化方向；最后一条不着色
        if (list.size() - 1 != position) {
            // position + 1 is always in range because the last index is excluded above.
            IndexNumDetailEntity next = list.get(position + 1);
            int color = IndexNumService.getColor(entity.getHome(), next.getHome());
            // 0 means no color, so the field keeps the layout's default.
            if (color != 0) {
                home.setTextColor(color);
            }
            color = IndexNumService.getColor(entity.getPankou(), next.getPankou());
            if (color != 0) {
                pankou.setTextColor(color);
            }
            color = IndexNumService.getColor(entity.getAway(), next.getAway());
            if (color != 0) {
                away.setTextColor(color);
            }
            color = IndexNumService.getColor(entity.getReturnRate(), next.getReturnRate());
            if (color != 0) {
                returnRate.setTextColor(color);
            }
        }
        return rootView;
    }
}
