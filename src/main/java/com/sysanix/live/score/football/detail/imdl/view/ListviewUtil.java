/*
 * Sizes list views to the total of their measured items so they can sit inside a scrolling parent
 * at full length. Each method asks the adapter for every row, measures it unconstrained, sums the
 * results and writes the sum into the view's layout params, so it needs an adapter and existing
 * layout params before it is called.
 */
package com.sysanix.live.score.football.detail.imdl.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;

import com.sysanix.live.imformation.view.HorizontalListView;

/**
 * 在 ScrollView 里的列表按全部子项撑开高度（或宽度）
 */
public class ListviewUtil {

    public static void setListViewHeightBasedOnChildren(ScrollViewListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each row report its natural size, since no width from the list is
            // applied here.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers go only between rows: three 50px rows with a 2px divider give 154, and an empty
        // adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void setHorizontalListViewWidthBasedOnChildren(HorizontalListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalWidth += item.getMeasuredWidth();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // No spacing between items is added for the horizontal list.
        params.width = totalWidth;
        listView.setLayoutParams(params);
    }
}
