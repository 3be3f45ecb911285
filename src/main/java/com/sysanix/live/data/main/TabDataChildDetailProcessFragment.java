/*
 * Shows one competition's schedule for a season as a list, with a bottom picker for choosing stage
 * and round or group. Loading runs in two steps. First, initSelector fetches the season's stages,
 * fills the picker lists and sets the current stage, round, type and mode. Then initDetail fetches
 * either a round-by-round league list or a cup list for that stage. The season id comes from the
 * arguments and is synced with the parent fragment or activity on load; a season broadcast can
 * change it and restart both steps. roundMap, built from league responses, lets the loaders and
 * the picker scroll to the first row of a round.
 */
package com.sysanix.live.data.main;

import com.sysanix.live.data.select.main.TabDataMainActivity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.dialog.BottomDialog;
import com.sysanix.live.data.adapter.DataProcessGroupViewBinder;
import com.sysanix.live.data.adapter.DataProcessScoreTitleViewBinder;
import com.sysanix.live.data.entity.DataProcessGroupDetailRes;
import com.sysanix.live.data.entity.DataProcessGroupRes;
import com.sysanix.live.data.entity.DataProcessOutRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.socket.util.YearReceiver;
import com.sysanix.live.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnYearSelectedListener so the registered YearReceiver can hand it a new season id.
 */
public class TabDataChildDetailProcessFragment extends BaseRecyclerViewFragment implements YearReceiver.OnYearSelectedListener {
    @BindView(R.id.titleBtn)
    TextView titleBtn;
    private DataProcessGroupRes mGroupRes;
    /**
     * Stage names of all seasons in one flat list, in season order; this is the picker's first
     * column.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * One label list per entry of options1Items, at the same index: round labels for cups, group
     * labels for two-group leagues, or an empty list otherwise.
     */
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private int mode = 1; //1=getLeagueList，其他=getOutList

    /**
     * Maps a zero-based round ordinal to the index in the last league response where that round
     * begins; rounds 1,1,2,2,3 give {0:0, 1:2, 2:4}.
     */
    private Map<Integer, Integer> roundMap = new HashMap<>();
    /**
     * Set true only by pull-to-refresh; while true, scrollToPosition does nothing, so a refresh
     * keeps the list where the user left it.
     */
    private boolean isRefresh = false;
    private LinearLayoutManager linearLayoutManager;
    private int curStageId;
    private String curStageNameZh = "";
    private int curRound;//赛程当前轮次
    private String curRoundName = ""; //轮次
    /**
     * Flat options1Items index of the current stage; the picker opens on it, and a pick at the
     * same index is treated as a change within the loaded stage.
     */
    private int curRoundName_position; //轮次选择用
    private HotTitleRes.DataBean hotBean;

    private int curSeasonId;//赛季ID
    /**
     * Season id last read from the parent fragment or activity by checkSameParentCurSeasonId.
     */
    int parentCurSeasonId;

    private int type; //类型: 1=杯赛，2=双组联赛

    /**
     * Group value that league rows must match to be shown when type is not 1; set from the current
     * stage's first group or from a picked group.
     */
    private int cupGroup = 1; //小组
    /**
     * Receiver for the season broadcast, or null when none is registered; deleteBroadcast checks
     * the null so it does not unregister twice.
     */
    private YearReceiver yearReceiver;

