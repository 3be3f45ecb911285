/*
 * Binds a list of information items through a BaseAdapter, inflating one row layout that holds
 * both a vertical block and a horizontal block and showing one of them per item. getView reuses
 * each row's child-view lookups through the view tag, then picks the block from the item's cover
 * type. Vertical and horizontal rows load the first cover image; any other type shows the
 * horizontal block as text only. The holder lives in a shared field that every call overwrites, so
 * it is only meaningful inside the current getView.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class ImfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly on every call and never copied; getCount and getView index into it, so it must
     * not be null.
     */
    private List<ImfoRes.DataBean.ListBean> list;
    private int type;

    public ImfoAdapter(Context context, List<ImfoRes.DataBean.ListBean> list){
        this.list=list;
        this.type=type;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated, its child views are looked up once and stored as the view's
        // tag; recycled rows skip the lookups by reading the tag back.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_recyclerview_imformation, null);
            viewHolder = new ViewHolder();

            viewHolder.rl_horizontal=(RelativeLayout) convertView.findViewById(R.id.rl_horizontal);
            viewHolder.rl_vertical=(LinearLayout) convertView.findViewById(R.id.rl_vertical);
            viewHolder.content_horizontal=(TextView) convertView.findViewById(R.id.content_horizontal);
            viewHolder.img_horizontal=(ImageView) convertView.findViewById(R.id.img_horizontal);
            viewHolder.content_vertical=(TextView) convertView.findViewById(R.id.content_vertical);
            viewHolder.img_vertical=(ImageView) convertView.findViewById(R.id.img_vertical);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

            // Const.DISPLAY_VERTICAL is the receiver of equals, so a null cover type falls through
            // to the text-only branch instead of throwing. Both image branches call
            // getCover().get(0), so an item of those types with an empty cover list throws here,
            // and nothing in this method catches it.
            if ( Const.DISPLAY_VERTICAL.equals(list.get(i).getCoverType())) {
                viewHolder.rl_vertical.setVisibility(View.VISIBLE);
                viewHolder.rl_horizontal.setVisibility(View.GONE);
                // The tag is set to the first cover before the check below, so the load runs only
                // when that cover is non-null; a null cover leaves whatever image the recycled
                // view last showed.
                viewHolder.img_vertical.setTag(list.get(i).getCover().get(0));
                viewHolder.content_vertical.setText(list.get(i).getTitle());

                if(viewHolder.img_vertical.getTag() != null && viewHolder.img_vertical.getTag().equals(list.get(i).getCover().get(0))){
                    ImageUtils.load(context, list.get(i).getCover().get(0), R.drawable.home_column_unloaded_picture, viewHolder.img_vertical, 4);
                }
            } else if (Const.DISPLAY_HORIZONTAL.equals(list.get(i).getCoverType())) {
                viewHolder.rl_horizontal.setVisibility(View.VISIBLE);
                viewHolder.rl_vertical.setVisibility(View.GONE);
                // a recycled text-only row may have hidden the image
                viewHolder.img_horizontal.setVisibility(View.VISIBLE);
                // Same tag-then-check as the vertical branch; the last load argument is 2 here
                // against 4 there.
                viewHolder.img_horizontal.setTag(list.get(i).getCover().get(0));
                viewHolder.content_horizontal.setText(list.get(i).getTitle());
                if(viewHolder.img_horizontal.getTag() != null && viewHolder.img_horizontal.getTag().equals(list.get(i).getCover().get(0))){
                    ImageUtils.load(context, list.get(i).getCover().get(0), R.drawable.home_column_unloaded_picture, viewHolder.img_horizontal, 2);
                }
            } else {
                // Other cover types reuse the horizontal block with its image hidden; the
                // horizontal branch above makes the image visible again.
                viewHolder.rl_horizontal.setVisibility(View.VISIBLE);
                viewHolder.rl_vertical.setVisibility(View.GONE);
                viewHolder.content_horizontal.setText(list.get(i).getTitle());
                viewHolder.img_horizontal.setVisibility(View.GONE);
            }
        return convertView;
    }

    /**
     * Shared by all rows and overwritten on every getView call; it is not tied to any one row.
     */
    ViewHolder viewHolder;

    class ViewHolder{
        private RelativeLayout rl_horizontal;
        private LinearLayout rl_vertical;
        private TextView content_horizontal;
        private ImageView img_horizontal;
        private TextView content_vertical;
        private ImageView img_vertical;
    }
}
