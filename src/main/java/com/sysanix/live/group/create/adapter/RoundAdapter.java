/*
 * Binds a list of match beans to ListView rows, each showing league name, formatted match time,
 * home and away teams, and a selection icon. The list is held by reference, so changes the caller
 * makes to it show once the adapter is refreshed. getView reads each item through getItem by
 * position.
 */
package com.sysanix.live.group.create.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.group.entity.GCompSelectRes;
import com.sysanix.live.utils.DateUtils;

import java.util.List;

public class RoundAdapter extends BaseAdapter {
    private List<GCompSelectRes.DataBean.MatchesBean> list;
    private Context context;

    private RefreshAttentionCallback Callback;

    public RefreshAttentionCallback getCallback() {
        return Callback;
    }

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    public RoundAdapter(Context context, List<GCompSelectRes.DataBean.MatchesBean> list) {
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so every row is bound from
        // scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_item_round, parent, false);
        GCompSelectRes.DataBean.MatchesBean bean = (GCompSelectRes.DataBean.MatchesBean) getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(bean.getLeagueName());
        ((TextView) view.findViewById(R.id.time)).setText(DateUtils.long2Time2(bean.getMatchTime()));
        ((TextView) view.findViewById(R.id.team_left)).setText(bean.getHome());
        ((TextView) view.findViewById(R.id.team_right)).setText(bean.getAway());
        ImageView idStatusView = view.findViewById(R.id.status);

        // Only a select status of exactly 1 shows the selected drawable; any other value,
        // including 0, shows the normal one.
        if (1 == (bean.getSelectStatus())) {
            idStatusView.setImageResource(R.drawable.create_group_sel);
        }else {
            idStatusView.setImageResource(R.drawable.create_group_nor);
        }


        return view;
    }


    public interface RefreshAttentionCallback {
        void excute();
    }
}
