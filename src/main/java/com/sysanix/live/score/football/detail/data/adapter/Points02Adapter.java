/*
 * ListView adapter that fills listview_item_points2 rows from the same standings statistics as the
 * first points table. It puts the position in front of the team name and has no separate position
 * column. The first row shows the column header and hides line_item. The list is kept as passed,
 * and the row count follows its size.
 */
package com.sysanix.live.score.football.detail.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.data.entity.PointsRes;

import java.util.List;

public class Points02Adapter extends BaseAdapter {

    private List<PointsRes.DataBean.StatisticBean> list;
    private int type;
    private Context context;

    public Points02Adapter(Context context, List<PointsRes.DataBean.StatisticBean> list) {
        this.list = list;
        this.type =type;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because the row count comes straight from its size.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row starts from the layout's defaults and
        // the passed convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_points2, parent, false);
        // Only the first row changes line_item, hiding it under the header; the other rows rely on
        // the fresh inflation to keep the layout's default visibility for that view.
        if (i == 0){
            convertView.findViewById(R.id.titleRow).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.line_item).setVisibility(View.GONE);
        }else{
            convertView.findViewById(R.id.titleRow).setVisibility(View.GONE);
        }
        // Position and team name are joined with a dot, so position 3 and team name "A" show as
        // "3.A"; the numeric fields become Strings through concatenation before they reach
        // setText.
        PointsRes.DataBean.StatisticBean statisticBean=list.get(i);
        ((TextView)convertView.findViewById(R.id.homeName)).setText(statisticBean.getPosition()+"."+statisticBean.getTeamName());
        ((TextView)convertView.findViewById(R.id.comp_lv_p)).setText(statisticBean.getTotal()+"");
        ((TextView)convertView.findViewById(R.id.win)).setText(statisticBean.getWon() + "");
        ((TextView)convertView.findViewById(R.id.ping)).setText(statisticBean.getDraw() + "");
        ((TextView)convertView.findViewById(R.id.lose)).setText(statisticBean.getLoss() + "");
        ((TextView)convertView.findViewById(R.id.jin_shi)).setText(statisticBean.getGoals()+"/"+statisticBean.getGoalsAgainst());
        ((TextView)convertView.findViewById(R.id.jingSheng)).setText(statisticBean.getGoalDiff()+"");
        ((TextView)convertView.findViewById(R.id.points_lv2)).setText(statisticBean.getPoint()+ "");

        return convertView;
    }
}
