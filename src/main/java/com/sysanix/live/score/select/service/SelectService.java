/*
 * Keeps the league filter used by the football match lists, together with the state behind the
 * filter screen. getAllCometition fetches leagues with match counts, and change2AdapterList turns
 * them into CompSelect rows whose state marks a league as shown (SELECT_TRUE) or not.
 * saveHideCompList stores the shown leagues. With REQ_DATE null they go to CompetitionSelectDao,
 * guarded by a HAS_SELECT_DATA flag and a 10:00 expiry held in shared preferences, and
 * filter(ImdlRes) applies them on every call. For any other date they go to the static selectList,
 * which filter(ResultsRes) applies once and then clears.
 */
package com.sysanix.live.score.select.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.group.entity.GCompSelectLeagueBean2;
import com.sysanix.live.group.entity.GCompSelectRes;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.FbLeagueViewRes;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.entity.ImdlRes;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.select.dao.CompetitionSelectDao;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectService {

    /**
     * Holds the shown leagues saved for a non-immediate date. Null means nothing is pending; an
     * empty list means every league was hidden. saveHideCompListToConst sets it, and
     * filter(ResultsRes) resets it to null after one use.
     */
    public static List<CompSelect> selectList;

    /**
     * This is the time of day at which a saved immediate filter lapses; setSelectValid_immediately
     * appends it to today's or tomorrow's date.
     */
    private static String VALID_TIME_SELECE = "10:00:00";

    public void getAllCometition(int matchType, final CompCallback callback) {

        ViseLog.d("获取日期：" + SelectConst.REQ_DATE);

        // The date is sent only when REQ_DATE is set; otherwise the request carries matchType
        // alone.
        Map<String, Object> map = new HashMap<>();
        if (SelectConst.REQ_DATE != null) {
            map.put("date", SelectConst.REQ_DATE);
        }
        map.put("matchType", matchType);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_COMPETITION_SELECT, map, new HttpUtils.CallBack() {

            @Override
            public void execute(String json) {
                // A parse failure is only printed, so the callback is then never called. A
                // response that fails StringUtils.isNotNull calls it with null.
                try {
                    if (StringUtils.isNotNull(json)) {
                        CompRes js = JSON.parseObject(json, CompRes.class);
                        callback.result(js);
                    } else {
                        callback.result(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * description : 保存该接口中被隐藏的赛事
     */
    public static void saveHideCompList(List<CompSelect> compSelectList) {
        if (SelectConst.REQ_DATE == null) {
            // Only a save for the immediate list marks the immediate filter as used.
            setHasSelecteData(true);
            // This must run before the save below: when the stored expiry has passed, it deletes
            // every DAO row and moves the expiry to tomorrow, which would wipe a selection written
            // first.
            setSelectValid_immediately();
            //立即接口
            saveHideCompListToDao(compSelectList);
        } else {
            //其他接口
            saveHideCompListToConst(compSelectList);
        }

    }

    /**
     * description : 将选中后生成的 List<CompSelect> 存储到数据库中
     */
    private static void saveHideCompListToDao(List<CompSelect> compSelectList) {
        // A null or empty list leaves the earlier rows in place, even though the flag was already
        // set by the caller. Otherwise the table is replaced by the shown rows only; for example,
        // states true, false, true store two rows. Every state must be non-null.
        if (compSelectList == null || compSelectList.size() == 0) {
        } else {
            CompetitionSelectDao.deleteAll();
            for (CompSelect compSelect : compSelectList) {
                if (compSelect.getState().equals(Const.SELECT_TRUE)) {
                    CompetitionSelectDao.insert(compSelect);
                }
            }
        }
    }

    /**
     * description : 将选中后生成的 List<CompSelect> 存储到内存中
     */
    private static void saveHideCompListToConst(List<CompSelect> compSelectList) {
        // The list is emptied before filling, so a null or empty input leaves an empty, non-null
        // list, which filter(ResultsRes) reads as hide everything.
        if (SelectService.selectList == null) {
            SelectService.selectList = new ArrayList<>();
        } else {
            SelectService.selectList.clear();
        }

        if (compSelectList == null || compSelectList.size() == 0) {

        } else {
            for (CompSelect compSelect : compSelectList) {
                if (compSelect.getState().equals(Const.SELECT_TRUE)) {
                    ViseLog.d("已被选中，即需要展示出来，添加到list里面");
                    SelectService.selectList.add(compSelect);
                } else {
                    ViseLog.d("未被选中，即已被隐藏，则不添加到list里面");
                }
            }
        }
    }


    /**
     * <p>description : 给结果接口的列表字段增加 分钟、补时 字段</p>
     */
    public static void countMinutes(List<ResultsRes.DataBean.ResultBean> resultList) {
        for (int i = resultList.size() - 1; i >= 0; i--) {
            // Minutes are whole minutes since ot (epoch seconds), counted from 1: 119 s gives 1
            // and the text "2". The first-half branch caps at "45" and sets plus to 1; for
            // example, 50 minutes gives 51, shown as "45". The second-half branch adds 45, so 20
            // minutes gives "66" and 46 minutes gives 92, shown as "90". Other states are left
            // untouched, and plus is never reset to 0 here.
            if (resultList.get(i).getS() == 2) {

                long ot = resultList.get(i).getOt();
                long current_time = System.currentTimeMillis() / 1000;
                long minutes = (current_time - ot) / 60;

                String minutesStr;
                // 针对上半场最后 1 分钟补时情况
                if ((minutes + 1) > 45) {
                    resultList.get(i).setPlus(1);
                    minutesStr = "45";
                } else {
                    minutesStr = "" + (minutes + 1);
                }

                resultList.get(i).setMinutes(minutesStr);

            } else if (resultList.get(i).getS() == 4) {

                long ot = resultList.get(i).getOt();
                long current_time = System.currentTimeMillis() / 1000;
                long minutes = (current_time - ot) / 60;

                //下半场逻辑
                String minutesStr;

                // 针对下半场最后 1 分钟补时情况
                if ((45 + minutes + 1) > 90) {
                    resultList.get(i).setPlus(1);
                    minutesStr = "90";
                } else {
                    minutesStr = "" + (45 + minutes + 1);
                }
                resultList.get(i).setMinutes(minutesStr);
            }
        }
    }

    /**
     * description : 给列表字段增加 联赛名、分钟、补时 字段
     */
    public static void countMinutes(ImdlRes imdlRes) {
        // The same minute rules as the list version apply; in addition, each match gets its league
        // name looked up by li.
        List<Imdl> resultList = imdlRes.getData().getMatchs();
        Map<Integer, FbLeagueViewRes> resultMap = imdlRes.getData().getLeague();

        for (int i = resultList.size() - 1; i >= 0; i--) {
            // A li that is missing from the league map throws a NullPointerException out of this
            // method.
            resultList.get(i).setL(resultMap.get(resultList.get(i).getLi()).getN());
            if (resultList.get(i).getS() == 2) {

                // Here ot arrives as text, so a non-numeric value throws NumberFormatException.
                long ot = Long.parseLong(resultList.get(i).getOt());
                long current_time = System.currentTimeMillis() / 1000;
                long minutes = (current_time - ot) / 60;

                String minutesStr;
                // 针对上半场最后 1 分钟补时情况
                if ((minutes + 1) > 45) {
                    resultList.get(i).setPlus(1);
                    minutesStr = "45";
                } else {
                    minutesStr = "" + (minutes + 1);
                }

                resultList.get(i).setMinutes(minutesStr);

            } else if (resultList.get(i).getS() == 4) {

                long ot = Long.parseLong(resultList.get(i).getOt());
                long current_time = System.currentTimeMillis() / 1000;
                long minutes = (current_time - ot) / 60;

                //下半场逻辑
                String minutesStr;

                // 针对下半场最后 1 分钟补时情况
                if ((45 + minutes + 1) > 90) {
                    resultList.get(i).setPlus(1);
                    minutesStr = "90";
                } else {
                    minutesStr = "" + (45 + minutes + 1);
                }
                resultList.get(i).setMinutes(minutesStr);
            }
        }
    }

    /**
     * description : 对 ImdlRes 进行重新过滤
     */
    public static void filter(ImdlRes imdlResult) {

        // 判断是否有弹窗选中后的数据，无数据则默认原生数据全部展示
        if (!hasSelecteData()) {
            ViseLog.i("没有筛选过数据，默认全部展示");
            return;
        }

        // Keeps, in order, only the matches whose league has a row in CompetitionSelectDao, with
        // one lookup per match; an empty table removes every match.
        List<Imdl> resultList = imdlResult.getData().getMatchs();
        List<Imdl> newResultList = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {

            if (CompetitionSelectDao.findByLeagueId(resultList.get(i).getLi()) != null) {
                newResultList.add(resultList.get(i));
            }
        }
        imdlResult.getData().setMatchs(newResultList);
    }


    /**
     * description : 对 ResultsRes.DataBean 进行重新过滤
     */
    public static void filter(ResultsRes resultsRes) {

        // getData() is read before the null check, so it must be non-null even when no filter is
        // pending.
        List<ResultsRes.DataBean.ResultBean> resultList = resultsRes.getData().getResult();
        List<ResultsRes.DataBean.ResultBean> newResultList = new ArrayList<>();

        if (SelectService.selectList == null) {
            ViseLog.i("未筛选数据，内存里没有保存筛选过的数据，不需要过滤");
            return;
        }

        if (SelectService.selectList.size() == 0) {
            ViseLog.i("筛选过数据，但是list的size为0，即全部不展示，需要过滤掉全部数据");
            // This is reset to null so the hide-all applies to this one response only.
            SelectService.selectList = null;
            resultList.clear();
            return;
        }

        ViseLog.d("删除被隐藏的赛事前，原来list长度 ：" + resultList.size());

        // Each result is added once per selectList entry with its league id, so a league id listed
        // twice doubles its matches. The list is nulled afterwards, so a later call without a new
        // save leaves results untouched.
        for (int i = 0; i < resultList.size(); i++) {
            int leagueId = resultList.get(i).getLi();

            for (CompSelect compSelect : selectList) {
                if (leagueId == compSelect.getLeagueId()) {
                    newResultList.add(resultList.get(i));
                }
            }
        }
        resultsRes.getData().setResult(newResultList);

        // 筛选数据使用完毕后置空
        SelectService.selectList = null;

        ViseLog.d("删除被隐藏的赛事后，剩下list长度 ：" + newResultList.size());
    }

    /**
     * description : 判断是否通过弹窗选择过数据
     */
    public static boolean hasSelecteData() {
        // The flag lives in shared preferences, so it outlives the process;
        // getCurrentOptions_immediately clears it once the expiry passes.
        Context context = MyApp.getContext();
        return SharedPreferencesUtil.getInstance(context).getBoolean("HAS_SELECT_DATA");
    }

    /**
     * description : 设置是否通过弹窗选择过数据
     */
    public static void setHasSelecteData(boolean hasSelecteData) {
        Context context = MyApp.getContext();
        SharedPreferencesUtil.getInstance(context).putBoolean("HAS_SELECT_DATA", hasSelecteData);
    }

    /**
     * description : 判断赛事是否被隐藏
     */
    public static boolean isHide(int leagueId) {
        boolean isHide;
        // Scans every DAO row and stops at the first one with this league id. The DAO holds the
        // leagues saved as shown, so true means the league has such a row.
        List<CompSelect> compSelectList = CompetitionSelectDao.findAll();
        for (CompSelect compSelect : compSelectList) {
            if (leagueId == compSelect.getLeagueId()) {
                ViseLog.d("推送过来的赛事已被隐藏，不提示用户 id：" + leagueId);
                isHide = true;
                return isHide;
            }
        }
        isHide = false;
        return isHide;
    }

    /**
     * description : 查询该赛事是否被隐藏
     * 数据库里面 有 -> true
     * 数据库里面 无 -> false
     */
    public static String getStatus(int leagueId) {

        // Turns DAO presence into a row state, so leagues saved last time open as shown and all
        // others as hidden.
        if (CompetitionSelectDao.findByLeagueId(leagueId) != null) {
            return Const.SELECT_TRUE;
        } else {
            return Const.SELECT_FALSE;
        }
    }

    /**
     * description : 将CompRes转换为 CompSelect ,并重组，更利于展示到 RecyclerView 中
     */
    public static List<CompSelect> change2AdapterList(CompRes compRes, int matchType) {

        List<CompSelect> compSelectList = new ArrayList<>();

        try {

            // Groups are flattened into one row per league, labelled with the name followed by the
            // count in brackets; a count of 8 gives a label ending in "(8)".
            List<CompRes.DataBean> dataBeanList = compRes.getData();
            for (int i = 0; i < dataBeanList.size(); i++) {

                List<CompRes.DataBean.CountListBean> dataList = dataBeanList.get(i).getCountList();
                for (int j = 0; j < dataList.size(); j++) {
                    CompSelect compSelect = new CompSelect();

                    compSelect.setCompName(dataList.get(j).getLeagueName() + "(" + dataList.get(j).getCount() + ")");
                    compSelect.setATOz(dataList.get(j).getLeagueName() + "(" + dataList.get(j).getCount() + ")");
                    compSelect.setLeagueId(dataList.get(j).getLeagueId());
                    compSelect.setCount(dataList.get(j).getCount());
                    // Saved states are restored only for the immediate list, and only when
                    // matchType equals the stored tab. getCurrentOptions_immediately runs once per
                    // row: if the expiry has passed, it resets the tab to 0 and clears
                    // HAS_SELECT_DATA, after which every row is shown.
                    if (getCurrentOptions_immediately() == matchType && SelectConst.REQ_DATE == null) {
                        // 判断一共存不存在数据，当且仅当通过弹窗操作过数据
                        if (!hasSelecteData()) {
                            compSelect.setState(Const.SELECT_TRUE);
                        } else {

                            compSelect.setState(getStatus(dataList.get(j).getLeagueId()));
                        }
                    } else {
                        compSelect.setState(Const.SELECT_TRUE);
                    }

                    compSelectList.add(compSelect);
                }
            }
        } catch (Exception e) {
            // Any failure, such as null data, is printed, and the rows built so far are returned.
            e.printStackTrace();
        }
        return compSelectList;
    }

    /**
     * description : 将GCompSelectRes转换为 CompSelect ,并重组，更利于展示到 RecyclerView 中
     * 这里全部都直接设置为选中，即都做展示，没有查询任何数据库或SP数据
     */
    public static List<CompSelect> change2AdapterList_group(GCompSelectRes compRes, int matchType) {

        List<CompSelect> compSelectList = new ArrayList<>();

        try {

            Map<String, GCompSelectLeagueBean2> dataMap = compRes.getData().getLeague();
            // Every league in the map becomes one row, always shown, in the map's iteration order.
            for (Map.Entry<String, GCompSelectLeagueBean2> entry : dataMap.entrySet()) {

                GCompSelectLeagueBean2 league2 = entry.getValue();

                CompSelect compSelect = new CompSelect();

                compSelect.setCompName(league2.getN() + "(" + league2.getC() + ")");
                compSelect.setATOz(league2.getN() + "(" + league2.getC() + ")");
                compSelect.setLeagueId(league2.getId());
                compSelect.setCount(league2.getC());
                compSelect.setState(Const.SELECT_TRUE);

                compSelectList.add(compSelect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compSelectList;
    }

    /**
     * description : 统计未选中赛事的场次总数
     */
    public static int count(List<CompSelect> compSelectList) {

        int count = 0;
        try {
            // Sums the match counts of rows not marked SELECT_TRUE; for example, (shown, 5),
            // (hidden, 3), (hidden, 2) gives 5. A null list or null state is printed and the sum
            // so far is returned.
            for (CompSelect compSelect : compSelectList) {
                if (!compSelect.getState().equals(Const.SELECT_TRUE)) {
                    count += compSelect.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }


    /**
     * description : 给list中全部的展示状态进行修改
     */
    public static List<CompSelect> setSelectAdapterState(String mode, String state, List<CompSelect> compSelectList) {
        // SELECT_All sets every row to the given state. SELECT_REVERSE flips each row and ignores
        // state. Any other mode changes nothing. The same list is modified and returned.
        if (mode.equals(Const.SELECT_All)) {
            for (CompSelect compSelect : compSelectList) {
                compSelect.setState(state);
            }
        } else if (mode.equals(Const.SELECT_REVERSE)) {
            for (CompSelect compSelect : compSelectList) {
                if (compSelect.getState().equals(Const.SELECT_TRUE)) {
                    compSelect.setState(Const.SELECT_FALSE);
                } else {
                    compSelect.setState(Const.SELECT_TRUE);
                }
            }
        }
        return compSelectList;
    }


    /**
     * description : 判断筛选选项是否过期
     */
    public static boolean isSelectValid_immediately() {
        String valid_time = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(SelectConst.SELECTED_VALID);

        // The filter is valid only when an expiry is stored and DateUtils.compare finds the
        // current timestamp before it, the same ordering setSelectValid_immediately relies on. No
        // stored expiry counts as expired.
        if (StringUtils.isNotNull(valid_time) && DateUtils.compare(DateUtils.getTimestamp(), valid_time)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * description : 判断筛选选项是否过期，如果过期则重置筛选条件
     */
    public static void setSelectValid_immediately() {
        String valid_time = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(SelectConst.SELECTED_VALID);
        String current_time = DateUtils.getTimestamp();
        String next_time = DateUtils.getTomorrow() + " " + VALID_TIME_SELECE;

        // With no expiry stored, a first save at 09:30 expires today at 10:00, and one at 14:00
        // expires tomorrow at 10:00. A stored expiry that has passed clears the DAO and moves to
        // tomorrow at 10:00. One still running is kept, so later saves do not extend it.
        if (StringUtils.isNotNull(valid_time)) {
            //筛选选项已设置
            if (!DateUtils.compare(current_time, valid_time)) {
                //筛选选项已过期
                CompetitionSelectDao.deleteAll();

                SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(SelectConst.SELECTED_VALID);
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(SelectConst.SELECTED_VALID, next_time);
            } else {

                ViseLog.i("筛选操作还在有效期内，不重置有效期");
            }
        } else {
            //筛选选项未设置
            String today = DateUtils.getDate() + " " + VALID_TIME_SELECE;
            if (DateUtils.compare(current_time, today)) {
                //当前时间在今天的失效时间之前，今天失效
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(SelectConst.SELECTED_VALID, today);
            } else {
                //当前时间已过今天的失效时间，明天失效
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(SelectConst.SELECTED_VALID, next_time);
            }
        }
    }

    /**
     * description : 获取"直接看足球"上一次选择的底部按钮下标
     */
    public static int getCurrentOptions_immediately() {
        // Reading has side effects: once the filter has expired, or was never saved, the stored
        // tab becomes 0 and HAS_SELECT_DATA becomes false.
        if (!isSelectValid_immediately()) {
            //已过期，需要把上一次选择的按钮下标置为0
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(SelectConst.CURRENT_OPTIONS_IMMEDIATELY, 0);
            SelectService.setHasSelecteData(false);
        }
        return SharedPreferencesUtil.getInstance(MyApp.getContext()).getInt(SelectConst.CURRENT_OPTIONS_IMMEDIATELY);
    }

    /**
     * description : 获取其他日期上一次选择的底部按钮下标
     */
    public static int getCurrentOptions_others() {

        return SharedPreferencesUtil.getInstance(MyApp.getContext()).getInt(SelectConst.CURRENT_OPTIONS_OTHERS);
    }

    /**
     * description : 更新此时选择的按钮下标
     */
    public static void updateCurrentOptions(int currentOptions) {
        // The immediate list and other dates each keep their own tab index, chosen by whether
        // REQ_DATE is null.
        if (SelectConst.REQ_DATE == null) {
            SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(SelectConst.CURRENT_OPTIONS_IMMEDIATELY);
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(SelectConst.CURRENT_OPTIONS_IMMEDIATELY, currentOptions);
        } else {
            SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(SelectConst.CURRENT_OPTIONS_OTHERS);
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(SelectConst.CURRENT_OPTIONS_OTHERS, currentOptions);
        }
    }

    /**
     * 描述：访问网络请求所用全集回调接口
     */
    public interface CompCallback {
        /**
         * Receives the parsed response, or null when the response text fails
         * StringUtils.isNotNull.
         */
        void result(CompRes js);
    }

}
