/*
 * Shows groups as selectable rows with image, name, group number, member count, description, a
 * join button and a selection icon. Each bind stores the holder in a shared field, then initData
 * fills the views from the list entry at that position. The join button's text colour and
 * background depend on isJoin, and the selection icon depends on the entry's isSelected flag.
 * setItemClick routes taps on the selection icon, the join button, and the image or middle area to
 * three separate listener interfaces, each given the row position.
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
import com.sysanix.live.group.entity.SelectGroupRes;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class RVGroupSelectAdapter extends RecyclerView.Adapter<RVGroupSelectAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    private List<SelectGroupRes.DataBean.ListBean> mainList;
    private OnItemClickListener onItemClickListener;
    private OnJoinListener onJoinListener;
    private OnSelectListener onSelectListener;
    /**
     * Holder being bound right now; initData and setItemClick read it, so onBindViewHolder must
     * assign it before calling them.
     */
    private BookViewHolder holder;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RVGroupSelectAdapter(Context context, List<SelectGroupRes.DataBean.ListBean> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_group_select, parent, false);

        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RVGroupSelectAdapter.BookViewHolder holder, int position) {

        this.holder = holder;

        initData(position);

        if (onItemClickListener == null) {
            return;
        }

        // Position is stored as a tag only while an item listener exists.
        holder.itemView.setTag(position);

    }

    private void initData(final int position) {
        try {
            // One try covers filling the views and attaching handlers, so any exception, such as a
            // position past the end of mainList, is printed and the rest of the row keeps its
            // previous state.
            SelectGroupRes.DataBean.ListBean thisData = mainList.get(position);

            //头像
            ImageUtils.loadCircle(context, thisData.getGroupImg(), R.mipmap.my_nor_head, holder.icon);
            //姓名
            holder.name.setText(thisData.getGroupName());
            //群号
            holder.groupId.setText("群号:" + thisData.getGroupNum());
            // Concatenation makes text of the count, e.g. 12 gives "12", so the setText overload
            // that expects a resource id is not chosen.
            holder.totalPeople.setText(thisData.getGroupCount() + "");

            holder.desc.setText(thisData.getDesc());//描述

            //是否可加入按钮
            if (thisData.getIsJoin() > 0) {
                //已加入
                holder.joinStatus.setText("已加入");
                // isJoin above zero means joined, shown as "已加入" with white text on gray; e.g. 2
                // is joined, 0 is not.
                holder.joinStatus.setTextColor(context.getResources().getColor(R.color.white));

                holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_15dp_gray));
            } else {
                //未加入
                holder.joinStatus.setText("加入");
                // Not joined shows "加入" in the primary colour on a blue-bordered white background.
                holder.joinStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_15dp_blue_white));
            }

            // The icon reflects isSelected only at bind time; nothing in this adapter changes the
            // flag, so a selection handler has to update the entry and have the row rebound before
            // the icon changes.
            if (thisData.isSelected()) {
                //选中
                holder.selectStatus.setImageResource(R.drawable.create_group_sel);

            } else {
                //未选中
                holder.selectStatus.setImageResource(R.drawable.create_group_nor);
            }


            // Handlers are attached on every bind because recycled holders must report their
            // current position, not the one captured at an earlier bind.
            setItemClick(position);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setItemClick(final int position) {
        // Each lambda reads its listener field at click time, so setting a listener after binding
        // takes effect for existing rows.
        holder.selectStatus.setOnClickListener(v -> onSelectListener.OnSelect(position));
        holder.joinStatus.setOnClickListener(v -> onJoinListener.OnJoin(position));
        holder.icon.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        holder.layout_middle.setOnClickListener(v -> onItemClickListener.onItemClick(position));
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
        /**
         * selectStatus is the selection icon; icon is the group image.
         */
        ImageView icon, selectStatus;

        BookViewHolder(View itemView) {
            super(itemView);
            layout_middle = itemView.findViewById(R.id.layout_middle);
            groupId = itemView.findViewById(R.id.groupId);
            totalPeople = itemView.findViewById(R.id.totalPeople);
            desc = itemView.findViewById(R.id.desc);
            joinStatus = itemView.findViewById(R.id.joinStatus);
            icon = itemView.findViewById(R.id.icon);
            selectStatus = itemView.findViewById(R.id.selectStatus);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item id is the position, so it moves with the row's index rather than staying with one
        // group.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnJoinListener {
        void OnJoin(final int position);
    }

    public interface OnSelectListener {
        /**
         * Receives the position whose selection icon was tapped.
         */
        void OnSelect(final int position);
    }
}
