/*
 * Stores server-sent feature switches and answers whether each UI feature should be shown. getMenu
 * fetches the switches asynchronously and saves the raw response in SharedPreferences under
 * KEY_MENU. Each display method then calls getBean, which reads and parses that stored JSON again
 * and compares one field with OPEN. Until a response has been saved, or when the saved one is
 * unusable, createMenu's hardcoded defaults apply. getTabBar is separate: it returns a fixed tab
 * list and ignores the switches.
 */
package com.sysanix.live.utils;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.entity.MenuBean;
import com.sysanix.live.entity.MenuRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuUtil {

    /**
     * Preference key shared by getMenu, which writes the raw response, and getBean, which reads it
     * back; both must use the same key or the saved switches are never seen.
     */
    private static final String KEY_MENU = "KEY_MENU";

    /**
     * Switch values: a feature is shown only when its field equals OPEN, so CLOSE or any other
     * number hides it.
     */
    private static final int OPEN = 0;
    private static final int CLOSE = 1;

    /**
     * Reads and parses the stored JSON on every call, so a response saved by getMenu takes effect
     * on the next check without a restart. It falls back to createMenu when nothing is stored,
     * when data or menu is missing, or when reading or parsing throws (a null parse result fails
     * on getData and lands in the catch), so callers never get null.
     */
    private static MenuBean getBean() {
        MenuBean bean = null;
        try {
            String json = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(KEY_MENU);
            if (StringUtils.isNotNull(json)) {
                MenuRes res = JSON.parseObject(json, MenuRes.class);
                if (res.getData() != null && res.getData().getMenu() != null) {
                    bean = res.getData().getMenu();
                } else {
                    bean = createMenu();
                }
            }else{
                bean = createMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bean = createMenu();
        }
        return bean;
    }

    /**
     * Returns a new list of the same nine tab keys on each call, so callers may change it without
     * affecting later calls.
     */
    public static List<String> getTabBar(){
        return createTabBar();
    }

    private static List<String> createTabBar(){
        List<String> list = new ArrayList<>();
        list.add("news");
        list.add("score");
        list.add("live");
        list.add("data");
        list.add("community");
        list.add("group");
        list.add("recMenu");
        list.add("expert");
        list.add("userCenter");
        return list;
    }

    /**
     * Defaults used before any response is saved and whenever the saved one cannot be used; each
     * setter picks OPEN or CLOSE for one switch.
     */
    private static MenuBean createMenu() {
        MenuBean bean = new MenuBean();
        bean.setBanner(OPEN);
        bean.setChatRoom(OPEN);
        bean.setEndMatch(OPEN);
        bean.setFootball(OPEN);
        bean.setLiveMatch(OPEN);
        bean.setNews(OPEN);
        bean.setTvLive(OPEN);

        bean.setAnalysis(OPEN);
        bean.setZhishu(OPEN);

        bean.setInfoRecommend(OPEN);

        bean.setNewsData(OPEN);
        bean.setCommunity(OPEN);      // 地图上的社区
        bean.setNewsGroup(OPEN);

        bean.setGroup(CLOSE);
        bean.setFollowExpert(CLOSE);
        bean.setRecMenu(CLOSE);
        bean.setRecommend(CLOSE);
        bean.setPreZS(CLOSE);
        bean.setBbLiveZS(CLOSE);
        bean.setCommunity(CLOSE);

        return bean;
    }

    /**
     * Only the success callback writes, so until it runs, or if the request fails, getBean keeps
     * using the earlier saved response or the defaults. The body is saved unparsed; getBean checks
     * it when it reads it.
     */
    public static void getMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", AppUtil.getChannelId());    // 渠道ID
        map.put("ver", "2.0");
        HttpUtils client = new HttpUtils();
        client.get(HttpConst.ADDRESS_MENU, map,
                data -> {
                    SharedPreferencesUtil.getInstance(MyApp.getContext());
                    SharedPreferencesUtil.putSP(KEY_MENU, data);
                });
    }

    /**
     * 比分推荐是否展示
     * @return
     */
    public static boolean displayScoreRecommend() {
        // Like every display method here, this does a full preference read and JSON parse through
        // getBean on each call.
        return getBean().getRecommend() == OPEN;
    }

    /**
     * 比赛详情的推荐页是否展示，与比分推荐同一开关
     */
    public static boolean displayRecommend() {
        return displayScoreRecommend();
    }

    /**
     * newsGroup展示
     * @return
     */
    public static boolean displayNewsGroup(){
        return getBean().getNewsGroup() == OPEN;
    }

    /**
     * live
     * @return
     */
    public static boolean displayLive() {
        return getBean().getLive() == OPEN;
    }

    /**
     * 资讯里的社区
     * @return
     */
    public static boolean displayNewsCommunity() {
        return getBean().getNewsCommunity() == OPEN;
    }

    /**
     * 地图上的社区
     * @return
     */
    public static boolean displayCommunity() {
        return getBean().getCommunity() == OPEN;
    }

    /**
     * newsData 展示资料
     * @return
     */
    public static boolean displayNewsData() {
        return getBean().getNewsData() == OPEN;
    }

    /**
     * 情报模块的赛前指数入口
     * @return
     */
    public static boolean displayPreZS() {
        return getBean().getPreZS() == OPEN;
    }

    /**
     * 情报模块的即时指数入口
     * @return
     */
    public static boolean displayBbLiveZS() {
        return getBean().getBbLiveZS() == OPEN;
    }

    /**
     * 主页面的分组标签
     * @return
     */
    public static boolean displayGroup() {
        return getBean().getGroup() == OPEN;
    }

    /**
     * 资讯推荐开关
     * @return
     */
    public static boolean displayInfoRecommend() {
        return getBean().getInfoRecommend() == OPEN;
    }

    /**
     * 主页推荐tab是否展示
     * @return
     */
    public static boolean displayMainTabRecommend() {
        return getBean().getRecMenu() == OPEN;
    }

    /**
     * 关注专家是否展示
     * @return
     */
    public static boolean displayAttentionExpert() {
        return getBean().getFollowExpert() == OPEN;
    }

    public static boolean displayNews() {
        return getBean().getNews() == OPEN;
    }

    public static boolean displayBanner() {
        return getBean().getBanner() == OPEN;
    }

    public static boolean displayFootball() {
        return getBean().getFootball() == OPEN;
    }

    public static boolean displayLiveMatch() {
        return getBean().getLiveMatch() == OPEN;
    }

    public static boolean displayEndMatch() {
        return getBean().getEndMatch() == OPEN;
    }

    public static boolean displayChatRoom() {
        return getBean().getChatRoom() == OPEN;
    }

    public static boolean displayTvLive() {
        return getBean().getTvLive() == OPEN;
    }

    public static boolean displayAnalysis() {
        return getBean().getAnalysis() == OPEN;
    }

    public static boolean displayZhishu() {
        return getBean().getZhishu() == OPEN;
    }
}
