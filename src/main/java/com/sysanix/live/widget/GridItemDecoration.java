/*
 * Adds spacing around each cell of a RecyclerView and paints it. getItemOffsets works out each
 * cell's left, right, top and bottom insets from its adapter position, the span count and the
 * builder's sizes. onDraw calls getItemOffsets again for every attached child and fills those
 * insets with the paint, so the coloured area lines up with the reserved space. Builder gathers
 * the sizes and the colour, and build() copies them into final fields.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid list: horSize between columns, verSize between rows, and a
 * margin around the whole grid; the gaps are filled with the given colour.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horSize;
    private final int verSize;
    private final int marginHorizontal;
    private final int marginVertical;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GridItemDecoration(Builder builder) {
        horSize = builder.horSize;
        verSize = builder.verSize;
        marginHorizontal = builder.marginHorizontal;
        marginVertical = builder.marginVertical;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager, or none, counts as one column, so every item is column 0 of
        // its own row.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, return here and leave
        // outRect unchanged.
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Column and row come from the position alone, so every item is treated as one span wide.
        int column = position % spanCount;
        int row = position / spanCount;
        // With 7 items and 3 spans the last row is 6 / 3 = 2. An empty adapter gives 0.
        int lastRow = itemCount == 0 ? 0 : (itemCount - 1) / spanCount;
        // Each cell takes an equal share of the column gaps and side margins, so all cells keep
        // the same width.
        int totalHorizontal = horSize * (spanCount - 1) + marginHorizontal * 2;
        int perCell = totalHorizontal / spanCount;
        // Example with 3 spans, horSize 10 and margin 20: the total is 60 and perCell is 20, so
        // the columns get left/right of 20/0, 10/10 and 0/20. Each right inset plus the next left
        // inset adds up to the 10 gap, and the outer edges get the 20 margin. perCell is rounded
        // down when the total does not divide evenly.
        int left = marginHorizontal + column * (horSize - perCell);
        outRect.left = left;
        outRect.right = perCell - left;
        // Only the first row gets the top margin, and every other row gets the row gap above it.
        // Only the last row adds the bottom margin.
        outRect.top = row == 0 ? marginVertical : verSize;
        outRect.bottom = row == lastRow ? marginVertical : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // If Builder.color was never called, the colour stays 0 with alpha 0, so nothing is drawn.
        if (paint.getAlpha() == 0) return;
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - offsets.left;
            int top = child.getTop() - offsets.top;
            int right = child.getRight() + offsets.right;
            int bottom = child.getBottom() + offsets.bottom;
            // The side strips span the full padded height, corners included. The top and bottom
            // strips cover only the child's width, so the corners are not painted twice.
            c.drawRect(left, top, child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), top, right, bottom, paint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horSize;
        private int verSize;
        private int marginHorizontal;
        private int marginVertical;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Margin around the grid, in px: left and right, top and bottom.
         */
        public Builder margin(int horizontal, int vertical) {
            marginHorizontal = horizontal;
            marginVertical = vertical;
            return this;
        }

        public Builder color(@ColorRes int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Gap between columns, in px.
         */
        public Builder horSize(int size) {
            horSize = size;
            return this;
        }

        /**
         * Gap between rows, in px.
         */
        public Builder verSize(int size) {
            verSize = size;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
