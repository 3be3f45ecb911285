/*
 * An adapter view that builds a child for every adapter item at once, without recycling, measures
 * each at its natural width, and places them in one row shifted left by a scroll offset. The
 * data-set observer marks the children stale and requests layout, and the next measure or layout
 * pass rebuilds them. Drags reach a GestureDetector whose distances are clamped to 0..mMaxScrollX,
 * and onLayout recomputes that limit from the content width. A confirmed tap is hit-tested against
 * the children and reported as an item click; selection is not supported.
 */
package com.sysanix.live.imformation.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向的ListView: lays the adapter's views out left to right, vertically centred, and scrolls
 * them sideways by dragging when they are wider than the view (used for the banner dots).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels the row is shifted left; it is kept within 0..mMaxScrollX by scrollByX and by the
     * clamp in onLayout.
     */
    private int mScrollX;
    private int mMaxScrollX;
    /**
     * Starts true so the first measure pass builds the children even before any data change is
     * reported.
     */
    private boolean mDataChanged = true;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, which keeps the current offset for onLayout to clamp, invalidation
            // also returns the row to its start.
            mScrollX = 0;
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector deliver the later scroll
                // and tap callbacks for the same gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, and a larger mScrollX moves
                // the content left, so the row follows the finger; the int cast drops fractions of
                // a pixel.
                scrollByX((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The child index equals the adapter position because fillChildren adds one child
                // per item in order; child bounds already include the scroll offset, so they
                // compare directly with the tap's coordinates.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter stops its later changes from relaying out this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void scrollByX(int dx) {
        // For example, with a limit of 120, an offset of 100 and dx 50, the result is clamped to
        // 120; layout is requested only when the offset actually changes.
        int x = Math.max(0, Math.min(mMaxScrollX, mScrollX + dx));
        if (x != mScrollX) {
            mScrollX = x;
            requestLayout();
        }
    }

    private void fillChildren() {
        // Every child is discarded and recreated, and getView always receives a null convertView,
        // so each rebuild inflates fresh views; the InLayout variants avoid requesting another
        // layout during the pass.
        removeAllViewsInLayout();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Used only when the adapter's view has no params of its own: width wraps and
                // height matches the parent.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
            mDataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is UNSPECIFIED so each child reports its natural width; height is capped at
            // this view's available height unless that is unspecified too.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    heightMode == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // resolveSize fits the wanted width into the parent's limit; e.g. 5 dots of 20px plus 10px
        // padding on each side want 120px, an AT_MOST of 100 gives 100, and the extra 20px becomes
        // scrollable.
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Data can change after the last measure, so children are rebuilt here too and measured at
        // the current bounds before they are placed.
        if (mDataChanged) {
            fillChildren();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            mDataChanged = false;
        }
        int height = bottom - top;
        int x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Children are centred vertically; e.g. a height of 40 and a child of 20 give y = 10.
            int y = (height - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w;
        }
        // Adding mScrollX back recovers the unscrolled width. For example, 10px padding on each
        // side, children totalling 120px and a 100px view give 140, so the limit is 40.
        int contentWidth = x + mScrollX + getPaddingRight();
        mMaxScrollX = Math.max(0, contentWidth - (right - left));
        // When the content shrinks below the current offset, the offset is clamped and another
        // layout pass places the children at the corrected position.
        if (mScrollX > mMaxScrollX) {
            mScrollX = mMaxScrollX;
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The children see the event first, and the detector sees every event as well; the event
        // counts as handled if either one handled it.
        return mGesture.onTouchEvent(ev) || handled;
    }
}
