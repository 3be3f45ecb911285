package com.sysanix.live.imformation.channel.helper;

/**
 *
 * 回调一些动作将 ItemTouchHelper通知给我们
 */
public interface OnDragVHListener {

    /**
     * 当一个 Item 被选中或者说按下时
     */
    void onItemSelected();
    /**
     * 当完成.手指松开绘制Item动画时
     */
    void onItemFinish();
}