    /**
     * Passes the bean to the new fragment as JSON under EXTRA_BEAN, which onCreate parses back.
     */
    public static Fragment getInstance(HotTitleRes.DataBean hotBean) {
        TabDataChildDetailProcessFragment tabDataChildDetailProcessFragment = new TabDataChildDetailProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(hotBean));
        tabDataChildDetailProcessFragment.setArguments(bundle);
        return tabDataChildDetailProcessFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hotBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
            if (hotBean != null) {
                // The bean's current season is the starting season until the parent or a broadcast
                // supplies another.
                curSeasonId = hotBean.getCurSeasonId();
            }
        }
    }

    @Override
    protected void loadMore() {
        // The schedule is loaded whole, so load-more ends at once.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // Marks the load as a pull-to-refresh so the reload does not scroll; only the detail list
        // is fetched again, not the selector.
        isRefresh = true;
        initDetail();
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        return linearLayoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_tab_data_child_detail_process;
    }

    @Override
    protected void onLazyLoad() {
        // Registers the season receiver again, since onPause removes it.
        initBroadcast();
        isRefresh = false;
        mStateLayout.showLoading();
        // Syncs curSeasonId with the parent before initData reads it; the return value is not
        // needed because a full load follows anyway.
        checkSameParentCurSeasonId();

        initData();
    }


    public void reFreshByYear(int year) {
        curSeasonId = year;
        isRefresh = false;
        // Clears the label so, if the new season's current round is out of range, no label from
        // the old season is kept.
        curRoundName = "";
        initData();
    }

    @Override
    protected void onSecondResume() {
        initBroadcast();
        isRefresh = false;

        // Reuses the loaded rows without a request when the season is unchanged and rows exist;
        // otherwise it reloads the selector and list for the season now in curSeasonId.
        if (checkSameParentCurSeasonId() && !Utils.isEmpty(mItems)) {
            showTitleBtn();
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        } else {
            initData();
        }
    }

    private boolean checkSameParentCurSeasonId() {
        if (getParentFragment() != null) {
            // Any parent fragment must be a TabDataChildFragment for this cast to hold.
            parentCurSeasonId = ((TabDataChildFragment) getParentFragment()).getCurSeasonId();
        } else {
            // 赛事详情页（TabDataMainActivity）里由 Activity 保存当前赛季
            parentCurSeasonId = getActivity() instanceof TabDataMainActivity ? ((TabDataMainActivity) getActivity()).getCurSeasonId() : curSeasonId;
        }

        if (curSeasonId != parentCurSeasonId) { //重新加载一次 下拉框
            // Adopts the parent's season and reports false so callers reload for it.
            curSeasonId = parentCurSeasonId;
            return false;
        }
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        dateSelectorListener();

        // League rows open the match detail screen with the row's id when clicked.
        mAdapter.register(DataProcessGroupDetailRes.DataBean.class, new DataProcessGroupViewBinder(new DataProcessGroupViewBinder.OnViewBinderInterface() {
            @Override
            public void onItemClick(DataProcessGroupDetailRes.DataBean dataBean) {
                MatchDetailActivity.enterMatchDetailActivity(getActivity(), dataBean.getId(), 1, null);
            }
        }));
        mAdapter.register(DataProcessOutRes.DataBean.class, new DataProcessScoreTitleViewBinder());

        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * A new receiver is created on every call, after any previous one is unregistered. onPause
     * unregisters it as well.
     */
    private void initBroadcast() {
        deleteBroadcast();
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.receiver.action.SEASON_ID");
            yearReceiver = new YearReceiver();
            getActivity().registerReceiver(yearReceiver, intentFilter);

            yearReceiver.setOnYearSelectedListener(this);
        }
    }

    private void deleteBroadcast() {
        if (getActivity() != null) {
            if (yearReceiver != null) {
                getActivity().unregisterReceiver(yearReceiver);
                yearReceiver = null;
            }
        }
    }

    @Override
    public void onYearSelected(int season_id) {
        reFreshByYear(season_id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters while paused; onLazyLoad or onSecondResume registers it again.
        deleteBroadcast();
    }

    private void initData() {
        // A full load starts with the selector, which starts the list request once the current
        // stage is known.
        initSelector();
    }


    private void initDetail() {
        ViseLog.i("赛季ID PROCESS " + curSeasonId);
        // Reads curStageId and curSeasonId, and for league lists type and cupGroup, so these must
        // be set before it runs.
        if (mode == 1) {
            getLeagueList();
        } else {
            getOutList();
        }
    }

    /**
     * 联赛
     */
    private void getLeagueList() {
        Api.requestProcessDetail_league(curStageId, hotBean.getLeagueId(), curSeasonId, new RequestCallback<DataProcessGroupDetailRes>() {
            @Override
            public void onSucceed(DataProcessGroupDetailRes data) {
                // Ignores responses that arrive after the view is gone.
                if (isViewDestroyed) return;
                List<DataProcessGroupDetailRes.DataBean> tempList = new ArrayList<>();

                // Rebuilt from every response so it matches the latest list.
                roundMap.clear();
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    int position_group = 0;
                    for (int i = 0; i < data.getData().size(); i++) {
                        int currentRound = data.getData().get(i).getRound();
                        int cup_group = data.getData().get(i).getCupGroup();
                        // Cups keep every row; otherwise only rows whose cup group equals cupGroup
                        // are kept.
                        if (type == 1) {
                            tempList.add(data.getData().get(i));
                        } else { //2
//                          小组赛跟随cup_group切换内容,非小组赛不变
                            if (cup_group == cupGroup) {
                                tempList.add(data.getData().get(i));
                            }
                        }

                        // roundMap is filled from all rows, kept or not, and its values index the
                        // full response.
                        if (i == 0) {
                            roundMap.put(position_group, i);
                        } else {
                            int pre_round = data.getData().get(i - 1).getRound();
                            if (currentRound != pre_round) { //跳转到相应的group上面
                                position_group++;
                                roundMap.put(position_group, i);
                            }
                        }
                    }
                    // Jumps to the first row of the current round; curRound is 1-based while
                    // roundMap keys are 0-based.
                    scrollToPosition(curRound - 1);
                }
                // An empty response still clears the old rows.
                mItems.clear();
                mItems.addAll(tempList);
                mAdapter.notifyDataSetChanged();
                finishRequest(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMess) {
                finishRequest(false);
            }

            @Override
            public void onError() {
                finishRequest(false);
            }
        });
    }

    /**
     * 杯赛
     */
    private void getOutList() {

        Api.requestProcessDetail_out(0, curStageId, hotBean.getLeagueId(), curSeasonId, new RequestCallback<DataProcessOutRes>() {

            @Override
            public void onSucceed(DataProcessOutRes data) {
                if (isViewDestroyed) return;
                // As in the league list, an empty response clears the previous items.
                mItems.clear();
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    mItems.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // roundMap is not rebuilt here, so this scroll uses the map left by the last
                    // league response.
                    scrollToPosition(curRound - 1);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                finishRequest(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMess) {
                finishRequest(false);
            }

            @Override
            public void onError() {
                finishRequest(false);
            }
        });
    }

    /**
     * 加载完成状态
     */
    private void finishRequest(boolean success) {
        // Callbacks can finish after the view is destroyed, so nothing is touched then.
        if (isViewDestroyed) return;
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (success) {
            // Emptiness is judged by the picker lists, not by mItems, so a stage with no rows
            // still shows content.
            if (options1Items.size() == 0 || options2Items.size() == 0) {
                mStateLayout.showEmpty();
            } else {
                mStateLayout.showContent();
            }
        } else {
            // Retry runs the full first load, registering the receiver again and reloading the
            // selector.
            mStateLayout.showError(0, null, null, (View v) -> onLazyLoad());
        }
    }

    /**
     * 阶段与轮次选择
     */
    private void initSelector() {
        Api.requestProcessGroupData(hotBean.getLeagueId(), curSeasonId, new RequestCallback<DataProcessGroupRes>() {
            @Override
            public void onSucceed(DataProcessGroupRes data) {
                if (isViewDestroyed) return;
                // Kept for getStageAt, which maps picker positions back to stage objects.
                mGroupRes = data;
                mRefreshLayout.finishRefresh(true);
                options1Items.clear();
                options2Items.clear();
                // Without any season, stage, round and type keep their earlier values, no list is
                // requested, and the cleared picker lists make finishRequest show the empty state.
                if (data != null && data.getData() != null && data.getData().getSeasons() != null && data.getData().getSeasons().size() != 0) {
                    curStageId = data.getData().getCurStageId();
                    curRound = data.getData().getCurRound();
                    type = data.getData().getType();
                    for (int j = 0; j < data.getData().getSeasons().size(); j++) {
                        List<DataProcessGroupRes.DataBean.SeasonsBean.StageResBean> stageResList = data.getData().getSeasons().get(j).getStageRes();
                        // Stages from every season are added to options1Items. The selection
                        // callback looks stages up across the seasons in the same order.
                        for (int i = 0; i < stageResList.size(); i++) {
                            if (stageResList.get(i).getId() == curStageId) {
                                curStageNameZh = stageResList.get(i).getNameZh();
                                // Stores the stage's index across all seasons, which is the
                                // picker position it is later compared with.
                                curRoundName_position = options1Items.size();
                                // The current stage's mode picks which list initDetail requests.
                                mode = stageResList.get(i).getMode();
                            }
                            options1Items.add(stageResList.get(i).getNameZh());
                            ArrayList<String> thirds = new ArrayList<>();
                            if (type == 1 && stageResList.get(i).getRounds() != null) { //杯赛
                                for (int k = 0; k < stageResList.get(i).getRounds().size(); k++) {
                                    // For cups, the display name is taken from the current stage's
                                    // round at index curRound - 1. If curRound is out of range, the
                                    // name from the previous load is kept.
                                    if (curRound - 1 == k && stageResList.get(i).getId() == curStageId) {
                                        curRoundName = "第" + String.valueOf(stageResList.get(i).getRounds().get(k)) + "轮";
                                    }
                                    thirds.add("第" + String.valueOf(stageResList.get(i).getRounds().get(k)) + "轮");
                                }
                            } else if (type == 2 && stageResList.get(i).getGroupRes() != null) { //联赛
                                for (int k = 0; k < stageResList.get(i).getGroupRes().size(); k++) {
                                    // For two-group leagues, the current stage's first group is
                                    // always shown as the current one, whatever curRound is.
                                    if (k == 0 && stageResList.get(i).getId() == curStageId) {
                                        curRoundName = stageResList.get(i).getGroupRes().get(0).getDesc();
                                        cupGroup = stageResList.get(i).getGroupRes().get(0).getValue();//列表跟随显示的小组
                                    }
                                    thirds.add(stageResList.get(i).getGroupRes().get(k).getDesc());
                                }
                            }
                            // Adds exactly one list per stage, keeping options2Items aligned with
                            // options1Items even when the list is empty.
                            options2Items.addAll(Collections.singleton(thirds));
                        }
                    }
                    // The title is set before the list request, so it shows the current stage and
                    // round at once.
                    showTitleBtn();
                    initDetail();
                }
                // Runs right after initDetail starts, so the state shows content before the list
                // arrives; the list's own callback calls finishRequest again.
                finishRequest(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMess) {
                finishRequest(false);
            }

            @Override
            public void onError() {
                finishRequest(false);
            }
        });
    }

    private void dateSelectorListener() {
        titleBtn.setOnClickListener((View v) -> {
            isRefresh = false;
            // The picker opens only after a successful selector load has filled both lists, so
            // mGroupRes is set when the callback runs.
            if (options1Items.size() != 0 && options2Items.size() != 0)
                BottomDialog.show(MyApp.getContext().getCurrentActivity(),
                        options1Items, options2Items, curRoundName_position, curRound - 1, (position1, position2, options1, options2) -> {
                            // Lookups walk the seasons in the same order used in initSelector.
                            DataProcessGroupRes.DataBean.SeasonsBean.StageResBean stage = getStageAt(position1);
                            curStageId = stage.getId();
                            mode = stage.getMode();
                            // Picker indexes are 0-based and curRound is 1-based: picking the
                            // fifth round (position2 4) sets curRound to 5.
                            curRound = position2 + 1;
                            List<DataProcessGroupRes.DataBean.SeasonsBean.StageResBean.GroupResBean> groupRes = stage.getGroupRes();
                            if ((groupRes != null) && (groupRes.size() > position2)) //小组赛选着对应的round
                                cupGroup = groupRes.get(position2).getValue(); //设置小组
                            // Same stage as loaded: a group change needs a new filtered list,
                            // while a round change only scrolls within the loaded rows.
                            if (curRoundName_position == position1) {
                                if ((groupRes != null) && (groupRes.size() > position2)) {
                                    initDetail();
                                } else {
                                    // roundMap keys run from 0 to size - 1, so rounds missing from
                                    // the list cause no scroll.
                                    if (roundMap.size() > position2) {
                                        scrollToPosition(position2);
                                    }
                                }
                            } else {
                                // A different stage needs a new request in that stage's mode.
                                curRoundName_position = position1;
                                initDetail();
                            }
                            // Title texts come from the picked labels.
                            curStageNameZh = options1;
                            curRoundName = options2;
                            showTitleBtn();
                        });
        });
    }

    /**
     * Walks seasons in the order initSelector added them, subtracting each season's stage count;
     * with 2 and 3 stages, position 3 gives the second stage of the second season. Returns null
     * past the last stage.
     */
    private DataProcessGroupRes.DataBean.SeasonsBean.StageResBean getStageAt(int position) {
        for (int j = 0; j < mGroupRes.getData().getSeasons().size(); j++) {
            List<DataProcessGroupRes.DataBean.SeasonsBean.StageResBean> stages = mGroupRes.getData().getSeasons().get(j).getStageRes();
            if (position < stages.size()) {
                return stages.get(position);
            }
            position -= stages.size();
        }
        return null;
    }

    private void showTitleBtn() {
        // Stage name and round or group label, joined by a space.
        this.titleBtn.setText(curStageNameZh + " " + curRoundName);
    }

    private void scrollToPosition(int position) {
        if (isRefresh) return;
        // curRound 0 or less gives a negative position, which is clamped to the first round.
        if (position < 0)
            position = 0;
        // No scroll when that round has no entry, as before any league load.
        if (roundMap.get(position) != null) {
            linearLayoutManager.scrollToPositionWithOffset(roundMap.get(position), 0);
        }
    }
}
