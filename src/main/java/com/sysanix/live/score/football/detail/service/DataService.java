/*
 * Requests football match data from the HTTP layer and turns a parsed history response into
 * display rows. Each instance request method builds a parameter map, sends a GET through HttpUtils
 * and passes the raw response string unchanged to the caller's Callback, so parsing happens
 * elsewhere. The static jsonTo* converters take a parsed HistoryRes and build one HistoryEntity
 * per match in the head-to-head, home or away list. They use the private label helpers and the
 * shared color helper for the concede and big/small columns. The color helpers read resources
 * through MyApp's context, so that context must already exist.
 */
package com.sysanix.live.score.football.detail.service;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.football.detail.constant.DataConst;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.DetialCompEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataService {

    /**
     * Receives the raw response body string of a request; nothing is parsed before it is called.
     */
    public interface Callback {
        void result(String data);

    }

    /**
     * Sends a history request for dtMain's match and delivers the response only through callback;
     * the returned list is never filled, so callers must use the callback result. A null dtMain
     * returns an empty list without sending any request, and callback is then never invoked.
     */
    public List<HistoryEntity> getHistory(int type, final boolean theSame, final boolean leagueFilter, int count, DTMain dtMain, final Callback callback) {

        if (dtMain == null)
            return new ArrayList<>();

        ArrayList<HistoryEntity> list = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("count", count);
        // dtMain.getData() must be non-null here, because the match id and, when filtered, the
        // league id are both read from it.
        map.put("matchId", dtMain.getData().getId());
        // The theSame and leagueId keys are sent only when their flags are true; otherwise they
        // are left out of the query rather than sent as false or 0.
        if (theSame == true)
            map.put("theSame", 1);
        if (leagueFilter == true)
            map.put("leagueId", dtMain.getData().getLeagueId());
        map.put("type", type);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_HISTORY, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
                callback.result(result);
            }
        });

        return list;
    }

    /**
     * Builds one row per head-to-head match in data.vs, in list order; an empty vs list gives an
     * empty result. The data object, the vs list and statHomeInfo must all be non-null, or a
     * NullPointerException is thrown.
     */
    public static List<HistoryEntity> jsonToHistory(HistoryRes historyRes){
        List<HistoryEntity> historyList = new ArrayList<>();

        for(int i=0;i<historyRes.getData().getVs().size();i++){

            HistoryEntity entity = new HistoryEntity();
            // substring(2) drops the first two characters of the match time and throws if it is
            // shorter than two; the league name goes on a second line of the same cell.
            entity.setDate(historyRes.getData().getVs().get(i).getMatchTime().substring(2)+"\n"+historyRes.getData().getVs().get(i).getLeagueName());
            entity.setHomeName(historyRes.getData().getVs().get(i).getHomeTeamName());
            // Scores become text by appending an empty string; the top pair holds the full scores
            // and the bottom pair the half scores.
            entity.setScore_home_top(historyRes.getData().getVs().get(i).getHomeScore()+"");
            entity.setScore_away_top(historyRes.getData().getVs().get(i).getAwayScore()+"");
            entity.setScore_home_bottom(historyRes.getData().getVs().get(i).getHomeHalfScore()+"");
            entity.setScore_away_bottom(historyRes.getData().getVs().get(i).getAwayHalfScore()+"");
            entity.setAwayName(historyRes.getData().getVs().get(i).getAwayTeamName());
            // Here the null test is on winOrLose, and the concede value itself goes to
            // Goal2GoalCn3 without a check; the recent-match converters test the concede value
            // instead.
            if(historyRes.getData().getVs().get(i).getWinOrLose()==null){
                entity.setConcedePoints("");
            }else {
                // The cell text is the formatted concede value, a newline, then the label from
                // getWinOrLose; for example, code 3 puts 赢 on the second line.
                entity.setConcedePoints(ExpertService.Goal2GoalCn3(historyRes.getData().getVs().get(i).getConcedeBall())+"\n"+getWinOrLose(historyRes.getData().getVs().get(i).getWinOrLose()));
            }

            if(historyRes.getData().getVs().get(i).getBs()==null){
                entity.setBigOrSmall("");
            }else {
                entity.setBigOrSmall(ExpertService.Goal2GoalCn3(historyRes.getData().getVs().get(i).getBigOrSmall())+"\n"+ getBigOrSmall(historyRes.getData().getVs().get(i).getBs()));
            }

            // Every head-to-head row takes its team id from statHomeInfo, not from the match
            // itself; jsonToRecentAway uses statAwayInfo instead.
            entity.setTeamId(historyRes.getData().getStatHomeInfo().getTeamId());
            entity.setHomeTeamId(historyRes.getData().getVs().get(i).getHomeTeamId());
            entity.setAwayTeamId(historyRes.getData().getVs().get(i).getAwayTeamId());
            entity.setHomeFlag(historyRes.getData().getVs().get(i).getHomeFlag());
            entity.setAwayFlag(historyRes.getData().getVs().get(i).getAwayFlag());
            // Both colors use the same 3/1/0 mapping, read from the winOrLose and bs codes; null
            // or any other code gives color 0.
            entity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(historyRes.getData().getVs().get(i).getWinOrLose()));
            entity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(historyRes.getData().getVs().get(i).getBs()));
            historyList.add(entity);
        }
        return historyList;
    }

    /**
     * Maps code 3 to 大, 1 to 走 and 0 to 小; null and any other value give an empty string.
     */
    private static String getBigOrSmall(Integer bs){
        String result ="";
        if(bs==null){
            return "";
        }
        if(bs==3) {
            result ="大";
        }else if(bs==1){
            result ="走";
        }else if(bs==0){
            result ="小";
        }

        return result;
    }
    /**
     * Same shape as getBigOrSmall: 3 gives 赢, 1 gives 走, 0 gives 输, and null or anything else
     * gives an empty string.
     */
    private static String getWinOrLose(Integer winOrLose){

        String result ="";
        if(winOrLose==null){
            return "";
        }
        if(winOrLose==3) {
            result ="赢";
        }else if(winOrLose==1){
            result ="走";
        }else if(winOrLose==0){
            result ="输";
        }

        return result;
    }

    /**
     * Resolves a 3/1/0 result code to a resolved color value: 3 is red_mile, 1 is
     * colorPrimaryTextDark and 0 is green_ml. Null or any other code returns 0, which is a plain
     * int and not a resource id.
     */
    public static int getColor_name_score(Integer winOrLose){
        int color =0;

        if(winOrLose==null){
            return color;
        }
        if(winOrLose==3) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        }else if(winOrLose==1){
            color = MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark);
        }else if(winOrLose==0){
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }

        return color;
    }

    /**
     * Same mapping as getColor_name_score except that code 1 uses colorPrimary; the jsonTo*
     * converters call this one for both result columns.
     */
    public static int getColor_winOrLose_bigOrSmall(Integer winOrLose){
        int color =0;

        if(winOrLose==null){
            return color;
        }
        if(winOrLose==3) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        }else if(winOrLose==1){
            color = MyApp.getContext().getResources().getColor(R.color.colorPrimary);
        }else if(winOrLose==0){
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }

        return color;
    }


    /**
     * Unlike the head-to-head rows, a zero line is written as a literal "0" instead of going
     * through Goal2GoalCn3, and a missing line value leaves that text empty.
     */
    public static List<HistoryEntity> jsonToRecentHome(HistoryRes historyRes){
        List<HistoryEntity> historyList = new ArrayList<>();

        // Reads data.home; apart from the list and the team-id source it behaves the same as
        // jsonToRecentAway.
        for(int i=0;i<historyRes.getData().getHome().size();i++){
            HistoryEntity entity = new HistoryEntity();
            entity.setDate(historyRes.getData().getHome().get(i).getMatchTime().substring(2)+"\n"+historyRes.getData().getHome().get(i).getLeagueName());
            entity.setHomeName(historyRes.getData().getHome().get(i).getHomeTeamName());
            entity.setScore_home_top(historyRes.getData().getHome().get(i).getHomeScore()+"");
            entity.setScore_away_top(historyRes.getData().getHome().get(i).getAwayScore()+"");
            entity.setScore_home_bottom(historyRes.getData().getHome().get(i).getHomeHalfScore()+"");
            entity.setScore_away_bottom(historyRes.getData().getHome().get(i).getAwayHalfScore()+"");
            entity.setAwayName(historyRes.getData().getHome().get(i).getAwayTeamName());


            // Comparing with 0 unboxes the value, so a null concede or big/small value is checked
            // first.
            if(historyRes.getData().getHome().get(i).getConcedeBall()==null){
                entity.setConcedePoints("");
            }else if(historyRes.getData().getHome().get(i).getConcedeBall()==0){
                // With a zero concede value the second line still comes from winOrLose; for
                // example, winOrLose 1 gives "0\n走".
                entity.setConcedePoints("0\n"+getWinOrLose(historyRes.getData().getHome().get(i).getWinOrLose()));
            }else {
                entity.setConcedePoints(ExpertService.Goal2GoalCn3(historyRes.getData().getHome().get(i).getConcedeBall())+"\n"+getWinOrLose(historyRes.getData().getHome().get(i).getWinOrLose()));
            }

            if(historyRes.getData().getHome().get(i).getBigOrSmall()==null){
                entity.setBigOrSmall("");
            }else if(historyRes.getData().getHome().get(i).getBigOrSmall()==0){
                // A zero big/small value is paired with the bs code, so bs 0 gives "0\n小".
                entity.setBigOrSmall("0\n"+getBigOrSmall(historyRes.getData().getHome().get(i).getBs()));
            }else {
                entity.setBigOrSmall(ExpertService.Goal2GoalCn3(historyRes.getData().getHome().get(i).getBigOrSmall())+"\n"+getBigOrSmall(historyRes.getData().getHome().get(i).getBs()));
            }

            // The team id comes from statHomeInfo, matching the home list read above.
            entity.setTeamId(historyRes.getData().getStatHomeInfo().getTeamId());
            entity.setHomeTeamId(historyRes.getData().getHome().get(i).getHomeTeamId());
            entity.setAwayTeamId(historyRes.getData().getHome().get(i).getAwayTeamId());
            entity.setHomeFlag(historyRes.getData().getHome().get(i).getHomeFlag());
            entity.setAwayFlag(historyRes.getData().getHome().get(i).getAwayFlag());
            entity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(historyRes.getData().getHome().get(i).getWinOrLose()));
            entity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(historyRes.getData().getHome().get(i).getBs()));
            historyList.add(entity);
        }
        return historyList;
    }

    /**
     * Mirrors jsonToRecentHome over data.away, with the same null and zero handling of the concede
     * and big/small values; only the list and the statAwayInfo source differ.
     */
    public static List<HistoryEntity> jsonToRecentAway(HistoryRes historyRes){
        List<HistoryEntity> historyList = new ArrayList<>();

        for(int i=0;i<historyRes.getData().getAway().size();i++){
            HistoryEntity entity = new HistoryEntity();
            entity.setDate(historyRes.getData().getAway().get(i).getMatchTime().substring(2)+"\n"+historyRes.getData().getAway().get(i).getLeagueName());
            entity.setHomeName(historyRes.getData().getAway().get(i).getHomeTeamName());
            entity.setScore_home_top(historyRes.getData().getAway().get(i).getHomeScore()+"");
            entity.setScore_away_top(historyRes.getData().getAway().get(i).getAwayScore()+"");
            entity.setScore_home_bottom(historyRes.getData().getAway().get(i).getHomeHalfScore()+"");
            entity.setScore_away_bottom(historyRes.getData().getAway().get(i).getAwayHalfScore()+"");
            entity.setAwayName(historyRes.getData().getAway().get(i).getAwayTeamName());


            if(historyRes.getData().getAway().get(i).getConcedeBall()==null){
                entity.setConcedePoints("");
            }else if(historyRes.getData().getAway().get(i).getConcedeBall()==0){
                entity.setConcedePoints("0\n"+getWinOrLose(historyRes.getData().getAway().get(i).getWinOrLose()));
            }else {
                entity.setConcedePoints(ExpertService.Goal2GoalCn3(historyRes.getData().getAway().get(i).getConcedeBall())+"\n"+getWinOrLose(historyRes.getData().getAway().get(i).getWinOrLose()));
            }

            if(historyRes.getData().getAway().get(i).getBigOrSmall()==null){
                entity.setBigOrSmall("");
            }else if(historyRes.getData().getAway().get(i).getBigOrSmall()==0){
                entity.setBigOrSmall("0\n"+getBigOrSmall(historyRes.getData().getAway().get(i).getBs()));
            }else {
                entity.setBigOrSmall(ExpertService.Goal2GoalCn3(historyRes.getData().getAway().get(i).getBigOrSmall())+"\n"+getBigOrSmall(historyRes.getData().getAway().get(i).getBs()));
            }


            // The away list takes its team id from statAwayInfo, so each row refers to the away
            // side; using statHomeInfo here would attach the other team's id to every row.
            entity.setTeamId(historyRes.getData().getStatAwayInfo().getTeamId());
            entity.setHomeTeamId(historyRes.getData().getAway().get(i).getHomeTeamId());
            entity.setAwayTeamId(historyRes.getData().getAway().get(i).getAwayTeamId());
            entity.setHomeFlag(historyRes.getData().getAway().get(i).getHomeFlag());
            entity.setAwayFlag(historyRes.getData().getAway().get(i).getAwayFlag());
            entity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(historyRes.getData().getAway().get(i).getWinOrLose()));
            entity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(historyRes.getData().getAway().get(i).getBs()));
            historyList.add(entity);
        }
        return historyList;
    }

    public static List<HistoryEntity> getHistoryList(boolean theSame, DTMain dtMain) {

        if (dtMain == null)
            return new ArrayList<>();

        ArrayList<HistoryEntity> list = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("awayId", "106");
        map.put("count", 10);
        map.put("homeId", "134");
        map.put("leagueId",dtMain.getData().getLeagueId());
        map.put("matchId", dtMain.getData().getId());
        if (theSame == true)
            map.put("theSame", 1);
        map.put("type", DataConst.REQ_TYPE_HISTORY);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_HISTORY, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {
            }
        });

        return list;
    }

    public static List<DetialCompEntity> getCompList() {

        List<DetialCompEntity> list = new ArrayList<>();

        for (int j = 0; j < 5; j++) {

            DetialCompEntity entity = new DetialCompEntity();
            entity.setDate("12/2");
            entity.setHomeName("阿可");
            entity.setComp("德甲");
            entity.setAwayName("让车");
            entity.setTime("5");
            list.add(entity);
        }

        return list;
    }

    /**
     * Shortens a name longer than 10 characters to its first 10 plus "...", so a 12-character name
     * becomes 13 characters; a null str throws NullPointerException.
     */
    public static String formatName(String str){

        if(str.length()>10){
            return str.substring(0,10)+"...";
        }

        return str;
    }

    /**
     * Requests the points data for matchId, with the round taken from dtMain; unlike getHistory
     * there is no null check, so dtMain and its data must be non-null.
     */
    public void getPoints(String matchId, DTMain dtMain, final Callback callback) {

        Map<String, Object> param = new HashMap<>();
        param.put("round", dtMain.getData().getRound());
        // The match id sent is the matchId argument and is not read from dtMain.
        param.put("matchId", matchId);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_POINTS, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {

                callback.result(result);
            }
        });

    }

    /**
     * Puts matchId into the URL path and sends a fixed companyId of 2 as a query parameter; the
     * response string goes straight to callback.
     */
    public void getPreComp(String matchId, final Callback callback) {

        Map<String, Object> param = new HashMap<>();
        param.put("companyId", 2);

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_PRECOMP + "/" + matchId, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {

                callback.result(result);
            }
        });

    }

    /**
     * Overload of the static getCompList: this one sends a real request with matchId in the path
     * and no query parameters.
     */
    public void getCompList(String matchId, final Callback callback) {

        Map<String, Object> param = new HashMap<>();

        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_COMPLIST + "/" + matchId, param, new HttpUtils.CallBack() {
            @Override
            public void execute(String result) {

                callback.result(result);
            }
        });

    }

}
