package com.sysanix.live.imformation.channel.helper;

/**
 * 更改RecyclerView数据顺序的监听类
 * 通知数据改变
 */
public interface OnItemMoveListener {

    /**
     * 回调当一个 Item 被拖动时调用
     */
    void onItemMove(int start, int end);
}
