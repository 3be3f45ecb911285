/*
 * Renders an AnchorListResponse as a titled section holding a horizontal list of anchor cards and
 * a see-more link. Each full bind builds a new MultiTypeAdapter and HotAnchorItemViewBinder,
 * passes the outer listener on to the inner binder, and fills the adapter from the response's
 * list. A partial rebind with an Integer payload treats the number as an index into that inner
 * list and refreshes only that card. showIcon and titleSize are fixed per binder instance and
 * apply to every section it binds.
 */
package com.sysanix.live.live.viewbinder;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.CustomXRecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HotAnchorListViewBinder extends ItemViewBinder<AnchorListResponse, HotAnchorListViewBinder.Holder> {

    /**
     * When true, the title gets a leading icon with 4 dp padding and the section gets 16 dp of
     * bottom padding; when false, the bottom padding is 0.
     */
    private boolean showIcon = true;

    /**
     * Passed to TextView.setTextSize(float), which reads it as sp; the one-argument constructor
     * keeps 18.
     */
    private float titleSize = 18;

    private HotAnchorClickListener onClickListener;

    public HotAnchorListViewBinder(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public HotAnchorListViewBinder(boolean showIcon, float titleSize) {
        this.showIcon = showIcon;
        this.titleSize = titleSize;
    }

    public void setOnClickListener(HotAnchorClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected HotAnchorListViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new HotAnchorListViewBinder.Holder(inflater.inflate(R.layout.layout_hot_anchor_list, container, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HotAnchorListViewBinder.Holder holder, @NonNull AnchorListResponse item) {
        if (showIcon) {
            holder.tvTitle.setCompoundDrawablePadding(ResourceUtils.dp2px(4));
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableById(R.drawable.icon_hot_anchor), null, null, null);
        }
        holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvTitle.setTextSize(titleSize);
        // A new layout manager and adapter are set on every full bind, so a recycled holder's
        // inner list starts over instead of reusing the old ones.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.HORIZONTAL, false));
        holder.itemView.setPadding(0, 0, 0, showIcon ? ResourceUtils.dp2px(16) : 0);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        HotAnchorItemViewBinder itemViewBinder = new HotAnchorItemViewBinder();
        // The listener is handed over only if it was set before this bind; setting it on this
        // binder later does not reach inner binders that already exist until the section is bound
        // again.
        if (onClickListener != null) {
            itemViewBinder.setOnClickListener(onClickListener);
        }
        adapter.register(Anchor.class, itemViewBinder);
        Items items = new Items();
        // The anchors are copied into a new Items list, so later additions or removals in the
        // response's list are not seen by the inner adapter until a rebind.
        items.addAll(item.getList());
        adapter.setItems(items);
        holder.mRecyclerView.setAdapter(adapter);

        holder.tvSeeMore.setOnClickListener(view -> {
            // Read at click time, so onSeeMore is reached even when the listener was set after
            // binding.
            if (onClickListener != null) {
                onClickListener.onSeeMore();
            }
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull HotAnchorListViewBinder.Holder holder, @NonNull AnchorListResponse item, @NonNull List<Object> payloads) {
        // With no payloads, the base class's payload bind falls through to the full two-argument
        // bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
        } else {
            if (payloads.get(0) instanceof Integer) {
                // Example: payload 2 with five anchors calls notifyItemChanged(2) on the inner
                // adapter, while 5 or more is skipped. Because no payload is passed on, the inner
                // card gets a full bind, not its Integer-payload path.
                int position = (int) payloads.get(0);
                if (holder.mRecyclerView.getAdapter() != null && position < holder.mRecyclerView.getAdapter().getItemCount()) {
                    holder.mRecyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        CustomXRecyclerView mRecyclerView;
        TextView tvTitle;
        TextView tvSeeMore;

        /**
         * Views are found by id without ButterKnife; an id missing from the layout leaves its
         * field null.
         */
        Holder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView_hot_anchor);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSeeMore = itemView.findViewById(R.id.tv_see_more);
        }
    }
}
