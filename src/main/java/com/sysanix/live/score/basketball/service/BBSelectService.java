/*
 * Builds and applies the basketball league filter. getAllCometition fetches the leagues for
 * BBSelectConst.REQ_DATE, change2AdapterList turns them into selectable rows, and saveHideCompList
 * stores the chosen ones. The current day (REQ_DATE null) is kept in BBCompetitionSelectDao under
 * a deadline held in shared preferences, and any other date only in the static selectList. The two
 * filter overloads drop results whose league is not among the stored choices, and isHide answers
 * the same question for one pushed league. Once the deadline passes, getCurrentOptions_immediately
 * resets the stored option and the has-data flag.
 */
package com.sysanix.live.score.basketball.service;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.Const;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBImdlRes;
import com.sysanix.live.score.basketball.result.entity.BBResultRes;
import com.sysanix.live.score.football.entity.FbLeagueViewRes;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.entity.ImdlRes;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.select.dao.BBCompetitionSelectDao;
import com.sysanix.live.score.select.entity.BBCompSelect;
import com.sysanix.live.score.select.entity.CompRes;
import com.sysanix.live.score.select.utils.BBSelectConst;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选列表、筛选条件
 */
public class BBSelectService {


    /**
     * The date is sent only when REQ_DATE is set, while matchType and selType are always sent. An
     * empty response reaches the callback as null; if parsing throws, the stack trace is printed
     * and the callback is not invoked.
     */
    public void getAllCometition(int reqType, CompCallback callback) {

        ViseLog.d("获取日期：" + BBSelectConst.REQ_DATE);

        Map<String, Object> params = new HashMap<>();
        if (BBSelectConst.REQ_DATE != null) {
            params.put("date", BBSelectConst.REQ_DATE);
        }
        params.put("matchType", reqType);
        params.put("selType", BBSelectConst.CURRENT_COMP_BB);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.get(HttpConst.ADDRESS_BB_SELECT, params, json -> {

            try {
                if (StringUtils.isNotNull(json)) {
                    CompRes compRes = JSON.parseObject(json, CompRes.class);
                    callback.result(compRes);
                } else {
                    callback.result(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Rows chosen for a date other than today. Null means no filter is pending, and empty means
     * every league was deselected. filter(BBResultRes) sets it back to null after using it.
     */
    public static List<BBCompSelect> selectList;

    public interface CompCallback {
        void result(CompRes compRes);
    }

    /****************隐藏赛事列表页*********************/

    /**
     * 保存筛选数据，分两种情况（当天、其它日期）
     * 当天：设置有效期并保存到数据库
     * 其它日期：保存在内存中
     *
     * @param compList 当前列表数据
     */
    public static void saveHideCompList(List<BBCompSelect> compList) {

        // A null REQ_DATE means the current day, which is persisted with an expiry and marks
        // today's list as filtered; any other date is kept only in memory until the next filter.
        if (BBSelectConst.REQ_DATE == null) {
            // The flag and deadline are set before the rows are written. When the old deadline has
            // expired, setSelectValid_immediately empties the table, so writing afterwards keeps
            // the new rows.
            setHasSelecteData(true);
            setSelectValid_immediately();
            saveHideCompListToDao(compList);
        } else {
            saveHideCompListToConst(compList);
        }
    }

    /**
     * 将选中的赛事保存到数据库
     *
     * @param compList 当前列表数据
     */
    private static void saveHideCompListToDao(List<BBCompSelect> compList) {

        // A null or empty list leaves the table untouched. Otherwise the table is replaced by only
        // the SELECT_TRUE rows, so it holds the leagues to show, not the hidden ones.
        if (compList != null && compList.size() != 0) {
            BBCompetitionSelectDao.deleteAll();
            for (BBCompSelect comp : compList) {
                if (comp.getState().equals(Const.SELECT_TRUE)) {
                    BBCompetitionSelectDao.insert(comp);
                }
            }
        }
    }

    /**
     * 将选中的赛事保存到内存
     *
     * @param compList 当前列表数据
     */
    private static void saveHideCompListToConst(List<BBCompSelect> compList) {

        // selectList is non-null after every save; a list with nothing selected leaves it empty,
        // which filter(BBResultRes) reads as hide everything.
        if (selectList == null) {
            selectList = new ArrayList<>();
        } else {
            selectList.clear();
        }

        if (compList != null && compList.size() != 0) {
            for (BBCompSelect comp : compList) {
                if (comp.getState().equals(Const.SELECT_TRUE)) {
                    ViseLog.d("已被选中，即需要展示出来，添加到list里面");
                    selectList.add(comp);
                } else {
                    ViseLog.d("未被选中，即已被隐藏，则不添加到list里面");
                }
            }
        }
    }


    /**
     * 计算比赛进行的分钟数
     *
     * @param resultList
     */
    public static void countMinutes(List<ResultsRes.DataBean.ResultBean> resultList) {

        // Only state 2 and state 4 entries are changed; entries in any other state keep their
        // minutes and plus values.
        for (int i = resultList.size() - 1; i >= 0; i--) {

            if (resultList.get(i).getS() == 2) { // 上半场

                long minutes;
                String minutesFinal;

                // getOt is read as epoch seconds: a start 600 seconds ago gives 600 / 60 + 1 = 11.
                // Anything past 45 is shown as "45" with plus set to 1.
                minutes = (System.currentTimeMillis() / 1000 - resultList.get(i).getOt()) / 60 + 1;

                if (minutes > 45) { // 如果超出时间，补时1分钟
                    resultList.get(i).setPlus(1);
                    minutesFinal = "45";
                } else {
                    minutesFinal = minutes + "";
                }

                resultList.get(i).setMinutes(minutesFinal);

            } else if (resultList.get(i).getS() == 4) { // 下半场

                long minutes;
                String minutesFinal;

                // Adds 45 to the elapsed time: 10 minutes since getOt gives 10 + 45 + 1 = 56. Past
                // 90 it is shown as "90" with plus set to 1.
                minutes = (System.currentTimeMillis() / 1000 - resultList.get(i).getOt()) / 60 + 45 + 1;

                if (minutes > 90) { // 如果超出时间，补时1分钟
                    resultList.get(i).setPlus(1);
                    minutesFinal = "90";
                } else {
                    minutesFinal = minutes + "";
                }

                resultList.get(i).setMinutes(minutesFinal);
            }
        }
    }

    /**
     * 计算比赛进行的分钟数
     *
     * @param imdlRes
     */
    public static void countMinutes(ImdlRes imdlRes) {

        // Unlike the list overload, this one also fills each match's league name from the league
        // map, and it parses getOt from a string with Long.parseLong.
        List<Imdl> resultList = imdlRes.getData().getMatchs();
        Map<Integer, FbLeagueViewRes> league = imdlRes.getData().getLeague();

        for (int i = resultList.size() - 1; i >= 0; i--) {

            // Each match's li must be a key in the league map; otherwise get returns null and getN
            // throws, ending the loop.
            resultList.get(i).setL(league.get(resultList.get(i).getLi()).getN());

            if (resultList.get(i).getS() == 2) { // 上半场

                long minutes;
                String minutesFinal;

                minutes = (System.currentTimeMillis() / 1000 - Long.parseLong(resultList.get(i).getOt())) / 60 + 1;

                if (minutes > 45) { // 如果超出时间，补时1分钟
                    resultList.get(i).setPlus(1);
                    minutesFinal = "45";
                } else {

                    minutesFinal = minutes + "";
                }

                resultList.get(i).setMinutes(minutesFinal);
            } else

                if (resultList.get(i).getS() == 4) { // 下半场

                long minutes;
                String minutesFinal;

                minutes = (System.currentTimeMillis() / 1000 - Long.parseLong(resultList.get(i).getOt())) / 60 + 45 + 1;

                // In this overload, capping the second half at "90" leaves plus unchanged.
                if (minutes > 90) { // 超出时间显示为90
                    minutesFinal = "90";
                } else {
                    minutesFinal = minutes + "";
                }

                resultList.get(i).setMinutes(minutesFinal);
            }
        }
    }

    /**
     * 当前数据的隐藏赛事
     *
     * @param imdlRes 推荐赛事数据
     */
    public static void filter(BBImdlRes imdlRes) {

        // Uses the persisted table, so it applies only to current-day selections. Without a saved
        // selection the response is left as it is.
        if (!BBSelectService.hasSelecteData()) {
            ViseLog.i("没有筛选过数据，默认全部展示");
            return;
        }

        List<BBImdlEntity> originalData = imdlRes.getData().getResult();
        List<BBImdlEntity> newList = new ArrayList<>();

        for (int i = 0; i < originalData.size(); i++) {
            // Results whose league is in the table are kept in their original order, in a new list
            // that replaces the old one.
            if (BBCompetitionSelectDao.findByLeagueId(originalData.get(i).getLeagueId()) != null) {
                newList.add(originalData.get(i));
            }
        }

        imdlRes.getData().setResult(newList);
    }

    /**
     * 按内存中保存的筛选数据过滤隐藏赛事
     *
     * @param resultRes 赛事结果数据
     */
    public static void filter(BBResultRes resultRes) {

        // This is a one-shot filter: selectList is cleared afterwards, so a later call with no new
        // save filters nothing.
        List<BBImdlEntity> originalData = resultRes.getData().getResult();
        List<BBImdlEntity> newList = new ArrayList<>();

        if (selectList == null) {
            ViseLog.i("未筛选数据，内存里没有保存筛选过的数据，不需要过滤");
            return;
        }

        // Everything was deselected, so the original list is emptied in place instead of being
        // replaced.
        if (selectList.size() == 0) {
            ViseLog.i("筛选过数据，但是list的size为0，即全部不展示，需要过滤掉全部数据");
            selectList = null;
            originalData.clear();
            return;
        }

        ViseLog.d("删除被隐藏的赛事前，原来list长度 ：" + originalData.size());

        for (int i = 0; i < originalData.size(); i++) {

            int origID = originalData.get(i).getLeagueId();

            // A result is added once for each selectList entry that has the same leagueId.
            for (BBCompSelect select : selectList) {
                if (origID == select.getLeagueId()) {
                    newList.add(originalData.get(i));
                }
            }
        }

        resultRes.getData().setResult(newList);
        selectList = null;
        ViseLog.d("删除被隐藏的赛事后，剩下list长度 ：" + originalData.size());
    }

    public static boolean hasSelecteData() {
        return SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("HAS_SELECT_DATA_BB");
    }

    public static void setHasSelecteData(boolean hasData) {
        SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("HAS_SELECT_DATA_BB", hasData);
    }

    /**
     * 推送的赛事是否被隐藏
     */
    public static boolean isHide(int leagueId) {
        // A league found in the table is shown. A league not found is hidden only when a selection
        // has been saved; otherwise nothing counts as hidden.
        List<BBCompSelect> compSelectList = BBCompetitionSelectDao.findAll();
        for (BBCompSelect compSelect : compSelectList) {
            if (leagueId == compSelect.getLeagueId()) {
                return false;
            }
        }
        // The table holds the shown leagues, so once a choice is saved a league missing from it is hidden.
        if (hasSelecteData()) {
            ViseLog.d("推送过来的赛事已被隐藏，不提示用户 id：" + leagueId);
            return true;
        }
        return false;
    }

    /**
     * Reports a league as selected exactly when the persisted table holds it.
     */
    public static String getStatus(int leagueId) {
        if (BBCompetitionSelectDao.findByLeagueId(leagueId) != null) {
            return Const.SELECT_TRUE;
        }
        return Const.SELECT_FALSE;
    }

    /**
     * Flattens every group's counts into rows. Name and ATOz both get the form "League(count)", so
     * league "A" with count 5 gives "A(5)". An exception stops the loop and returns the rows built
     * so far.
     */
    public static List<BBCompSelect> change2AdapterList(CompRes compRes, int options) {

        List<BBCompSelect> list = new ArrayList<>();

        try {
            List<CompRes.DataBean> data = compRes.getData();
            for (int i = 0; i < data.size(); i++) {
                List<CompRes.DataBean.CountListBean> countList = data.get(i).getCountList();
                for (int j = 0; j < countList.size(); j++) {

                    BBCompSelect select = new BBCompSelect();

                    select.setCompName(countList.get(j).getLeagueName() + "(" + countList.get(j).getCount() + ")");
                    select.setATOz(countList.get(j).getLeagueName() + "(" + countList.get(j).getCount() + ")");
                    select.setLeagueId(countList.get(j).getLeagueId());
                    select.setCount(countList.get(j).getCount());

                    // 选项不同、跳转日期或没有筛选记录时，显示全选；
                    // 否则取上次的筛选记录；

                    if (getCurrentOptions_immediately() != options || BBSelectConst.REQ_DATE != null || !hasSelecteData()) {
                        select.setState(Const.SELECT_TRUE);
                    } else {
                        select.setState(getStatus(countList.get(j).getLeagueId()));
                    }

                    list.add(select);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 状态不是选中的，代表取消了筛选，即不显示；
     *
     * @return 取消筛选赛事的场次
     */
    public static int count(List<BBCompSelect> list) {

        // Adds up the counts of rows not in SELECT_TRUE: hidden rows with counts 3 and 4 give 7.
        // An exception returns the partial sum.
        int count = 0;
        try {
            for (BBCompSelect select : list) {
                if (!select.getState().equals(Const.SELECT_TRUE)) {
                    count += select.getCount();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * SELECT_All sets every row to the given state, and SELECT_REVERSE flips each row between
     * SELECT_TRUE and SELECT_FALSE. Any other apiType leaves the rows alone; the same list is
     * changed and returned.
     */
    public static List<BBCompSelect> setSelectAdapterState(String apiType, String state, List<BBCompSelect> dataList) {
        if (apiType.equals(Const.SELECT_All)) {
            for (BBCompSelect item : dataList) {
                item.setState(state);
            }
        } else if (apiType.equals(Const.SELECT_REVERSE)) {
            for (BBCompSelect item : dataList) {
                if (item.getState().equals(Const.SELECT_TRUE)) {
                    item.setState(Const.SELECT_FALSE);
                } else {
                    item.setState(Const.SELECT_TRUE);
                }
            }
        }
        return dataList;
    }

    /**
     * 判断筛选记录是否在有效期内
     *
     * @return 是否在有效期内
     */
    public static boolean isSelectValid_immediately() {
        // Valid only when a deadline is stored and the comparison of now against it holds.
        // setSelectValid_immediately treats that same comparison as still within the period.
        String deadline = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(BBSelectConst.SELECTED_VALID_BB);
        return StringUtils.isNotNull(deadline) && DateUtils.compare(DateUtils.getTimestamp(), deadline);
    }

    /**
     * 设置筛选记录的有效期
     */
    public static void setSelectValid_immediately() {

        // The deadline is always 15:00. A stored deadline that is still valid is kept. An expired
        // one clears the table and moves to tomorrow. With none stored, saving at 10:00 gives
        // today at 15:00, and at 16:00 gives tomorrow at 15:00.
        String selected = SharedPreferencesUtil.getInstance(MyApp.getContext()).getString(BBSelectConst.SELECTED_VALID_BB);

        String currentTime = DateUtils.getTimestamp();
        String tomorrow15 = DateUtils.getTomorrow() + " 15:00:00";

        if (StringUtils.isNotNull(selected)) {
            if (DateUtils.compare(currentTime, selected)) { //有效期内
                ViseLog.i("筛选操作还在有效期内，不重置有效期");
            } else { //已过期，则为第二天的15:00
                // The saved selections are deleted before the new deadline is written, so choices
                // from the expired period do not carry over.
                BBCompetitionSelectDao.deleteAll();
                SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(BBSelectConst.SELECTED_VALID_BB);
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(BBSelectConst.SELECTED_VALID_BB, tomorrow15);
            }
        } else {

            String today15 = DateUtils.getDate() + " 15:00:00";

            if (DateUtils.compare(currentTime, today15)) { //15:00之前
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(BBSelectConst.SELECTED_VALID_BB, today15);
            } else { //15:00之后
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putSP(BBSelectConst.SELECTED_VALID_BB, tomorrow15);
            }
        }
    }

    /**
     * 当前的筛选选项，默认为0
     * 失效后，重置为0
     *
     * @return 当前的筛选选项，默认为0
     */
    public static int getCurrentOptions_immediately() {
        // Once the deadline has lapsed, the option falls back to 0 and the has-data flag is
        // cleared, so filter(BBImdlRes) stops filtering.
        if (!isSelectValid_immediately()) {
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(BBSelectConst.CURRENT_OPTIONS_IMMEDIATELY_BB, 0);
            BBSelectService.setHasSelecteData(false);
        }
        return SharedPreferencesUtil.getInstance(MyApp.getContext()).getInt(BBSelectConst.CURRENT_OPTIONS_IMMEDIATELY_BB);
    }

    /**
     * This value has its own key, and the deadline check in getCurrentOptions_immediately does not
     * reset it.
     */
    public static int getCurrentOptions_others() {
        return SharedPreferencesUtil.getInstance(MyApp.getContext()).getInt(BBSelectConst.CURRENT_OPTIONS_OTHERS_BB);
    }

    public static void updateCurrentOptions(int options) {
        // The option is stored under the current-day key or the other-date key, chosen by whether
        // REQ_DATE is null, matching the split used by saveHideCompList.
        if (BBSelectConst.REQ_DATE == null) {
            SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(BBSelectConst.CURRENT_OPTIONS_IMMEDIATELY_BB);
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(BBSelectConst.CURRENT_OPTIONS_IMMEDIATELY_BB, options);
        } else {
            SharedPreferencesUtil.getInstance(MyApp.getContext()).removeSP(BBSelectConst.CURRENT_OPTIONS_OTHERS_BB);
            SharedPreferencesUtil.getInstance(MyApp.getContext()).putInt(BBSelectConst.CURRENT_OPTIONS_OTHERS_BB, options);
        }
    }
}
