/*
 * Shows recommended groups as rows with image, name, group number, member count, description and a
 * join button whose label and background follow the group's joined state. Each bind stores the
 * holder in a shared field, then initData fills the views from the list entry at that position.
 * setItemClick then attaches lambdas that capture the position. The join button reports to
 * OnJoinListener, while the image and the middle area report to OnItemClickListener.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.create.entity.GroupRecommendRes;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class RVGroupRecommendMainAdapter extends RecyclerView.Adapter<RVGroupRecommendMainAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    private List<GroupRecommendRes.DataBean.ListBean> mainList;
    private OnItemClickListener onItemClickListener;
    private OnJoinListener onJoinListener;
    /**
     * Holder currently being bound; initData and setItemClick both read it, so onBindViewHolder
     * assigns it first.
     */
    private BookViewHolder holder;

    public void setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RVGroupRecommendMainAdapter(Context context, List<GroupRecommendRes.DataBean.ListBean> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_group_recommend, parent, false);

        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVGroupRecommendMainAdapter.BookViewHolder holder, int position) {

        this.holder = holder;

        initData(position);

        if (onItemClickListener == null) {
            return;
        }

        // Tag holds the position only while an item listener is set.
        holder.itemView.setTag(position);

    }

    private void initData(final int position) {
        try {
            // Everything below, including attaching click handlers, sits in one try, so an
            // exception part way through is printed and leaves the remaining views and handlers as
            // they were.
            GroupRecommendRes.DataBean.ListBean thisData = mainList.get(position);

            //头像
            ImageUtils.loadCircle(context, thisData.getGroupImg(), R.mipmap.my_nor_head, holder.icon);
            //姓名
            holder.name.setText(thisData.getGroupName());
            //群号
            holder.groupId.setText("群号:" + thisData.getGroupNum());
            // Concatenation turns the count into text, e.g. 37 becomes "37"; an int passed
            // straight to setText would be taken as a string resource id.
            holder.totalPeople.setText(thisData.getGroupCount() + "");

            holder.desc.setText(thisData.getDesc());//描述

            //是否可加入按钮
            if (thisData.getIsJoin() > 0) {
                //已加入
                holder.joinStatus.setText("已加入");
                // Any isJoin value above zero counts as joined and gets the "已加入" label on a gray
                // background; e.g. 1 is joined, 0 is not.
                holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_15dp_gray));
            } else {
                //未加入
                holder.joinStatus.setText("加入");

                // Zero or negative isJoin shows "加入" on a blue background.
                holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_15dp_blue));
            }

            // Handlers are set again on every bind because holders are recycled; each bind
            // replaces the previous lambdas so a reused row reports its new position.
            setItemClick(position);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setItemClick(final int position) {
        // The lambdas read the listener fields when clicked, not when bound, so a listener set
        // after binding still receives clicks.
        holder.joinStatus.setOnClickListener(v -> onJoinListener.OnJoin(position));
        holder.icon.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        holder.layout_middle.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    public interface OnJoinListener {
        /**
         * Receives the adapter position of the row whose join button was tapped.
         */
        void OnJoin(final int position);
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }

    }


    static class BookViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_middle;
        TextView name, joinStatus, groupId, totalPeople, desc;
        ImageView icon;

        BookViewHolder(View itemView) {
            super(itemView);
            layout_middle = itemView.findViewById(R.id.layout_middle);
            groupId = itemView.findViewById(R.id.groupId);
            totalPeople = itemView.findViewById(R.id.totalPeople);
            desc = itemView.findViewById(R.id.desc);
            joinStatus = itemView.findViewById(R.id.joinStatus);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item id equals the position, so it is not tied to a particular group.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
