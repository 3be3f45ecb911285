/*
 * Shows one hot league's football schedule for a chosen round as a grouped list, lets the user
 * pick or step through rounds, and keeps live matches up to date. getData asks the server for the
 * round held in mRound, refills the shared matchs and roundList lists, and then initData redraws
 * the list and restarts the minute timer. While the fragment is resumed, socket broadcasts reach
 * onReceive, and socketRefresh patches the Imdl entry whose id matches the pushed event. A
 * repeating timer recomputes the elapsed minutes of matches in play. initSetting, called from
 * onLazyLoad or onSecondResume, registers the receiver and starts the timer, and onPause undoes
 * both, so socket and timer updates run only between resume and pause.
 */
package com.sysanix.live.score.hot.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.commom.dialog.HopSelectPopup;
import com.sysanix.live.commom.util.FormatUtils;
import com.sysanix.live.group.adapter.GroupedListAdapter;
import com.sysanix.live.group.adapter.NoFooterAdapter;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.hot.entity.HotCompRes;
import com.sysanix.live.score.hot.entity.HotRound;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements SocketReceiver.Message so that the receiver built in initBroadcast can hand each
 * broadcast string to onReceive.
 */
public class HotChildFootballFragment extends BaseRecyclerViewFragment implements SocketReceiver.Message {

    /**
     * Built over the same matchs instance, so the list is changed in place and then this adapter
     * is notified, rather than being handed a new list.
     */
    private NoFooterAdapter adapter;

    @BindView(R.id.curRound)
    TextView curRound;

    @BindView(R.id.layout_selectAllBtn)
    LinearLayout layoutSelectAllBtn;

    @BindView(R.id.bg_dialog)
    View bg_dialog;

    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;

    private Timer timer;

    private TimerTask timerTask;


    /**
     * 0 means no round has been chosen yet. initRoundList then shows the league's own current
     * round, and the next and last buttons turn 0 into that shown round before stepping.
     */
    private int mRound;    //当前轮次
    private HotTitleRes.DataBean dataBean;
    /**
     * Groups, each holding a schedule list of Imdl matches. getData, socketRefresh and the timer
     * all read or change it, and it is never reassigned because the adapter keeps this reference.
     */
    List<HotCompRes.DataBean.ScheduleBeanX> matchs = new ArrayList<>();
    HopSelectPopup popup;
    /**
     * Reused buffer for getLocationOnScreen. Index 1, the anchor's y position on screen, is passed
     * to the popup.
     */
    int[] location = new int[2];

    /**
     * The bean travels as a JSON string in the arguments so it survives fragment recreation.
     * onCreate parses it back into a new object.
     */
    public static Fragment getInstance(HotTitleRes.DataBean dataBean) {
        Fragment fragment = new HotChildFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BEAN", JSON.toJSONString(dataBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments dataBean stays null and is passed to the request as it is.
        if (getArguments() != null) {
            dataBean = JSON.parseObject(getArguments().getString("EXTRA_BEAN"), HotTitleRes.DataBean.class);
        }
    }

    //加载更多
    @Override
    protected void loadMore() {
        // Only closes the footer spinner; initViews turns load-more off, so this path has no data
        // to add.
        mRefreshLayout.finishLoadMore(true);
    }

