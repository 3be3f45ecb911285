/*
 * ListView adapter that turns a list of standings statistics into rows of listview_item_points1.
 * The first row also shows the column header. Each row shows the team name, total, won, draw,
 * loss, goals over goals against, goal difference, points and position. The list is kept as
 * passed, so getCount and getView read its current contents.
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

public class Points01Adapter extends BaseAdapter {

    private List<PointsRes.DataBean.StatisticBean> list;
    private int type;
    private Context context;

    public Points01Adapter(Context context, List<PointsRes.DataBean.StatisticBean> list) {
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
        // A new row is inflated on every call and the passed convertView is discarded, so every
        // row starts from the layout's defaults before the fields below are set.
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_points1, parent, false);
        // Only index 0 shows the column header row; every later row hides it.
        if (i == 0){
            convertView.findViewById(R.id.titleRow).setVisibility(View.VISIBLE);
        }else{
            convertView.findViewById(R.id.titleRow).setVisibility(View.GONE);
        }
        // Numbers are concatenated with "" so that setText gets a String and not an int, which
        // Android would treat as a resource id; goals and goals against are joined with a slash,
        // so 12 and 5 show as "12/5".
        PointsRes.DataBean.StatisticBean statisticBean=list.get(i);
        ((TextView)convertView.findViewById(R.id.homeName)).setText(statisticBean.getTeamName());
        ((TextView)convertView.findViewById(R.id.comp_lv_p)).setText(statisticBean.getTotal()+"");
        ((TextView)convertView.findViewById(R.id.win)).setText(statisticBean.getWon() + "");
        ((TextView)convertView.findViewById(R.id.ping)).setText(statisticBean.getDraw() + "");
        ((TextView)convertView.findViewById(R.id.lose)).setText(statisticBean.getLoss() + "");
        ((TextView)convertView.findViewById(R.id.jin_shi)).setText(statisticBean.getGoals()+"/"+statisticBean.getGoalsAgainst());
        ((TextView)convertView.findViewById(R.id.jingSheng)).setText(statisticBean.getGoalDiff()+"");
        ((TextView)convertView.findViewById(R.id.points_lv1)).setText(statisticBean.getPoint()+ "");
        ((TextView)convertView.findViewById(R.id.sorts)).setText(statisticBean.getPosition()+"");

        return convertView;
    }
}
