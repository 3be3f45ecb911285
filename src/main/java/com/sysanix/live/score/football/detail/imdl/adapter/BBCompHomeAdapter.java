/*
 * A ListView adapter that draws one row for each entry of the home team's future-match list in a
 * BBHistoryRes.DataBean. Each getView call inflates a fresh row. It shows the title only on the
 * first row, shortens the match date, and runs both team names through DataService.formatName
 * before display. The side that matches the bean's home team id is coloured.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.TeamMatchBean;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.service.DataService;

public class BBCompHomeAdapter extends BaseAdapter {
    private BBHistoryRes.DataBean dataBean;
    private Context context;

    public BBCompHomeAdapter(Context context, BBHistoryRes.DataBean dataBean) {
        this.dataBean = dataBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the home future-match list directly, so changes to that list show
        // after the ListView is told to refresh.
        return dataBean.getHomeFuture().size();
    }

    @Override
    public Object getItem(int position) {
        return dataBean.getHomeFuture().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated every time, so the colour set below never leaks from one row into
        // another.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_comp_bb, parent, false);
        // The title is part of every row's layout but is visible only at position 0, giving the
        // list one header.
        if (position == 0) {
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }
        TeamMatchBean bean = dataBean.getHomeFuture().get(position);
        // Takes characters 5–6 and then everything from index 8 onward, joined by a slash;
        // "YYYY-MM-DD" becomes "MM/DD". A shorter string throws.
        String date = bean.getMatchTime().substring(5, 7) + "/" + bean.getMatchTime().substring(8);
        ((TextView) view.findViewById(R.id.date)).setText(date);
        ((TextView) view.findViewById(R.id.comp_lv)).setText(bean.getEventName());
        ((TextView) view.findViewById(R.id.homeName)).setText(DataService.formatName(bean.getHomeTeamName()));
        ((TextView) view.findViewById(R.id.awayName)).setText(DataService.formatName(bean.getAwayTeamName()));
        ((TextView) view.findViewById(R.id.time)).setText(bean.getDay() + "");
        // The comparison is against dataBean.getHomeTeamId(), so in this home list the highlighted
        // name is the home team's.
        if (bean.getAwayTeamId() == dataBean.getHomeTeamId()) {
            ((TextView) view.findViewById(R.id.awayName)).setTextColor(context.getResources().getColor(R.color.red_mile));
        } else if (bean.getHomeTeamId() == dataBean.getHomeTeamId()) {
            ((TextView) view.findViewById(R.id.homeName)).setTextColor(context.getResources().getColor(R.color.red_mile));
        }

        return view;
    }

}
