/*
 * Supplies one ImageView per entry of an Integer list to a list-style view, choosing the selected
 * dot drawable when the entry equals 1 and the normal dot otherwise. Rows are recycled through a
 * ViewHolder kept in each view's tag, so inflation and the id lookup run only when a new row is
 * created.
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

public class HorizontalListViewAdapter extends BaseAdapter {
    private List<Integer> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts at -1 until setSelectIndex assigns a value.
     */
    private int selectIndex = -1;

    public HorizontalListViewAdapter(Context context, List<Integer> listItems) {
        this.mContext = context;
        this.list = listItems;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position itself, boxed, so a caller that needs the stored number must
        // read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle: inflate, find the image once and
        // store the holder in the tag; otherwise the tag already holds the holder set when the
        // view was made.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(
                    R.layout.activity_customer, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact value 1 gets the selected drawable; 0, 2 or any other number shows the
        // normal one. list.get unboxes the value, so a null entry throws NullPointerException.
        if (list.get(position)==1)
            holder.mImage.setImageResource( R.drawable.home_point_sel);
        else
            holder.mImage.setImageResource( R.drawable.home_point_nor);


        return convertView;
    }


    private static class ViewHolder {
        private ImageView mImage;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }
}
