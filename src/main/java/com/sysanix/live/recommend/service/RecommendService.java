package com.sysanix.live.recommend.service;

/**
 * 推荐模块工具Service：
 * 判断“7 分”推荐单和“红单”推荐是否显示。
 */
public class RecommendService {
    /**
     * 参数值 ≥ 3 时显示“7 分”推荐单。
     */
    public static boolean is7Score3Show(int panelParam85Value){
        // The threshold is inclusive: 3 shows, 2 hides; negatives always hide.
        return panelParam85Value >= 3;
    }
    /**
     * 参数值 ≥ 3 时显示“红单”推荐单。
     */
    public static boolean isRedShow(int panelParam85Value){
        // Same inclusive threshold of 3 as is7Score3Show, kept separate so each can change alone.
        return panelParam85Value >= 3;
    }
}
