/*
 * Supplies a header section for an indexed member list; the section has the given index and title,
 * and its content row holds a grid of group members. Binding reads only the first element of the
 * list and toggles the member title by that element's normal member count. It then hands that
 * element's members and the caller's role to GroupMemberManagerChildAdapter. Grid taps are
 * forwarded by position to the registered listener.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.entity.GroupMemberChild;
import com.sysanix.live.score.select.utils.QGridView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * 群成员管理的IndexableHeaderAdapter
 */

public class GroupMemberManagerAdapter extends IndexableHeaderAdapter {
    /**
     * The view type that getItemViewType returns for this header's rows.
     */
    private static final int TYPE = 1;

    private Context context;

    private List<GroupMemberChild> managerList;
    /**
     * Role of the current user, passed unchanged to each child grid adapter.
     */
    private int curRole;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private GroupMemberManagerAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(GroupMemberManagerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The list is kept by the base class and also here as managerList, whose first element drives
     * every bind.
     */
    public GroupMemberManagerAdapter(Context context, String index, String indexTitle,List list ,int curRole) {
        super(index, indexTitle, list);
        this.managerList = list;
        this.curRole = curRole;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_member_manager, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        // The bound entity is not used; managerList must hold at least one element, and its normal
        // member count decides whether the member title shows.
        if(managerList.get(0).getNormalMemberCount()!=0){
            vh.title_member.setVisibility(View.VISIBLE);
        }else{
            vh.title_member.setVisibility(View.GONE);
        }

        /**
         * 组内成员
         */
        GroupMemberManagerChildAdapter managerChildAdapter = new GroupMemberManagerChildAdapter(context,managerList.get(0).getList() ,curRole);
        // A new child adapter is built on every bind, so the grid always reflects the current
        // element 0 list.
        vh.head_home_change_city_gridview.setAdapter(managerChildAdapter);
        // The position is the index within the grid, not within the outer list; with no listener
        // set, taps do nothing.
        vh.head_home_change_city_gridview.setOnItemClickListener((parent1, view, position, id) -> {
            if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                    }

            });


    }


    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class VH extends RecyclerView.ViewHolder {

        GridView head_home_change_city_gridview;
        TextView title_member;

        public VH(View itemView) {
            super(itemView);
            // The view is cast to QGridView but stored in a GridView field.
            head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
            title_member = (TextView) itemView.findViewById(R.id.title_member);

        }

    }


}
