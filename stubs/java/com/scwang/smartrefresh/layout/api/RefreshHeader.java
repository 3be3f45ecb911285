// Stand-in for SmartRefreshLayout 1.x RefreshHeader: the view shown above the content while it is
// pulled down and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Fewer methods than the library's interface.
 */
public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Refresh ended; returns how many milliseconds the finished state stays shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
