/*
 * Flattens grouped data into one RecyclerView list where each group is an optional header, its
 * children, then an optional footer. The group layout is cached as one int[] per group. The cache
 * is built lazily from the abstract subclass queries and rebuilt only after a dirty flag is
 * raised, which the observer registered in the constructor does on every notify. Type, group,
 * child-index and reverse lookups all walk this cache from group 0, so getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree on one layout. Subclasses must
 * call a notify method after changing their data, or positions keep following the old cache.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组的RecyclerView适配器：每组依次是组头(可无)、子项、组尾(可无)，全部摊平成一个列表。
 * 分组结构在数据变化(任一 notify)后按需重算，子类只需给出组数、每组子项数和各自的布局与绑定。
 */
public abstract class GroupedRecyclerViewAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the default view types and the values judgeType returns. onCreateViewHolder treats
     * a viewType equal to one of these as that kind whatever the position is, so custom types from
     * the get*ViewType hooks should avoid 1 to 3.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    /**
     * 每组的结构：是否有组头、是否有组尾、子项数
     */
    private final List<int[]> mStructures = new ArrayList<>();
    /**
     * Starts true so the first call that needs the structure builds it; only structureChanged
     * clears it.
     */
    private boolean isDataChanged = true;
    /**
     * getItemViewType 最近一次的位置，onCreateViewHolder 据此区分自定义的 viewType 属于哪一类
     */
    private int mTempPosition;

    /**
     * Read when an item is bound, so a listener set later reaches an item only on its next bind.
     */
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter2(Context context) {
        mContext = context;
        registerAdapterDataObserver(new GroupDataObserver());
    }

    /**
     * Read only during a rebuild, along with hasHeader, hasFooter and getChildrenCount for each
     * index below this count.
     */
    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    /**
     * Gets the viewType that selected a header, which is TYPE_HEADER unless getHeaderViewType is
     * overridden; the footer and child layout methods work the same way.
     */
    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * 带 payload 的局部刷新；默认整项重绑
     */
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition, List<Object> payloads) {
        // Payloads are ignored by default, so a payload refresh rebinds the whole child unless
        // this overload is overridden.
        onBindChildViewHolder(holder, groupPosition, childPosition);
    }

    /**
     * The value returned here is passed to getHeaderLayout and is also RecyclerView's recycling
     * key, so holders are reused only between items with equal types.
     */
    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // onCreateViewHolder receives only a viewType. This relies on RecyclerView calling
        // getItemViewType for a position just before creating its holder, so mTempPosition names
        // that position.
        int type = judgeType(mTempPosition);
        // Example: getHeaderViewType returns 10. Since 10 is no built-in type and the position is
        // a header, getHeaderLayout(10) is used. A custom type at a child position falls through
        // to getChildLayout.
        if (viewType == TYPE_HEADER || (viewType != TYPE_FOOTER && viewType != TYPE_CHILD && type == TYPE_HEADER)) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER || (viewType != TYPE_CHILD && type == TYPE_FOOTER)) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            if (mOnHeaderClickListener != null) {
                // The group is recomputed from getLayoutPosition at click time because the item
                // may have moved since this bind. A position outside the structure gives -1 and
                // the click is dropped.
                holder.itemView.setOnClickListener(v -> {
                    int gp = getGroupPositionForPosition(holder.getLayoutPosition());
                    if (gp >= 0) {
                        mOnHeaderClickListener.onHeaderClick(this, holder, gp);
                    }
                });
            }
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else if (type == TYPE_CHILD) {
            int childPosition = getChildPositionForPosition(groupPosition, position);
            if (mOnChildClickListener != null) {
                // cp is -1 if the row under this holder is now a header, a footer or outside the
                // list, and the click is then ignored.
                holder.itemView.setOnClickListener(v -> {
                    int layoutPosition = holder.getLayoutPosition();
                    int gp = getGroupPositionForPosition(layoutPosition);
                    int cp = getChildPositionForPosition(gp, layoutPosition);
                    if (gp >= 0 && cp >= 0) {
                        mOnChildClickListener.onChildClick(this, holder, gp, cp);
                    }
                });
            }
            onBindChildViewHolder(holder, groupPosition, childPosition, payloads);
        }
    }

    @Override
    public int getItemCount() {
        structureChanged();
        return count();
    }

    @Override
    public int getItemViewType(int position) {
        mTempPosition = position;
        int groupPosition = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            return getHeaderViewType(groupPosition);
        } else if (type == TYPE_FOOTER) {
            return getFooterViewType(groupPosition);
        } else if (type == TYPE_CHILD) {
            return getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
        }
        return super.getItemViewType(position);
    }

    // ---------------------------------------------------------------- 分组结构与位置换算

    /**
     * 数据变化后重算每组的结构
     */
    private void structureChanged() {
        if (!isDataChanged) {
            return;
        }
        // Cleared before the rebuild, so a subclass query that called back into a lookup method
        // would read the partly built list instead of recursing.
        isDataChanged = false;
        mStructures.clear();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // Layout is {header 0/1, footer 0/1, child count}, so row sums read s[0] + s[2] +
            // s[1]. Example: header, no footer and 3 children gives {1, 0, 3}, which is 4 rows.
            mStructures.add(new int[]{hasHeader(i) ? 1 : 0, hasFooter(i) ? 1 : 0, getChildrenCount(i)});
        }
    }

    private int count() {
        return countGroupRangeItem(0, mStructures.size());
    }

    /**
     * 某一组占的条目数：组头 + 子项 + 组尾
     */
    public int countGroupItem(int groupPosition) {
        structureChanged();
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return 0;
        }
        int[] s = mStructures.get(groupPosition);
        return s[0] + s[2] + s[1];
    }

    /**
     * 从 start 组起 count 个组占的条目数
     */
    public int countGroupRangeItem(int start, int count) {
        structureChanged();
        int itemCount = 0;
        int size = mStructures.size();
        // Stops at the last cached group even when start + count passes it. countGroupRangeItem(0,
        // g) is the position of group g's first row.
        for (int i = start; i < size && i < start + count; i++) {
            itemCount += countGroupItem(i);
        }
        return itemCount;
    }

    /**
     * 列表位置的类型：TYPE_HEADER、TYPE_CHILD、TYPE_FOOTER，越界为 -1
     */
    public int judgeType(int position) {
        structureChanged();
        int itemCount = 0;
        // Example with groups {1,1,2} and {0,0,3}: position 0 is the header, 1 and 2 are children,
        // 3 is the footer, 4 to 6 are children of group 1, and 7 returns -1.
        for (int[] s : mStructures) {
            if (s[0] == 1) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_HEADER;
                }
            }
            itemCount += s[2];
            if (position < itemCount) {
                return TYPE_CHILD;
            }
            if (s[1] == 1) {
                itemCount += 1;
                if (position < itemCount) {
                    return TYPE_FOOTER;
                }
            }
        }
        return -1;
    }

    /**
     * 列表位置所在的组，越界为 -1
     */
    public int getGroupPositionForPosition(int position) {
        structureChanged();
        if (position < 0) {
            return -1;
        }
        int count = 0;
        int groupCount = mStructures.size();
        // With the groups above, position 5 passes the running total 4 and falls below 7, giving
        // group 1.
        for (int i = 0; i < groupCount; i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 列表位置在组内的子项下标；不是子项(组头、组尾、越界)为 -1
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        structureChanged();
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return -1;
        }
        int[] s = mStructures.get(groupPosition);
        // Position 5 in group 1 gives 5 - 4 - 0 = 1. A header gives a negative value and a footer
        // gives exactly the child count, so both fail the range check.
        int childPosition = position - countGroupRangeItem(0, groupPosition) - s[0];
        if (childPosition >= 0 && childPosition < s[2]) {
            return childPosition;
        }
        return -1;
    }

    /**
     * 子项的列表位置；越界为 -1
     */
    public int getPositionForChild(int groupPosition, int childPosition) {
        structureChanged();
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return -1;
        }
        int[] s = mStructures.get(groupPosition);
        if (childPosition < 0 || childPosition >= s[2]) {
            return -1;
        }
        // Inverse of getChildPositionForPosition: group 1, child 1 gives 4 + 0 + 1 = 5.
        return countGroupRangeItem(0, groupPosition) + s[0] + childPosition;
    }

    // ---------------------------------------------------------------- 刷新

    /**
     * 分组数据整体变化后刷新
     */
    public void notifyDataChanged() {
        // Raised before notifying so the cache is already dirty whatever order the observers run
        // in.
        isDataChanged = true;
        notifyDataSetChanged();
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        // A pair that maps to no child gives -1 and nothing is notified; a successful notify also
        // dirties the cache through the observer.
        int position = getPositionForChild(groupPosition, childPosition);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * 带 payload 刷新一个子项，绑定时走 onBindChildViewHolder(holder, group, child, payloads)
     */
    public void notifyChildChanged(int groupPosition, int childPosition, Object payload) {
        int position = getPositionForChild(groupPosition, childPosition);
        if (position >= 0) {
            notifyItemChanged(position, payload);
        }
    }

    // ---------------------------------------------------------------- 点击

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter2 adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter2 adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    /**
     * 任何 notify 都让分组结构在下次使用时重算
     */
    private class GroupDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Range arguments are ignored because the whole cache is rebuilt, and a burst of notifies
         * costs only one rebuild.
         */
        @Override
        public void onChanged() {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            isDataChanged = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            isDataChanged = true;
        }
    }
}
