/*
 * A ListView adapter that draws one row for each entry of the away team's future-match list in a
 * BBHistoryRes.DataBean. Each getView call inflates a fresh row. It shows the section title only
 * on the first row, shortens the match date, fills in the event, team names and the day count, and
 * colours whichever side of the match is the data bean's away team.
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

public class BBCompAwayAdapter extends BaseAdapter {
    private BBHistoryRes.DataBean dataBean;
    private Context context;
    private int type;

    public BBCompAwayAdapter(Context context, BBHistoryRes.DataBean dataBean) {
        this.dataBean = dataBean;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the size of the away future-match list; the list is read on each call,
        // not copied.
        return dataBean.getAwayFuture().size();
    }

    @Override
    public Object getItem(int position) {
        return dataBean.getAwayFuture().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so no text colour set on an earlier row can carry over into
        // this one.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_comp_bb, parent, false);
        // Only the first row shows the title, so the list gets a single header without a separate
        // view type.
        if (position == 0) {
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }
        TeamMatchBean bean = dataBean.getAwayFuture().get(position);
        // Characters 5–6 and everything from index 8 on are joined with a slash; for a string
        // shaped "YYYY-MM-DD" this yields "MM/DD". A matchTime shorter than eight characters
        // throws.
        String date = bean.getMatchTime().substring(5, 7) + "/" + bean.getMatchTime().substring(8);
        ((TextView) view.findViewById(R.id.date)).setText(date);
        ((TextView) view.findViewById(R.id.comp_lv)).setText(bean.getEventName());
        ((TextView) view.findViewById(R.id.homeName)).setText(bean.getHomeTeamName());
        ((TextView) view.findViewById(R.id.awayName)).setText(bean.getAwayTeamName());
        ((TextView) view.findViewById(R.id.time)).setText(bean.getDay() + "");
        // If the away team of the bean is in neither slot, no name is coloured; when it is, the
        // check on the away slot takes priority.
        if (bean.getAwayTeamId() == dataBean.getAwayTeamId()) {
            ((TextView) view.findViewById(R.id.awayName)).setTextColor(context.getResources().getColor(R.color.red_mile));
        } else if (bean.getHomeTeamId() == dataBean.getAwayTeamId()) {
            ((TextView) view.findViewById(R.id.homeName)).setTextColor(context.getResources().getColor(R.color.red_mile));
        }
        return view;
    }

}
