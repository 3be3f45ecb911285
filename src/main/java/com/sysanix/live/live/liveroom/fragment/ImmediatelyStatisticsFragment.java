/*
 * Shows live statistics for one basketball match: per-quarter scores, an index table for one
 * selected data source, a head-to-head team comparison, best players, and per-player statistics
 * for one team at a time. Data comes from three HTTP requests (match header, index, player list)
 * and from socket pushes, which arrive through a broadcast receiver registered in onResume and
 * removed in onPause. onLazyLoad uses the header passed in or fetches it. For status 1 it starts a
 * 10-second Timer that repeats the index and player requests; any other status gets one request of
 * each. Pushes change matchInfo and bbLiveImdlRes in place and then redraw the affected views.
 */
package com.sysanix.live.live.liveroom.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseFragment;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.FastJsonResultParse;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.PlayerName;
import com.sysanix.live.live.viewbinder.PlayerNameTitleViewBinder;
import com.sysanix.live.live.viewbinder.PlayerNameViewBinder;
import com.sysanix.live.live.viewbinder.PlayerStatisticsTitleViewBinder;
import com.sysanix.live.live.viewbinder.PlayerStatisticsViewBinder;
import com.sysanix.live.live.viewbinder.PlayerTotalStatisticsViewBinder;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.detail.adapter.BestPlayerViewBinder;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.entity.BBImdlIndexNum;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.score.basketball.detail.fragment.BBLiveDetailMainActivity;
import com.sysanix.live.score.basketball.imdl.entity.BBEvent;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBOddsBean;
import com.sysanix.live.score.basketball.imdl.entity.BBPlayerBean;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.football.detail.service.IndexNumService;
import com.sysanix.live.score.select.utils.LayoutUtil;
import com.sysanix.live.socket.util.BBSocketReceiver;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.BasketballTechStatsItem;
import com.sysanix.live.widget.MatchDataCategoryItem;
import com.sysanix.live.widget.bottompopumenu.BottomListPopupWindow;
import com.sysanix.live.widget.bottompopumenu.StringViewBinder;
import com.vise.log.ViseLog;
import com.youqiu.statelayout.StateLinearLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 篮球-直播-数据-即时统计
 */
public class ImmediatelyStatisticsFragment extends BaseFragment implements BBSocketReceiver.Message {

    /**
     * Bundle keys written by both newInstance factories and read back in onCreate.
     */
    private static final String EXTRA_MATCH_ID = "extra_match_id";
    private static final String EXTRA_MATCH_INFO = "extra_match_info";

