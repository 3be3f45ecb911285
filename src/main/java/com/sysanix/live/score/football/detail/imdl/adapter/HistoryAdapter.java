/*
 * Feeds a ListView of past matches from a list of HistoryEntity. Each getView call inflates a new
 * row, shows the title only on the first row and fills the date, team names, scores, handicap and
 * over/under texts. The side whose team id equals the entity's own team id has its name and top
 * score coloured through DataService. The handicap and over/under texts take colours stored on the
 * entity.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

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

/**
 * 历史和同赛的的适配器
 */
public class HistoryAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so changes to it appear after
     * notifyDataSetChanged. It must not be null, because getCount reads it directly.
     */
    private List<HistoryEntity> list;
    private Context context;
    private int type;
    public HistoryAdapter(Context context, List<HistoryEntity> list) {
        super();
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
        // Each row's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_history, parent, false);
        // Only position 0 shows the title, so the list has a single heading above the first match.
        if(position ==0 ){
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        }
        HistoryEntity entity = list.get(position);

        ((TextView) view.findViewById(R.id.date)).setText(entity.getDate());
        ((TextView) view.findViewById(R.id.homeName)).setText(DataService.formatName(entity.getHomeName()));
        ((TextView) view.findViewById(R.id.score_home_top)).setText(entity.getScore_home_top());
        ((TextView) view.findViewById(R.id.score_away_top)).setText(entity.getScore_away_top());
        ((TextView) view.findViewById(R.id.score_home_bottom)).setText(entity.getScore_home_bottom());
        ((TextView) view.findViewById(R.id.score_away_bottom)).setText(entity.getScore_away_bottom());
        ((TextView) view.findViewById(R.id.awayName)).setText(DataService.formatName(entity.getAwayName()));
        ((TextView) view.findViewById(R.id.concedePoints)).setText(entity.getConcedePoints());
        ((TextView) view.findViewById(R.id.bigOrSmall)).setText(entity.getBigOrSmall());

        // If the team id equals the home team id, the home name and top home score are coloured.
        // Otherwise, if it equals the away team id, the away name and top away score are coloured.
        // If neither matches, both keep the layout's colours. Each flag goes through
        // Integer.valueOf before getColor_name_score maps it to a colour.
        if(entity.getTeamId() ==entity.getHomeTeamId()){//主队设置高亮
            ((TextView) view.findViewById(R.id.homeName)).setTextColor(DataService.getColor_name_score(Integer.valueOf(entity.getHomeFlag())));
            ((TextView) view.findViewById(R.id.score_home_top)).setTextColor(DataService.getColor_name_score(Integer.valueOf(entity.getHomeFlag())));
        }else if(entity.getTeamId() ==entity.getAwayTeamId()){//客队设置高亮
            ((TextView) view.findViewById(R.id.awayName)).setTextColor(DataService.getColor_name_score(Integer.valueOf(entity.getAwayFlag())));
            ((TextView) view.findViewById(R.id.score_away_top)).setTextColor(DataService.getColor_name_score(Integer.valueOf(entity.getAwayFlag())));
        }
        ((TextView) view.findViewById(R.id.concedePoints)).setTextColor(entity.getColor_winOrLose());
        ((TextView) view.findViewById(R.id.bigOrSmall)).setTextColor(entity.getColor_bigOrSmall());

        // The newly inflated row is returned, whatever convertView was passed in.
        return view;
    }
}
