/*
 * Fills the base StatisticsFragment with basketball data: it supplies the parser and callback for
 * the BBDTMain match info, plus the history, recent-form and schedule requests. When match info
 * loads, it is stored in the shared data field, and that triggers the history and recent requests,
 * which need its event id. Each request clears its item list, adds header Category rows, match
 * rows and a summary or an empty-string placeholder, then notifies its adapter. The callbacks
 * check isViewDestroyed before touching views, because responses can arrive after the fragment's
 * view is gone.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.sysanix.live.R;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Category;
import com.sysanix.live.live.entity.ScheduleMatchBean;
import com.sysanix.live.score.TeamMatchBean;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryEntity;
import com.sysanix.live.score.football.detail.service.BBDataService;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;

import java.util.List;

/**
 * Basketball variant of StatisticsFragment with BBDTMain as the match-info type: head-to-head,
 * recent form and schedule from the basketball data endpoint (type 1, 2 and 3). The basketball
 * endpoint has no match-count filter, so the 6/15 radio groups are hidden.
 */
public class BasketballStatisticsFragment extends StatisticsFragment<BBDTMain> {

    /**
     * Overridden with an empty body, so the base class's second-resume behaviour does not run for
     * this fragment.
     */
    @Override
    protected void onSecondResume() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_basketball;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews, which binds these base-class radio groups, so both exist by
        // the time they are hidden.
        Utils.hideView(radioGroupCountHistory, radioGroupCountRecently);
    }

    @Override
    protected FastJsonResultParse<BBDTMain> matchInfoParse() {
        return new FastJsonResultParse<>(BBDTMain.class);
    }

    @Override
    protected RequestCallback<BBDTMain> matchInfoCallBack() {
        return new RequestCallback<BBDTMain>() {
            @Override
            public void onSucceed(BBDTMain data) {
                // A response with a null inner data object is shown as empty instead of being
                // stored.
                if (data != null && data.getData() != null) {
                    // Stored first: the history and recent requests read the event id from it.
                    BasketballStatisticsFragment.this.data = data;
                    // Data stays stored even when the view is destroyed; only the UI updates and
                    // follow-up requests are skipped.
                    if (isViewDestroyed) return;
                    mStateLayout.showContent();
                    requestHistoryEngagement();
                    requestRecentlyEngagement();
                } else {
                    // The destroyed check comes after the null check, so a late empty response
                    // also leaves the views alone.
                    if (isViewDestroyed) return;
                    showEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, String message) {
                // The toast is shown before the destroyed check, so a failure message still
                // appears after the view is gone.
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

    /**
     * The event (league) id of this match, used by the "same league" filters.
     */
    private int getEventId() {
        // Returns 0 until match info has loaded, and that 0 is then sent as the event id in the
        // history and recent requests.
        if (data != null && data.getData() != null && data.getData().getEvent() != null) {
            return data.getData().getEvent().getEventId();
        }
        return 0;
    }

    private String getHomeName() {
        // Falls back to an empty string, so headers built before match info arrives show no name
        // instead of failing on null.
        if (data != null && data.getData() != null && data.getData().getHome() != null) {
            return data.getData().getHome().getNameZh();
        }
        return "";
    }

    private String getAwayName() {
        if (data != null && data.getData() != null && data.getData().getAway() != null) {
            return data.getData().getAway().getNameZh();
        }
        return "";
    }

    /**
     * 近N场:主队XX W胜L负,胜率R%,大分比率B%
     */
    private Spanned summary(int count, String side, String teamName, BBHistoryRes.DataBean.TotalBean total) {
        // Example trace: count 10 with win 6, lose 4, winRate 60 and bigRate 50 gives the prefix
        // and team name, then 6胜 in red, 4负 in green, 胜率60% and 大分比率50%, with each value inserted
        // unrounded. With a null total, only the prefix and name remain.
        if (total == null) {
            return Html.fromHtml("近" + count + "场:" + side + teamName);
        }
        return Html.fromHtml("近" + count + "场:" + side + teamName
                + "<font color=#C01D1D>" + total.getWin() + "胜<font/>"
                + "<font color=#16B23B>" + total.getLose() + "负<font/>"
                + ",胜率<font color=#C01D1D>" + total.getWinRate() + "%<font/>"
                + ",大分比率<font color=#C01D1D>" + total.getBigRate() + "%<font/>");
    }

    @Override
    protected void requestHistoryEngagement() {
        // The same-team and same-league filters are read from the checkboxes each time this runs,
        // so calling it again after a toggle re-queries with the new filters.
        Api.requestBasketHistoryEngagement(matchId, cbSameTeamHistory.isChecked(), cbSameLeagueHistory.isChecked(),
                getEventId(), new RequestCallback<BBHistoryRes>() {
                    @Override
                    public void onSucceed(BBHistoryRes res) {
                        if (isViewDestroyed) return;
                        // The list is cleared only after the destroyed check, so a late response
                        // never changes data behind a dead view.
                        historyItems.clear();
                        if (res != null && res.getData() != null && !Utils.isEmpty(res.getData().getVs())) {
                            List<HistoryEntity> list = BBDataService.jsonToHistory(res);
                            historyItems.addAll(list);
                            // The count in the summary is the number of converted rows, not a
                            // total reported by the server.
                            historyItems.add(summary(list.size(), "主队", res.getData().getHomeTeamName(), res.getData().getHomeTotal()));
                        } else {
                            // A single empty-string row stands in for "no data" in the history
                            // list.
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

    @Override
    protected void requestRecentlyEngagement() {
        Api.requestBasketballRecentlyEngagement(matchId, cbSameTeamRecentSituation.isChecked(), cbSameLeagueRecentSituation.isChecked(),
                getEventId(), new RequestCallback<BBHistoryRes>() {
                    @Override
                    public void onSucceed(BBHistoryRes res) {
                        if (isViewDestroyed) return;
                        // Unlike history, a null response here goes to the error path instead of
                        // showing a placeholder.
                        if (res == null || res.getData() == null) {
                            requestRecentlyError();
                            return;
                        }
                        BBHistoryRes.DataBean bean = res.getData();
                        recentlyItems.clear();
                        //主队近况
                        recentlyItems.add(new Category(TextUtils.isEmpty(bean.getHomeTeamName()) ? getHomeName() : bean.getHomeTeamName(), false));
                        if (Utils.isEmpty(bean.getHomeList())) {
                            recentlyItems.add("");
                        } else {
                            // Home rows come first, each followed by its own summary; the away
                            // block repeats the same pattern.
                            List<HistoryEntity> home = BBDataService.jsonToRecentHome(res);
                            recentlyItems.addAll(home);
                            recentlyItems.add(summary(home.size(), "主队", bean.getHomeTeamName(), bean.getHomeTotal()));
                        }
                        //客队近况
                        recentlyItems.add(new Category(TextUtils.isEmpty(bean.getAwayTeamName()) ? getAwayName() : bean.getAwayTeamName(), false));
                        if (Utils.isEmpty(bean.getAwayList())) {
                            recentlyItems.add("");
                        } else {
                            List<HistoryEntity> away = BBDataService.jsonToRecentAway(res);
                            recentlyItems.addAll(away);
                            recentlyItems.add(summary(away.size(), "客队", bean.getAwayTeamName(), bean.getAwayTotal()));
                        }
                        recentlyAdapter.notifyDataSetChanged();
                        refreshRecently();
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

    @Override
    protected void requestSchedule() {
        Api.requestBasketballSchedule(matchId, new RequestCallback<BBHistoryRes>() {
            @Override
            public void onSucceed(BBHistoryRes res) {
                if (res == null || res.getData() == null) {
                    requestScheduleError();
                    return;
                }
                if (isViewDestroyed) return;
                BBHistoryRes.DataBean bean = res.getData();
                scheduleItems.clear();
                // Schedule headers use the response names without the match-info fallback used by
                // the recent list.
                scheduleItems.add(new Category(bean.getHomeTeamName(), false));
                if (Utils.isEmpty(bean.getHomeFuture())) {
                    scheduleItems.add("");
                } else {
                    for (TeamMatchBean match : bean.getHomeFuture()) {
                        // Pairs each future match with the home team id, so every row carries the
                        // side it belongs to.
                        scheduleItems.add(new ScheduleMatchBean(bean.getHomeTeamId(), match));
                    }
                }
                scheduleItems.add(new Category(bean.getAwayTeamName(), false));
                if (Utils.isEmpty(bean.getAwayFuture())) {
                    scheduleItems.add("");
                } else {
                    for (TeamMatchBean match : bean.getAwayFuture()) {
                        scheduleItems.add(new ScheduleMatchBean(bean.getAwayTeamId(), match));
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

    @Override
    protected void addRecentlyHomeHeader() {
        // Adds no header before match info has loaded, so the list never gets a header with an
        // unknown team.
        if (data != null && data.getData() != null) {
            recentlyItems.add(new Category(getHomeName(), false));
        }
    }

    @Override
    protected void addRecentlyAwayHeader() {
        if (data != null && data.getData() != null) {
            recentlyItems.add(new Category(getAwayName(), false));
        }
    }

    @Override
    protected void addScheduleHomeHeader() {
        if (data != null && data.getData() != null) {
            scheduleItems.add(new Category(getHomeName(), false));
        }
    }

    @Override
    protected void addScheduleAwayHeader() {
        if (data != null && data.getData() != null) {
            scheduleItems.add(new Category(getAwayName(), false));
        }
    }
}
