/*
 * Adapter that shows each string of a list as one text cell. It inflates item_change_city_gridview
 * only when the grid offers no view to reuse, then writes the string into tv_city.
 */
package com.sysanix.live.score.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;

import java.util.ArrayList;

/**
 * 列表头部网格里的文字按钮
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;

    public CYBChangeCityGridViewAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing; getItem and
        // getView still expect a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the text is set on every call so a reused cell
        // never keeps an old string.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_city_gridview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(list.get(position));
        return convertView;
    }
}
