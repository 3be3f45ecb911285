package com.sysanix.live.score.select.utils;

import com.sysanix.live.commom.util.RecycleViewUtil;

/**
 * RecyclerView 布局管理器工具；方法都在 RecycleViewUtil 里，这里只沿用比分模块的叫法。
 */
public class LayoutUtil extends RecycleViewUtil {
}
