/*
 * Binds one standings section from an IntegralMainBean: an optional title, a list of team rows and
 * a row of colored legend tags. Each UIViewHolder owns two lists that back its nested adapters.
 * The row list feeds a MultiTypeAdapter that draws RankBean items with IntegralViewBinder, and the
 * color list feeds a TagAdapter shown in a TagFlowLayout. onBindViewHolder refills those lists in
 * place and then notifies the adapters, so the nested adapters are built once per holder and
 * reused each time the holder is recycled for another section.
 */
package com.sysanix.live.data.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.data.entity.IntegralMainBean;
import com.sysanix.live.data.entity.IntegralRes;
import com.sysanix.live.data.entity.RankBean;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 积分、排名
 */
public class IntegralMainViewBinder extends ItemViewBinder<IntegralMainBean, IntegralMainViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_viewbinder_integral_main, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, IntegralMainBean item) {
        initData(holder, item);
    }

    /**
     * The title sets only the title text and the bar color, white with a title and colorPrimaryBg
     * without one; whether the bar and the tags appear at all depends on integralList below.
     */
    private void initData(UIViewHolder holder, IntegralMainBean bean) {
        if (StringUtils.isNotNull(bean.getTitle())) {
            holder.title.setText(bean.getTitle());
            holder.title.setVisibility(View.VISIBLE);
            holder.layout_title.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        } else {
            holder.title.setVisibility(View.GONE);
            holder.layout_title.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
        }

        // A null integralList hides the title bar and the legend, while an empty but non-null list
        // keeps the bar visible with no rows under it.
        if (bean.getIntegralList() != null) {//有的联赛没有排名
            holder.list.clear();
            holder.list.addAll(bean.getIntegralList());
            // When Utils.isEmpty reports no colors, the previous tags are not cleared and the flow
            // layout is only hidden, so they stay in colorsBeanList until a later bean brings new
            // colors.
            if (!Utils.isEmpty(bean.getColorsBeanList())) {
                holder.colorsBeanList.clear();
                holder.colorsBeanList.addAll(bean.getColorsBeanList());
                holder.colorsAdapter.notifyDataChanged();
                holder.flow_layout.setVisibility(View.VISIBLE);
            } else {
                holder.flow_layout.setVisibility(View.GONE);
            }
            holder.layout_title.setVisibility(View.VISIBLE);
        } else {
            // Clearing matters here because a recycled holder may still hold another section's
            // rows.
            holder.list.clear();
            holder.flow_layout.setVisibility(View.GONE);
            holder.layout_title.setVisibility(View.GONE);
        }

        // Runs after both branches, so the nested list redraws after either the refill or the
        // clear.
        holder.adapter.notifyDataSetChanged();
    }

    public static class UIViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row adapter is given this list in the constructor and initData only mutates it, so
         * the field must keep this same instance for the shown rows to follow the bean.
         */
        List<Object> list = new ArrayList<>();
        /**
         * Backs the TagAdapter in the same way and is likewise refilled in place rather than
         * replaced.
         */
        List<IntegralRes.DataBean.ColorsBean> colorsBeanList = new ArrayList<>();
        MultiTypeAdapter adapter;
        TagFlowLayout flow_layout;
        TextView title;
        RecyclerView recycler_view;
        TagAdapter colorsAdapter;
        LinearLayout layout_title;

        UIViewHolder(View root) {
            super(root);

            flow_layout = itemView.findViewById(R.id.flow_layout);
            title = itemView.findViewById(R.id.title);
            layout_title = itemView.findViewById(R.id.layout_title);

            recycler_view = itemView.findViewById(R.id.recycler_view);
            // RankBean is the only type registered, so every object placed in list must be a
            // RankBean.
            RecycleViewUtil.setLinearLayoutVertical(recycler_view);
            adapter = new MultiTypeAdapter();
            adapter.register(RankBean.class, new IntegralViewBinder());
            recycler_view.setAdapter(adapter);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();

            // Builds a new TextView for each tag, with a small round swatch tinted in the tag's
            // color to the left of its label; Color.parseColor throws IllegalArgumentException on
            // a string it cannot parse, so getColor must give a form such as "#RRGGBB".
            colorsAdapter = new TagAdapter<IntegralRes.DataBean.ColorsBean>(colorsBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, IntegralRes.DataBean.ColorsBean bean) {
                    TextView textView = new TextView(MyApp.getContext());
                    Drawable drawable = ResourceUtils.getDrawableById(R.drawable.round_all_orange_8dp);
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(bean.getColor())));
                    // setCompoundDrawables uses the drawable's current bounds rather than its
                    // intrinsic size, so without this the swatch would draw with empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(ResourceUtils.dp2px(8));
                    // The 30dp right padding spaces neighboring tags apart inside the flow layout.
                    textView.setPadding(0, 0, ResourceUtils.dp2px(30), 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryText_2));
                    textView.setText(bean.getLabel());
                    return textView;
                }
            };
            flow_layout.setAdapter(colorsAdapter);
        }
    }
}
