package com.sysanix.live.imformation.refresh;

import android.view.View;

/**
 * RefreshLayout 底部刷新，界面的状态接口
 */
public interface IRefreshFooter {

    /**
     * Footer view that the RefreshLayout adds and resizes.
     */
    View getView();


    /**
     * Called when the pull has gone far enough for loading to start.
     */
    void refreshing();

    //没有更多数据
    void onComplete();

    /**
     * 实现拖动的效果
     *
     * @param upScroll 往上拖的正值
     */
    void refreshScrolling(int upScroll);

    /**
     * 当拖动到指定位置，需要把高度变高
     *
     * @param upScroll 往上拖的正值
     */
    void deltaMoreHeight(int upScroll);

    /**
     * 把高度变小，具备回弹效果
     *
     * @param upScroll 往上拖的正值
     */
    void deltaLessHeight(int upScroll);


}
