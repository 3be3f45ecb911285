// Stand-in for youqiu StateRelativeLayout: a RelativeLayout that is a StateLayout (content, loading, empty or error).
package com.youqiu.statelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Collections;
import java.util.List;

public class StateRelativeLayout extends RelativeLayout implements StateLayout {

    private final StateHelper mHelper = new StateHelper(this);

    public StateRelativeLayout(Context context) {
        super(context);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentState() {
        return mHelper.getState();
    }

    @Override
    public void showContent() {
        mHelper.showContent();
    }

    @Override
    public void showLoading(int... keepIds) {
        mHelper.showLoading(StateHelper.ids(keepIds), null);
    }

    @Override
    public void showLoading(List<Integer> keepIds) {
        mHelper.showLoading(StateHelper.copy(keepIds), null);
    }

    @Override
    public void showLoading(ViewGroup.LayoutParams params) {
        mHelper.showLoading(Collections.emptyList(), params);
    }

    @Override
    public void showEmpty() {
        mHelper.showEmpty(null, null, Collections.emptyList(), null);
    }

    @Override
    public void showEmpty(int iconRes, String message, int... keepIds) {
        mHelper.showEmpty(mHelper.drawable(iconRes), message, StateHelper.ids(keepIds), null);
    }

    @Override
    public void showEmpty(Drawable icon, String message, int... keepIds) {
        mHelper.showEmpty(icon, message, StateHelper.ids(keepIds), null);
    }

    @Override
    public void showEmpty(ViewGroup.LayoutParams params) {
        mHelper.showEmpty(null, null, Collections.emptyList(), params);
    }

    @Override
    public void showError() {
        mHelper.showError(null, null, null, null);
    }

    @Override
    public void showError(int iconRes, String message, String buttonText, View.OnClickListener listener) {
        mHelper.showError(mHelper.drawable(iconRes), message, buttonText, listener);
    }

    @Override
    public void showError(Drawable icon, String message, String buttonText, View.OnClickListener listener) {
        mHelper.showError(icon, message, buttonText, listener);
    }
}
