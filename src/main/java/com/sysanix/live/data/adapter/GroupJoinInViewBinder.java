/*
 * Binds one joined-group row: circular group image, group name, a preview line and a badge showing
 * the item's offline count. A tap anywhere on the row hands the item to the OnViewBinderInterface
 * given to the constructor. The badge's background and trailing icon change with the size of the
 * count, and the number shown is capped at 99.
 */
package com.sysanix.live.data.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.group.create.entity.GroupHasJoinRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

// 群组 - 已加入
public class GroupJoinInViewBinder extends ItemViewBinder<GroupHasJoinRes.DataBean, GroupJoinInViewBinder.UIViewHolder> {

    public GroupJoinInViewBinder(GroupJoinInViewBinder.OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    /**
     * This listener is called on each row tap with the item that row currently shows.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public interface OnViewBinderInterface {
        void onItemClick(GroupHasJoinRes.DataBean item);
    }

    @Override
    protected GroupJoinInViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rv_item_group_has_join, parent, false);
        return new GroupJoinInViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupJoinInViewBinder.UIViewHolder holder, @NonNull GroupHasJoinRes.DataBean item) {
        initData(holder, item);

        // The listener is reattached on every bind so a recycled row reports its current item, not
        // the one it was first bound to.
        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    private void initData(UIViewHolder holder, GroupHasJoinRes.DataBean item) {
        ImageUtils.loadCircle(MyApp.getContext(), item.getGroupImg(), R.mipmap.my_nor_head, holder.icon);
        holder.name.setText(item.getGroupName());

        //有内容时显示“用户名:内容”，否则显示描述
        if (StringUtils.isNotNull(item.getContent())) {
            holder.desc.setText(item.getUserName() + ":" + item.getContent());
        } else {
            holder.desc.setText(item.getDesc());
        }

        int count = item.getOfflineCount();
        // A count of 0 hides the badge. Counts 1 to 9 use the round background and 10 to 98 use
        // the 8dp rounded one. From 99 up, the badge adds the group_add icon on the right and the
        // count is capped, so 150 reads "99". The lower branches clear compound drawables because
        // a recycled view may still hold the icon.
        if (count == 0) {
            holder.joinStatus.setVisibility(View.GONE);
        } else {
            holder.joinStatus.setVisibility(View.VISIBLE);
            if (count < 10) {
                holder.joinStatus.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_all_orange));
                holder.joinStatus.setCompoundDrawables(null, null, null, null);
            } else if (count < 99) {
                holder.joinStatus.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_8dp_orange));
                holder.joinStatus.setCompoundDrawables(null, null, null, null);
            } else {
                count = 99;
                holder.joinStatus.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_8dp_orange));
                Drawable drawable = MyApp.getContext().getResources().getDrawable(R.drawable.group_add);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.joinStatus.setCompoundDrawables(null, null, drawable, null);
            }
        }
        // The text is set even when the badge is hidden; the count is then 0.
        holder.joinStatus.setText(count + "");
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView icon = itemView.findViewById(R.id.icon);
        TextView name = itemView.findViewById(R.id.name);
        TextView desc = itemView.findViewById(R.id.desc);
        TextView joinStatus = itemView.findViewById(R.id.joinStatus);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
