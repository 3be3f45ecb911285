/*
 * Renders group notice entries in a MultiType list. Each row shows the formatted creation time,
 * notice type, content, group name, group number and group avatar. Row taps and delete taps are
 * passed out through OnViewBinderInterface, which the owning screen supplies at construction. The
 * binder keeps no list state of its own.
 */
package com.sysanix.live.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.group.entity.GroupNotice;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

public class GroupNoticeViewBinder extends ItemViewBinder<GroupNotice.DataBean.ListBean, GroupNoticeViewBinder.UIViewHolder> {

    private OnViewBinderInterface onViewBinderInterface;

    public GroupNoticeViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_group_notice, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final UIViewHolder holder, final GroupNotice.DataBean.ListBean entity) {
        initData(holder, entity);
        // The click listener is set again on each bind, so a recycled row reports the entity it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(entity));
    }

    private void initData(final UIViewHolder holder, final GroupNotice.DataBean.ListBean entity) {
        // long2Date2 must return a non-empty string here, since substring(0,1) throws otherwise. A
        // single leading zero is stripped, so for example "08..." becomes "8...".
        String date = DateUtils.long2Date2(entity.getCreateTime());
        if (date.substring(0,1).equals("0")) {
            date = date.substring(1);
        }
        holder.dateTime.setText(date);
        holder.noticeType.setText(entity.getTypeName());
        holder.title.setText(entity.getContent());
        holder.groupName.setText(entity.getGroupName());
        holder.groupNum.setText("群号:" + entity.getGroupNum());
        // Loads the group avatar with the application context rather than the row's, passing the
        // default menu drawable as the placeholder.
        ImageUtils.loadCircle(MyApp.getContext(), entity.getGroupImg(), R.drawable.umeng_socialize_menu_default, holder.groupIcon);

        // The position is read through getPosition when delete is tapped, not captured at bind
        // time, so it reflects the row's place in the adapter at that moment.
        holder.delete_btn.setOnClickListener(v -> onViewBinderInterface.onItemDeleteClick(getPosition(holder)));
    }

    /**
     * Callbacks to the owner: a row tap passes the entity, while a delete tap passes only the
     * adapter position. Removing the entry from the list is left to the owner.
     */
    public interface OnViewBinderInterface {
        void onItemClick(GroupNotice.DataBean.ListBean entity);
        void onItemDeleteClick(int position);
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView delete_btn;
        TextView noticeType;
        TextView dateTime;
        TextView title;
        ImageView groupIcon;
        TextView groupName;
        TextView groupNum;

        UIViewHolder(View itemView) {
            super(itemView);

            delete_btn = itemView.findViewById(R.id.delete_btn);
            noticeType = itemView.findViewById(R.id.noticeType);
            dateTime = itemView.findViewById(R.id.dateTime);
            title = itemView.findViewById(R.id.title);
            groupIcon = itemView.findViewById(R.id.groupIcon);
            groupName = itemView.findViewById(R.id.groupName);
            groupNum = itemView.findViewById(R.id.groupNum);
        }
    }
}
