/*
 * Feeds a list of strings to an AdapterView, one item_select row per entry, with the string shown
 * in the row's text_spanner TextView.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;

import java.util.List;

public class RadioSpannerAdapter extends BaseAdapter {

    private List<String> dataList;
    private Context mContext;

    public RadioSpannerAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of calling size() on
        // null.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions, so an id follows the slot, not the string in it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new row from item_select through the context's layout inflater
        // service, then writes the string at that position into it.
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_select, parent, false);
        TextView textView = view.findViewById(R.id.text_spanner);
        textView.setText(dataList.get(position));
        return view;
    }
}
