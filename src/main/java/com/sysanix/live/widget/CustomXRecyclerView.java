/*
 * Records where the finger went down and, before the list handles each event, changes whether the
 * parent may intercept it. Interception is blocked when a gesture starts. It is allowed again when
 * a move is mostly vertical and past the touch slop, and again when the gesture ends or is
 * cancelled.
 */
package com.sysanix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView for use inside a vertical list: once a drag is mostly sideways the
 * parents may not take the touch, so the inner list scrolls instead of the outer one.
 */
public class CustomXRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public CustomXRecyclerView(Context context) {
        this(context, null);
    }

    public CustomXRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomXRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocked from the first event so that no parent takes the gesture before its
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Only a move that is mostly vertical and past the slop gives the touch back to
                // the parents; with a slop of 8, dx 5 and dy 20 do, while dx 30 and dy 20 don't.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
