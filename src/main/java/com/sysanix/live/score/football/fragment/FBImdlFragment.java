/*
 * Shows a live list of football matches from FootballService and keeps it current from two
 * sources: socket push events and a repeating Timer that recalculates match minutes. onResume
 * registers a SocketReceiver, starts the timer and fetches data; onPause unregisters the receiver
 * and cancels the timer. getData clears and refills the shared matchs list, which the adapter
 * holds directly, then initData notifies the adapter and restarts the timer. onReceive parses each
 * push message and hands it to socketRefresh, which runs on the main thread and changes scores,
 * cards, corners, status or list position of the matching row.
 */
package com.sysanix.live.score.football.fragment;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseRecyclerViewFragment;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.MatchDetailActivity;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.viewbinder.ImdlViewBinder;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * 足球赛程 即时比分 fragment
 */
public class FBImdlFragment extends BaseRecyclerViewFragment implements SocketReceiver.Message, ImdlViewBinder.OnImdlInterface {
    /**
     * Set true in initSetting and false in onPause; onReceive shows an event toast only while it
     * is true.
     */
    private boolean isSupportVisible = false;
    /**
     * This same list object is given to the adapter in initViews, so it is cleared and refilled,
     * never replaced; the timer thread reads it while the main thread changes it.
     */
    private List<Imdl> matchs = new ArrayList<>();
    /**
     * At most one timer and task pair exists at a time, because startTimer cancels the previous
     * pair before it creates a new one.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * A new receiver is created on each resume and unregistered on each pause.
     */
    private SocketReceiver broadcastReceiver;
    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;

    public static Fragment getInstance() {
        return new FBImdlFragment();
    }

