/*
 * Renders an alphabetically indexed list of basketball competition choices through the indexablerv
 * library's adapter, which asks for two kinds of rows: index title headers and competition content
 * rows. Content rows take their look from each entity's state, so the highlight only changes when
 * a row is bound again after its state changes.
 */
package com.sysanix.live.score.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.score.select.entity.BBCompSelect;

import me.yokeyword.indexablerv.IndexableAdapter;

public class BBContactAdapter2 extends IndexableAdapter<BBCompSelect> {

    private Context context;
    private LayoutInflater mInflater;

    public BBContactAdapter2(Context context) {
        this.context = context;
        // The inflater is built once from the given context and reused by both holder factories.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows use the index layout, and their holder keeps only the header text view.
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
        // indexTitle is the header string the library passes in for this group of rows.
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, BBCompSelect entity) {
        ContentVH vh = (ContentVH) holder;
        // Only a state equal to Const.SELECT_TRUE gets the selected drawable and primary colour;
        // any other value, null included, falls to the plain style, because equals is called on
        // the constant.
        if (Const.SELECT_TRUE.equals(entity.getState())) {
            vh.tvName.setBackgroundResource(R.drawable.round_corner_1dp_selected);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            vh.tvName.setBackgroundResource(R.drawable.round_corner_1dp);
            vh.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimaryText_2));
        }
        vh.tvName.setText(entity.getCompName());
        // The second text view in a content row carries the entity's getATOz() value.
        vh.tvMobile.setText(entity.getATOz());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holds the two text views of a content row so binding skips repeated view lookups.
     */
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
