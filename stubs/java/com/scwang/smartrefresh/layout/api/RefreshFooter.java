// Stand-in for SmartRefreshLayout 1.x RefreshFooter: the view shown below the content while it is
// pulled up and while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Fewer methods than the library's interface.
 */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Loading ended; returns how many milliseconds the finished state stays shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void setNoMoreData(boolean noMoreData);
}
