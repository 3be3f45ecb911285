/*
 * Supplies one dot view per Integer in the list, inflating a row only when no recycled one is
 * given and keeping its ImageView in the view tag, so findViewById runs once per inflated row.
 * Each bind then only swaps the drawable according to the stored value.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanix.live.R;

import java.util.List;

/**
 * Dots of the banner indicator list (BaseIndicator): one Integer per dot, 1 draws the selected
 * dot and any other value the normal one.
 */
public class MyBannerAdapter extends BaseAdapter {
    private List<Integer> list;
    private LayoutInflater mInflater;

    public MyBannerAdapter(Context context, List<Integer> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
        ImageView image;
        if (convertView == null) {
            // Inflated with attachToRoot false so the parent supplies layout params without the
            // view being added to it; the tag caches the ImageView for the else branch.
            convertView = mInflater.inflate(R.layout.activity_customer, parent, false);
            image = convertView.findViewById(R.id.image);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // For example, the list [0, 1, 0] marks the second dot as selected and draws the other two
        // as normal dots.
        image.setImageResource(list.get(position) == 1 ? R.drawable.home_point_sel : R.drawable.home_point_nor);
        return convertView;
    }
}
