// Part of the youqiu StateLayout stand-in: swaps a layout's children for a state view and back.
package com.youqiu.statelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Swaps the host's children for one generated state view at a time. Leaving the content state
 * records each child's visibility; each later state hides every recorded child still in the host
 * except those with a kept id, and showContent removes the state view and restores the recorded
 * visibilities. Error views keep no children.
 */
final class StateHelper {
    static final int STATE_CONTENT = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;
    static final int STATE_LOADING = 4;

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，请检查网络后重试";
    private static final String DEFAULT_RETRY = "重新加载";

    private final ViewGroup mHost;
    private int mState = STATE_CONTENT;
    private View mStateView;
    /** Visibility each content child had when the content was last shown. */
    private final Map<View, Integer> mContentVisibility = new LinkedHashMap<>();

    StateHelper(ViewGroup host) {
        mHost = host;
    }

    int getState() {
        return mState;
    }

    void showContent() {
        removeStateView();
        for (Map.Entry<View, Integer> e : mContentVisibility.entrySet()) {
            if (e.getKey().getParent() == mHost) {
                e.getKey().setVisibility(e.getValue());
            }
        }
        mContentVisibility.clear();
        mState = STATE_CONTENT;
    }

    void showLoading(Collection<Integer> keepIds, ViewGroup.LayoutParams params) {
        Context context = mHost.getContext();
        LinearLayout view = column(context);
        view.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));
        show(STATE_LOADING, view, keepIds, params);
    }

    void showEmpty(Drawable icon, String message, Collection<Integer> keepIds, ViewGroup.LayoutParams params) {
        Context context = mHost.getContext();
        LinearLayout view = column(context);
        addIcon(view, icon);
        view.addView(text(context, message == null ? DEFAULT_EMPTY : message));
        show(STATE_EMPTY, view, keepIds, params);
    }

    void showError(Drawable icon, String message, String buttonText, View.OnClickListener listener) {
        Context context = mHost.getContext();
        LinearLayout view = column(context);
        addIcon(view, icon);
        view.addView(text(context, message == null ? DEFAULT_ERROR : message));
        if (listener != null) {
            TextView button = text(context, buttonText == null ? DEFAULT_RETRY : buttonText);
            button.setTextColor(0xff333333);
            button.setPadding(dp(24), dp(8), dp(24), dp(8));
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setStroke(Math.max(1, dp(1) / 2), 0xffcccccc);
            bg.setCornerRadius(dp(4));
            button.setBackground(bg);
            button.setOnClickListener(listener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(16);
            view.addView(button, lp);
            view.setOnClickListener(listener);
        }
        show(STATE_ERROR, view, Collections.emptyList(), null);
    }

    Drawable drawable(int res) {
        return res == 0 ? null : ContextCompat.getDrawable(mHost.getContext(), res);
    }

    static List<Integer> ids(int... keepIds) {
        List<Integer> list = new ArrayList<>();
        if (keepIds != null) {
            for (int id : keepIds) {
                list.add(id);
            }
        }
        return list;
    }

    private void show(int state, View stateView, Collection<Integer> keepIds, ViewGroup.LayoutParams params) {
        removeStateView();
        // Capturing only when leaving content means that going from loading to empty still
        // restores the original visibilities, not the GONE that loading set.
        if (mState == STATE_CONTENT) {
            mContentVisibility.clear();
            for (int i = 0; i < mHost.getChildCount(); i++) {
                View child = mHost.getChildAt(i);
                mContentVisibility.put(child, child.getVisibility());
            }
        }
        View lastKept = null;
        for (Map.Entry<View, Integer> e : mContentVisibility.entrySet()) {
            View child = e.getKey();
            if (child.getParent() != mHost) {
                continue;
            }
            boolean keep = child.getId() != View.NO_ID && keepIds.contains(child.getId());
            child.setVisibility(keep ? e.getValue() : View.GONE);
            if (keep) {
                lastKept = child;
            }
        }
        mStateView = stateView;
        mHost.addView(stateView, params != null ? params : defaultParams(lastKept));
        mState = state;
    }

    private void removeStateView() {
        if (mStateView != null) {
            mHost.removeView(mStateView);
            mStateView = null;
        }
    }

    /**
     * In a RelativeLayout the state view goes below the last kept child in child order, so that
     * kept child stays visible above it.
     */
    private ViewGroup.LayoutParams defaultParams(View lastKept) {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mHost instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(match, match, 1f);
        }
        if (mHost instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(match, match);
            if (lastKept != null) {
                lp.addRule(RelativeLayout.BELOW, lastKept.getId());
            }
            return lp;
        }
        return new FrameLayout.LayoutParams(match, match, Gravity.CENTER);
    }

    private LinearLayout column(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(24), dp(24), dp(24), dp(24));
        return view;
    }

    private void addIcon(LinearLayout view, Drawable icon) {
        if (icon == null) {
            return;
        }
        ImageView image = new ImageView(view.getContext());
        image.setImageDrawable(icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp(12);
        view.addView(image, lp);
    }

    private TextView text(Context context, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    private int dp(float value) {
        return (int) (value * mHost.getResources().getDisplayMetrics().density + 0.5f);
    }

    static List<Integer> copy(List<Integer> keepIds) {
        return keepIds == null ? Collections.emptyList() : new ArrayList<>(keepIds);
    }
}
