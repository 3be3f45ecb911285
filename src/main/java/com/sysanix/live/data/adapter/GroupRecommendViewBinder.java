/*
 * Binds one recommended-group row: circular image, name, group number, member count, description
 * and a join button. The OnViewBinderInterface passed to the constructor gets two kinds of taps.
 * The join button calls onJoin, while the whole row, the image and the middle text block call
 * onItemClick.
 */
package com.sysanix.live.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.group.create.entity.GroupRecommendRes;
import com.sysanix.live.utils.ImageUtils;

import me.drakeet.multitype.ItemViewBinder;

// 群组 - 推荐的
public class GroupRecommendViewBinder extends ItemViewBinder<GroupRecommendRes.DataBean.ListBean, GroupRecommendViewBinder.UIViewHolder> {

    public GroupRecommendViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    private OnViewBinderInterface onViewBinderInterface;

    public interface OnViewBinderInterface {
        void onItemClick(GroupRecommendRes.DataBean.ListBean item);
        void onJoin(GroupRecommendRes.DataBean.ListBean item);
    }

    @Override
    protected GroupRecommendViewBinder.UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rv_item_group_recommend, parent, false);
        return new GroupRecommendViewBinder.UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupRecommendViewBinder.UIViewHolder holder, @NonNull GroupRecommendRes.DataBean.ListBean item) {
        initData(holder, item);

        holder.itemView.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    private void initData(UIViewHolder holder, GroupRecommendRes.DataBean.ListBean item) {
        ImageUtils.loadCircle(MyApp.getContext(), item.getGroupImg(), R.mipmap.my_nor_head, holder.icon);
        holder.name.setText(item.getGroupName());
        holder.groupId.setText("群号:" + item.getGroupNum());
        // Appending "" turns the member count into text, because setText with a plain int would
        // treat the number as a string resource id.
        holder.totalPeople.setText(item.getGroupCount() + "");
        holder.desc.setText(item.getDesc());

        // Any isJoin above 0 counts as joined and gets the gray "已加入" style; 0 or below shows the
        // blue "加入" button. Each branch sets both text and background so a recycled row does not
        // mix the two states.
        if (item.getIsJoin() > 0) {// 已加入
            holder.joinStatus.setText("已加入");
            holder.joinStatus.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_15dp_gray));
        } else {
            holder.joinStatus.setText("加入");
            holder.joinStatus.setBackground(MyApp.getContext().getResources().getDrawable(R.drawable.round_corner_15dp_blue));
        }

        // Listeners are reattached on every bind so a recycled holder reports the item it
        // currently shows. The join listener is attached in both states, so onJoin also fires for
        // a group already marked as joined.
        setItemClick(holder, item);
    }

    //点击事件
    private void setItemClick(UIViewHolder holder, GroupRecommendRes.DataBean.ListBean item) {
        //我要加入
        holder.joinStatus.setOnClickListener(v -> onViewBinderInterface.onJoin(item));
        //点击头像、双行详细介绍
        holder.icon.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
        // The image and the middle block get their own listeners calling onItemClick. Once they
        // have a listener, those views take the tap themselves, and the row's listener does not
        // receive it.
        holder.layout_middle.setOnClickListener(v -> onViewBinderInterface.onItemClick(item));
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        ImageView icon = itemView.findViewById(R.id.icon);
        TextView name = itemView.findViewById(R.id.name);
        TextView groupId = itemView.findViewById(R.id.groupId);
        TextView totalPeople = itemView.findViewById(R.id.totalPeople);
        TextView desc = itemView.findViewById(R.id.desc);
        RelativeLayout layout_middle = itemView.findViewById(R.id.layout_middle);

        TextView joinStatus = itemView.findViewById(R.id.joinStatus);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
