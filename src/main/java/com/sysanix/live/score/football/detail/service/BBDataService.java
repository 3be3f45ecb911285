/*
 * Builds query parameters for match-detail data endpoints and hands each raw response string to a
 * caller's Callback, and turns a parsed BBHistoryRes into display rows of HistoryEntity. The three
 * jsonTo methods walk the head-to-head list, the home team's recent list and the away team's
 * recent list in order, formatting each match into date, score, handicap and totals text. The
 * static helpers map result codes 3, 1 and 0 to labels and colours. Colours are resolved through
 * the MyApp context, so that context must be set before any conversion runs. The class has no
 * fields, and each request uses a new HttpUtils, so calls share no state.
 */
package com.sysanix.live.score.football.detail.service;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.detail.constant.DataConst;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.DetialCompEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBDataService {

    /**
     * Receives the response body exactly as HttpUtils passes it to execute; parsing it is left to
     * the caller.
     */
    public interface Callback {
        void result(String result);
    }

    // The returned list stays empty; the response is delivered through the callback.
    public List<HistoryEntity> getHistory(int type, String matchId, boolean homeAway, boolean winLoseConcedeUProfit, int companyId, BBDTMain baseBallDTMain, final Callback callback) {
        // A null baseBallDTMain skips the request entirely, so the callback is never called in
        // that case.
        if (baseBallDTMain == null) {
            return new ArrayList<>();
        }
        List<HistoryEntity> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);
        // byTeam and byEvent are put in only when their flags are set; otherwise the keys are
        // absent from the query rather than sent as 0.
        if (homeAway)
            map.put("byTeam", 1);
        // The event id is read through getData() and getEvent() with no null checks, so either
        // being null throws before the request is sent.
        if (winLoseConcedeUProfit)
            map.put("byEvent", baseBallDTMain.getData().getEvent().getEventId());
        map.put("type", type);
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_DATA, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                // The callback is invoked inside the HttpUtils callback, so a null callback throws
                // only when the response arrives, not when getHistory is called.
                callback.result(response);
            }
        });
        return list;
    }

    /**
     * Makes one HistoryEntity per entry of data.vs, in list order. An empty vs list gives an empty
     * result, and a null bbHistoryRes, data or vs throws NullPointerException.
     */
    public static List<HistoryEntity> jsonToHistory(BBHistoryRes bbHistoryRes) {
        List<HistoryEntity> list = new ArrayList<>();
        for (int i = 0; i < bbHistoryRes.getData().getVs().size(); i++) {
            HistoryEntity historyEntity = new HistoryEntity();
            // substring(2) drops the first two characters of the match time, so a time shorter
            // than two characters throws. The event name goes on a second line after the newline.
            historyEntity.setDate(bbHistoryRes.getData().getVs().get(i).getMatchTime().substring(2) + "\n" + bbHistoryRes.getData().getVs().get(i).getEventName());
            historyEntity.setHomeName(bbHistoryRes.getData().getVs().get(i).getHomeTeamName());
            // The top pair of scores holds the full-match scores and the bottom pair holds the
            // half scores, each turned into text by concatenation with "".
            historyEntity.setScore_home_top(bbHistoryRes.getData().getVs().get(i).getHomeScore() + "");
            historyEntity.setScore_away_top(bbHistoryRes.getData().getVs().get(i).getAwayScore() + "");
            historyEntity.setScore_home_bottom(bbHistoryRes.getData().getVs().get(i).getHomeHalfScore() + "");
            historyEntity.setScore_away_bottom(bbHistoryRes.getData().getVs().get(i).getAwayHalfScore() + "");
            historyEntity.setAwayName(bbHistoryRes.getData().getVs().get(i).getAwayTeamName());
            // The handicap cell is filled only when a win/lose code exists. It holds the concede
            // value, a newline, and the label from getWinOrLose. The totals cell below follows the
            // same pattern, keyed on bs and using bigPlate as the number.
            if (bbHistoryRes.getData().getVs().get(i).getWinOrLose() == null) {
                historyEntity.setConcedePoints("");
            } else {
                historyEntity.setConcedePoints(IndexNumService.getIntegerStr(bbHistoryRes.getData().getVs().get(i).getConcedeBall()) + "\n" + getWinOrLose(bbHistoryRes.getData().getVs().get(i).getWinOrLose()));
            } if (bbHistoryRes.getData().getVs().get(i).getBs() == null) {
                historyEntity.setBigOrSmall("");
            } else {
                historyEntity.setBigOrSmall(IndexNumService.getIntegerStr(bbHistoryRes.getData().getVs().get(i).getBigPlate()) + "\n" + getBigOrSmall(bbHistoryRes.getData().getVs().get(i).getBs()));
            }
            // teamId is the response's home team id for every row, not the id of either side in
            // that row.
            historyEntity.setTeamId(bbHistoryRes.getData().getHomeTeamId());
            historyEntity.setHomeTeamId(bbHistoryRes.getData().getVs().get(i).getHomeTeamId());
            historyEntity.setAwayTeamId(bbHistoryRes.getData().getVs().get(i).getAwayTeamId());
            historyEntity.setHomeFlag(bbHistoryRes.getData().getVs().get(i).getHomeFlag());
            historyEntity.setAwayFlag(bbHistoryRes.getData().getVs().get(i).getAwayFlag());
            // A null code gives colour 0, which matches the empty text set above for that cell.
            historyEntity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getVs().get(i).getWinOrLose()));
            historyEntity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getVs().get(i).getBs()));
            list.add(historyEntity);
        }
        return list;
    }

    /**
     * Maps a totals code to a one-character label: 3, 1 and 0 each have their own. Null or any
     * other value, such as 2, returns the empty string.
     */
    private static String getBigOrSmall(Integer bs) {
        String s = "";
        if (bs == null) {
            return "";
        }
        if (bs == 3) {
            s = "大";
        } else if (bs == 1) {
            s = "走";
        } else if (bs == 0) {
            s = "小";
        }
        return s;
    }

    /**
     * Same shape as getBigOrSmall, for handicap results. Code 1 uses the same label in both
     * methods, and codes other than 3, 1 and 0 give "".
     */
    private static String getWinOrLose(Integer winOrLose) {
        String s = "";
        if (winOrLose == null) {
            return "";
        }
        if (winOrLose == 3) {
            s = "赢";
        } else if (winOrLose == 1) {
            s = "走";
        } else if (winOrLose == 0) {
            s = "输";
        }
        return s;
    }


    /**
     * Returns a resolved colour int, not a resource id: 3 gives red_mile, 1 gives
     * colorPrimaryTextDark and 0 gives green_ml. Null or any other code returns 0, which as an
     * Android ARGB value is fully transparent.
     */
    public static int getColor_name_score(Integer winOrLose) {
        int color = 0;
        if (winOrLose == null) {
            return 0;
        }
        if (winOrLose == 3) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        } else if (winOrLose == 1) {
            color = MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark);
        } else if (winOrLose == 0) {
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return color;
    }

    /**
     * Same as getColor_name_score except that code 1 gives colorPrimary. The jsonTo methods use it
     * for both the handicap colour and the totals colour.
     */
    public static int getColor_winOrLose_bigOrSmall(Integer winOrLose_bigOrSmall) {
        int color = 0;
        if (winOrLose_bigOrSmall == null) {
            return 0;
        }
        if (winOrLose_bigOrSmall == 3) {
            color = MyApp.getContext().getResources().getColor(R.color.red_mile);
        } else if (winOrLose_bigOrSmall == 1) {
            color = MyApp.getContext().getResources().getColor(R.color.colorPrimary);
        } else if (winOrLose_bigOrSmall == 0) {
            color = MyApp.getContext().getResources().getColor(R.color.green_ml);
        }
        return color;
    }

    /**
     * Builds rows from data.homeList with the same layout as jsonToHistory. The difference is that
     * the handicap and totals cells depend on whether the numeric values are present, not on the
     * result codes.
     */
    public static List<HistoryEntity> jsonToRecentHome(BBHistoryRes bbHistoryRes) {
        List<HistoryEntity> list = new ArrayList<>();
        for (int i = 0; i < bbHistoryRes.getData().getHomeList().size(); i++) {
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.setDate(bbHistoryRes.getData().getHomeList().get(i).getMatchTime().substring(2) + "\n" + bbHistoryRes.getData().getHomeList().get(i).getEventName());
            historyEntity.setHomeName(bbHistoryRes.getData().getHomeList().get(i).getHomeTeamName());
            historyEntity.setScore_home_top(bbHistoryRes.getData().getHomeList().get(i).getHomeScore() + "");
            historyEntity.setScore_away_top(bbHistoryRes.getData().getHomeList().get(i).getAwayScore() + "");
            historyEntity.setScore_home_bottom(bbHistoryRes.getData().getHomeList().get(i).getHomeHalfScore() + "");
            historyEntity.setScore_away_bottom(bbHistoryRes.getData().getHomeList().get(i).getAwayHalfScore() + "");
            historyEntity.setAwayName(bbHistoryRes.getData().getHomeList().get(i).getAwayTeamName());
            // A null concede value leaves the cell empty even when winOrLose is set. A value of
            // exactly 0 is written as the literal "0" rather than passed to getIntegerStr, so
            // concede 0 with code 1 gives "0", a newline, then the label for code 1.
            if (bbHistoryRes.getData().getHomeList().get(i).getConcedeBall() == null) {
                historyEntity.setConcedePoints("");
            } else if (bbHistoryRes.getData().getHomeList().get(i).getConcedeBall() == 0) {
                historyEntity.setConcedePoints("0\n" + getWinOrLose(bbHistoryRes.getData().getHomeList().get(i).getWinOrLose()));
            } else {
                historyEntity.setConcedePoints(IndexNumService.getIntegerStr(bbHistoryRes.getData().getHomeList().get(i).getConcedeBall()) + "\n" + getWinOrLose(bbHistoryRes.getData().getHomeList().get(i).getWinOrLose()));
            }
            // If bs is null, getBigOrSmall returns "", so the cell holds the bigPlate number
            // followed by an empty second line.
            if (bbHistoryRes.getData().getHomeList().get(i).getBigPlate() == null) {
                historyEntity.setBigOrSmall("");
            } else if (bbHistoryRes.getData().getHomeList().get(i).getBigPlate() == 0) {
                historyEntity.setBigOrSmall("0\n" + getBigOrSmall(bbHistoryRes.getData().getHomeList().get(i).getBs()));
            } else {
                historyEntity.setBigOrSmall(IndexNumService.getIntegerStr(bbHistoryRes.getData().getHomeList().get(i).getBigPlate()) + "\n" + getBigOrSmall(bbHistoryRes.getData().getHomeList().get(i).getBs()));
            }
            // teamId is the response's home team id, which ties every row of this list to that
            // team.
            historyEntity.setTeamId(bbHistoryRes.getData().getHomeTeamId());
            historyEntity.setHomeTeamId(bbHistoryRes.getData().getHomeList().get(i).getHomeTeamId());
            historyEntity.setAwayTeamId(bbHistoryRes.getData().getHomeList().get(i).getAwayTeamId());
            historyEntity.setHomeFlag(bbHistoryRes.getData().getHomeList().get(i).getHomeFlag());
            historyEntity.setAwayFlag(bbHistoryRes.getData().getHomeList().get(i).getAwayFlag());
            historyEntity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getHomeList().get(i).getWinOrLose()));
            historyEntity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getHomeList().get(i).getBs()));
            list.add(historyEntity);
        }
        return list;
    }

    /**
     * Mirrors jsonToRecentHome over data.awayList, with the same zero and null handling for the
     * concede and bigPlate cells.
     */
    public static List<HistoryEntity> jsonToRecentAway(BBHistoryRes bbHistoryRes) {
        List<HistoryEntity> list = new ArrayList<>();
        for (int i = 0; i < bbHistoryRes.getData().getAwayList().size(); i++) {
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.setDate(bbHistoryRes.getData().getAwayList().get(i).getMatchTime().substring(2) + "\n" + bbHistoryRes.getData().getAwayList().get(i).getEventName());
            historyEntity.setHomeName(bbHistoryRes.getData().getAwayList().get(i).getHomeTeamName());
            historyEntity.setScore_home_top(bbHistoryRes.getData().getAwayList().get(i).getHomeScore() + "");
            historyEntity.setScore_away_top(bbHistoryRes.getData().getAwayList().get(i).getAwayScore() + "");
            historyEntity.setScore_home_bottom(bbHistoryRes.getData().getAwayList().get(i).getHomeHalfScore() + "");
            historyEntity.setScore_away_bottom(bbHistoryRes.getData().getAwayList().get(i).getAwayHalfScore() + "");
            historyEntity.setAwayName(bbHistoryRes.getData().getAwayList().get(i).getAwayTeamName());
            if (bbHistoryRes.getData().getAwayList().get(i).getConcedeBall() == null) {
                historyEntity.setConcedePoints("");
            } else if (bbHistoryRes.getData().getAwayList().get(i).getConcedeBall() == 0) {
                historyEntity.setConcedePoints("0\n" + getWinOrLose(bbHistoryRes.getData().getAwayList().get(i).getWinOrLose()));
            } else {
                historyEntity.setConcedePoints(IndexNumService.getIntegerStr(bbHistoryRes.getData().getAwayList().get(i).getConcedeBall()) + "\n" + getWinOrLose(bbHistoryRes.getData().getAwayList().get(i).getWinOrLose()));
            }
            if (bbHistoryRes.getData().getAwayList().get(i).getBigPlate() == null) {
                historyEntity.setBigOrSmall("");
            } else if (bbHistoryRes.getData().getAwayList().get(i).getBigPlate() == 0) {
                historyEntity.setBigOrSmall("0\n" + getBigOrSmall(bbHistoryRes.getData().getAwayList().get(i).getBs()));
            } else {
                historyEntity.setBigOrSmall(IndexNumService.getIntegerStr(bbHistoryRes.getData().getAwayList().get(i).getBigPlate()) + "\n" + getBigOrSmall(bbHistoryRes.getData().getAwayList().get(i).getBs()));
            }
            // The only other difference from the home version: teamId is taken from the response's
            // away team id.
            historyEntity.setTeamId(bbHistoryRes.getData().getAwayTeamId());
            historyEntity.setHomeTeamId(bbHistoryRes.getData().getAwayList().get(i).getHomeTeamId());
            historyEntity.setAwayTeamId(bbHistoryRes.getData().getAwayList().get(i).getAwayTeamId());
            historyEntity.setHomeFlag(bbHistoryRes.getData().getAwayList().get(i).getHomeFlag());
            historyEntity.setAwayFlag(bbHistoryRes.getData().getAwayList().get(i).getAwayFlag());
            historyEntity.setColor_winOrLose(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getAwayList().get(i).getWinOrLose()));
            historyEntity.setColor_bigOrSmall(getColor_winOrLose_bigOrSmall(bbHistoryRes.getData().getAwayList().get(i).getBs()));
            list.add(historyEntity);
        }
        return list;
    }

    /**
     * Returns an empty list at once when dtMain is null. Otherwise it sends the request with fixed
     * team ids and count 10; theSame=1 is added only when theSame is set.
     */
    public static List<HistoryEntity> getHistoryList(boolean theSame, DTMain dtMain) {
        if (dtMain == null) {
            return new ArrayList<>();
        }
        List<HistoryEntity> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("awayId", "106");
        map.put("count", 10);
        map.put("homeId", "134");
        // leagueId and id are read from dtMain.getData() without a null check, so a dtMain whose
        // data is null throws here.
        map.put("leagueId", dtMain.getData().getLeagueId());
        map.put("matchId", dtMain.getData().getId());
        if (theSame) {
            map.put("theSame", 1);
        }
        map.put("type", DataConst.REQ_TYPE_HISTORY);
        // The response is ignored, so the returned list stays empty.
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_HISTORY, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
            }
        });
        return list;
    }

    /**
     * Returns five rows with identical fixed literal text. It makes no request, and every call
     * gives equal content.
     */
    public static List<DetialCompEntity> getCompList() {
        List<DetialCompEntity> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DetialCompEntity historyEntity = new DetialCompEntity();
            historyEntity.setDate("12/2");
            historyEntity.setHomeName("阿可");
            historyEntity.setComp("德甲");
            historyEntity.setAwayName("让车");
            historyEntity.setTime("5");
            list.add(historyEntity);
        }
        return list;
    }

    /**
     * Unlike getHistory, this does not check dtMain, so a null dtMain or null data throws before
     * any request. The round read from it is sent along with matchId.
     */
    public void getPoints(String matchId, DTMain dtMain, final Callback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("round", dtMain.getData().getRound());
        map.put("matchId", matchId);
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_POINTS, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                callback.result(response);
            }
        });
    }

    /**
     * matchId is appended to the address as a path segment, and this method sends companyId 2 on
     * every call.
     */
    public void getPreComp(String matchId, final Callback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", 2);
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_PRECOMP + "/" + matchId, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                callback.result(response);
            }
        });
    }

    /**
     * matchId goes only into the path, so the query map passed to HttpUtils stays empty.
     */
    public void getCompList(String matchId, final Callback callback) {
        Map<String, Object> map = new HashMap<>();
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_DATA_COMPLIST + "/" + matchId, map, new HttpUtils.CallBack() {
            @Override
            public void execute(String response) {
                callback.result(response);
            }
        });
    }
}
