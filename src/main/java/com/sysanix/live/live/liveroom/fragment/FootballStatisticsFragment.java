/*
 * Shows the statistics tab for a football match: pre-match index rows, league or cup points,
 * head-to-head history, each team's recent form and each team's schedule. onLazyLoad starts the
 * index request, which needs only matchId. The match-info callback then stores the DTMain in the
 * inherited data field and starts the points, history and recent-form requests, all of which read
 * data.getData(), so they must not run before that field is set. Radio groups switch the history
 * and recent-form counts between 6 and 15 and re-request only the list that changed. Each callback
 * that touches views first checks isViewDestroyed; the checks on the recent-form and schedule
 * paths sit lower down.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.ScheduleMatchBean;
import com.sysanix.live.live.viewbinder.IndexEmptyViewBinder;
import com.sysanix.live.live.viewbinder.PointsViewBinder;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.score.TeamMatchBean;
import com.sysanix.live.score.football.detail.data.entity.PointsRes;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.DataCompRes;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.PreCompRes;
import com.sysanix.live.score.football.detail.service.DataService;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.MatchDataCategoryItem;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FootballStatisticsFragment extends StatisticsFragment<DTMain> {

    /**
     * Number of head-to-head matches requested. The radio listener only ever sets it to 6 or 15,
     * and historyNoFilter treats 6 as the unfiltered default.
     */
    private int historyFilterCount = 6;//查看赛事数据类型，默认近6场，也可以是近15场
    /**
     * Number of recent matches per team requested. Like historyFilterCount, it is only set to 6 or
     * 15, and 6 counts as unfiltered in recentlyNoFilter.
     */
    private int recentlyFilterCount = 6;//查看赛事数据类型，默认近6场，也可以是近15场

    @BindView(R.id.recycler_view_points)
    RecyclerView recyclerViewPoints;
    @BindView(R.id.league_points)
    MatchDataCategoryItem leaguePoints;
    @BindView(R.id.layout_league_points)
    LinearLayout layoutLeaguePoints;
    @BindView(R.id.tv_title_rank)
    TextView tvTitleRank;

    @BindView(R.id.before_index)
    MatchDataCategoryItem beforeIndex;
    @BindView(R.id.ll_before_index)
    LinearLayout layoutBeforeIndex;
    @BindView(R.id.table_layout_before_index)
    TableLayout tabLayoutBeforeIndex;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.value1_ou_mean)
    TextView value1OuMean;
    @BindView(R.id.value2_ou_mean)
    TextView value2OuMean;
    @BindView(R.id.value3_ou_mean)
    TextView value3OuMean;
    @BindView(R.id.value4_ou_mean)
    TextView value4OuMean;
    @BindView(R.id.value5_ou_mean)
    TextView value5OuMean;
    @BindView(R.id.value6_ou_mean)
    TextView value6OuMean;
    @BindView(R.id.value1_concede)
    TextView value1Concede;
    @BindView(R.id.value2_concede)
    TextView value2Concede;
    @BindView(R.id.value3_concede)
    TextView value3Concede;
    @BindView(R.id.value4_concede)
    TextView value4Concede;
    @BindView(R.id.value5_concede)
    TextView value5Concede;
    @BindView(R.id.value6_concede)
    TextView value6Concede;
    @BindView(R.id.value1_total_score)
    TextView value1TotalScore;
    @BindView(R.id.value2_total_score)
    TextView value2TotalScore;
    @BindView(R.id.value3_total_score)
    TextView value3TotalScore;
    @BindView(R.id.value4_total_score)
    TextView value4TotalScore;
    @BindView(R.id.value5_total_score)
    TextView value5TotalScore;
    @BindView(R.id.value6_total_score)
    TextView value6TotalScore;

    /**
     * initPointsViews binds this adapter to the points list, so requestPoints refreshes the table
     * by clearing and refilling that list and then calling notifyDataSetChanged.
     */
    private MultiTypeAdapter pointsAdapter = new MultiTypeAdapter();
    private Items points = new Items();

    /**
     * Created in initPointsViews and null until then, which is why requestPoints checks it before
     * calling setCup.
     */
    private PointsViewBinder pointsViewBinder;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The index table depends only on matchId, so it can load in parallel with the match-info
        // data loaded by the base class.
        requestPreIndex();
    }

    @Override
    protected void onSecondResume() {
    }

    /**
     * Reads the round from data.getData(), so it is only started from the match-info success
     * callback once data is set. A null response, an empty statistic list, a failure or an error
     * all hide both the points header and its content.
     */
    private void requestPoints() {
        Api.requestPoints(matchId, data.getData().getRound(), new RequestCallback<PointsRes.DataBean>() {
            @Override
            public void onSucceed(PointsRes.DataBean data) {
                if (isViewDestroyed) return;
                if (data == null || Utils.isEmpty(data.getStatistic())) {
                    Utils.hideView(leaguePoints, layoutLeaguePoints);
                    return;
                }

                // The clear comes after the empty check, so an empty response hides the section
                // but leaves the old rows in the list.
                points.clear();
                int isCup = data.getIsCup();
                // An isCup of 0 gives the league title with the rank column shown. Any other value
                // gives the cup title with rank hidden, but the binder's cup mode is turned on
                // only for exactly 1. For example, isCup 2 shows the cup title while the binder
                // still gets false.
                if (isCup == 0) {
                    leaguePoints.setTitle("联赛积分");
                    Utils.showView(tvTitleRank);
                }else{
                    leaguePoints.setTitle("杯赛积分排名");
                    Utils.hideView(tvTitleRank);
                }
                if (pointsViewBinder != null){
                    Log.w("isCup", "setCup isCup?" + isCup);
                    pointsViewBinder.setCup(isCup == 1);
                }
                points.addAll(data.getStatistic());
                pointsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String message) {
                if (isViewDestroyed) return;
                Utils.hideView(leaguePoints, layoutLeaguePoints);
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                Utils.hideView(leaguePoints, layoutLeaguePoints);
            }
        });
    }

    /**
     * A null body or an empty zhi list shows the no-data text and hides the table. Failure and
     * error do nothing, so the views keep whatever state initViews gave them.
     */
    private void requestPreIndex() {
        Api.requestPreIndex(matchId, new RequestCallback<PreCompRes.DataBean>() {
            @Override
            public void onSucceed(PreCompRes.DataBean data) {
                if (isViewDestroyed) return;
                if (data == null || Utils.isEmpty(data.getZhi())) {
                    Utils.showView(tvNoData);
                    Utils.hideView(tabLayoutBeforeIndex);
                    return;
                }

                Utils.hideView(tvNoData);
                Utils.showView(tabLayoutBeforeIndex);
                setPreIndex(data);
            }

            @Override
            public void onFailed(int errCode, String message) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Each entry fills one six-cell row chosen by zhiType: cells 1 to 3 take left, middle and
     * right, and cells 4 to 6 take the end values. Types other than 1, 2 and 3 are skipped. A
     * later entry of the same type overwrites the earlier row. The middle cell of type 1 goes
     * through IndexNumService.getIntegerStr, while types 2 and 3 go through
     * ExpertService.Goal2GoalCn3 after conversion with Double.valueOf. The outer cells always go
     * through FormatUtils.formatDouble.
     */
    private void setPreIndex(PreCompRes.DataBean data) {
        PreCompRes.DataBean.ZhiBean com ;
        for (int i = 0; i < data.getZhi().size(); i++) {
            com = data.getZhi().get(i);
            if (com.getZhiType() == 1) {// 大小
                //初盘
                value1OuMean.setText(FormatUtils.formatDouble(com.getLeft()));
                value2OuMean.setText(IndexNumService.getIntegerStr(com.getMiddle()));
                value3OuMean.setText(FormatUtils.formatDouble(com.getRight()));
                //即时盘
                value4OuMean.setText(FormatUtils.formatDouble(com.getEndLeft()));
                value5OuMean.setText(IndexNumService.getIntegerStr(com.getEndMiddle()));
                value6OuMean.setText(FormatUtils.formatDouble(com.getEndRight()));
            } else if (com.getZhiType() == 2) {// 让球
                value1Concede.setText(FormatUtils.formatDouble(com.getLeft()));
                value2Concede.setText(ExpertService.Goal2GoalCn3(Double.valueOf(com.getMiddle())));
                value3Concede.setText(FormatUtils.formatDouble(com.getRight()));
                value4Concede.setText(FormatUtils.formatDouble(com.getEndLeft()));
                value5Concede.setText(ExpertService.Goal2GoalCn3(Double.valueOf(com.getEndMiddle())));
                value6Concede.setText(FormatUtils.formatDouble(com.getEndRight()));
            } else if (com.getZhiType() == 3) {// 总成绩
                value1TotalScore.setText(FormatUtils.formatDouble(com.getLeft()));
                value2TotalScore.setText(ExpertService.Goal2GoalCn3(Double.valueOf(com.getMiddle())));
                value3TotalScore.setText(FormatUtils.formatDouble(com.getRight()));
                value4TotalScore.setText(FormatUtils.formatDouble(com.getEndLeft()));
                value5TotalScore.setText(ExpertService.Goal2GoalCn3(Double.valueOf(com.getEndMiddle())));
                value6TotalScore.setText(FormatUtils.formatDouble(com.getEndRight()));
            }
        }
    }

    /**
     * Tells the base class's match-info request to parse the response body into DTMain.
     */
    @Override
    protected FastJsonResultParse<DTMain> matchInfoParse() {
        return new FastJsonResultParse<>(DTMain.class);
    }

    @Override
    protected RequestCallback<DTMain> matchInfoCallBack() {
        // A non-null result starts the three dependent requests. A null result, a failure or an
        // error shows the empty state instead.
        return new RequestCallback<DTMain>() {
            @Override
            public void onSucceed(DTMain data) {
                if (data != null) {
                    // The data is stored before the destroyed check, so the field holds the latest
                    // match info even when the view is already gone.
                    FootballStatisticsFragment.this.data = data;
                    if (isViewDestroyed) return;
                    mStateLayout.showContent();
                    requestPoints();
                    requestHistoryEngagement();
                    requestRecentlyEngagement();
                } else {
                    if (isViewDestroyed) return;
                    showEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                // The server message is toasted before the destroyed check, so it still appears if
                // the view has been destroyed. Only an empty message is skipped.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showCenter(message);
                }
                if (isViewDestroyed) return;
                showEmpty();
            }

            @Override
            public void onError() {
                if (isViewDestroyed) return;
                showEmpty();
            }
        };
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The pre-match index section is shown or hidden as a whole by MenuUtil.displayPreZS. The
        // no-data text starts hidden and is shown again only when requestPreIndex gets an empty
        // result.
        if(MenuUtil.displayPreZS()){
            Utils.showView(beforeIndex, layoutBeforeIndex);
            Utils.hideView(tvNoData);
        }else{
            Utils.hideView(beforeIndex, layoutBeforeIndex);
        }
        // Expanding or collapsing the header only toggles its content layout. Each handler returns
        // true, and onClick does nothing.
        beforeIndex.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(layoutBeforeIndex);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(layoutBeforeIndex);
                return true;
            }

            @Override
            public void onClick() {

            }
        });
        leaguePoints.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(layoutLeaguePoints);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(layoutLeaguePoints);
                return true;
            }

            @Override
            public void onClick() {

            }
        });

        initPointsViews();

        // A new request is sent only when the checked button changes the count. For example,
        // choosing fifteen while the count is 6 sets it to 15 and requests again, while
        // re-checking the current option, or a checked id matching neither button, returns early.
        radioGroupCountRecently.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.six_count_recently && recentlyFilterCount != 6) {
                recentlyFilterCount = 6;
            } else if (checkedId == R.id.fifteen_count_recently && recentlyFilterCount != 15) {
                recentlyFilterCount = 15;
            } else {
                return;
            }
            requestRecentlyEngagement();
        });

        // Same rule for head-to-head: only a real change between 6 and 15 triggers
        // requestHistoryEngagement.
        radioGroupCountHistory.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.six_count_history && historyFilterCount != 6) {
                historyFilterCount = 6;
            } else if (checkedId == R.id.fifteen_count_history && historyFilterCount != 15) {
                historyFilterCount = 15;
            } else {
                return;
            }
            requestHistoryEngagement();
        });
    }


    /**
     * Sends the same-team and same-league checkbox states, the league id from the match info and
     * recentlyFilterCount, so data must already be loaded. The list is rebuilt as a home header,
     * home rows or a "" placeholder, a home summary, then the same three parts for the away team.
     * A null response or null data goes to requestRecentlyError.
     */
    @Override
    protected void requestRecentlyEngagement() {
        Api.requestFootballRecentlyEngagement(matchId, cbSameTeamRecentSituation.isChecked(), cbSameLeagueRecentSituation.isChecked()
                , data.getData().getLeagueId(), recentlyFilterCount, new RequestCallback<HistoryRes>() {
                    @Override
                    public void onSucceed(HistoryRes res) {
                        if (res != null && res.getData() != null) {
                            // The destroyed check sits inside the success branch, so the
                            // null-response path and the failure path still call
                            // requestRecentlyError after the view is gone.
                            if (isViewDestroyed) return;
                            List<HistoryEntity> dataHome = DataService.jsonToRecentHome(res);
                            List<HistoryEntity> dataGuest = DataService.jsonToRecentAway(res);
                            // Clearing first keeps repeated filter changes from appending a second
                            // copy of both teams' blocks.
                            recentlyItems.clear();
                            //主队近况
                            recentlyItems.add(new Category(res.getData().getStatHomeInfo().getTeamName(), false));
                            if (Utils.isEmpty(dataHome)) {
                                recentlyItems.add("");
                            } else {
                                recentlyItems.addAll(dataHome);
                                // The count in the summary is the number of rows returned, not
                                // recentlyFilterCount. For example, 4 rows with win 2, flat 1,
                                // lose 1 render as 近4场:主队 followed by the team name, then 2胜1平1负
                                // in the colored spans, then the goals and win rate.
                                Spanned recentlySum = Html.fromHtml("近"
                                        + dataHome.size()
                                        + "场:主队"
                                        + res.getData().getStatHomeInfo().getTeamName()
                                        + "<font color=#C01D1D>"
                                        + res.getData().getStatHomeInfo().getWin()
                                        + "胜<font/><font color=#00D11F>"
                                        + res.getData().getStatHomeInfo().getFlat()
                                        + "平<font/><font color=#16B23B>"
                                        + res.getData().getStatHomeInfo().getLose()
                                        + "负<font/>,进"
                                        + res.getData().getStatHomeInfo().getGoalsScored()
                                        + "球,失"
                                        + res.getData().getStatHomeInfo().getGoalsAllowed()
                                        + "球,胜率<font color=#C01D1D>"
                                        + res.getData().getStatHomeInfo().getWinPlate()
                                        + "%<font/>");
                                recentlyItems.add(recentlySum);
                            }

                            //客队近况
                            recentlyItems.add(new Category(res.getData().getStatAwayInfo().getTeamName(), false));
                            if (Utils.isEmpty(dataGuest)) {
                                recentlyItems.add("");
                            } else {
                                recentlyItems.addAll(dataGuest);
                                // Same HTML layout as the home summary, filled from the away
                                // team's stat block.
                                Spanned historySum = Html.fromHtml("近"
                                        + dataGuest.size()
                                        + "场:客队"
                                        + res.getData().getStatAwayInfo().getTeamName()
                                        + "<font color=#C01D1D>"
                                        + res.getData().getStatAwayInfo().getWin()
                                        + "胜<font/><font color=#00D11F>"
                                        + res.getData().getStatAwayInfo().getFlat()
                                        + "平<font/><font color=#16B23B>"
                                        + res.getData().getStatAwayInfo().getLose()
                                        + "负<font/>,进"
                                        + res.getData().getStatAwayInfo().getGoalsScored()
                                        + "球,失"
                                        + res.getData().getStatAwayInfo().getGoalsAllowed()
                                        + "球,胜率<font color=#C01D1D>"
                                        + res.getData().getStatAwayInfo().getWinPlate()
                                        + "%<font/>");
                                recentlyItems.add(historySum);
                            }
                            // The adapter is notified before refreshRecently, so the base class
                            // sees the rebuilt list.
                            recentlyAdapter.notifyDataSetChanged();
                            refreshRecently();
                        } else {
                            requestRecentlyError();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        requestRecentlyError();
                    }

                    @Override
                    public void onError() {
                        requestRecentlyError();
                    }
                });
    }

    /**
     * Uses the same arguments as the recent-form request, with historyFilterCount as the count.
     * Any non-null result rebuilds the list as either a "" placeholder or the rows plus one
     * summary line, which uses only the home team's stat block. A null response or null data also
     * clears the list to a single placeholder before notifying. Failure and error go to
     * requestHistoryError.
     */
    @Override
    protected void requestHistoryEngagement() {
        Api.requestFootballHistoryEngagement(matchId, cbSameTeamHistory.isChecked(), cbSameLeagueHistory.isChecked()
                , data.getData().getLeagueId(), historyFilterCount, new RequestCallback<HistoryRes>() {
                    @Override
                    public void onSucceed(HistoryRes res) {
                        if (isViewDestroyed) return;
                        if (res != null && res.getData() != null) {
                            // This local data is the list of rows and hides the fragment's DTMain
                            // data field inside this block.
                            List<HistoryEntity> data = DataService.jsonToHistory(res);

                            historyItems.clear();
                            if (Utils.isEmpty(data)) {
                                historyItems.add("");
                            } else {
                                historyItems.addAll(data);
                                // As in the recent-form summary, the 近N场 count is the number of
                                // rows returned, not the requested filter count.
                                Spanned historySum = Html.fromHtml("近"
                                        + data.size()
                                        + "场:主队"
                                        + res.getData().getStatHomeInfo().getTeamName()
                                        + "<font color=#C01D1D>"
                                        + res.getData().getStatHomeInfo().getWin()
                                        + "胜<font/><font color=#00D11F>"
                                        + res.getData().getStatHomeInfo().getFlat()
                                        + "平<font/><font color=#16B23B>"
                                        + res.getData().getStatHomeInfo().getLose()
                                        + "负<font/>,进"
                                        + res.getData().getStatHomeInfo().getGoalsScored()
                                        + "球,失"
                                        + res.getData().getStatHomeInfo().getGoalsAllowed()
                                        + "球,胜率<font color=#C01D1D>"
                                        + res.getData().getStatHomeInfo().getWinPlate()
                                        + "%<font/>");
                                historyItems.add(historySum);
                            }
                        } else {
                            historyItems.clear();
                            historyItems.add("");
                        }
                        historyAdapter.notifyDataSetChanged();
                        refreshHistory();
                    }

                    @Override
                    public void onFailed(int errCode, String message) {
                        requestHistoryError();
                    }

                    @Override
                    public void onError() {
                        requestHistoryError();
                    }
                });
    }

    /**
     * A null body goes to requestScheduleError before the destroyed check. Otherwise the list
     * becomes the home team's header and matches, then the away team's header and matches. A team
     * with no matches gets a "" placeholder instead.
     */
    @Override
    protected void requestSchedule() {
        Api.requestFootballSchedule(matchId, new RequestCallback<DataCompRes.DataBean>() {
            @Override
            public void onSucceed(DataCompRes.DataBean data) {
                if (data == null) {
                    requestScheduleError();
                    return;
                }
                if (isViewDestroyed) return;
                scheduleItems.clear();
                scheduleItems.add(new Category(data.getHomeTeamName(), false));
                if (Utils.isEmpty(data.getHomeTeamMatch())) {
                    scheduleItems.add("");
                } else {
                    for (TeamMatchBean match : data.getHomeTeamMatch()) {
                        // Each match is wrapped together with the id of the team whose block it is
                        // listed under.
                        scheduleItems.add(new ScheduleMatchBean(data.getHomeTeamId(), match));
                    }
                }
                scheduleItems.add(new Category(data.getAwayTeamName(), false));
                if (Utils.isEmpty(data.getAwayTeamMatch())) {
                    scheduleItems.add("");
                } else {
                    for (TeamMatchBean match : data.getAwayTeamMatch()) {
                        scheduleItems.add(new ScheduleMatchBean(data.getAwayTeamId(), match));
                    }
                }
                scheduleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String message) {
                requestScheduleError();
            }

            @Override
            public void onError() {
                requestScheduleError();
            }
        });
    }

    /**
     * This and the three methods below each add one home or away name header from the loaded match
     * info. They add nothing while data or its inner data is still null.
     */
    @Override
    protected void addRecentlyAwayHeader() {
        if (data != null && data.getData() != null) {
            recentlyItems.add(new Category((data.getData().getAwayName()), false));
        }
    }

    @Override
    protected void addRecentlyHomeHeader() {
        if (data != null && data.getData() != null) {
            recentlyItems.add(new Category((data.getData().getHomeName()), false));
        }
    }

    @Override
    protected void addScheduleAwayHeader() {
        if (data != null && data.getData() != null) {
            scheduleItems.add(new Category((data.getData().getAwayName()), false));
        }
    }

    @Override
    protected void addScheduleHomeHeader() {
        if (data != null && data.getData() != null) {
            scheduleItems.add(new Category((data.getData().getHomeName()), false));
        }
    }

    /**
     * Registers two item types: String, for the empty placeholder, and StatisticBean, through the
     * binder that requestPoints later switches to cup mode. It runs from initViews, so the binder
     * exists before any points response arrives.
     */
    private void initPointsViews() {
        recyclerViewPoints.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pointsAdapter.register(String.class, new IndexEmptyViewBinder());
        pointsViewBinder = new PointsViewBinder();
        pointsAdapter.register(PointsRes.DataBean.StatisticBean.class, pointsViewBinder);
        pointsAdapter.setItems(points);
        recyclerViewPoints.setAdapter(pointsAdapter);
    }

    @Override
    protected boolean recentlyNoFilter() {
        // A count of 15 counts as a filter, so this is true only when the base check passes and
        // the count is the default 6.
        return super.recentlyNoFilter() && recentlyFilterCount == 6;
    }

    @Override
    protected boolean historyNoFilter() {
        // Same rule as recentlyNoFilter, applied to the head-to-head count.
        return super.historyNoFilter() && historyFilterCount == 6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_football;
    }
}
