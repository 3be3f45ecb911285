/*
 * Feeds an indexed list of selectable competitions. The indexing library asks for title rows, one
 * per index string, and content rows, one per CompSelect, and this class inflates and binds each
 * kind. Content rows show the competition name styled by its selected state, plus the getATOz
 * text; title rows show only the index string.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.score.select.entity.CompSelect;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 分组赛事,选择
 */

public class GroupComSelectAdapter extends IndexableAdapter<CompSelect> {

    /**
     * The inflater and context both come from the constructor's context, which also resolves the
     * text colours during binding.
     */
    private LayoutInflater mInflater;
    private Context context;

    public GroupComSelectAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CompSelect entity) {
        ContentVH vh = (ContentVH) holder;
        // The constant comes first in equals, so a null state counts as not selected and gets the
        // plain border and secondary text colour.
        if(Const.SELECT_TRUE.equals(entity.getState())){
            vh.tvName.setBackgroundResource(R.drawable.round_corner_1dp_selected);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }else{
            vh.tvName.setBackgroundResource(R.drawable.round_corner_1dp);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_2));
        }

        vh.tvName.setText(entity.getCompName());
        // The getATOz value is shown in the view with id tv_mobile.
        vh.tvMobile.setText(entity.getATOz());
    }


    /**
     * Each holder looks up its views once when it is created, so binding does no view lookups.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);

        }
    }
}
