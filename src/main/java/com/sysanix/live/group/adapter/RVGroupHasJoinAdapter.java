package com.sysanix.live.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.group.create.entity.GroupHasJoinRes;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class RVGroupHasJoinAdapter extends RecyclerView.Adapter<RVGroupHasJoinAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    private List<GroupHasJoinRes.DataBean> mainList;
    private OnItemClickListener onItemClickListener;
    /**
     * Holder from the latest onBindViewHolder. initData reads it instead of taking it as a
     * parameter.
     */
    private BookViewHolder holder;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 构造方法 用于接收和此适配器有关的值
     *
     * @param context  数据上下文
     * @param mainList 需要加载的数据
     */
    public RVGroupHasJoinAdapter(Context context, List<GroupHasJoinRes.DataBean> mainList) {
        this.context = context;
        this.mainList = mainList;
    }

    /**
     * onCreateViewHolder  创建view Holder
     *
     * @param viewGroup viewGroup
     * @return BookViewHolder
     */
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        BookViewHolder bookViewHolder = null;
        View bookViews = LayoutInflater.from(context).inflate(R.layout.rv_item_group_has_join, viewGroup, false);
        bookViewHolder = new BookViewHolder(bookViews);
        bookViews.setOnClickListener(this);
        return bookViewHolder;
    }

    /**
     * onBindViewHolder 数据加载事件
     *
     * @param bookViewHolder BookViewHolder
     * @param i              position
     */
    @Override
    public void onBindViewHolder(BookViewHolder bookViewHolder, int i) {
        // Must be assigned before initData, which binds into this field.
        holder = bookViewHolder;
        initData(i);
        if (onItemClickListener == null) {
            return;
        }
        // The position tag that onClick reads is only set when a listener exists at bind time.
        bookViewHolder.itemView.setTag(i);
    }

    private void initData(int i) {
        try {
            GroupHasJoinRes.DataBean item = mainList.get(i);
            ImageUtils.loadCircle(context, item.getGroupImg(), R.mipmap.my_nor_head, holder.icon);
            holder.name.setText(item.getGroupName());
            if (StringUtils.isNotNull(item.getContent())) {
                holder.desc.setText(item.getUserName() + ":" + item.getContent());
            } else {
                holder.desc.setText(item.getDesc());
            }
            int offlineCount = item.getOfflineCount();
            // A count of 0 hides the badge entirely.
            if (offlineCount == 0) {
                holder.joinStatus.setVisibility(View.GONE);
            } else {
                holder.joinStatus.setVisibility(View.VISIBLE);
                // Badge rules: 1–9 uses the round background, 10–98 the rounded rectangle. 99 and
                // above adds the add icon and caps the text at 99, so 150 shows "99".
                if (offlineCount < 10) {
                    holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_all_orange));
                    //注意此处的顺序：左上右下。 如想只在左边显示图片，直接方法最前面写上mipmap.ic_launcher就行，依次类推
                    holder.joinStatus.setCompoundDrawables(null, null, null, null);
                } else if (offlineCount < 99) {
                    holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_8dp_orange));
                    //注意此处的顺序：左上右下。 如想只在左边显示图片，直接方法最前面写上mipmap.ic_launcher就行，依次类推
                    holder.joinStatus.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.joinStatus.setBackground(context.getResources().getDrawable(R.drawable.round_corner_8dp_orange));
                    //注意此处的顺序：左上右下。 如想只在左边显示图片，直接方法最前面写上mipmap.ic_launcher就行，依次类推
                    Drawable mipmap = context.getResources().getDrawable(R.drawable.group_add);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or nothing shows.
                    mipmap.setBounds(0, 0, mipmap.getMinimumWidth(), mipmap.getMinimumHeight());
                    holder.joinStatus.setCompoundDrawables(null, null, mipmap, null);
                    offlineCount = 99;
                }

            }
            holder.joinStatus.setText(offlineCount + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getItemCount
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // mainList must not be null.
        return mainList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null) {
            return;
        }
        onItemClickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BookViewHolder  定义内部类 用于关联item的控件
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        TextView joinStatus;

        BookViewHolder(View view) {
            super(view);
            desc = view.findViewById(R.id.desc);
            joinStatus = view.findViewById(R.id.joinStatus);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
