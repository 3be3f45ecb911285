/*
 * Adapts a list of RadioEntity rows to a ListView, giving each row a name followed by value
 * columns. getView inflates a fresh listview_item_radio row on each call and fills only the
 * columns whose values pass StringUtils.isNotNull. Any column that fails the check keeps whatever
 * text the layout defines.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.entity.RadioEntity;

import java.util.List;

public class RadioAdapter extends BaseAdapter {
    private Context context;            //运行上下文
    private List<RadioEntity> list;  //条目数据集合

    public RadioAdapter(Context context, List<RadioEntity> listItems) {
        this.list = listItems;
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
        // The row index doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //显示所需Layout
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // convertView is not reused, so every call builds a new row view.
        final View layout=layoutInflater.inflate(R.layout.listview_item_radio, parent,false);

        //获取当前条目对象
        RadioEntity b = list.get(position);

        ((TextView) layout.findViewById(R.id.name)).setText(b.getName());

        if (StringUtils.isNotNull(b.getV1())) {
            ((TextView) layout.findViewById(R.id.one)).setText(b.getV1());
        } else {
            // Without a V1 value the overtime view is hidden rather than the first column. A row
            // lacking V1 therefore shows no overtime text, even when getOverTime has a value.
            layout.findViewById(R.id.overtime).setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(b.getV2())) {
            ((TextView) layout.findViewById(R.id.two)).setText(b.getV2());
        }
        if (StringUtils.isNotNull(b.getV3())) {
            ((TextView) layout.findViewById(R.id.third)).setText(b.getV3());
        }
        if (StringUtils.isNotNull(b.getV4())) {
            ((TextView) layout.findViewById(R.id.forth)).setText(b.getV4());
        }
        if (StringUtils.isNotNull(b.getOverTime())) {
            ((TextView) layout.findViewById(R.id.overtime)).setText(b.getOverTime());
        }
        if (StringUtils.isNotNull(b.getTotal())) {
            ((TextView) layout.findViewById(R.id.total)).setText(b.getTotal());
        }

        return layout;
    }

}
