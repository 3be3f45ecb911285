package com.sysanix.live.imformation.refresh;

import android.view.View;

/**
 * RefreshLayout 顶部刷新，界面的状态接口
 */
public interface IRefreshHeader {

    /**
     * Header view that the RefreshLayout adds and resizes.
     */
    View getView();


    /**
     * 正在刷新
     */
    void headerRefreshing();

    /**
     * 刷新完毕 或者是暂停刷新
     */
    void headerComplete();

    /**
     * 实现拖动的效果
     *
     * @param downScroll 往下拖的正值
     */
    void refreshScrolling(int downScroll);

    /**
     * 当拖动到指定位置，需要把高度变高
     *
     * @param downScroll 往下拖的正值
     */
    void deltaMoreHeight(int downScroll);

    /**
     * 把高度变小，具备回弹效果
     *
     * @param downScroll 往下拖的正值
     */
    void deltaLessHeight(int downScroll);
}