    /**
     * ButterKnife binds these views from the layout returned by getLayoutId. In each index row,
     * cells 1 to 3 hold the opening values and cells 4 to 6 hold the end values, and
     * setIndexTextColor compares them in pairs: 4 with 1, 5 with 2, 6 with 3.
     */
    @BindView(R.id.layout_company_index)
    TableLayout layoutCompanyIndex;
    @BindView(R.id.recycler_view_mvp)
    RecyclerView recyclerViewMvp;
    @BindView(R.id.recycler_view_player_name)
    RecyclerView recyclerViewPlayerName;
    @BindView(R.id.recycler_view_player_stats)
    RecyclerView recyclerViewPlayerStats;
    @BindView(R.id.state_layout_imm_stats)
    StateLinearLayout mStateLayout;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.value1_free_point)
    TextView value1FreePoint;
    @BindView(R.id.value2_free_point)
    TextView value2FreePoint;
    @BindView(R.id.value3_free_point)
    TextView value3FreePoint;
    @BindView(R.id.value4_free_point)
    TextView value4FreePoint;
    @BindView(R.id.value5_free_point)
    TextView value5FreePoint;
    @BindView(R.id.value6_free_point)
    TextView value6FreePoint;
    @BindView(R.id.value1_total_point)
    TextView value1TotalPoint;
    @BindView(R.id.value2_total_point)
    TextView value2TotalPoint;
    @BindView(R.id.value3_total_point)
    TextView value3TotalPoint;
    @BindView(R.id.value4_total_point)
    TextView value4TotalPoint;
    @BindView(R.id.value5_total_point)
    TextView value5TotalPoint;
    @BindView(R.id.value6_total_point)
    TextView value6TotalPoint;
    @BindView(R.id.layout_tech)
    LinearLayout technicalLayout;
    @BindView(R.id.mvp)
    MatchDataCategoryItem mvp;
    @BindView(R.id.technical)
    MatchDataCategoryItem technical;
    @BindView(R.id.player_stats)
    MatchDataCategoryItem playerStats;
    @BindView(R.id.total_fault)
    BasketballTechStatsItem totalFault;
    @BindView(R.id.shot_point_rate)
    BasketballTechStatsItem shotPointRate;
    @BindView(R.id.three_point_shot_rate)
    BasketballTechStatsItem threePointShotRate;
    @BindView(R.id.penalty_shot_rate)
    BasketballTechStatsItem penaltyShotRate;
    @BindView(R.id.backboard)
    BasketballTechStatsItem backboard;
    @BindView(R.id.assist)
    BasketballTechStatsItem assist;
    @BindView(R.id.steal)
    BasketballTechStatsItem steal;
    @BindView(R.id.block_shot)
    BasketballTechStatsItem blockShot;
    @BindView(R.id.foul)
    BasketballTechStatsItem foul;
    @BindView(R.id.rb_name_away_team)
    RadioButton rbNameAwayTeam;
    @BindView(R.id.rb_name_home_team)
    RadioButton rbNameHomeTeam;
    @BindView(R.id.name_away_tech)
    TextView nameAwayTech;
    @BindView(R.id.name_home_tech)
    TextView nameHomeTech;
    /**
     * Per-quarter score cells for each team. setScore writes a placeholder where the score is 0,
     * and refreshScore may then replace that placeholder with a literal "0".
     */
    @BindView(R.id.tv_score_first_away_team)
    TextView tvScoreFirstAwayTeam;
    @BindView(R.id.tv_score_second_away_team)
    TextView tvScoreSecondAwayTeam;
    @BindView(R.id.tv_score_third_away_team)
    TextView tvScoreThirdAwayTeam;
    @BindView(R.id.tv_score_forth_away_team)
    TextView tvScoreForthAwayTeam;
    @BindView(R.id.tv_score_overtime_away_team)
    TextView tvScoreOvertimeAwayTeam;
    @BindView(R.id.tv_score_total_away_team)
    TextView tvScoreTotalAwayTeam;
    @BindView(R.id.tv_score_first_home_team)
    TextView tvScoreFirstHomeTeam;
    @BindView(R.id.tv_score_second_home_team)
    TextView tvScoreSecondHomeTeam;
    @BindView(R.id.tv_score_third_home_team)
    TextView tvScoreThirdHomeTeam;
    @BindView(R.id.tv_score_forth_home_team)
    TextView tvScoreForthHomeTeam;
    @BindView(R.id.tv_score_overtime_home_team)
    TextView tvScoreOvertimeHomeTeam;
    @BindView(R.id.tv_score_total_home_team)
    TextView tvScoreTotalHomeTeam;
    /**
     * Score gap and total score cells. setScore leaves these unchanged while the header value is
     * 0, so they keep their layout text or their last non-zero value.
     */
    @BindView(R.id.tv_score_gap)
    TextView tvScoreGap;
    @BindView(R.id.tv_score_total)
    TextView tvScoreTotal;
    @BindView(R.id.layout_title_hasData)
    LinearLayout layoutTitleHasData;
    @BindView(R.id.team_tab)
    RadioGroup teamTab;
    @BindView(R.id.layout_player_stats)
    LinearLayout layoutPlayerStats;
    @BindView(R.id.foul_num)
    BasketballTechStatsItem foulNum;
    @BindView(R.id.remaining_suspended)
    BasketballTechStatsItem remainingSuspended;
    @BindView(R.id.tv_away_team_name)
    TextView tvAwayTeamName;
    @BindView(R.id.tv_home_team_name)
    TextView tvHomeTeamName;

    //mvp
    private Items mvpItems = new Items();
    /**
     * Each adapter is bound to its Items list in initViews. Refreshing means clearing or adding to
     * the list and then calling notifyDataSetChanged.
     */
    private MultiTypeAdapter mvpAdapter = new MultiTypeAdapter();
    //球员名单
    private Items playerNameItems = new Items();
    /**
     * Rows are a title String, then one PlayerName per player, then a total label. This matches
     * the title, players and TotalBean rows in playerStatsItems, so row i in one list refers to
     * the same player as row i in the other.
     */
    private MultiTypeAdapter playerNameAdapter = new MultiTypeAdapter();
    //球员技术统计
    private Items playerStatsItems = new Items();
    private MultiTypeAdapter playerStatsAdapter = new MultiTypeAdapter();
    /**
     * Kept as a field because setPlayerStatistics must pass the per-column maximums of the visible
     * team to this binder before the list is redrawn.
     */
    private PlayerStatisticsViewBinder playerViewBinder;
    //指数默认值 3
    private int companyId = 3;
    /**
     * Created together by startTimer and cancelled and nulled together by stopTimer. They are
     * non-null only while polling runs.
     */
    private Timer timer;
    private TimerTask timerTask;
    //是否显示主队球员
    private boolean showHomeTeam = false;
    //比赛信息
    private BBDTMain matchInfo;
    /**
     * Read from the arguments in onCreate. It is used in every request and to drop socket events
     * that belong to other matches.
     */
    private long matchId;
    /**
     * The latest player-list response. Player pushes change its nested beans in place until the
     * next poll replaces the whole object.
     */
    private BBLiveImdlRes bbLiveImdlRes;
    /**
     * A new receiver is created on each resume and unregistered on pause, so at most the latest
     * one stays registered.
     */
    private BBSocketReceiver broadcastReceiver;

    /**
     * Factory without a match header. matchInfo stays null, so onLazyLoad fetches the header
     * through requestMatchDetail first.
     */
    public static Fragment newInstance(long matchId) {
        ImmediatelyStatisticsFragment fragment = new ImmediatelyStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory with a match header. When the header carries data, onLazyLoad can draw names and
     * scores at once and skip the detail request.
     */
    public static Fragment newInstance(BBDTMain matchInfo, long matchId) {
        ImmediatelyStatisticsFragment fragment = new ImmediatelyStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MATCH_INFO, matchInfo);
        bundle.putLong(EXTRA_MATCH_ID, matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, matchId stays 0 and matchInfo stays null, so onLazyLoad falls back to
        // requestMatchDetail for match 0.
        if (getArguments() != null) {
            matchInfo = getArguments().getParcelable(EXTRA_MATCH_INFO);
            matchId = getArguments().getLong(EXTRA_MATCH_ID);
        }
    }

    @Override
    protected void onLazyLoad() {
        // A missing header or header data means nothing can be drawn yet. requestMatchDetail then
        // makes the same status 1 choice once the header arrives.
        if ((matchInfo == null || matchInfo.getData() == null)) {
            requestMatchDetail();
        } else {
            setData();
            // startTimer schedules with a delay of 0, so the first index and player requests for a
            // status 1 match come from the timer's first run, not from this branch.
            if (matchInfo.getData().getEvent().getStatus() == 1) {
                startTimer();
            } else {
                requestIndexInfo();
                requestPlayerList();
            }
        }
    }

    /**
     * 获取指数信息
     */
    private void requestIndexInfo() {
        // The current companyId and the match status are sent with the request. The reply is drawn
        // only if the view still exists and the list of entries is not empty.
        Api.requestIndexInfo(companyId, matchId, matchInfo.getData().getEvent().getStatus(), new RequestCallback<BBImdlIndexNum>() {
            @Override
            public void onSucceed(BBImdlIndexNum response) {
                // The reply can arrive after the view has been torn down. The bound views must not
                // be touched then.
                if (isViewDestroyed) {
                    return;
                }
                // An empty list of entries returns without changing anything, so the table keeps
                // what it showed before, including values from a different source before a switch.
                if (response.getData() == null || response.getData().getAsia().size() == 0) {
                    return;
                }
                setIndexData(response);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Walks the index entries in order and pairs each one with the entry at the same position in
     * the second list. An entry whose cid differs from companyId shows the no-data text and hides
     * the table, then moves on. The first matching entry fills all twelve cells, shows the table
     * and stops the loop. Example: cids [2, 3] with companyId 3: i=0 hides the table, i=1 fills it
     * and shows it. If no entry matches, the no-data text stays.
     */
    private void setIndexData(BBImdlIndexNum response) {
        for (int i = 0; i < response.getData().getAsia().size(); i++) {
            BBImdlIndexNum.DataBean.IndexNumberBean asiaBean = response.getData().getAsia().get(i);
            BBImdlIndexNum.DataBean.IndexNumberBean dxBean = response.getData().getBs().get(i);
            if (companyId != asiaBean.getCid()) {
                Utils.showView(tvNoData);
                Utils.hideView(layoutCompanyIndex);
                continue;
            }
            //让
            value1FreePoint.setText(asiaBean.getRight());
            // Middle values go through IndexNumService.getIntegerStr, unlike the side values,
            // which are shown exactly as the server sent them.
            value2FreePoint.setText(IndexNumService.getIntegerStr(asiaBean.getMiddle()));
            value3FreePoint.setText(asiaBean.getLeft());
            value4FreePoint.setText(asiaBean.getEndRight());
            value5FreePoint.setText(IndexNumService.getIntegerStr(asiaBean.getEndMiddle()));
            value6FreePoint.setText(asiaBean.getEndLeft());
            //大小
            value1TotalPoint.setText(dxBean.getRight());
            value2TotalPoint.setText(IndexNumService.getIntegerStr(dxBean.getMiddle()));
            value3TotalPoint.setText(dxBean.getLeft());
            value4TotalPoint.setText(dxBean.getEndRight());
            value5TotalPoint.setText(IndexNumService.getIntegerStr(dxBean.getEndMiddle()));
            value6TotalPoint.setText(dxBean.getEndLeft());
            // Colouring has to come after the texts are set, because setIndexTextColor reads the
            // numbers back from the TextViews instead of from the bean.
            setIndexTextColor();
            Utils.hideView(tvNoData);
            Utils.showView(layoutCompanyIndex);
            break;
        }

    }

    /**
     * 即时值高于初始值显示红色，低于初始值显示绿色，相等显示默认颜色
     */
    private void setIndexTextColor() {
        // Each end cell is compared with its opening cell by parsing both TextView texts with
        // Utils.parseDouble. Example: opening cell 3 shows "0.85" and end cell 6 shows "0.90", so
        // cell 6 turns red_mile; with "0.80" it turns green_ml. refreshCompanyIndex also calls
        // this after a push changes only the end cells.
        if (Utils.parseDouble(value6FreePoint.getText().toString()) > Utils.parseDouble(value3FreePoint.getText().toString())) {
            value6FreePoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value6FreePoint.getText().toString()) < Utils.parseDouble(value3FreePoint.getText().toString())) {
            value6FreePoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value6FreePoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        if (Utils.parseDouble(value5FreePoint.getText().toString()) > Utils.parseDouble(value2FreePoint.getText().toString())) {
            value5FreePoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value5FreePoint.getText().toString()) < Utils.parseDouble(value2FreePoint.getText().toString())) {
            value5FreePoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value5FreePoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        if (Utils.parseDouble(value4FreePoint.getText().toString()) > Utils.parseDouble(value1FreePoint.getText().toString())) {
            value4FreePoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value4FreePoint.getText().toString()) < Utils.parseDouble(value1FreePoint.getText().toString())) {
            value4FreePoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value4FreePoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        if (Utils.parseDouble(value6TotalPoint.getText().toString()) > Utils.parseDouble(value3TotalPoint.getText().toString())) {
            value6TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value6TotalPoint.getText().toString()) < Utils.parseDouble(value3TotalPoint.getText().toString())) {
            value6TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value6TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        if (Utils.parseDouble(value5TotalPoint.getText().toString()) > Utils.parseDouble(value2TotalPoint.getText().toString())) {
            value5TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value5TotalPoint.getText().toString()) < Utils.parseDouble(value2TotalPoint.getText().toString())) {
            value5TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value5TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }

        if (Utils.parseDouble(value4TotalPoint.getText().toString()) > Utils.parseDouble(value1TotalPoint.getText().toString())) {
            value4TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.red_mile));
        } else if (Utils.parseDouble(value4TotalPoint.getText().toString()) < Utils.parseDouble(value1TotalPoint.getText().toString())) {
            value4TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.green_ml));
        } else {
            value4TotalPoint.setTextColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        }
    }

    /**
     * 获取球员名单，及技术统计
     */
    private void requestPlayerList() {
        // Used for both the first load and each timer tick. Every successful reply redraws the
        // technical bars, the best players and the visible team's player table.
        Api.requestPlayerList(matchId, new RequestCallback<BBLiveImdlRes>() {
            @Override
            public void onSucceed(BBLiveImdlRes response) {
                if (isViewDestroyed) return;
                // Stored before drawing, because setTechStats, setMvp, setPlayerStatistics and the
                // later socket handlers all read this field instead of the local response.
                bbLiveImdlRes = response;
                setTechStats();
                setMvp();
                // Checking the tab triggers the listener that rebuilds the roster. If the tab is
                // already checked, RadioGroup fires nothing, so the roster is rebuilt directly.
                int tabId = showHomeTeam ? R.id.rb_name_home_team : R.id.rb_name_away_team;
                if (teamTab.getCheckedRadioButtonId() == tabId) {
                    setPlayerStatistics();
                } else {
                    teamTab.check(tabId);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 显示球员技术统计
     */
    private void setPlayerStatistics() {
        // The tab listener can fire before any player response has arrived. Returning here leaves
        // both player lists as they were.
        if (bbLiveImdlRes == null || bbLiveImdlRes.getData() == null) {
            return;
        }
        playerNameItems.clear();
        // Title row. String items use PlayerNameTitleViewBinder, as registered in initViews.
        playerNameItems.add("球员");
        List<BBLiveImdlRes.DataBean.PlayerStatistics> listData;
        BBLiveImdlRes.DataBean.TotalBean totalBean;
        // Each maximum starts at 0 and becomes the largest value in its column among the visible
        // team's players. Example: points 12, 25 and 8 give maxPoints 25. With no players, all
        // nine stay 0 when they are passed to the binder.
        int maxPoints = 0;
        int maxOffensiveRebounds = 0;
        int maxDefensiveRebounds = 0;
        int maxRebounds = 0;
        int maxAssists = 0;
        int maxSteals = 0;
        int maxBlocks = 0;
        int maxTurnovers = 0;
        int maxPersonFoul = 0;
        // The same flag chooses both the player list and the matching TotalBean, so the player
        // rows and the total row always belong to one team.
        if (showHomeTeam) {
            listData = bbLiveImdlRes.getData().getHomeList();
        } else {
            listData = bbLiveImdlRes.getData().getAwayList();
        }
        if (showHomeTeam) {
            totalBean = bbLiveImdlRes.getData().getHomeTotal();
        } else {
            totalBean = bbLiveImdlRes.getData().getAwayTotal();
        }
        // An empty or missing player list hides the player section and its tabs. The title and
        // total rows are still added to both lists below.
        if (!Utils.isEmpty(listData)) {
            for (int i = 0; i < listData.size(); i++) {
                BBLiveImdlRes.DataBean.PlayerStatistics pb = listData.get(i);
                PlayerName playerName = new PlayerName(pb.getPlayerNumber(), pb.getPlayerName());
                playerNameItems.add(playerName);
                maxPoints = Math.max(maxPoints, pb.getPoints());
                maxOffensiveRebounds = Math.max(maxOffensiveRebounds, pb.getOffensiveRebounds());
                maxDefensiveRebounds = Math.max(maxDefensiveRebounds, pb.getDefensiveRebounds());
                maxRebounds = Math.max(maxRebounds, pb.getRebounds());
                maxAssists = Math.max(maxAssists, pb.getAssists());
                maxSteals = Math.max(maxSteals, pb.getSteals());
                maxBlocks = Math.max(maxBlocks, pb.getBlocks());
                maxTurnovers = Math.max(maxTurnovers, pb.getTurnovers());
                maxPersonFoul = Math.max(maxPersonFoul, pb.getPersonFoul());
            }
            setPlayerStatisticsVisibility(View.VISIBLE);
        } else {
            setPlayerStatisticsVisibility(View.GONE);
        }

        // Closing label row, matching the TotalBean row appended to playerStatsItems.
        playerNameItems.add("总计");
        playerNameAdapter.notifyDataSetChanged();
        playerStatsItems.clear();
        // Title row in the statistics list. It is bound by PlayerStatisticsTitleViewBinder because
        // String is registered to that binder on this adapter.
        playerStatsItems.add("标题");
        if (!Utils.isEmpty(listData)) {
            playerStatsItems.addAll(listData);
        }
        // The total row is added only when the response has one. In that case the name list has
        // one more row than the statistics list.
        if (totalBean != null) {
            playerStatsItems.add(totalBean);
        }
        // The maximums go to the binder before notifyDataSetChanged, so every rebound player row
        // compares against the current team's maximums.
        playerViewBinder.setMax(maxPoints, maxOffensiveRebounds, maxDefensiveRebounds, maxRebounds, maxAssists, maxSteals, maxBlocks, maxTurnovers, maxPersonFoul);
        playerStatsAdapter.register(BBLiveImdlRes.DataBean.PlayerStatistics.class, playerViewBinder);
        playerStatsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the player section header, the team tabs and the tables together. View.GONE
     * also frees their space in the layout.
     */
    private void setPlayerStatisticsVisibility(int visibility) {
        playerStats.setVisibility(visibility);
        teamTab.setVisibility(visibility);
        layoutPlayerStats.setVisibility(visibility);
    }

    /**
     * Clears the previous best players and refills them from the latest response. The section is
     * hidden when the list is missing or empty. The adapter is notified in both cases so the old
     * rows disappear.
     */
    private void setMvp() {
        mvpItems.clear();
        if (bbLiveImdlRes.getData() == null || Utils.isEmpty(bbLiveImdlRes.getData().getBestPlayers())) {
            mvp.setVisibility(View.GONE);
        } else {
            mvpItems.addAll(bbLiveImdlRes.getData().getBestPlayers());
            mvp.setVisibility(View.VISIBLE);
        }
        mvpAdapter.notifyDataSetChanged();
    }

    /**
     * 设置技术统计数据
     */
    private void setTechStats() {
        // The away team fills the left side and the home team the right. If either team total is
        // missing, the whole technical section is hidden and nothing is drawn.
        BBLiveImdlRes.DataBean.TotalBean away = bbLiveImdlRes.getData().getAwayTotal();
        BBLiveImdlRes.DataBean.TotalBean home = bbLiveImdlRes.getData().getHomeTotal();
        BBLiveImdlRes.DataBean.HomeBean homeBean = bbLiveImdlRes.getData().getHome();
        BBLiveImdlRes.DataBean.AwayBean awayBean = bbLiveImdlRes.getData().getAway();
        if (away == null || home == null) {
            Utils.hideView(technical, technicalLayout);
            return;
        }
        Utils.showView(technical, technicalLayout);
        //投篮命中率
        shotPointRate.setLeftProgress(away.getFieldGoalsScored(), away.getFieldGoalsTotal());
        shotPointRate.setRightProgress(home.getFieldGoalsScored(), home.getFieldGoalsTotal());
        shotPointRate.setLeftMain(away.getTotalRate() + "%");
        shotPointRate.setRightMain(home.getTotalRate() + "%");
        shotPointRate.setLeftSub("(" + away.getFieldGoalsScored() + "/" + away.getFieldGoalsTotal() + ")");
        shotPointRate.setRightSub("(" + home.getFieldGoalsScored() + "/" + home.getFieldGoalsTotal() + ")");
        //三分命中率
        threePointShotRate.setLeftProgress(away.getThreePointsScored(), away.getThreePointsTotal());
        threePointShotRate.setRightProgress(home.getThreePointsScored(), home.getThreePointsTotal());
        threePointShotRate.setLeftMain(away.getThreeRate() + "%");
        threePointShotRate.setRightMain(home.getThreeRate() + "%");
        threePointShotRate.setLeftSub("(" + away.getThreePointsScored() + "/" + away.getThreePointsTotal() + ")");
        threePointShotRate.setRightSub("(" + home.getThreePointsScored() + "/" + home.getThreePointsTotal() + ")");
        //罚球命中
        penaltyShotRate.setLeftProgress(away.getFreeThrowsScored(), away.getFreeThrowsTotal());
        penaltyShotRate.setRightProgress(home.getFreeThrowsScored(), home.getFreeThrowsTotal());
        // The free throw row shows only the made count as its main text and has no
        // "(made/attempted)" sub-text.
        penaltyShotRate.setLeftMain(String.valueOf(away.getFreeThrowsScored()));
        penaltyShotRate.setRightMain(String.valueOf(home.getFreeThrowsScored()));
        //篮板球
        backboard.setLeftProgress(away.getRebounds(), away.getRebounds() + home.getRebounds());
        backboard.setRightProgress(home.getRebounds(), away.getRebounds() + home.getRebounds());
        backboard.setLeftMain(String.valueOf(away.getRebounds()));
        backboard.setRightMain(String.valueOf(home.getRebounds()));
        //助攻
        assist.setLeftProgress(away.getAssists(), away.getAssists() + home.getAssists());
        assist.setRightProgress(home.getAssists(), away.getAssists() + home.getAssists());
        assist.setLeftMain(String.valueOf(away.getAssists()));
        assist.setRightMain(String.valueOf(home.getAssists()));
        //抢断
        steal.setLeftProgress(away.getSteals(), away.getSteals() + home.getSteals());
        steal.setRightProgress(home.getSteals(), away.getSteals() + home.getSteals());
        steal.setLeftMain(String.valueOf(away.getSteals()));
        steal.setRightMain(String.valueOf(home.getSteals()));
        //盖帽
        blockShot.setLeftProgress(away.getBlocks(), away.getBlocks() + home.getBlocks());
        blockShot.setRightProgress(home.getBlocks(), away.getBlocks() + home.getBlocks());
        blockShot.setLeftMain(String.valueOf(away.getBlocks()));
        blockShot.setRightMain(String.valueOf(home.getBlocks()));
        //犯规
        foul.setLeftProgress(away.getPersonFoul(), away.getPersonFoul() + home.getPersonFoul());
        foul.setRightProgress(home.getPersonFoul(), away.getPersonFoul() + home.getPersonFoul());
        foul.setLeftMain(String.valueOf(away.getPersonFoul()));
        foul.setRightMain(String.valueOf(home.getPersonFoul()));
        //失误
        totalFault.setLeftProgress(away.getTurnovers(), away.getTurnovers() + home.getTurnovers());
        totalFault.setRightProgress(home.getTurnovers(), away.getTurnovers() + home.getTurnovers());
        totalFault.setLeftMain(String.valueOf(away.getTurnovers()));
        totalFault.setRightMain(String.valueOf(home.getTurnovers()));
        //犯规次数
        foulNum.setLeftMain(String.valueOf(awayBean.getTotalFoul()));
        foulNum.setRightMain(String.valueOf(homeBean.getTotalFoul()));
        //剩余暂停
        remainingSuspended.setLeftMain(String.valueOf(awayBean.getRemainPause()));
        remainingSuspended.setRightMain(String.valueOf(homeBean.getRemainPause()));
    }

    @Override
    protected void initViews() {
        // Registration ties each item class to its binder. String rows are titles, PlayerName rows
        // are names, and PlayerStatistics and TotalBean rows fill the statistics table. String
        // maps to a different binder in each adapter.
        LayoutUtil.setLinearLayoutVertical(recyclerViewMvp);
        mvpAdapter.setItems(mvpItems);
        mvpAdapter.register(BBLiveImdlRes.DataBean.BestPlayersBean.class, new BestPlayerViewBinder());
        recyclerViewMvp.setAdapter(mvpAdapter);
        //球员名单
        LayoutUtil.setLinearLayoutVertical(recyclerViewPlayerName);
        playerNameAdapter.setItems(playerNameItems);
        playerNameAdapter.register(String.class, new PlayerNameTitleViewBinder());
        playerNameAdapter.register(PlayerName.class, new PlayerNameViewBinder());
        recyclerViewPlayerName.setAdapter(playerNameAdapter);
        //技术统计
        LayoutUtil.setLinearLayoutVertical(recyclerViewPlayerStats);
        playerStatsAdapter.setItems(playerStatsItems);
        playerStatsAdapter.register(String.class, new PlayerStatisticsTitleViewBinder());
        // This binder instance is kept in a field so setPlayerStatistics can update its maximums
        // later.
        playerViewBinder = new PlayerStatisticsViewBinder();
        playerStatsAdapter.register(BBLiveImdlRes.DataBean.PlayerStatistics.class, playerViewBinder);
        playerStatsAdapter.register(BBLiveImdlRes.DataBean.TotalBean.class, new PlayerTotalStatisticsViewBinder());
        recyclerViewPlayerStats.setAdapter(playerStatsAdapter);
        // Expanding or collapsing a category header shows or hides only the body under it.
        // setPlayerStatisticsVisibility and setTechStats can still hide the header and body
        // together.
        technical.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(technicalLayout);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(technicalLayout);
                return true;
            }

            @Override
            public void onClick() {

            }
        });
        mvp.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(recyclerViewMvp);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(recyclerViewMvp);
                return true;
            }

            @Override
            public void onClick() {

            }
        });
        playerStats.setOnExpandListener(new MatchDataCategoryItem.OnExpandListener() {
            @Override
            public boolean onExpand() {
                Utils.showView(teamTab, layoutPlayerStats);
                return true;
            }

            @Override
            public boolean onClose() {
                Utils.hideView(teamTab, layoutPlayerStats);
                return true;
            }

            @Override
            public void onClick() {

            }
        });
        // Any checked id other than the home tab counts as the away team. The table is rebuilt
        // from the stored response each time, without a new request.
        teamTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_name_home_team) {
                showHomeTeam = true;
            } else {
                showHomeTeam = false;
            }
            setPlayerStatistics();
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_immediately_statistics;
    }

    /**
     * startTimer stops any running schedule before it creates a new one, so calling it again still
     * leaves exactly one polling Timer.
     */
    @Override
    protected void onSecondResume() {
        startTimer();
    }

    /**
     * Undoes what onResume and startTimer set up: polling stops, and socket pushes stop reaching
     * onReceive while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Shows a bottom list with two source options and highlights the one whose text starts with
     * the current label. Choosing an option sets the label and companyId (first option to 2,
     * second to 3), closes the popup and requests the index again for the new source.
     */
    @OnClick(R.id.layout_index_choice)
    public void onViewClicked() {
        if (getContext() == null) {
            return;
        }
        final BottomListPopupWindow bottomListPopupWindow = new BottomListPopupWindow(getContext());
        bottomListPopupWindow.show();
        bottomListPopupWindow.showTitle(false);
        String[] data = new String[]{"2号数据(Bet365)", "默认数据(Crown)"};
        StringViewBinder stringViewBinder = new StringViewBinder();
        // The label text is matched by prefix. For example, the label "默认数据" matches the second
        // option, index 1. If no option matches, the index is -1.
        stringViewBinder.setSelectedItem(selectedCompanyIndex(data, tvCompany.getText().toString()));
        stringViewBinder.setOnItemClickListener(position -> {
            tvCompany.setText(position == 0 ? "2号数据" : "默认数据");
            companyId = position == 0 ? 2 : 3;
            bottomListPopupWindow.dismiss();
            requestIndexInfo();
        });
        bottomListPopupWindow.getAdapter().register(String.class, stringViewBinder);
        bottomListPopupWindow.getItems().addAll(Arrays.asList(data));
        bottomListPopupWindow.getAdapter().notifyDataSetChanged();
    }


    private void requestMatchDetail() {
        // The parsed header replaces matchInfo. The reply then follows the same status 1 choice as
        // onLazyLoad, except that polling starts only when the fragment is resumed.
        Api.requestMatchDetail(2, matchId, new FastJsonResultParse<>(BBDTMain.class), new RequestCallback<BBDTMain>() {
            @Override
            public void onSucceed(BBDTMain response) {
                // Stored before the view check, so a reply that arrives after the view is
                // destroyed is still kept for toDetail. A null response sets matchInfo back to
                // null.
                matchInfo = response;
                if (isViewDestroyed || response == null || response.getData() == null) {
                    return;
                }
                // Switches the state layout from loading to content before the header views are
                // filled.
                mStateLayout.showContent();
                setData();
                // From the two branches, status 1 starts polling, which also issues the first
                // index and player requests. Any other status gets a single request. A reply that
                // lands while paused starts nothing; onSecondResume starts the polling.
                if (matchInfo.getData().getEvent().getStatus() == 1) {
                    if (isResumed()) {
                        startTimer();
                    }
                } else {
                    requestIndexInfo();
                    requestPlayerList();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (isViewDestroyed) {
                    return;
                }
                // Both failure paths show the error state. Its retry action calls this request
                // again.
                showError();
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                showError();
            }
        });
    }

    private void showError() {
        mStateLayout.showError(null, null, null, v -> requestMatchDetail());
    }

    /**
     * Team names first, then scores. Both read matchInfo, which the caller has already checked for
     * data.
     */
    private void setData() {
        setName();
        setScore();
    }


    private void setScore() {
        // A zero gap or total is left untouched instead of being replaced with a placeholder,
        // unlike the per-quarter cells.
        if (matchInfo.getData().getEvent().getDiffScore() != 0) {
            tvScoreGap.setText(String.valueOf(matchInfo.getData().getEvent().getDiffScore()));
        }
        if (matchInfo.getData().getEvent().getTotalScore() != 0) {
            tvScoreTotal.setText(String.valueOf(matchInfo.getData().getEvent().getTotalScore()));
        }
        // Away and home rows are filled the same way. Each cell goes through the two-argument
        // setScore, which maps 0 to the placeholder.
        BBDTMain.DataBean.AwayBean awayBean = matchInfo.getData().getAway();
        setScore(tvScoreFirstAwayTeam, awayBean.getFirst());
        setScore(tvScoreSecondAwayTeam, awayBean.getSecond());
        setScore(tvScoreThirdAwayTeam, awayBean.getThird());
        setScore(tvScoreForthAwayTeam, awayBean.getFourth());
        setScore(tvScoreOvertimeAwayTeam, awayBean.getOts());
        setScore(tvScoreTotalAwayTeam, awayBean.getScore());

        BBDTMain.DataBean.HomeBean homeBean = matchInfo.getData().getHome();
        setScore(tvScoreFirstHomeTeam, homeBean.getFirst());
        setScore(tvScoreSecondHomeTeam, homeBean.getSecond());
        setScore(tvScoreThirdHomeTeam, homeBean.getThird());
        setScore(tvScoreForthHomeTeam, homeBean.getFourth());
        setScore(tvScoreOvertimeHomeTeam, homeBean.getOts());
        setScore(tvScoreTotalHomeTeam, homeBean.getScore());
    }


    /**
     * The short name goes to three places for each team: the score table header, the technical
     * comparison header and the team tab.
     */
    private void setName() {
        tvAwayTeamName.setText(matchInfo.getData().getAway().getShortNameZh());
        tvHomeTeamName.setText(matchInfo.getData().getHome().getShortNameZh());
        nameHomeTech.setText(matchInfo.getData().getHome().getShortNameZh());
        nameAwayTech.setText(matchInfo.getData().getAway().getShortNameZh());
        rbNameHomeTeam.setText(matchInfo.getData().getHome().getShortNameZh());
        rbNameAwayTeam.setText(matchInfo.getData().getAway().getShortNameZh());
    }

    /**
     * Example: 27 shows "27". 0 shows the place_holder_score string, because a zero here means the
     * period has no score yet.
     */
    private void setScore(TextView view, int score) {
        if (score != 0) {
            view.setText(String.valueOf(score));
        } else {
            view.setText(R.string.place_holder_score);
        }
    }


    private void startTimer() {
        // Any earlier timer is cancelled first, so only one polling schedule runs at a time.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Log.w(TAG, "定时器——篮球-直播-指数——正在执行");
                    requestIndexInfo();
                    requestPlayerList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 and a period of 10000 ms: the first run is immediate and later runs follow
        // every 10 seconds. The task runs on the Timer's own background thread, and the try block
        // keeps an exception in one run from ending the schedule.
        timer.schedule(timerTask, 0, 10000);
    }

    /**
     * Cancels and clears both the Timer and the task. Because the fields are nulled, calling it
     * again or before any start does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            Log.w(TAG, "定时器——篮球-直播-指数——取消执行");
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Returns the first option that starts with the given label, or -1 when none does.
     */
    private int selectedCompanyIndex(String[] data, String currentCompanyName) {
        for (int i = 0; i < data.length; i++) {
            if (data[i].startsWith(currentCompanyName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The free-point row opens the detail screen at position 0 and the total-point row at position
     * 1.
     */
    @OnClick({R.id.layout_free_point, R.id.layout_total_point})
    public void onViewClicked(View view) {
        int position = 0;
        switch (view.getId()) {
            case R.id.layout_free_point:
                position = 0;
                toDetail(position);
                break;
            case R.id.layout_total_point:
                position = 1;
                toDetail(position);
                break;
        }
    }

    private void toDetail(int position) {
        // The team names come from the match header, which the odds need before they are shown;
        // the player request may not have succeeded.
        if (matchInfo == null || matchInfo.getData() == null) {
            return;
        }
        Log.w("指数参数", "position:" + position + ";compId:" + matchId + ";homeName:" + matchInfo.getData().getHome().getNameZh() + ";awayName:" + matchInfo.getData().getAway().getNameZh() + ";companyId:" + companyId);
        // The detail screen gets the chosen position, matchId as a String under "compId", both
        // short team names and the current companyId.
        Intent intent = new Intent(getActivity(), BBLiveDetailMainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("compId", String.valueOf(matchId));
        intent.putExtra("homeName", matchInfo.getData().getHome().getShortNameZh());
        intent.putExtra("awayName", matchInfo.getData().getAway().getShortNameZh());
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBroadcast();
    }

    /**
     * A new receiver is created and registered for the socket action on each resume.
     * setMessage(this) routes every received text to onReceive.
     */
    private void registerBroadcast() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.receiver.action.SOCKET_MSG_BB");
        broadcastReceiver = new BBSocketReceiver();
        getActivity().registerReceiver(broadcastReceiver, filter);
        broadcastReceiver.setMessage(this);
    }

    @Override
    public void onReceive(String s) {
        // Bare "1" and "0" messages and the two heartbeat log texts carry no match data.
        // Everything else is parsed as a BBSocketEvent JSON object.
        if ("1".equals(s) || "0".equals(s)) {
            return;
        }
        if ("BB WebSocket 收到心跳包响应：1".equals(s) || "WebSocket 向后端发送心跳包 0".equals(s)) {
            return;
        }
        BBSocketEvent socketEvent = JSON.parseObject(s, BBSocketEvent.class);
        socketRefresh(socketEvent);
    }


    /**
     * The event's data string is parsed twice: first as a BBEvent to read the id and type, then
     * again as the bean for that type. Events for another match are dropped. Types 1, 3, 4 and 5
     * update scores, type 2 updates the index, type 7 updates players, and any other type is
     * ignored.
     */
    private void socketRefresh(BBSocketEvent socketEvent) {
        BBEvent bbEvent = JSON.parseObject(socketEvent.getData(), BBEvent.class);
        if (bbEvent.getId() != matchId) {
            return;
        }
        ViseLog.d("篮球比分详情——直播: 推送事件 = " + socketEvent.getData());
        if (bbEvent.getType() == 1 || bbEvent.getType() == 3 || bbEvent.getType() == 4 || bbEvent.getType() == 5) {
            refreshScore(socketEvent);
        } else if (bbEvent.getType() == 2) {
            refreshCompanyIndex(socketEvent);
        } else if (bbEvent.getType() == 7) {
            refreshPlayer(socketEvent);
        }
    }

    /**
     * Applies a player push to the team of the checked tab only. Each entry is a player id
     * followed by a "^"-separated string: 0 duration, 1 to 3 "made-attempted" pairs, 4 to 11
     * counts, 13 points, and optionally 14 on-court and 16 substitute. A pushed player whose id is
     * not in that team's list is skipped.
     */
    private void refreshPlayer(BBSocketEvent socketEvent) {
        if (bbLiveImdlRes == null || bbLiveImdlRes.getData() == null) {
            return;
        }
        BBPlayerBean bbPlayerBean = JSON.parseObject(socketEvent.getData(), BBPlayerBean.class);
        String[][] data = bbPlayerBean.getPlayer();
        List<BBLiveImdlRes.DataBean.PlayerStatistics> playerList;
        String teamStats;
        if (rbNameHomeTeam.isChecked()) {
            // The player request has already succeeded here; earlier pushes return above.
            playerList = bbLiveImdlRes.getData().getHomeList();
            teamStats = bbPlayerBean.getTeamStat().getHomeStats();
        } else {
            playerList = bbLiveImdlRes.getData().getAwayList();
            teamStats = bbPlayerBean.getTeamStat().getAwayStats();
        }
        // Each pushed player is looked up by id in the visible list. The inner loop stops at the
        // first match, so only that row is rewritten and redrawn.
        for (String[] player : data) {
            String playerId = player[0];
            String[] values = player[1].split("\\^");
            for (int i = 0; i < playerList.size(); i++) {
                if (playerList.get(i).getPlayerId() != Integer.parseInt(playerId)) {
                    continue;
                }
                //上场时间
                String duration = values[0];
                //投篮命中率
                String fieldGoals = values[1];
                //三分命中率
                String threePoints = values[2];
                //罚球命中
                String freeThrows = values[3];
                //篮板球-进攻篮板
                String offensiveRebounds = values[4];
                //篮板-防守篮板
                String defensiveRebounds = values[5];
                //篮板-总篮板
                String rebounds = values[6];
                //助攻
                String assists = values[7];
                //抢断
                String steals = values[8];
                //盖帽
                String blocks = values[9];
                //失误
                String turnovers = values[10];
                //个人犯规
                String personFoul = values[11];
                //得分
                String points = values[13];
                // Older or shorter pushes can omit the trailing fields. These length checks read
                // index 14 or 16 only when they exist, and otherwise the player keeps its previous
                // values.
                if (values.length >= 15) {
                    //上下场
                    String isPlay = values[14];
                    playerList.get(i).setIsPlay(Integer.parseInt(isPlay));
                }
                if (values.length >= 17) {
                    //是否替补
                    String isSubstitute = values[16];
                    playerList.get(i).setIsSubstitute(Integer.parseInt(isSubstitute));
                }
                playerList.get(i).setDuration(Integer.parseInt(duration));
                playerList.get(i).setPoints(Integer.parseInt(points));
                // Pairs are split on "-". Example: "7-15" sets 7 made and 15 attempted.
                playerList.get(i).setFieldGoalsScored(Integer.parseInt(fieldGoals.split("-")[0]));
                playerList.get(i).setFieldGoalsTotal(Integer.parseInt(fieldGoals.split("-")[1]));
                playerList.get(i).setThreePointsScored(Integer.parseInt(threePoints.split("-")[0]));
                playerList.get(i).setThreePointsTotal(Integer.parseInt(threePoints.split("-")[1]));
                playerList.get(i).setFreeThrowsScored(Integer.parseInt(freeThrows.split("-")[0]));
                playerList.get(i).setFreeThrowsTotal(Integer.parseInt(freeThrows.split("-")[1]));
                playerList.get(i).setOffensiveRebounds(Integer.parseInt(offensiveRebounds));
                playerList.get(i).setDefensiveRebounds(Integer.parseInt(defensiveRebounds));
                playerList.get(i).setRebounds(Integer.parseInt(rebounds));
                playerList.get(i).setAssists(Integer.parseInt(assists));
                playerList.get(i).setSteals(Integer.parseInt(steals));
                playerList.get(i).setBlocks(Integer.parseInt(blocks));
                playerList.get(i).setTurnovers(Integer.parseInt(turnovers));
                playerList.get(i).setPersonFoul(Integer.parseInt(personFoul));
                // In playerStatsItems each player sits one row lower than in playerList because of
                // the leading title row.
                playerStatsAdapter.notifyItemChanged(i + 1);
                break;
            }
        }
        // The team figures go into the visible team's TotalBean, the row after the players.
        if (StringUtils.isNotNull(teamStats)) {
            // The team string uses the same "^" positions as a player string, but index 0 is not
            // read. The values go into the TotalBean of the checked tab, the same one its total
            // row displays.
            BBLiveImdlRes.DataBean.TotalBean totalBean = rbNameHomeTeam.isChecked() ? bbLiveImdlRes.getData().getHomeTotal() : bbLiveImdlRes.getData().getAwayTotal();
            String[] total = teamStats.split("\\^");
            //投篮命中率
            String fieldGoals = total[1];
            //三分命中率
            String threePoints = total[2];
            //罚球命中
            String freeThrows = total[3];
            //篮板球-进攻篮板
            String offensiveRebounds = total[4];
            //篮板-防守篮板
            String defensiveRebounds = total[5];
            //篮板-总篮板
            String rebounds = total[6];
            //助攻
            String assists = total[7];
            //抢断
            String steals = total[8];
            //盖帽
            String blocks = total[9];
            //失误
            String turnovers = total[10];
            //个人犯规
            String personFoul = total[11];
            //得分
            String points = total[13];
            totalBean.setPoints(Integer.parseInt(points));
            totalBean.setFieldGoalsScored(Integer.parseInt(fieldGoals.split("-")[0]));
            totalBean.setFieldGoalsTotal(Integer.parseInt(fieldGoals.split("-")[1]));
            totalBean.setThreePointsScored(Integer.parseInt(threePoints.split("-")[0]));
            totalBean.setThreePointsTotal(Integer.parseInt(threePoints.split("-")[1]));
            totalBean.setFreeThrowsScored(Integer.parseInt(freeThrows.split("-")[0]));
            totalBean.setFreeThrowsTotal(Integer.parseInt(freeThrows.split("-")[1]));
            totalBean.setOffensiveRebounds(Integer.parseInt(offensiveRebounds));
            totalBean.setDefensiveRebounds(Integer.parseInt(defensiveRebounds));
            totalBean.setRebounds(Integer.parseInt(rebounds));
            totalBean.setAssists(Integer.parseInt(assists));
            totalBean.setSteals(Integer.parseInt(steals));
            totalBean.setBlocks(Integer.parseInt(blocks));
            totalBean.setTurnovers(Integer.parseInt(turnovers));
            totalBean.setPersonFoul(Integer.parseInt(personFoul));
            // In playerStatsItems the total row follows the title row and the players.
            playerStatsAdapter.notifyItemChanged(playerList.size() + 1);
            // The head-to-head bars are then rebuilt from the TotalBean.
            refreshTecStatistics(fieldGoals, threePoints, rebounds, assists, steals, blocks, personFoul, turnovers);
        }
    }

    /**
     * Only the team of the checked tab is overwritten. The other side keeps its values from the
     * last full request. Free throws are not passed in here; refreshPlayer has set them already.
     */
    private void refreshTecStatistics(String fieldGoals, String threePoints, String rebounds, String assists, String steals, String blocks, String personFoul, String turnovers) {
        if (rbNameHomeTeam.isChecked()) {
            bbLiveImdlRes.getData().getHomeTotal().setFieldGoalsScored(Integer.parseInt(fieldGoals.split("-")[0]));
            bbLiveImdlRes.getData().getHomeTotal().setFieldGoalsTotal(Integer.parseInt(fieldGoals.split("-")[1]));
            bbLiveImdlRes.getData().getHomeTotal().setThreePointsScored(Integer.parseInt(threePoints.split("-")[0]));
            bbLiveImdlRes.getData().getHomeTotal().setThreePointsTotal(Integer.parseInt(threePoints.split("-")[1]));
            bbLiveImdlRes.getData().getHomeTotal().setRebounds(Integer.parseInt(rebounds));
            bbLiveImdlRes.getData().getHomeTotal().setAssists(Integer.parseInt(assists));
            bbLiveImdlRes.getData().getHomeTotal().setSteals(Integer.parseInt(steals));
            bbLiveImdlRes.getData().getHomeTotal().setBlocks(Integer.parseInt(blocks));
            bbLiveImdlRes.getData().getHomeTotal().setPersonFoul(Integer.parseInt(personFoul));
            bbLiveImdlRes.getData().getHomeTotal().setTurnovers(Integer.parseInt(turnovers));
        } else {
            bbLiveImdlRes.getData().getAwayTotal().setFieldGoalsScored(Integer.parseInt(fieldGoals.split("-")[0]));
            bbLiveImdlRes.getData().getAwayTotal().setFieldGoalsTotal(Integer.parseInt(fieldGoals.split("-")[1]));
            bbLiveImdlRes.getData().getAwayTotal().setThreePointsScored(Integer.parseInt(threePoints.split("-")[0]));
            bbLiveImdlRes.getData().getAwayTotal().setThreePointsTotal(Integer.parseInt(threePoints.split("-")[1]));
            bbLiveImdlRes.getData().getAwayTotal().setRebounds(Integer.parseInt(rebounds));
            bbLiveImdlRes.getData().getAwayTotal().setAssists(Integer.parseInt(assists));
            bbLiveImdlRes.getData().getAwayTotal().setSteals(Integer.parseInt(steals));
            bbLiveImdlRes.getData().getAwayTotal().setBlocks(Integer.parseInt(blocks));
            bbLiveImdlRes.getData().getAwayTotal().setPersonFoul(Integer.parseInt(personFoul));
            bbLiveImdlRes.getData().getAwayTotal().setTurnovers(Integer.parseInt(turnovers));
        }
        // setTechStats redraws every bar and number from both TotalBeans, so the team that was not
        // pushed is drawn again with its stored values.
        setTechStats();
    }

    /**
     * Pushes for a source other than companyId are ignored. oddsType 2 updates end cells 4 to 6 of
     * the free-point row and oddsType 3 those of the total-point row, and only when dataType is 2
     * or 3. The colours are always recomputed afterwards.
     */
    private void refreshCompanyIndex(BBSocketEvent socketEvent) {
        BBOddsBean bbOddsBean = JSON.parseObject(socketEvent.getData(), BBOddsBean.class);
        BBOddsBean.OddsBean oddsBean = bbOddsBean.getOdds();
        if (oddsBean.getCompanyId() != companyId) {
            return;
        }
        if (oddsBean.getOddsType() == 2) {
            if (oddsBean.getDataType() == 2 || oddsBean.getDataType() == 3) {
                value4FreePoint.setText(String.valueOf(oddsBean.getLeft()));
                value5FreePoint.setText(IndexNumService.getIntegerStr(oddsBean.getMiddle()));
                value6FreePoint.setText(String.valueOf(oddsBean.getRight()));
            }
        } else if (oddsBean.getOddsType() == 3) {
            if (oddsBean.getDataType() == 2 || oddsBean.getDataType() == 3) {
                value4TotalPoint.setText(String.valueOf(oddsBean.getLeft()));
                value5TotalPoint.setText(IndexNumService.getIntegerStr(oddsBean.getMiddle()));
                value6TotalPoint.setText(String.valueOf(oddsBean.getRight()));
            }
        }
        setIndexTextColor();
    }

    /**
     * Applies a score push to matchInfo. Fields missing from the push (null) keep their old
     * values. event 0 writes the home team's fields and any other non-null event writes the away
     * team's. A null event changes only the total and the gap. The score table is then redrawn.
     */
    private void refreshScore(BBSocketEvent socketEvent) {
        BBEventBean eventBean = JSON.parseObject(socketEvent.getData(), BBEventBean.class);
        // A push without a state matches none of the quarter checks below.
        int status = eventBean.getState() == null ? 0 : eventBean.getState();
        Integer event = eventBean.getEvent();
        if (eventBean.getTotalScore() != null) {
            matchInfo.getData().getEvent().setTotalScore(eventBean.getTotalScore());
        }
        if (eventBean.getDiffScore() != null) {
            matchInfo.getData().getEvent().setDiffScore(eventBean.getDiffScore());
        }
        if (event != null) {
            if (event == 0) {
                if (eventBean.getOneScore() != null) {
                    matchInfo.getData().getHome().setFirst(eventBean.getOneScore());
                }
                if (eventBean.getTwoScore() != null) {
                    matchInfo.getData().getHome().setSecond(eventBean.getTwoScore());
                }
                if (eventBean.getThreeScore() != null) {
                    matchInfo.getData().getHome().setThird(eventBean.getThreeScore());
                }
                if (eventBean.getFourScore() != null) {
                    matchInfo.getData().getHome().setFourth(eventBean.getFourScore());
                }
                if (eventBean.getOtScore() != null) {
                    matchInfo.getData().getHome().setOts(eventBean.getOtScore());
                }
                if (eventBean.getScore() != null) {
                    matchInfo.getData().getHome().setScore(eventBean.getScore());
                }
            } else {
                if (eventBean.getOneScore() != null) {
                    matchInfo.getData().getAway().setFirst(eventBean.getOneScore());
                }
                if (eventBean.getTwoScore() != null) {
                    matchInfo.getData().getAway().setSecond(eventBean.getTwoScore());
                }
                if (eventBean.getThreeScore() != null) {
                    matchInfo.getData().getAway().setThird(eventBean.getThreeScore());
                }
                if (eventBean.getFourScore() != null) {
                    matchInfo.getData().getAway().setFourth(eventBean.getFourScore());
                }
                if (eventBean.getOtScore() != null) {
                    matchInfo.getData().getAway().setOts(eventBean.getOtScore());
                }
                if (eventBean.getScore() != null) {
                    matchInfo.getData().getAway().setScore(eventBean.getScore());
                }
            }
        }
        // setScore turns every zero into the placeholder. The "0" overrides below must come after
        // it, or they would be overwritten.
        setScore();
        // Status 2, 4, 6 and 8 map to the first, second, third and fourth period. Example: status
        // 4 with an away second-period score of 0 shows "0" instead of the placeholder in that
        // cell.
        if (status == 2) {
            if (matchInfo.getData().getHome().getFirst() == 0) {
                tvScoreFirstHomeTeam.setText("0");
            }
            if (matchInfo.getData().getAway().getFirst() == 0) {
                tvScoreFirstAwayTeam.setText("0");
            }
        }
        if (status == 4) {
            if (matchInfo.getData().getHome().getSecond() == 0) {
                tvScoreSecondHomeTeam.setText("0");
            }
            if (matchInfo.getData().getAway().getSecond() == 0) {
                tvScoreSecondAwayTeam.setText("0");
            }
        }
        if (status == 6) {
            if (matchInfo.getData().getHome().getThird() == 0) {
                tvScoreThirdHomeTeam.setText("0");
            }
            if (matchInfo.getData().getAway().getThird() == 0) {
                tvScoreThirdAwayTeam.setText("0");
            }
        }
        if (status == 8) {
            if (matchInfo.getData().getHome().getFourth() == 0) {
                tvScoreForthHomeTeam.setText("0");
            }
            if (matchInfo.getData().getAway().getFourth() == 0) {
                tvScoreForthAwayTeam.setText("0");
            }
        }
    }
}
