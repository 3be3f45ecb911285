/*
 * Feeds a ListView with text-live rows. Each getView call inflates a fresh row, maps the item's
 * type through FbTextLiveEnum to an int, and uses that int as the icon's image resource beside the
 * item's data text. A mapped value of 0 hides the icon, text and separator, and the last row
 * always hides its separator.
 */
package com.sysanix.live.score.football.detail.imdl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbTextLiveEnum;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;

import java.util.List;

/**
 * 文字直播
 */

public class TextLiveAdapter extends BaseAdapter {
    private List<RadioDatailRes.DataBean.TextLiveBean> list;
    private int type;
    private Context context;

    public TextLiveAdapter(Context context, List<RadioDatailRes.DataBean.TextLiveBean> list) {
        this.list = list;
        this.type = type;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since the count reads its size
        // directly.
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
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_textlive, parent, false);
        final RadioDatailRes.DataBean.TextLiveBean bean = list.get(position);
        // The mapped int is used below as the drawable resource id; 0 marks a type with nothing to
        // show.
        int type = FbTextLiveEnum.valueOf(Integer.valueOf(bean.getType()));
        if (type == 0) {
            convertView.findViewById(R.id.img).setVisibility(View.GONE);
            convertView.findViewById(R.id.text).setVisibility(View.GONE);
            convertView.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            img.setImageResource(type);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            text.setText(bean.getData());
        }
        // Hides the separator under the last row only; with 5 items, that is position 4.
        if (position == list.size() - 1) {
            convertView.findViewById(R.id.line).setVisibility(View.GONE);
        }
        return convertView;
    }
}
