/*
 * Binds a list of past-match HistoryEntity records to the rows of a ListView. getView inflates a
 * new listview_item_history_bb row for each position and shows the section title only on the first
 * row. It then fills the date, both team names, both score lines, and the handicap and over/under
 * texts. Last, it colors the name and score of whichever side matches the entity's team id. Names
 * pass through DataService.formatName, and colors come from DataService and the entity.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.service.DataService;

import java.util.List;

public class BBHistoryAdapter extends BaseAdapter {

    private Context context;
    private int type;
    /**
     * The caller's list is read directly by getCount, getItem and getView, so it must not be null,
     * and changes appear only after the adapter is told to refresh.
     */
    private List<HistoryEntity> list;

    public BBHistoryAdapter(Context context, List<HistoryEntity> list) {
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
        // The position doubles as the row id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, so every field below starts from the layout's
        // defaults and nothing carries over from an earlier row.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_history_bb, parent, false);
        if (position == 0) {
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }

        HistoryEntity api = list.get(position);
        ((TextView) view.findViewById(R.id.date)).setText(api.getDate());
        ((TextView) view.findViewById(R.id.homeName)).setText(DataService.formatName(api.getHomeName()));
        ((TextView) view.findViewById(R.id.score_home_top)).setText(api.getScore_home_top());
        ((TextView) view.findViewById(R.id.score_away_top)).setText(api.getScore_away_top());
        ((TextView) view.findViewById(R.id.score_home_bottom)).setText(api.getScore_home_bottom());
        ((TextView) view.findViewById(R.id.score_away_bottom)).setText(api.getScore_away_bottom());
        ((TextView) view.findViewById(R.id.awayName)).setText(DataService.formatName(api.getAwayName()));
        ((TextView) view.findViewById(R.id.concedePoints)).setText(api.getConcedePoints());
        ((TextView) view.findViewById(R.id.bigOrSmall)).setText(api.getBigOrSmall());

        // If the home side has the entity's team id, the home name and home top score take the
        // color for the home flag. If the away side matches, the away pair takes the color for the
        // away flag. If neither matches, both sides keep the layout's color.
        if (api.getTeamId() == api.getHomeTeamId()) {
            ((TextView) view.findViewById(R.id.homeName)).setTextColor(DataService.getColor_name_score(Integer.valueOf(api.getHomeFlag())));
            ((TextView) view.findViewById(R.id.score_home_top)).setTextColor(DataService.getColor_name_score(Integer.valueOf(api.getHomeFlag())));
        } else if (api.getTeamId() == api.getAwayTeamId()) {
            ((TextView) view.findViewById(R.id.awayName)).setTextColor(DataService.getColor_name_score(Integer.valueOf(api.getAwayFlag())));
            ((TextView) view.findViewById(R.id.score_away_top)).setTextColor(DataService.getColor_name_score(Integer.valueOf(api.getAwayFlag())));
        }
        ((TextView) view.findViewById(R.id.concedePoints)).setTextColor(api.getColor_winOrLose());
        ((TextView) view.findViewById(R.id.bigOrSmall)).setTextColor(api.getColor_bigOrSmall());
        return view;
    }
}
