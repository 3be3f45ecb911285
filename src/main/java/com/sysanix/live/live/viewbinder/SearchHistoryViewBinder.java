/*
 * Shows the search history as one block: a flow layout with a tag for each stored string, and a
 * label for clearing. Each bind gives the flow layout a fresh adapter over the item's list. That
 * adapter's getView builds a styled TextView for each entry, using the Context passed at
 * construction.
 */
package com.sysanix.live.live.viewbinder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.live.entity.SearchHistory;
import com.sysanix.live.utils.ResourceUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.drakeet.multitype.ItemViewBinder;

public class SearchHistoryViewBinder extends ItemViewBinder<SearchHistory, SearchHistoryViewBinder.Holder> {
    private OnClickListener onClickListener;
    public interface OnClickListener{
        void onClear();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Context used to build the tag TextViews, held for as long as this binder lives.
     */
    private Context mContext;
    public SearchHistoryViewBinder(Context context) {
        this.mContext = context;
    }

    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.layout_search_history, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull SearchHistory item) {
        // A new adapter replaces the old one on every bind, so a recycled holder shows only the
        // current item's strings.
        holder.flowLayout.setAdapter(new TagAdapter<String>(item.getHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.shape_bg_search_history_tag);
                // 12 dp left and right and 4 dp top and bottom, converted to pixels, inside the
                // tag background.
                textView.setPadding(ResourceUtils.dp2px(12), ResourceUtils.dp2px(4), ResourceUtils.dp2px(12), ResourceUtils.dp2px(4));
                // The size unit is SP, so the tag text follows the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryText_2));
                textView.setText(o);
                return textView;
            }
        });
        holder.tvClearSearchHistory.setOnClickListener(view -> {
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_clear_search_history)
        TextView tvClearSearchHistory;
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
