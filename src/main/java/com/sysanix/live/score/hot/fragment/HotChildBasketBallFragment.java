/*
 * Shows one league's schedule for a chosen round as grouped match rows and keeps those rows live.
 * getData sends isTotal, mRound and dataBean through Api.requestHotChildList, rebuilds roundList
 * from the league info, refills the shared matchs list that BBNoFooterAdapter renders, then
 * restarts the minute timer. While the page is visible (initSetting, called from onLazyLoad and
 * onSecondResume), a SocketReceiver forwards pushed events to onReceive, which patches matching
 * rows on the main thread, and a MatchTimeTask recomputes running minutes every 3 seconds. onPause
 * unregisters the receiver and cancels the timer, and the round picker and previous/next buttons
 * change mRound and reload.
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
import com.sysanix.live.group.adapter.BBNoFooterAdapter;
import com.sysanix.live.group.adapter.GroupedListAdapter;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.MatchDetailActivity;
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

public class HotChildBasketBallFragment extends BaseRecyclerViewFragment implements SocketReceiver.Message {
    /**
     * Argument keys. The data bean travels as a fastjson string and is parsed back into
     * HotTitleRes.DataBean in onCreate.
     */
    private static final String EXTRA_BEAN = "EXTRA_BEAN";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.bg_dialog)
    View bg_dialog;
    @BindView(R.id.layout_selectAllBtn)
    LinearLayout layoutSelectAllBtn;
    @BindView(R.id.curRound)
    TextView curRound;
    @BindView(R.id.btn_gif_refresh)
    GifImageView btn_gif_refresh;

    private BBNoFooterAdapter adapter;
    private HotTitleRes.DataBean dataBean;
    /**
     * Passed unchanged to Api.requestHotChildList together with mRound and dataBean.
     */
    private boolean isTotal;

    /**
     * Requested round. 0 means none chosen yet. The popup sets it to the picked position, and the
     * previous/next buttons first replace 0 with the league's current round, then step it.
     */
    private int mRound;

    /**
     * Rebuilt on every showItemMenu call and kept as a field so the item listener can dismiss it.
     */
    HopSelectPopup popup;
    /**
     * Shared with MatchTimeTask and socket updates on the UI thread; the adapter was built over
     * this same list instance, so it must be cleared and refilled, never replaced.
     */
    List<HotCompRes.DataBean.ScheduleBeanX> matchs = new ArrayList<>();
    /**
     * Reused buffer for getLocationOnScreen. Index 1, the anchor's screen y, is passed to the
     * popup.
     */
    int[] location = new int[2];
    private Timer timer;
    private TimerTask timerTask;
    private SocketReceiver broadcastReceiver; // 接收socket消息的广播接收器
    /**
     * True from initSetting until onPause. It only decides whether a pushed event also shows a
     * toast, because socketRefresh applies every update either way.
     */
    private boolean isSupportVisible = false; // fr是否可见
    /**
     * One entry per league round, built by initRoundList. Every entry carries the same curRound,
     * so entry 0 is read as the current round.
     */
    private List<HotRound> roundList = new ArrayList<>();

    public HotChildBasketBallFragment() {
    }

    public static Fragment getInstance(boolean isTotal, HotTitleRes.DataBean dataBean){
        Fragment fragment = new HotChildBasketBallFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_BEAN, JSON.toJSONString(dataBean));
        args.putBoolean(EXTRA_TYPE, isTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, dataBean stays null and isTotal false, and both are still sent by
        // getData.
        if(getArguments() != null){
            dataBean = JSON.parseObject(getArguments().getString(EXTRA_BEAN), HotTitleRes.DataBean.class);
            isTotal = getArguments().getBoolean(EXTRA_TYPE);
        }
    }

    @Override
    protected void loadMore() {
        // Load-more is disabled in initViews, so this only closes any pending load-more state.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        getData();
        // The spinner is closed at once, without waiting for the response. initData closes it
        // again after a successful load.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_hot_child;
    }

    @Override
    protected void onLazyLoad() {
        // First time visible: show the loading state, start the receiver and timer, then fetch.
        mStateLayout.showLoading();
        initSetting();
        getData();
    }

    @Override
    protected void onSecondResume() {
        initSetting();
        // When shown again, fetch only if nothing is loaded; otherwise redraw the kept list and
        // show content.
        if(Utils.isEmpty(matchs)){
            getData();
        }else{
            setListviewVisibility();
            mAdapter.notifyDataSetChanged();
            mStateLayout.showContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isSupportVisible = false;
        // The receiver and timer exist only while the page is resumed. initSetting creates a fresh
        // pair the next time it becomes visible.
        deleteBroadcast();
        cancelTimer();
    }

    private void initSetting() {
        isSupportVisible = true;
        // Resets the shared SelectConst.REQ_DATE on every show, before the receiver and timer
        // start.
        SelectConst.REQ_DATE = null;
        initBroadcast();
        startTimer();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(initLayoutManager());
        // The adapter renders matchs directly, so it sees every in-place edit made by the socket
        // and timer code.
        adapter = new BBNoFooterAdapter(getActivity(), matchs);

        adapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            // A header tap opens the group's first match. A child tap opens the tapped match. Both
            // pass its id and sport id.
            toDetail(matchs.get(groupPosition).getSchedule().get(0).getId(), matchs.get(groupPosition).getSchedule().get(0).getSportId());
        });

        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            toDetail(matchs.get(groupPosition).getSchedule().get(childPosition).getId(), matchs.get(groupPosition).getSchedule().get(childPosition).getSportId());
        });

        mRecyclerView.setAdapter(adapter);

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

        // On a re-created view, roundList still holds the rounds from the last load, so the label
        // is restored before any new request.
        setCurRound();

        initListener();

        initGifRefresh();
        setListviewVisibility();
    }

    private void toDetail(int eventId, int sportId){
        if(getActivity() == null){
            return;
        }

        MatchDetailActivity.enterMatchDetailActivity(getActivity(), eventId, sportId, null);
    }

    /**
     * gif动画刷新按钮
     */
    private void initGifRefresh() {
        // Keeps the refresh button drawn above the list it overlaps.
        btn_gif_refresh.bringToFront();
        btn_gif_refresh.setOnClickListener(v -> showGifRefresh());
    }

    private void showGifRefresh() {
        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(() -> {
            // Resets the button's image, then reloads the current round.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();
        });
    }

    private void showItemMenu(View view) {
        if(getActivity() == null){
            return;
        }

        view.getLocationOnScreen(location);

        popup = new HopSelectPopup(getActivity(), roundList, location[1], new HopSelectPopup.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                backgroundAlpha(false);
                popup.dismiss();
                // The picked position becomes the requested round and is written into every entry,
                // so roundList and the label agree once getData returns.
                mRound = position;
                for(int i=0; i<roundList.size(); i++){
                    roundList.get(i).setCurRound(position);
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

        // Drops the popup 13dp below the anchor.
        popup.showAsDropDown(view, 0, AppUtil.dp2px(getActivity(), 13));
    }

    /**
     * 显示或隐藏弹窗背后的遮罩背景
     */
    public void backgroundAlpha(boolean bgAlpha) {
        if(bgAlpha){
            // The mask appears 80 ms after the popup reports it is shown, and is hidden at once on
            // pick or cancel. new Handler() binds to the calling thread's looper.
            new Handler().postDelayed(() -> bg_dialog.setVisibility(View.VISIBLE), 80);
        }else {
            bg_dialog.setVisibility(View.GONE);
        }

    }

    /**
     * 接收socket消息广播的接口回调，根据推送事件刷新界面
     */
    @Override
    public void onReceive(String message) {
        try {
            // Heartbeat and acknowledgement strings are dropped before any JSON parsing.
            if("1".equals(message) || "0".equals(message) || "OkHttpClient WebSocket 向后端发送心跳包 0".equals(message)){
                return;
            }

            // Two-stage parse: the envelope's data field is itself a JSON string, parsed into
            // MsgBean and attached back to the envelope.
            SocketMsg socketMsg = JSON.parseObject(message, SocketMsg.class);

            MsgBean msgBean = JSON.parseObject(socketMsg.getData(), MsgBean.class);
            socketMsg.setBeanData(msgBean);
            // The update is posted before the type is logged and the toast is shown, so an
            // exception from those later steps still leaves the update queued. Any exception in
            // this block is only logged.
            socketRefresh(msgBean);

            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));

            if(isSupportVisible){
                SocketUtil.toast(socketMsg, getActivity());
                ViseLog.d("界面可见，可以提示比赛事件");
            }else{
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }
        }catch (Exception e){
            ViseLog.e(e.getMessage());
        }
    }

    private void initBroadcast() {
        //广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with this exact action reach the receiver.
        intentFilter.addAction("android.receiver.action.SOCKET_MSG");
        broadcastReceiver = new SocketReceiver();
        // Throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
        // The receiver forwards each socket message to this fragment's onReceive.
        broadcastReceiver.setMessage(this);
    }

    private void deleteBroadcast() {
        // Does nothing when detached or when no receiver was ever registered.
        if(getActivity() == null || broadcastReceiver == null){
            return;
        }

        //注销广播
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * 刷新推送事件界面
     */
    private void socketRefresh(MsgBean msgBean) {
        // The update runs on the UI thread, so it does not race the load or the timer.
        new Handler(Looper.getMainLooper()).post(() -> {
            MsgBean bean = msgBean;
            // sign selects the branch below and is also stored as the row's event type.
            int sign = bean.getType();

            ViseLog.d("推送事件id = " + msgBean.getId());

            for (int i = 0; i < matchs.size(); i++) {
                for (int j = 0; j < matchs.get(i).getSchedule().size(); j++) {
                    // 用推送事件id匹配本比赛的id
                    int id = matchs.get(i).getSchedule().get(j).getId();
                    // Only the row whose id equals the pushed id is changed. Every other row is
                    // skipped.
                    if (msgBean.getId() != id) {
                        continue;
                    }

                    ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(i).getSchedule().get(j).getH());
                    int home = msgBean.getHome();
                    int away = msgBean.getAway();
                    String remark = msgBean.getRemark();
                    // The remark replaces the row's text only when it passes
                    // StringUtils.isNotNull.
                    if (StringUtils.isNotNull(remark)) {
                        matchs.get(i).getSchedule().get(j).setR(remark);
                    }

                    // event 0 marks the home side (team 1). Any other value marks team 2.
                    if (bean.getEvent() == 0) {
                        matchs.get(i).getSchedule().get(j).setEventTeam(1);
                    } else {
                        matchs.get(i).getSchedule().get(j).setEventTeam(2);
                    }

                    // Stored for every code, including codes that fall to default and change
                    // nothing else.
                    matchs.get(i).getSchedule().get(j).setEventType(sign);
                    switch (sign) {
                        case 1://进球
                            matchs.get(i).getSchedule().get(j).setHs(home);
                            matchs.get(i).getSchedule().get(j).setAs(away);
                            ViseLog.d("switch分发 进球" + matchs.get(i).getSchedule().get(j).getH());
                            break;
                        case 2://角球
                            matchs.get(i).getSchedule().get(j).setHc(home);
                            matchs.get(i).getSchedule().get(j).setAc(away);
                            ViseLog.d("switch分发 角球" + matchs.get(i).getSchedule().get(j).getH());
                            break;
                        case 3://黄牌
                            matchs.get(i).getSchedule().get(j).setHy(home);
                            matchs.get(i).getSchedule().get(j).setAy(away);
                            ViseLog.d("switch分发 黄牌" + matchs.get(i).getSchedule().get(j).getH());
                            break;
                        case 4://红牌
                            matchs.get(i).getSchedule().get(j).setHr(home);
                            matchs.get(i).getSchedule().get(j).setAr(away);
                            ViseLog.d("switch分发 红牌" + matchs.get(i).getSchedule().get(j).getH());

                            break;
                        case 10:
                            // Status 1 becomes 2, then the minute is taken from ot. If ot is 600 s
                            // ago: 600/60+1 = 11, so "11" with plus 0. If it is 50 minutes ago: 51
                            // > 45, so "45" with plus 1.
                            if (matchs.get(i).getSchedule().get(j).getS() == 1) {
                                matchs.get(i).getSchedule().get(j).setS(2);
                            }

                            // An empty ot makes getOpenTime return 0, so the elapsed time counts
                            // from the epoch and the minute is capped at "45".
                            long no = (System.currentTimeMillis() / 1000) - getOpenTime(matchs.get(i).getSchedule().get(j).getOt());
                            no = no / 60 + 1;
                            String time = "";
                            if (no > 45) {
                                matchs.get(i).getSchedule().get(j).setPlus(1);
                                time = "45";
                            } else {
                                time = "" + no;
                                matchs.get(i).getSchedule().get(j).setPlus(0);
                            }

                            matchs.get(i).getSchedule().get(j).setMinutes(time);
                            break;
                        case 11://中场
                            matchs.get(i).getSchedule().get(j).setS(3);
                            matchs.get(i).getSchedule().get(j).setHs(home);
                            matchs.get(i).getSchedule().get(j).setAs(away);
                            // The half-time scores are copied from the full scores that were just
                            // set from the message.
                            matchs.get(i).getSchedule().get(j).setHhs(matchs.get(i).getSchedule().get(j).getHs());
                            matchs.get(i).getSchedule().get(j).setAhs(matchs.get(i).getSchedule().get(j).getAs());

                            break;
                        case 12:
                            matchs.get(i).getSchedule().get(j).setS(8);
                            break;
                        case 28:
                            // Here the start comes from the message's openTime, not the row's ot,
                            // offset by 45. For 300 s elapsed: 5 + 45 + 1 = 51.
                            long over = System.currentTimeMillis() / 1000 - bean.getOpenTime();
                            over = over / 60 + 45 + 1;
                            String time1 = "";
                            if (over > 90) {
                                matchs.get(i).getSchedule().get(j).setPlus(1);
                                time1 = "90";
                            } else {
                                time1 = "" + over;
                                matchs.get(i).getSchedule().get(j).setPlus(0);
                            }

                            // Saving openTime as ot lets MatchTimeTask's status-4 branch count
                            // from the same start.
                            matchs.get(i).getSchedule().get(j).setOt("" + bean.getOpenTime());
                            matchs.get(i).getSchedule().get(j).setS(4);
                            matchs.get(i).getSchedule().get(j).setMinutes(time1);

                            break;
                        case 50://等同socket进球的通知
                            matchs.get(i).getSchedule().get(j).setHs(home);
                            matchs.get(i).getSchedule().get(j).setAs(away);
                            break;
                        case 51://等同socket黄牌的通知
                            matchs.get(i).getSchedule().get(j).setHy(home);
                            matchs.get(i).getSchedule().get(j).setAy(away);
                            break;
                        case 52://等同socket红牌的通知
                            matchs.get(i).getSchedule().get(j).setHr(home);
                            matchs.get(i).getSchedule().get(j).setAr(away);
                            break;
                        case 53: //等同socket角球的通知
                            matchs.get(i).getSchedule().get(j).setHc(home);
                            matchs.get(i).getSchedule().get(j).setAc(away);
                            break;
                        case 54://开赛
                            matchs.get(i).getSchedule().get(j).setOt("" + msgBean.getOpenTime());
                            // Restarting the timer makes its first tick run right away with the
                            // new ot.
                            startTimer();
                            break;
                        case 55:
                            matchs.get(i).getSchedule().get(j).setS(1);
                            // Falls through: removes the match from its group's schedule (and the
                            // group once it is empty) and redraws the whole list, since child
                            // indices shift.
                        case 60://取消赛事
                            // Removal shifts the indices, so the scan ends here with return
                            // instead of continuing to the per-row refresh.
                            matchs.get(i).getSchedule().remove(j);
                            if(matchs.get(i).getSchedule().isEmpty()){
                                matchs.remove(i);
                            }
                            if (getActivity() != null) {
                                // This already runs on the main thread, where runOnUiThread
                                // executes immediately.
                                getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
                            }
                            return;
                        default:
                            break;
                    }
                    ViseLog.d("switch分发完成 刷新界面");
                    // The refresh points at (i, j); removals redraw the whole list instead. The
                    // break stops at the first match id found, but the outer loop continues.
                    notifyItemChanged(i, j);

                    break;
                }
            }
        });
    }

    private void getData() {
        // Each callback returns early once the view is destroyed, so no view is touched after
        // onDestroyView.
        Api.requestHotChildList(isTotal, mRound, dataBean, new RequestCallback<HotCompRes>() {
            @Override
            public void onSucceed(HotCompRes res) {
                if(isViewDestroyed){
                    return;
                }

                if(res.getData() != null){
                    HotCompRes.DataBean.LeagueBean mLeague = res.getData().getLeague();
                    List<HotCompRes.DataBean.ScheduleBeanX> mSchedule = res.getData().getSchedule();

                    // roundList is rebuilt before the list is refilled, so the visibility check in
                    // initData sees the new rounds.
                    initRoundList(mLeague);

                    // The list is cleared and refilled in place. An empty or null schedule leaves
                    // it empty, which shows the empty state.
                    if(matchs.size() != 0){
                        matchs.clear();
                    }

                    if(!Utils.isEmpty(mSchedule)){
                        matchs.addAll(mSchedule);
                    }

                    initData();
                }else{
                    // With no data, the previously loaded matches are kept and only the visibility
                    // is re-checked.
                    setListviewVisibility();
                }
            }

            @Override
            public void onFailed(int code, String err) {
                if(isViewDestroyed){
                    return;
                }

                toast(err);

                // Both failure paths show the error view with a retry that calls getData again.
                // The loaded list is left as it was.
                mStateLayout.showError(0,"暂无数据", "重新加载", view -> {
                    getData();
                });
            }

            @Override
            public void onError() {
                if(isViewDestroyed){
                    return;
                }

                mStateLayout.showError(0,"暂无数据", "重新加载", view -> {
                    getData();
                });
            }
        });
    }

    private void initRoundList(HotCompRes.DataBean.LeagueBean league) {
        // A null league keeps the previous roundList and label.
        if(league == null){
            return;
        }

        roundList.clear();
        // For roundCount 30, the entries are rounds 1 to 30. Each gets mRound as its current round
        // if one was chosen, else the league's current round.
        for(int i=0; i<league.getRoundCount(); i++){
            HotRound round = new HotRound();
            round.setRound(i + 1);
            round.setRoundStr(FormatUtils.getRound(i + 1));

            if(mRound != 0){
                round.setCurRound(mRound);
            }else{
                round.setCurRound(league.getCurRound());
            }

            roundList.add(round);
        }

        setCurRound();
    }

    private void setCurRound() {
        // With no rounds, the label keeps its previous text.
        if(roundList.size() != 0){
            if(getActivity() == null){
                return;
            }

            getActivity().runOnUiThread(() -> {
                curRound.setText(FormatUtils.getRound(roundList.get(0).getCurRound()));
            });
        }
    }

    private void setListviewVisibility() {
        if(getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(() -> {
            // Matches present: show the content, plus the round selector only when rounds exist.
            // No matches: show the empty state and hide the selector.
            if(matchs.size() != 0){
                mStateLayout.showContent();
                if(roundList.size() == 0){
                    layoutSelect.setVisibility(View.GONE);
                }else{
                    layoutSelect.setVisibility(View.VISIBLE);
                }
            }else{
                mStateLayout.showEmpty();
                layoutSelect.setVisibility(View.GONE);
            }
        });
    }

    public void initData() {
        adapter.notifyDataSetChanged();
        if(matchs.size() != 0){
            // After a reload the list returns to the top.
            mRecyclerView.scrollToPosition(0);
        }

        setListviewVisibility();
        // Restarted so the new rows get their minutes computed immediately.
        startTimer();

        mRefreshLayout.finishRefresh(true);
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        // Both are cancelled and nulled, because a cancelled Timer cannot schedule again and a
        // TimerTask cannot be scheduled twice. startTimer always builds new ones.
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 获取开球时间
     */
    final long getOpenTime(String ot) {
        // A null or empty ot gives 0. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (StringUtils.isNotNull(ot)) {
            return Long.parseLong(ot);
        }

        ViseLog.e("开球时间为空 ot = " + ot);
        return 0;
    }

    private void startTimer() {
        // Runs on a short-lived background thread. Each call (initSetting, initData, the
        // start-of-match event) cancels the running timer and starts a new one that fires at once
        // and then every 3000 ms.
        new Thread(() -> {
            cancelTimer();
            //用来启动计时器，0毫秒后执行一次，之后每3000毫秒执行一次
            timer = new Timer();
            timerTask = new MatchTimeTask(this);
            timer.schedule(timerTask, 0, 3000);
        }).start();
    }

    //刷新比赛时间
    final void notifyItemChanged_time(int i, int j) {
        if (getActivity() != null) {
            // The REFRESH_TIME payload asks the adapter to rebind only the time part of the child
            // row.
            getActivity().runOnUiThread(() -> adapter.notifyChildChanged(i, j, GroupedListAdapter.REFRESH_TIME));
        }
    }

    private void notifyItemChanged(int i, int j) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Full rebind of one child row after a pushed event changed it.
                adapter.notifyChildChanged(i, j);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled again here. The receiver is unregistered only in onPause.
        cancelTimer();
    }

    @OnClick({2131297103, 2131297052, 2131297068, 2131297102, 2131296436})
    public void onViewClicked(View view) {
        // Only the picker, previous and next buttons have cases. Any other clicked id does
        // nothing.
        switch (view.getId()){
            case R.id.layout_selectAllBtn:
                showItemMenu(view);
                break;
            case R.id.layout_lastBtn:
                // mRound 0 means "league default", which is first taken as the league's current
                // round; the previous button does nothing at round 1.
                if(mRound == 0 && roundList.size() != 0){
                    mRound = roundList.get(0).getCurRound();
                }

                // The previous button stops at round 1.
                if(mRound <= 1){
                    return;
                }

                mRound--;
                getData();
                break;
            case R.id.layout_nextBtn:
                // Coming from the default 0, the round first becomes the league's current round
                // and then the next one.
                if(mRound == 0 && roundList.size() != 0){
                    mRound = roundList.get(0).getCurRound();
                }

                // The next button stops at the last round. With 30 rounds, mRound 30 returns
                // without a request.
                if(mRound >= roundList.size()){
                    return;
                }

                mRound++;
                getData();
                break;
        }
    }

    private void initListener() {
    }
}
