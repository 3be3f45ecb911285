/*
 * Drives one RecyclerView over two lists owned by the caller: position 0 is the first header, my
 * channels fill 1..mySize, the second header sits at mySize+1, and recommended channels follow.
 * Taps and drags change those lists in place and report each change with notify calls, and every
 * index is recomputed from the current sizes, so the headers stay in place as items cross
 * sections. An edit-mode flag, switched from the header button or by a long press, decides whether
 * tapping a my channel removes it or reports it to the click listener, and whether delete markers
 * show. Drags start through the ItemTouchHelper passed in, and reorders are applied in onItemMove.
 */
package com.sysanix.live.imformation.channel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.imformation.channel.constant.ChannelConst;
import com.sysanix.live.imformation.channel.helper.OnDragVHListener;
import com.sysanix.live.imformation.channel.helper.OnItemMoveListener;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.Collections;
import java.util.List;

/**
 * 频道管理: 我的频道（可拖拽排序、编辑删除）与推荐频道（点击添加）。
 * Rows: my header (0), my channels (1), other header (2), other channels (3); the activity gives
 * types 1 and 3 one cell of four. Fixed channels (ChannelConst.CODE_FIXED_TRUE) can neither be
 * removed nor moved.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    /**
     * Its value must differ from the other three type constants, because all four are used as case
     * labels in onCreateViewHolder.
     */
    public static final int TYPE_MY = ChannelConst.CODE_EDIT;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * 我的频道之前的header数量，推荐频道之前的header数量
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Counts both headers, so a recommended channel's list index is position - mySize - 2; e.g.
     * with 5 my channels, position 7 is recommended channel 0.
     */
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mItemTouchHelper;

    /**
     * 是否为编辑模式
     */
    private boolean isEditMode;

    /**
     * Both lists are the caller's own objects and are mutated in place; getmMyChannelItems hands
     * back this same reference, so the caller reads the edited order directly.
     */
    private final List<ChannelRes.DataBean> mMyChannelItems;
    private final List<ChannelRes.DataBean> mOtherChannelItems;

    /**
     * 我的频道点击事件
     */
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelRes.DataBean> mMyChannelItems, List<ChannelRes.DataBean> mOtherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    /**
     * 修改后的我的频道（顺序即显示顺序）
     */
    public List<ChannelRes.DataBean> getmMyChannelItems() {
        return mMyChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 my channels: 0 is the header, 1 to 3 are my channels, 4 is the
        // second header and 5 onward are recommended. With an empty my list, position 1 becomes
        // the second header.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            return TYPE_MY;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * For example, 3 my and 4 recommended channels give 9 rows, at positions 0 to 8.
     */
    @Override
    public int getItemCount() {
        // 我的频道 + 推荐频道 + 两个header
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER: {
                MyChannelHeaderViewHolder holder = new MyChannelHeaderViewHolder(mInflater.inflate(R.layout.item_my_channel_header, parent, false));
                // Each toggle rebinds the header and all my channels, so the button text, the tip
                // and the delete markers change together.
                holder.tvBtnEdit.setOnClickListener(v -> {
                    if (!isEditMode) {
                        startEditMode();
                    } else {
                        cancelEditMode();
                    }
                });
                return holder;
            }
            case TYPE_MY: {
                MyViewHolder myHolder = new MyViewHolder(mInflater.inflate(R.layout.item_my_channel, parent, false));
                myHolder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not captured at creation, because
                    // holders are reused and items move; NO_POSITION shows up while a change is
                    // still pending layout, and the tap is then ignored.
                    int position = myHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    if (isEditMode) {
                        moveMyToOther(position);
                    } else if (mChannelItemClickListener != null) {
                        // Subtracting the single header turns the adapter position into the index
                        // within my channels, which is what the listener receives.
                        mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                    }
                });
                myHolder.itemView.setOnLongClickListener(v -> {
                    int position = myHolder.getAdapterPosition();
                    // Returning true consumes the long press so no click follows it. Edit mode is
                    // entered first, and a drag starts only for a non-fixed channel, so fixed
                    // channels cannot be picked up.
                    if (position == RecyclerView.NO_POSITION) return true;
                    if (!isEditMode) {
                        startEditMode();
                    }
                    if (!isFixed(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER))) {
                        mItemTouchHelper.startDrag(myHolder);
                    }
                    return true;
                });
                return myHolder;
            }
            case TYPE_OTHER_CHANNEL_HEADER:
                // This header binds no data, so an anonymous holder is enough; the instanceof
                // chain in onBindViewHolder matches none of its branches.
                return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_other_channel_header, parent, false)) {
                };
            case TYPE_OTHER:
            // The default case also sends any unexpected view type to the recommended-channel
            // layout.
            default: {
                OtherViewHolder otherHolder = new OtherViewHolder(mInflater.inflate(R.layout.item_other_channel, parent, false));
                otherHolder.itemView.setOnClickListener(v -> {
                    int position = otherHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Adding a recommended channel works in both modes, because edit mode is not
                    // checked here.
                    moveOtherToMy(position);
                });
                return otherHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches test the holder class rather than the view type, and each one converts the
        // position back to an index in its own list.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            ChannelRes.DataBean bean = mMyChannelItems.get(position - COUNT_PRE_MY_HEADER);
            myHolder.textView.setText(bean.getColumnName());
            // Fixed channels are drawn grey and never show the delete marker, even in edit mode;
            // INVISIBLE rather than GONE keeps the cell the same size when the marker toggles.
            boolean fixed = isFixed(bean);
            // 固定频道用灰色文字
            myHolder.textView.setTextColor(myHolder.itemView.getResources().getColor(fixed ? R.color.text_gray : R.color.colorPrimaryTextDark));
            myHolder.imgEdit.setVisibility(isEditMode && !fixed ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getColumnName());
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder headerHolder = (MyChannelHeaderViewHolder) holder;
            headerHolder.tvBtnEdit.setText(isEditMode ? "完成" : "编辑");
            headerHolder.tvTip.setText(isEditMode ? "拖拽可以排序" : "点击进入频道");
        }
    }

    private static boolean isFixed(ChannelRes.DataBean bean) {
        // Any value other than CODE_FIXED_TRUE counts as not fixed.
        return bean.getFixed() == ChannelConst.CODE_FIXED_TRUE;
    }

    /**
     * 我的频道 移动到 推荐频道的第一位
     */
    private void moveMyToOther(int position) {
        // Worked case: with 4 my and 2 recommended channels, tapping position 2 removes my index
        // 1. My size becomes 3 and the second header moves to 4, so the item lands at position 3 +
        // 2 = 5. The bounds check drops taps that fall outside my channels.
        int myPosition = position - COUNT_PRE_MY_HEADER;
        if (myPosition < 0 || myPosition >= mMyChannelItems.size()) return;
        ChannelRes.DataBean item = mMyChannelItems.get(myPosition);
        // 固定频道不可删除；至少保留一个频道
        if (isFixed(item) || mMyChannelItems.size() <= 1) return;
        mMyChannelItems.remove(myPosition);
        mOtherChannelItems.add(0, item);
        // The target is computed after the remove so it uses the new size; the changed call then
        // rebinds the moved row with the recommended layout, since its view type has changed.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        notifyItemChanged(mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }

    /**
     * 推荐频道 移动到 我的频道的最后一位
     */
    private void moveOtherToMy(int position) {
        // The index is taken before the add, while the sizes still describe the old layout. For
        // example, with 3 my and 4 recommended channels, position 7 gives recommended index 2;
        // after the add my size is 4, so the item's new position is 4 - 1 + 1 = 4.
        int otherPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (otherPosition < 0 || otherPosition >= mOtherChannelItems.size()) return;
        ChannelRes.DataBean item = mOtherChannelItems.remove(otherPosition);
        mMyChannelItems.add(item);
        notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
        // Rebinding is needed because the row's view type changes from recommended to mine, which
        // also brings in the edit-mode marker.
        notifyItemChanged(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    /**
     * 拖拽排序：只在我的频道内移动，固定频道的位置不变
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Any end that falls outside my channels (a header or the recommended section) aborts the
        // move, so a drag cannot cross sections.
        int from = fromPosition - COUNT_PRE_MY_HEADER;
        int to = toPosition - COUNT_PRE_MY_HEADER;
        if (from < 0 || to < 0 || from >= mMyChannelItems.size() || to >= mMyChannelItems.size()) return;
        // Either end being fixed blocks the move, so a fixed channel is neither dragged nor pushed
        // aside by a drop onto its slot; notifyItemMoved runs only when the list really changed.
        if (isFixed(mMyChannelItems.get(from)) || isFixed(mMyChannelItems.get(to))) return;
        ChannelRes.DataBean item = mMyChannelItems.get(from);
        // Removing and then inserting at the target shifts the items in between by one, which
        // matches how notifyItemMoved treats a single moved item.
        mMyChannelItems.remove(from);
        mMyChannelItems.add(to, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 开启编辑模式
     */
    private void startEditMode() {
        isEditMode = true;
        // The range 0..mySize covers the first header and every my channel; recommended rows are
        // left alone because nothing in them depends on edit mode.
        notifyItemRangeChanged(0, mMyChannelItems.size() + COUNT_PRE_MY_HEADER);
    }

    /**
     * 完成编辑模式
     */
    private void cancelEditMode() {
        isEditMode = false;
        notifyItemRangeChanged(0, mMyChannelItems.size() + COUNT_PRE_MY_HEADER);
    }

    public interface OnMyChannelItemClickListener {
        /**
         * @param position index in the list of my channels
         */
        void onItemClick(View v, int position);
    }

    /**
     * Passing null clears the listener; outside edit mode, taps on my channels then do nothing.
     */
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    /**
     * 我的频道
     */
    static class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView textView;
        TextView imgEdit;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            imgEdit = itemView.findViewById(R.id.img_edit);
        }

        /**
         * item 被选中时
         */
        @Override
        public void onItemSelected() {
            textView.setSelected(true);
        }

        /**
         * item 取消选中时
         */
        @Override
        public void onItemFinish() {
            textView.setSelected(false);
        }
    }

    /**
     * 推荐频道
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        OtherViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * 我的频道 header
     */
    static class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvBtnEdit;
        TextView tvTip;

        MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = itemView.findViewById(R.id.tv_btn_edit);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }
}