    /**
     * Load-more is switched off in initViews, so this only ends any load-more state.
     */
    @Override
    protected void loadMore() {
        mRefreshLayout.finishLoadMore(true);
    }
    /**
     * The refresh indicator finishes at once, before getData's asynchronous callback has filled
     * the list.
     */
    @Override
    protected void refresh() {
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Only the loading state is shown here; onResume's getData supplies the rows, and
     * setListviewVisibility later switches to content or the empty view.
     */
    @Override
    protected void onLazyLoad() {
        mStateLayout.showLoading();
    }

    @Override
    protected void onSecondResume() {

    }

    /**
     * Every resume registers the receiver, restarts the timer and fetches again, and onPause
     * undoes the first two, so registrations and timers stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSetting();
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isSupportVisible = false;
        deleteBroadcast();
        cancelTimer();
    }

    /**
     * Also clears the shared SelectConst.REQ_DATE on every resume.
     */
    private void initSetting() {
        isSupportVisible = true;
        SelectConst.REQ_DATE = null;
        initBroadcast();
        startTimer();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no item animator, the frequent single-row notifications from the timer and from
        // push events do not animate.
        mRecyclerView.setItemAnimator(null);
        mRefreshLayout.setEnableLoadMore(false);
        // The binder gets this fragment as its OnImdlInterface, so row clicks and attention
        // changes come back to onItemClick and onRefreshAttention.
        mAdapter.register(Imdl.class, new ImdlViewBinder(0, this));
        mAdapter.setItems(matchs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fb_imdl;
    }

    /**
     * Without an activity the button is left alone and no fetch starts.
     */
    private void showGifRefresh() {
        if (getActivity() == null) {
            return;
        }
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }
    /**
     * The gif button is raised above the list before its image is set and the data is fetched
     * again.
     */
    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    /**
     * Sends a hard-coded JSON message through the same two-step parse and SocketUtil.toast path as
     * onReceive, over MyApp's current activity, without touching the list.
     */
    private void showEvent() {
        String msgStr = "{\"channel\":\"football_event\",\"data\":\"{\\\"away\\\":2,\\\"awayName\\\":\\\"\u5170\u5e03\u987f\u52a0\u6cd5\u65af\u540e\u5907\u961f\\\",\\\"event\\\":1,\\\"home\\\":0,\\\"homeName\\\":\\\"\u74e6\u4f26\u8482\u52d2\u540e\u5907\u961f\\\",\\\"id\\\":1289834,\\\"state\\\":4,\\\"time\\\":\\\"60\\\",\\\"type\\\":1}\",\"sendTime\":1596618809,\"sid\":15}";
        SocketMsg socketMsg = JSON.parseObject(msgStr, SocketMsg.class);
        MsgBean msgBean = JSON.parseObject(socketMsg.getData(), MsgBean.class);
        socketMsg.setBeanData(msgBean);
        SocketUtil.toast(socketMsg, MyApp.getContext().getCurrentActivity());
    }

    /**
     * 动态注册广播，接收推送消息
     */
    private void initBroadcast() {
        // The receiver hands each broadcast on action android.receiver.action.SOCKET_MSG to
        // onReceive through setMessage; with no activity, requireNonNull throws and the catch only
        // prints it.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.receiver.action.SOCKET_MSG");
            broadcastReceiver = new SocketReceiver();
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, filter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException on
     * Android; the catch only prints it.
     */
    private void deleteBroadcast() {
        try {
            if (getActivity() != null && broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交数据到线程,处理推送数据
     */
    private void socketRefresh(final MsgBean msgBean) {
        // Runs on the UI thread so matchs is mutated on the same thread the adapter reads it from.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The event type picks which fields of the row change in the switch below.
            final int type = msgBean.getType();
            ViseLog.d("推送事件id = " + msgBean.getId());
            // Only the first row whose id matches is updated; the return after notifying stops the
            // scan and the task.
            for (int i = 0; i < matchs.size(); i++) {
                int tmpId = matchs.get(i).getId();
                if (msgBean.getId() == tmpId) {
                    ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(i).getH());
                    // home and away are totals for both sides and replace the stored values rather
                    // than being added to them.
                    int home = msgBean.getHome();
                    int away = msgBean.getAway();
                    String remark = msgBean.getRemark();
                    if (StringUtils.isNotNull(remark)) {
                        matchs.get(i).setR(remark);
                    }
                    // Event 0 sets eventTeam to 1, and any other value sets it to 2.
                    if (msgBean.getEvent() == 0) {
                        matchs.get(i).setEventTeam(1);
                    } else {
                        matchs.get(i).setEventTeam(2);
                    }
                    // The event type is kept on the row so the view binder can read it.
                    matchs.get(i).setEventType(type);
                    switch (type) {
                        case 1: // 进球
                            matchs.get(i).setHs(home);
                            matchs.get(i).setAs(away);
                            ViseLog.d("switch分发 进球" + matchs.get(i).getH());
                            break;
                        case 2: // 角球
                            matchs.get(i).setHc(home);
                            matchs.get(i).setAc(away);
                            ViseLog.d("switch分发 角球" + matchs.get(i).getH());
                            break;
                        case 3: // 黄牌
                            matchs.get(i).setHy(home);
                            matchs.get(i).setAy(away);
                            ViseLog.d("switch分发 黄牌" + matchs.get(i).getH());
                            break;
                        case 4: // 红牌
                            matchs.get(i).setHr(home);
                            matchs.get(i).setAr(away);
                            ViseLog.d("switch分发 红牌" + matchs.get(i).getH());
                            break;
                        // Sets ot to the event's openTime and status 4, so later timer runs keep
                        // counting the second half from that time. Example: openTime 600 s ago
                        // gives 600/60 + 45 + 1 = 56; any result over 90 shows "90" with the plus
                        // flag set.
                        case 28: { // 进入下半场，按开球时间计算比赛分钟
                            long cha = (System.currentTimeMillis() / 1000 - msgBean.getOpenTime()) / 60 + 45 + 1;
                            String min = "";
                            if (cha > 90) {
                                min = "90";
                                matchs.get(i).setPlus(1);
                            } else {
                                min = cha + "";
                                matchs.get(i).setPlus(0);
                            }
                            matchs.get(i).setOt(msgBean.getOpenTime() + "");
                            matchs.get(i).setS(4);
                            matchs.get(i).setMinutes(min);
                            break;
                        }
                        // The row is dropped from the list; notifyItemRangeRemoved also restarts
                        // the timer.
                        case 60:
                            matchs.remove(i);
                            notifyItemRangeRemoved(i);
                            break;
                        case 10: { // 比赛开始
                            // Without a kickoff time the row stays unchanged and the loop moves on
                            // to the next index.
                            if (!StringUtils.isNotNull(matchs.get(i).getOt())) {
                                ViseLog.e("事件——比赛开始 —— 开球时间为空 ot = null , id = " + tmpId);
                                continue;
                            }
                            // Moving status 1 to 2 puts the row into the timer's first-half
                            // branch.
                            if (matchs.get(i).getS() == 1) {
                                matchs.get(i).setS(2);
                            }
                            // First-half minute starts at 1: e.g. ot 1500 s ago gives 1500/60 + 1
                            // = 26. Past 45 it shows "45" with the plus flag set; a non-numeric ot
                            // throws inside the posted task.
                            long cha = (System.currentTimeMillis() / 1000 - Long.parseLong(matchs.get(i).getOt())) / 60 + 1;
                            String min = "";
                            if (cha > 45) {
                                min = "45";
                                matchs.get(i).setPlus(1);
                            } else {
                                min = cha + "";
                                matchs.get(i).setPlus(0);
                            }
                            matchs.get(i).setMinutes(min);
                            break;
                        }
                        // Status 3 is counted by neither timer branch, so the minutes stop
                        // changing; the new score is also copied into Hhs and Ahs.
                        case 11:
                            matchs.get(i).setS(3);
                            matchs.get(i).setHs(home);
                            matchs.get(i).setAs(away);

                            matchs.get(i).setHhs(matchs.get(i).getHs());
                            matchs.get(i).setAhs(matchs.get(i).getAs());
                            break;
                        // The row gets status 8 and moves to the end; the removal is reported
                        // before the insertion, in the same order as the list operations.
                        case 12: { // 移到列表末尾
                            Imdl imdl = matchs.get(i);
                            imdl.setS(8);
                            matchs.remove(i);
                            notifyItemRangeRemoved(i);
                            matchs.add(imdl);
                            notifyItemInserted();
                            break;
                        }
                        // Codes 50 to 53 overwrite score, yellow, red and corner totals like codes
                        // 1 to 4, but without logging.
                        case 50:
                            matchs.get(i).setHs(home);
                            matchs.get(i).setAs(away);
                            break;
                        case 51:
                            matchs.get(i).setHy(home);
                            matchs.get(i).setAy(away);
                            break;
                        case 52:
                            matchs.get(i).setHr(home);
                            matchs.get(i).setAr(away);
                            break;
                        case 53:
                            matchs.get(i).setHc(home);
                            matchs.get(i).setAc(away);
                            break;
                        // Replaces the kickoff time and restarts the timer, so the next run at
                        // once uses the new ot.
                        case 54:
                            matchs.get(i).setOt(msgBean.getOpenTime() + "");
                            startTimer();
                            break;
                        // Sets status 1 on the row and then drops it from the list.
                        case 55:
                            matchs.get(i).setS(1);
                            matchs.remove(i);
                            notifyItemRangeRemoved(i);
                            break;
                        default:
                            break;
                    }
                    ViseLog.d("switch分发完成 刷新界面");
                    // A single change notification for index i is posted after any case that
                    // reaches here.
                    notifyItemChanged(i);
                    return;
                }
            }
        });
    }

    /**
     * Each call uses a new FootballService; the callback returns early once the base class marks
     * the view destroyed. If the response or its match list is null, the list stays empty and
     * initData shows the empty view.
     */
    private void getData() {
        FootballService footballService = new FootballService();
        footballService.getImmediately(res -> {
            if (isViewDestroyed == true) {
                return;
            }
            if (matchs.size() != 0) {
                matchs.clear();
            }
            if (res != null && res.getData() != null && res.getData().getMatchs() != null) {
                matchs.addAll(res.getData().getMatchs());
            }
            initData();
        });
    }

    /**
     * Posts to the UI thread: an empty or null list shows the empty view with its message,
     * otherwise the content.
     */
    private void setListviewVisibility() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (matchs == null || matchs.size() == 0) {
                mStateLayout.showEmpty(0, "没有相关比赛哦~");
                return;
            }
            mStateLayout.showContent();
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Posts to the UI thread: notifies the whole adapter, scrolls to the top, updates the
        // state layout and restarts the timer so minute updates begin with the new list.
        if (getActivity() == null && mAdapter != null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            try {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                setListviewVisibility();
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * 停止定时器
     */
    private void cancelTimer() {
        // Both objects are cancelled and set to null, so repeated calls from startTimer and
        // onPause are harmless.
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
     * 启动定时器
     */
    private void startTimer () {
        // The task runs on the Timer's own thread, first at once and then every 3000 ms, and
        // changes only rows with status 2 or 4. An exception such as a non-numeric ot ends that
        // pass over the list, but the catch keeps later runs going.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < matchs.size(); i++) {
                        long cha;
                        String min;
                        if (matchs.get(i).getS() == 2) { // 上半场
                            if (!StringUtils.isNotNull(matchs.get(i).getOt())) {
                                ViseLog.e("定时器——上半场 —— 开球时间为空 ot = null , id = " + matchs.get(i).getId());
                            } else {
                                // Same first-half formula as event 10: ot 1500 s ago gives 26, and
                                // results over 45 show "45" with plus set.
                                cha = (System.currentTimeMillis() / 1000 - Long.parseLong(matchs.get(i).getOt())) / 60 + 1;
                                min = "";
                                if (cha > 45) {
                                    min = "45";
                                    matchs.get(i).setPlus(1);
                                } else {
                                    min = cha + "";
                                    matchs.get(i).setPlus(0);
                                }
                                matchs.get(i).setMinutes(min);
                                // Sends the REFRESH_TIME payload so the binder can update part of
                                // the row instead of rebinding all of it.
                                notifyItemChanged_time(i);
                            }
                        } else if (matchs.get(i).getS() == 4) {// 下半场
                            if (!StringUtils.isNotNull(matchs.get(i).getOt())) {
                                ViseLog.e("定时器——下半场 —— 开球时间为空 ot = null , id = " + matchs.get(i).getId());
                            } else {
                                // Second half adds 45 minutes: ot 1200 s ago gives 1200/60 + 45 +
                                // 1 = 66, and results over 90 show "90" with plus set.
                                cha = (System.currentTimeMillis() / 1000 - Long.parseLong(matchs.get(i).getOt())) / 60 + 45 + 1;
                                min = "";
                                if (cha > 90) {
                                    min = "90";
                                    matchs.get(i).setPlus(1);
                                } else {
                                    min = cha + "";
                                    matchs.get(i).setPlus(0);
                                }
                                matchs.get(i).setMinutes(min);
                                notifyItemChanged_time(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(timerTask, 0, 3000); // 循环操作时间
    }

    private void notifyItemChanged_time(int pos) {
        // The bound check against the current size drops positions that are past the end of a list
        // that has shrunk.
        if (getActivity() == null || mAdapter == null || matchs.size() <= pos) {
            return;
        }
        getActivity().runOnUiThread(() -> mAdapter.notifyItemChanged(pos, ImdlViewBinder.REFRESH_TIME));
    }
    private void notifyItemChanged(int pos) {
        if (getActivity() == null || mAdapter == null || matchs.size() <= pos) {
            return;
        }
        getActivity().runOnUiThread(() -> mAdapter.notifyItemChanged(pos));
    }
    /**
     * Every removal also restarts the timer, whether or not a notification was posted.
     */
    private void notifyItemRangeRemoved(int pos) {
        if (getActivity() != null && mAdapter != null && matchs.size() >= pos) {
            // Only the single item that left the list is reported removed.
            getActivity().runOnUiThread(() -> mAdapter.notifyItemRemoved(pos));
        }
        startTimer();
    }
    private void notifyItemInserted() {
        if (getActivity() != null && mAdapter != null) {
            // The new row was appended by event 12, so it sits at the last index.
            getActivity().runOnUiThread(() -> mAdapter.notifyItemInserted(matchs.size() - 1));
        }
        startTimer();
    }

    @Override
    public void onItemClick(Imdl item) {
        if (getActivity() == null) {
            return;
        }
        // Opens the match detail screen for the row's id with the arguments 1 and null.
        MatchDetailActivity.enterMatchDetailActivity(getActivity(), item.getId(), 1, null);
    }

    @Override
    public void onRefreshAttention() {
        // The cast throws ClassCastException unless the parent fragment is a FootballMainFragment,
        // and a null parent leads to a NullPointerException.
        FootballMainFragment fb = (FootballMainFragment) getParentFragment();
        fb.refreshAttentionCount();
    }

    /**
     * 后台推送实时足球比赛事件，转化为 SocketMsg 并发出通知
     */
    @Override
    public void onReceive(String msg) {
        try {
            // Two single-digit messages and two fixed text messages are dropped before any JSON
            // parsing.
            if("1".equals(msg) || "0".equals(msg) || "OkHttpClient WebSocket 向后端发送心跳包 0".equals(msg) || "连接断开,开启重连".equals(msg)) {
                return;
            }
            SocketMsg socketMsg = JSON.parseObject(msg, SocketMsg.class);
            // The data field holds a JSON string, so it is parsed a second time into MsgBean and
            // attached to the outer message for the toast.
            MsgBean msgBean = JSON.parseObject(socketMsg.getData(), MsgBean.class);
            socketMsg.setBeanData(msgBean);
            // Parsing errors are caught here, but errors in the posted task are not.
            socketRefresh(msgBean);
            // valueOf is used only for this log line; if it throws, the catch logs the message and
            // the toast is skipped.
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(socketMsg.getBeanData().getType()));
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
}