    //下拉刷新
    @Override
    protected void refresh() {
        // getData answers asynchronously, so the header closes here before the response arrives.
        // initData calls finishRefresh again once data lands.
        getData();
        mRefreshLayout.finishRefresh(true);
    }


    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        //线性布局 LinearLayoutManager
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }


    @Override
    protected void onLazyLoad() {
        // First visible load: show the loading state, register the socket receiver, start the
        // timer (which waits while the list is empty), then fetch.
        mStateLayout.showLoading();
        initSetting();
        getData();
    }

    @Override
    protected void onSecondResume() {
        // On later resumes the cached matches are shown again without a request. A fetch happens
        // only when the list is empty.
        initSetting();
        if (Utils.isEmpty(matchs)) {
            getData();
        } else {
            setListviewVisibility();
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns off match-event toasts in onReceive until initSetting sets this again.
        isSupportVisible = false;
        //socket
        deleteBroadcast();
        //定时器
        cancelTimer();
    }

    private boolean isSupportVisible = false;

    /**
     * Each call registers a new receiver and restarts the timer. onPause is its counterpart and
     * removes both.
     */
    private void initSetting() {
        isSupportVisible = true;
        SelectConst.REQ_DATE = null;
        //socket
        initBroadcast();
        //开始定时器
        startTimer();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_hot_child;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //滑动到底部时不再加载
        mRefreshLayout.setEnableLoadMore(false);
        //设置布局管理器
        mRecyclerView.setLayoutManager(initLayoutManager());

        // Header clicks open the group's first match; child clicks open the tapped match of that
        // group.
        adapter = new NoFooterAdapter(getActivity(), matchs);
        adapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            HotCompRes.DataBean.ScheduleBeanX item = matchs.get(groupPosition);
            // get(0) needs a non-empty schedule. socketRefresh removes a group as soon as its
            // schedule empties.
            Imdl matchItem = item.getSchedule().get(0);
            toDetail(matchItem.getId());
        });
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            HotCompRes.DataBean.ScheduleBeanX item = matchs.get(groupPosition);

            Imdl matchItem = item.getSchedule().get(childPosition);

            toDetail(matchItem.getId());
        });

        mRecyclerView.setAdapter(adapter);

        //下拉刷新和加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        setCurRound();
        initListener();
        initGifRefresh();
        setListviewVisibility();
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private void toDetail(int eventId) {
        if (getActivity() != null) {
            MatchDetailActivity.enterMatchDetailActivity(getActivity(), eventId, 1, null);
        }
    }

    @BindView(R.id.btn_gif_refresh)
    GifImageView btn_gif_refresh;

    private void initGifRefresh() {
        // Keeps the gif button drawn above the list and state layout that share its parent.
        btn_gif_refresh.bringToFront();
        btn_gif_refresh.setOnClickListener(view -> showGifRefresh());
    }

    /**
     * Resets the button image and refetches the current round on the UI thread.
     */
    private void showGifRefresh() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();
        });
    }

    List<HotRound> roundList = new ArrayList<>();

    /**
     * Opens the round picker under the tapped view. Picking a round stores it in mRound, writes it
     * into every HotRound and fetches that round. onShowSuccess and onCancel dim or undim the
     * background.
     */
    private void showItemMenu(View v) {
        if (getActivity() == null) {
            return;
        }
        v.getLocationOnScreen(location);

        popup = new HopSelectPopup(getActivity(), roundList, location[1], new HopSelectPopup.OnItemClickListener() {
            @Override
            public void onItem(int round) {
                backgroundAlpha(false);
                popup.dismiss();
                mRound = round;

                // setCurRound reads only entry 0, but every entry carries the same current round,
                // so each one is updated to stay consistent with the chosen round.
                for (int i = 0; i < roundList.size(); i++) {
                    HotRound round1 = roundList.get(i);
                    round1.setCurRound(round);
                }

                getData();
            }

            @Override
            public void onShowSuccess() {
                backgroundAlpha(true);
            }

            @Override
            public void onCancel() {
                backgroundAlpha(false);
            }
        });
        // Drops the popup 13 dp below the anchor.
        popup.showAsDropDown(v, 0, AppUtil.dp2px(getActivity(), 13));
    }


    /**
     * The dim view appears 80 ms after the popup reports it has shown, but it is hidden at once on
     * dismiss or cancel.
     */
    public void backgroundAlpha(boolean isShow) {
        if (isShow) {
            new Handler().postDelayed(() -> bg_dialog.setVisibility(View.VISIBLE), 80);
        } else {
            bg_dialog.setVisibility(View.GONE);
        }
    }


    private SocketReceiver broadcastReceiver;

    /**
     * 接收到socket消息 提示事件
     */
    @Override
    public void onReceive(String msg) {
        // Two-stage parse: the outer SocketMsg carries its payload as a JSON string, which is
        // parsed again into MsgBean. Any exception is caught and logged, so a malformed message is
        // skipped.
        try {
            //忽略心跳包
            if ("1".equals(msg) || "0".equals(msg) || "OkHttpClient WebSocket 向后端发送心跳包 0".equals(msg)) {
                return;
            }
            //创建SocketMsg对象, 解析字段
            SocketMsg socketMsg = JSON.parseObject(msg, SocketMsg.class);
            //解析json内的Data数据
            MsgBean msgBean = JSON.parseObject(socketMsg.getData(), MsgBean.class);
            //将解析出的data填到Data字段中
            socketMsg.setBeanData(msgBean);
            //刷新界面
            socketRefresh(msgBean);
            // The list update has already been posted, so a failure in this logging or in the
            // toast does not drop it.
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));
            // Toasts only while resumed, as set by initSetting and cleared by onPause.
            if (isSupportVisible) {
                SocketUtil.toast(socketMsg, getActivity());
                ViseLog.d("界面可见，可以提示比赛事件");
            } else {
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }
        } catch (Exception e) {
            ViseLog.e(e.getMessage());
        }
    }

    /**
     * Throws if the fragment is detached, because requireNonNull guards the activity. The listener
     * is attached right after registration so that messages reach onReceive.
     */
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.receiver.action.SOCKET_MSG");
        broadcastReceiver = new SocketReceiver();
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        broadcastReceiver.setMessage(this);
    }

    private void deleteBroadcast() {
        // Only the most recently created receiver reference is unregistered.
        if (getActivity() != null && broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 根据推送事件更新对应比赛的数据并刷新界面
     *
     * @param msgBean 推送事件
     */
    private void socketRefresh(final MsgBean msgBean) {
        // The list is walked on the UI thread, so it does not race the load or the timer.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Finds the match by id, then uses the event type to decide which pair of fields the
            // pushed home and away values go into. For example, type 2 writes them to corners and
            // type 3 to yellow cards.
            int eventType = msgBean.getType();  // 推送事件类别
            ViseLog.d("推送事件id = " + msgBean.getId());
            //主客队数据
            int homeScore;
            int awayScore;
            for (int g = 0; g < matchs.size(); g++) {
                for (int c = 0; c < matchs.get(g).getSchedule().size(); c++) {
                    int id = matchs.get(g).getSchedule().get(c).getId();
                    if (msgBean.getId() == id) {
                        ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(g).getSchedule().get(c).getH());
                        homeScore = msgBean.getHome();
                        awayScore = msgBean.getAway();
                        if (StringUtils.isNotNull(msgBean.getRemark())) {
                            matchs.get(g).getSchedule().get(c).setR(msgBean.getRemark());
                        }
                        // Event 0 maps to eventTeam 1; any other value maps to 2.
                        if (msgBean.getEvent() == 0) {
                            matchs.get(g).getSchedule().get(c).setEventTeam(1);
                        } else {
                            matchs.get(g).getSchedule().get(c).setEventTeam(2);
                        }

                        // 事件类别
                        matchs.get(g).getSchedule().get(c).setEventType(eventType);
                        switch (eventType) {
                            case 1: // 进球
                                matchs.get(g).getSchedule().get(c).setHs(homeScore);
                                matchs.get(g).getSchedule().get(c).setAs(awayScore);
                                ViseLog.d("switch分发 进球" + matchs.get(g).getSchedule().get(c).getH());
                                break;
                            case 2: // 角球
                                matchs.get(g).getSchedule().get(c).setHc(homeScore);
                                matchs.get(g).getSchedule().get(c).setAc(awayScore);
                                ViseLog.d("switch分发 角球" + matchs.get(g).getSchedule().get(c).getH());
                                break;
                            case 3: // 黄牌
                                matchs.get(g).getSchedule().get(c).setHy(homeScore);
                                matchs.get(g).getSchedule().get(c).setAy(awayScore);
                                ViseLog.d("switch分发 黄牌" + matchs.get(g).getSchedule().get(c).getH());
                                break;
                            case 4: // 红牌
                                matchs.get(g).getSchedule().get(c).setHr(homeScore);
                                matchs.get(g).getSchedule().get(c).setAr(awayScore);
                                ViseLog.d("switch分发 红牌" + matchs.get(g).getSchedule().get(c).getH());
                                break;
                            case 10: // 开赛
                                if (matchs.get(g).getSchedule().get(c).getS() == 1) {
                                    matchs.get(g).getSchedule().get(c).setS(2);
                                }
                                // ot holds the start time in epoch seconds as a string. A match
                                // that started 600 s ago gives 600/60+1 = 11, shown as "11". After
                                // 50 minutes the value is 51, which is over 45, so it shows "45"
                                // with the plus flag set for stoppage time.
                                long minute = ((System.currentTimeMillis() / 1000) - Long.parseLong(matchs.get(g).getSchedule().get(c).getOt())) / 60 + 1;
                                //补时逻辑
                                String minuteStr;
                                if (minute > 45) {
                                    matchs.get(g).getSchedule().get(c).setPlus(1);
                                    minuteStr = "45";
                                } else {
                                    minuteStr = minute + "";
                                    matchs.get(g).getSchedule().get(c).setPlus(0);
                                }
                                matchs.get(g).getSchedule().get(c).setMinutes(minuteStr);
                                break;
                            case 11: // 半场
                                matchs.get(g).getSchedule().get(c).setS(3);
                                matchs.get(g).getSchedule().get(c).setHs(homeScore);
                                matchs.get(g).getSchedule().get(c).setAs(awayScore);
                                // Half-time scores are copied from the full-time scores that were
                                // just set, so they freeze the score at the break.
                                matchs.get(g).getSchedule().get(c).setHhs(matchs.get(g).getSchedule().get(c).getHs());
                                matchs.get(g).getSchedule().get(c).setAhs(matchs.get(g).getSchedule().get(c).getAs());
                                break;
                            case 12: // 完场
                                matchs.get(g).getSchedule().get(c).setS(8);
                                break;
                            case 28: // 下半场
                                // openTime is when the second half began. If that was 120 s ago,
                                // the result is 2+45+1 = 48. Any value over 90 is shown as "90"
                                // with the plus flag set.
                                long minute2 = ((System.currentTimeMillis() / 1000) - msgBean.getOpenTime()) / 60 + 45 + 1;
                                String minute2Str;
                                if (minute2 > 90) {
                                    matchs.get(g).getSchedule().get(c).setPlus(1); // 补时
                                    minute2Str = "90";
                                } else {
                                    minute2Str = minute2 + "";
                                    matchs.get(g).getSchedule().get(c).setPlus(0);
                                }
                                // Storing the new start time lets the timer's state-4 branch count
                                // from the second-half kickoff.
                                matchs.get(g).getSchedule().get(c).setOt(msgBean.getOpenTime() + "");
                                matchs.get(g).getSchedule().get(c).setS(4);
                                matchs.get(g).getSchedule().get(c).setMinutes(minute2Str);
                                break;
                            case 50: // 比分更新
                                matchs.get(g).getSchedule().get(c).setHs(homeScore);
                                matchs.get(g).getSchedule().get(c).setAs(awayScore);
                                break;
                            case 51: // 黄牌更新
                                matchs.get(g).getSchedule().get(c).setHy(homeScore);
                                matchs.get(g).getSchedule().get(c).setAy(awayScore);
                                break;
                            case 52: // 红牌更新
                                matchs.get(g).getSchedule().get(c).setHr(homeScore);
                                matchs.get(g).getSchedule().get(c).setAr(awayScore);
                                break;
                            case 53: // 角球更新
                                matchs.get(g).getSchedule().get(c).setHc(homeScore);
                                matchs.get(g).getSchedule().get(c).setAc(awayScore);
                                break;
                            case 54: // 更改比赛时间
                                matchs.get(g).getSchedule().get(c).setOt(msgBean.getOpenTime() + "");
                                // A new start time needs the timer rebuilt so that the running
                                // clocks are recomputed from it.
                                startTimer();
                                break;
                            case 55: // 将比赛从赛程列表中移除
                                matchs.get(g).getSchedule().get(c).setS(1);
                                // Falls through to the removal below.
                            case 60: // 从列表中移除
                                // Removes the match and drops its group when the group is left
                                // empty. Positions shift, so the whole list is redrawn, and the
                                // return skips the single-item refresh below.
                                matchs.get(g).getSchedule().remove(c);
                                if (matchs.get(g).getSchedule().isEmpty()) {
                                    matchs.remove(g);
                                }
                                adapter.notifyDataSetChanged();
                                return;
                        }
                        ViseLog.d("switch分发完成 刷新界面");
                        // Refreshes only the changed child. The break leaves the inner loop; the
                        // outer loop goes on to the remaining groups.
                        notifyItemChanged(g, c);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Every callback first checks isViewDestroyed, so a late response never touches views that are
     * gone. A successful response with data rebuilds roundList and matchs and then calls initData.
     * A response with null data only updates visibility, and the old matches stay. A failure or
     * error shows an error state whose button calls getData again.
     */
    private void getData() {
        Api.requestHotChildList(false, mRound, dataBean, new RequestCallback<HotCompRes>() {
            @Override
            public void onSucceed(final HotCompRes data) {
                if (isViewDestroyed) {
                    return;
                }
                if (data.getData() != null) {

                    HotCompRes.DataBean.LeagueBean league = data.getData().getLeague();
                    List<HotCompRes.DataBean.ScheduleBeanX> result = data.getData().getSchedule();

                    initRoundList(league);
                    // Clearing in place keeps the adapter's reference valid. A result that is
                    // empty or null leaves the list empty.
                    if (matchs.size() != 0) {
                        matchs.clear();
                    }
                    if (!Utils.isEmpty(result)) {
                        matchs.addAll(result);
                    }

                    initData();
                } else {
                    setListviewVisibility();
                }


            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {
                if (isViewDestroyed) {
                    return;
                }
                mStateLayout.showError(0, "暂无数据", "重新加载", v -> getData());
            }

            @Override
            public void onError() {
                if (isViewDestroyed) {
                    return;
                }
                mStateLayout.showError(0, "暂无数据", "重新加载", v -> getData());
            }
        });
    }


    /**
     * Builds entries for rounds 1..roundCount, and every entry gets the same current round:
     * mRound, or the league's current round when mRound is 0. For example, with 3 rounds, mRound 0
     * and league round 2, the entries are 1, 2 and 3, each with current round 2. A null league
     * leaves the previous list untouched.
     */
    private void initRoundList(HotCompRes.DataBean.LeagueBean leagueBean) {

        if (leagueBean == null) {
            return;
        }
        roundList.clear();

        for (int i = 0; i < leagueBean.getRoundCount(); i++) {
            HotRound hotRound = new HotRound();
            hotRound.setRound(i + 1);
            hotRound.setRoundStr(FormatUtils.getRound(i + 1));

            if (mRound == 0) {
                hotRound.setCurRound(leagueBean.getCurRound());
            } else {
                hotRound.setCurRound(mRound);
            }
            roundList.add(hotRound);
        }
        setCurRound();
    }


    /**
     * An empty roundList leaves the label unchanged. Otherwise entry 0's current round is
     * formatted onto the UI thread.
     */
    private void setCurRound() {
        if (roundList.size() != 0) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> curRound.setText(FormatUtils.getRound(roundList.get(0).getCurRound())));
        }
    }

    /*
     * 控制显示暂无比赛
     */
    private void setListviewVisibility() {
        // The round selector is shown only when there are matches and at least one round; with no
        // matches the empty state hides it as well.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (matchs.size() != 0) {
                    mStateLayout.showContent();
                    if (roundList.size() == 0) {
                        layoutSelect.setVisibility(View.GONE);
                    } else {
                        layoutSelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    mStateLayout.showEmpty();
                    layoutSelect.setVisibility(View.GONE);
                }
            });


        }
    }

    /**
     * 初始化
     */
    public void initData() {
        // Redraws everything, jumps back to the top for the new round, restarts the minute timer
        // for the new list and closes the pull-down header.
        adapter.notifyDataSetChanged();
        if (matchs.size() != 0) {
            mRecyclerView.scrollToPosition(0);
        }
        setListviewVisibility();
        startTimer();
        //结束刷新
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * 关闭定时器
     */
    private void cancelTimer() {

        // Both fields are nulled because a cancelled Timer cannot schedule again. startTimer
        // always builds new ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // With no matches no timer is started. initData calls this again after a load fills the
        // list.
        if (matchs.size() == 0) {
            return;
        }

        // The cancel-and-schedule step runs on a background thread. Each tick posts its work to
        // the main looper, so the list is only changed on the UI thread.
        new Thread(() -> {
            cancelTimer();

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Every tick recomputes the clock of each match in state 2 (first half) or
                    // state 4 (second half), using the same formulas and caps as socketRefresh
                    // events 10 and 28. It then does a time-only partial refresh.
                    new Handler(Looper.getMainLooper()).post(() -> {
                    for (int g = 0; g < matchs.size(); g++) {
                        for (int c = 0; c < matchs.get(g).getSchedule().size(); c++) {
                            if (matchs.get(g).getSchedule().get(c).getS() == 2) {
                                long minute = ((System.currentTimeMillis() / 1000) - Long.parseLong(matchs.get(g).getSchedule().get(c).getOt())) / 60 + 1;
                                String minuteStr;
                                // 补时逻辑
                                if (minute > 45) {
                                    minuteStr = "45";
                                    matchs.get(g).getSchedule().get(c).setPlus(1);
                                } else {
                                    minuteStr = minute + "";
                                    matchs.get(g).getSchedule().get(c).setPlus(0);
                                }
                                matchs.get(g).getSchedule().get(c).setMinutes(minuteStr);
                                notifyItemChanged_time(g, c);
                            } else if (matchs.get(g).getSchedule().get(c).getS() == 4) {
                                long minute2 = ((System.currentTimeMillis() / 1000) - Long.parseLong(matchs.get(g).getSchedule().get(c).getOt())) / 60 + 45 + 1;

                                String minute2Str;
                                // 补时逻辑
                                if (minute2 > 90) {
                                    minute2Str = "90";
                                    matchs.get(g).getSchedule().get(c).setPlus(1);
                                } else {
                                    minute2Str = minute2 + "";
                                    matchs.get(g).getSchedule().get(c).setPlus(0);
                                }
                                matchs.get(g).getSchedule().get(c).setMinutes(minute2Str);
                                notifyItemChanged_time(g, c);
                            }
                        }
                    }
                    });
                }
            };
            // With a delay of 0 the first update runs at once, then every 3000 ms.
            timer.schedule(timerTask, 0, 3000);
        }).start();
    }


    /**
     * Passes the REFRESH_TIME payload so the adapter can update just the time view.
     * notifyItemChanged below redraws the whole child.
     */
    final void notifyItemChanged_time(final int g, final int c) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.notifyChildChanged(g, c, GroupedListAdapter.REFRESH_TIME));
        }
    }

    private void notifyItemChanged(final int g, final int c) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.notifyChildChanged(g, c));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer when the views go away. The receiver is already removed in onPause.
        cancelTimer();
    }


    @OnClick({R.id.layout_selectAllBtn, R.id.curRound, R.id.layout_nextBtn, R.id.layout_lastBtn, R.id.bg_dialog})
    public void onViewClicked(View view) {
        // curRound and bg_dialog match no case here, so clicks on them do nothing in this method.
        switch (view.getId()) {
            case R.id.layout_selectAllBtn:
                showItemMenu(view);
                break;
            case R.id.layout_nextBtn:
                // Example: with 10 rounds this stops advancing once mRound reaches 10. A 0 (no
                // pick) is first treated as the displayed current round.
                if (mRound == 0 && roundList.size() != 0) {
                    mRound = roundList.get(0).getCurRound();
                }
                // After stepping, getData fetches the new round, and initRoundList then writes
                // mRound into every entry so the label follows.
                if (mRound < roundList.size()) {
                    mRound++;
                    getData();
                }
                break;
            case R.id.layout_lastBtn:
                // Never steps below round 1. A 0 (no pick) is first treated as the displayed
                // current round.
                if (mRound == 0 && roundList.size() != 0) {
                    mRound = roundList.get(0).getCurRound();
                }
                // At round 1 or below the click is ignored and no request is sent.
                if (mRound <= 1) {
                    return;
                }
                mRound--;
                getData();
                break;
        }
    }

    private void initListener() {

    }


}
