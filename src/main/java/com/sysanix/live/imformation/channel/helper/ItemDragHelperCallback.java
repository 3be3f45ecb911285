/*
 * ItemTouchHelper callback that allows reordering by drag only, with swipe off and long-press
 * start off. ItemTouchHelper asks getMovementFlags for the allowed directions, then calls onMove
 * while an item crosses another, which forwards both adapter positions to the adapter if it
 * implements OnItemMoveListener. onSelectedChanged and clearView bracket each drag by calling
 * onItemSelected and onItemFinish on holders that implement OnDragVHListener. Moves between items
 * of different view types are refused.
 */
package com.sysanix.live.imformation.channel.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 辅助Call，只处理drag事件，拖拽不需要长按
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 是否打开长按才可拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a drag starts only when ItemTouchHelper.startDrag is called for a
        // holder.
        return false;
    }

    /**
     * 关闭侧滑删除
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 表示对于给定 ViewHolder 允许执行的拖拽方向和滑动方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags,swipeFlags;
        // Grids may move items in all four directions, while any other layout manager allows only
        // up and down.
        if (layoutManager instanceof GridLayoutManager
                || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            // A swipe flag of 0 matches isItemViewSwipeEnabled returning false, so onSwiped is
            // never reached.
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder
            , RecyclerView.ViewHolder targetViewHolder) {
        //不同Type之间不可移动
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            return false;
        }
        // The adapter is told about the move only when it implements OnItemMoveListener; true is
        // returned either way, so ItemTouchHelper treats the swap as done.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener itemMoveListener = (OnItemMoveListener) recyclerView.getAdapter();
            // Adapter positions are read at the moment of the swap, so a fast drag gives one call
            // per crossed item, for example 2 to 3 and then 3 to 4.
            itemMoveListener.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 未启用滑动，无需处理
    }

    /**
     * 调用以通知 ItemTouchHelper.Callback 特定 ViewHolder 的操作状态已更改
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //如果选中的状态不是闲置状态
        //新选中的viewholder不是空
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            // Runs for any non-idle state, which here means a drag, since swipe is off.
            OnDragVHListener onDragVHListener = (OnDragVHListener) viewHolder;
            onDragVHListener.onItemSelected();
        }
        // The superclass call keeps ItemTouchHelper's default selection handling after the holder
        // is notified.
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 由ItemTouchHelper调用以通知拖动或滑动操作已结束
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the drag and its settle animation finish, pairing with
        // onItemSelected above.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener onDragVHListener = (OnDragVHListener) viewHolder;
            onDragVHListener.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }


}
