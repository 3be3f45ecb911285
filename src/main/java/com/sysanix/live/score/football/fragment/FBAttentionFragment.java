/*
 * Shows the user's followed football matches in a list and keeps them live while the fragment is
 * resumed. On resume it registers a socket broadcast receiver, starts a 3-second timer and reloads
 * matches from the server for the followed match ids read from AttentionService; on pause it
 * undoes all three. Pushed socket messages are parsed and applied to the matching row of matchs,
 * the list handed to the adapter in initViews, and each change is followed by an adapter
 * notification posted to the UI thread. The timer recomputes the running minute for rows whose
 * getS() is 2 or 4, and the parent FootballMainFragment is told the row count whenever the empty
 * or content state is set.
 */
package com.sysanix.live.score.football.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.View;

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
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.viewbinder.AttentionViewBinder;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.service.SelectService;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.DateUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives pushed match events through SocketReceiver.Message and row clicks and removals through
 * AttentionViewBinder.OnAttentionInterface.
 */
public class FBAttentionFragment extends BaseRecyclerViewFragment
        implements SocketReceiver.Message, AttentionViewBinder.OnAttentionInterface {
    /**
     * The same instance is given to mAdapter.setItems, so it is always cleared and refilled in
     * place; reassigning it would leave the adapter showing the old list.
     */
    private List<ResultsRes.DataBean.ResultBean> matchs = new ArrayList<>();
    private TimerTask timerTask;
    private Timer timer;
    private SocketReceiver broadcastReceiver;
    /**
     * True from initSetting until onPause; onReceive shows a match-event toast only while it is
     * true.
     */
    private boolean isSupportVisible = false;
    @BindView(R.id.btn_gif_refresh)
    GifImageView btnGifRefresh;

    public static Fragment getInstance() {
        return new FBAttentionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_fb_imdl;
    }

    @Override
    protected void onSecondResume() {

    }

    @Override
    protected void loadMore() {
        // Load more is switched off in initViews; this only ends any pending load-more state.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected void refresh() {
        // getData is asynchronous, so the refresh indicator is finished before results arrive and
        // the list changes later in the callback.
        getData();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onLazyLoad() {
        // The actual data load comes from onResume, whose result replaces this loading state
        // through setNoData or showError.
        mStateLayout.showLoading();
    }

    /**
     * 生命周期--
     */

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers a new receiver and restarts the timer before reloading, since the
        // followed ids are re-read from AttentionService on every getData.
        initSetting();
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the activity's selectBtn again, which initSetting hid.
        setSelectBtnVisibility(View.VISIBLE);
        isSupportVisible = false;
        // Both must be released here because initSetting creates a new receiver and timer on every
        // resume; cancelTimer also nulls the timer fields.
        deleteBroadcast();
        cancelTimer();
    }

    /**
     * 初始化部分--
     */

    private void initSetting() {
        isSupportVisible = true;
        // Resets the shared static request date to today's date from DateUtils on every resume.
        SelectConst.REQ_DATE = DateUtils.getDate();
        initBroadcast();
        startTimer();
        setSelectBtnVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setEnableLoadMore(false);//关闭加载更多
        // With no item animator, the per-row notifyItemChanged calls made every 3 seconds redraw
        // rows without change animations.
        mRecyclerView.setItemAnimator(null);
        //注册多样式视图
        mAdapter.register(ResultsRes.DataBean.ResultBean.class, new AttentionViewBinder(2, this));
        mAdapter.setItems(matchs);
    }

    private void setSelectBtnVisibility(int visibility) {
        // Guards against a detached fragment, since this runs from both onResume and onPause.
        if (getActivity() != null) {
            getActivity().findViewById(R.id.selectBtn).setVisibility(visibility);
        }
    }

    /**
     * 点击事件--
     */

    //右下方刷新按钮--

    private void showGifRefresh() {
        // Skips the reload when the fragment is no longer attached.
        if (getActivity() == null) return;
        btnGifRefresh.setImageResource(R.mipmap.gif_refresh_btn);
        getData();
    }

    @OnClick(R.id.btn_gif_refresh)
    public void onViewClicked() {
        // Keeps the button drawn above the list before the reload starts.
        btnGifRefresh.bringToFront();
        showGifRefresh();
    }

    //展示一条event--

    private void showEvent() {
        String eventStr = "{" +
                "\"channel\":\"football_event\"," +
                "\"data\":\"{\\\"away\\\":2,\\\"awayName\\\":\\\"兰布顿加法斯后备队\\\",\\\"event\\\":1,\\\"home\\\":0,\\\"homeName\\\":\\\"瓦伦蒂勒后备队\\\",\\\"id\\\":1289834,\\\"state\\\":4,\\\"time\\\":\\\"60\\\",\\\"type\\\":1}\"," +
                "\"sendTime\":1596618809,\"sid\":15" +
                "}";
        SocketMsg eventMsg = JSON.parseObject(eventStr, SocketMsg.class);
        MsgBean msgBean = JSON.parseObject(eventMsg.getData(), MsgBean.class);
        eventMsg.setBeanData(msgBean);
        SocketUtil.toast(eventMsg, MyApp.getContext().getCurrentActivity());
    }

    /**
     * broadcast部分--
     */

    private void initBroadcast() {
        // If the fragment is detached, requireNonNull throws; the exception is caught and the
        // fragment simply receives no pushes until the next resume.
        try {
            IntentFilter socketFilter = new IntentFilter();
            socketFilter.addAction("android.receiver.action.SOCKET_MSG");
            broadcastReceiver = new SocketReceiver();
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, socketFilter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteBroadcast() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here.
        try {
            if (getActivity() != null) {
                if (broadcastReceiver != null) {
                    getActivity().unregisterReceiver(broadcastReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first row whose id equals the pushed event id, updates it by event type, notifies
     * that row and stops; when no row matches, nothing changes. The home and away values hs and as
     * are written to different setters depending on the type.
     */
    private void socketRefresh(MsgBean msgBean) {
        int eventType = msgBean.getType();
        ViseLog.d("推送事件id = " + msgBean.getId());
        for (int m = 0; m < matchs.size(); m++) {
            int RId = matchs.get(m).getId();
            if (msgBean.getId() != RId) continue;
            ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(m).getH());
            int hs = msgBean.getHome();
            int as = msgBean.getAway();
            String remark = msgBean.getRemark();
            // The remark is only overwritten when the push carries one.
            if (StringUtils.isNotNull(remark)) {
                matchs.get(m).setR(remark);
            }
            // Event 0 gives eventTeam 1; any other value gives 2.
            if (msgBean.getEvent() == 0) {
                matchs.get(m).setEventTeam(1);
            } else {
                matchs.get(m).setEventTeam(2);
            }
            matchs.get(m).setEventType(eventType);
            switch (eventType) {
                // Types 1 to 4 are logged as goal, corner, yellow card and red card; 50 to 53
                // write the same setter pairs without logging.
                case 1:
                    matchs.get(m).setHs(hs);
                    matchs.get(m).setAs(as);
                    ViseLog.d("switch分发 进球" + matchs.get(m).getH());
                    break;
                case 2:
                    matchs.get(m).setHc(hs);
                    matchs.get(m).setAc(as);
                    ViseLog.d("switch分发 角球" + matchs.get(m).getH());
                    break;
                case 3:
                    matchs.get(m).setHy(hs);
                    matchs.get(m).setAy(as);
                    ViseLog.d("switch分发 黄牌" + matchs.get(m).getH());
                    break;
                case 4:
                    matchs.get(m).setHr(hs);
                    matchs.get(m).setAr(as);
                    ViseLog.d("switch分发 红牌" + matchs.get(m).getH());
                    break;
                case 10:
                    // A row with getS() 1 moves to 2, which the timer then keeps counting.
                    if (matchs.get(m).getS() == 1) {
                        matchs.get(m).setS(2);
                    }
                    String minutes;
                    // getOt() is treated as epoch seconds: started 600 s ago gives 600/60+1 = 11,
                    // shown as "11"; started 50 minutes ago gives 51, which is over 45, so it
                    // shows "45" with plus set to 1.
                    long time = (System.currentTimeMillis() / 1000 - matchs.get(m).getOt()) / 60 + 1;
                    if (time > 45) {
                        minutes = "45";
                        matchs.get(m).setPlus(1);
                    } else {
                        minutes = time + "";
                        matchs.get(m).setPlus(0);
                    }
                    matchs.get(m).setMinutes(minutes);
                    break;
                case 11:
                    // Besides setting state 3, the new Hs and As values are copied into Hhs and
                    // Ahs.
                    matchs.get(m).setS(3);
                    matchs.get(m).setHs(hs);
                    matchs.get(m).setAs(as);
                    matchs.get(m).setHhs(matchs.get(m).getHs());
                    matchs.get(m).setAhs(matchs.get(m).getAs());
                    break;
                case 12:
                    // The row is moved to the end with state 8: removed at m, then appended and
                    // notified at the last index.
                    ResultsRes.DataBean.ResultBean result = matchs.get(m);
                    result.setS(8);
                    matchs.remove(m);
                    notifyItemRangeRemoved(m);
                    matchs.add(result);
                    notifyItemInserted();
                    break;
                case 28:
                    String minutes1;
                    // Counting starts at 45 from the pushed open time: opened 20 minutes ago gives
                    // 20+45+1 = 66, shown as "66"; past 90 it shows "90" with plus 1.
                    long time1 = (System.currentTimeMillis() / 1000 - msgBean.getOpenTime()) / 60 + 45 + 1;
                    if (time1 > 90) {
                        minutes1 = "90";
                        matchs.get(m).setPlus(1);
                    } else {
                        minutes1 = time1 + "";
                        matchs.get(m).setPlus(0);
                    }
                    // Storing the open time as ot with state 4 lets the timer continue the same
                    // calculation on later ticks.
                    matchs.get(m).setOt(msgBean.getOpenTime());
                    matchs.get(m).setS(4);
                    matchs.get(m).setMinutes(minutes1);
                    break;
                case 50:
                    matchs.get(m).setHs(hs);
                    matchs.get(m).setAs(as);
                    break;
                case 51:
                    matchs.get(m).setHy(hs);
                    matchs.get(m).setAy(as);
                    break;
                case 52:
                    matchs.get(m).setHr(hs);
                    matchs.get(m).setAr(as);
                    break;
                case 53:
                    matchs.get(m).setHc(hs);
                    matchs.get(m).setAc(as);
                    break;
                case 54:
                    matchs.get(m).setOt(msgBean.getOpenTime());
                    // Restarting the timer runs a tick at once, so the new ot is reflected
                    // immediately.
                    startTimer();
                    break;
                case 55:
                    // The row is removed from the list right after its state is set.
                    matchs.get(m).setS(1);
                    //从原 列表中移除
                    matchs.remove(m);
                    notifyItemRangeRemoved(m);
                    break;
                case 60:
                    matchs.remove(m);
                    notifyItemRangeRemoved(m);
                    break;
            }
            ViseLog.d("switch分发完成 刷新界面");
            notifyItemChanged(m);
            // Stops at the first match, so with duplicate ids only the first row is updated.
            break;
        }
    }

    /**
     * 接口静态数据--
     */

    private void getData() {
        // Ids are joined with commas and the trailing comma stripped: ids 101 and 205 give
        // "101,205". With no followed matches mid stays null and the request is still sent.
        List<Attention> list = AttentionService.findAll();
        StringBuilder builder = new StringBuilder();
        String mid = null;
        if (list != null && list.size() != 0) {
            for (Attention attention : list) {
                builder.append(attention.getMatchId()).append(",");
            }
            if (!builder.toString().equals("")) {
                mid = builder.substring(0, builder.length() - 1);
            }
        }
        new FootballService().getResults(mid, 2, new FootballService.ResultsCallback() {
            @Override
            public void result(ResultsRes res) {
                // Drops results that arrive after the view was destroyed.
                if (isViewDestroyed) return;
                try {
                    // Clearing runs before addAll, so if res or its data is null the list ends up
                    // empty and initResult shows the empty state.
                    if (matchs.size() != 0) {
                        matchs.clear();
                    }
                    matchs.addAll(res.getData().getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a failed parse so the screen always leaves the loading state.
                initResult();
            }
        });
    }

    private void initResult() {
        // Any exception while marking followed state or preparing rows switches the screen to the
        // error state.
        try {
            //给matchs赋值是否已关注状态
            FootballService.setHasAttention(matchs);
            setResData();
        } catch (Exception e) {
            e.printStackTrace();
            mStateLayout.showError();
        }
    }

    /**
     * Order matters: followed flags are set before the running minutes are counted, and the
     * adapter is only notified last in init.
     */
    private void setResData() {
        //添加本地关注属性
        AttentionService.addNativeAttemtion(matchs);
        //计算累计时间
        SelectService.countMinutes(matchs);
        //初始化列表数据
        init();
    }

    /**
     * 界面--
     */

    public void init() {
        // Results come back through a callback, so adapter notification and state switching are
        // posted to the UI thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (matchs != null && matchs.size() != 0) {
                setNoData(false);
            } else {
                setNoData(true);
            }
        });
    }

    /**
     * The parent cast throws if the parent is not a FootballMainFragment; that exception is caught
     * and only printed.
     */
    private void setNoData(boolean flag) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                if (flag) {
                    // An empty list also resets the parent's follow count to 0.
                    mStateLayout.showEmpty(0, "您还没有关注相关比赛哦~");
                    if (getParentFragment() != null) {
                        FootballMainFragment parent = (FootballMainFragment) getParentFragment();
                        parent.setAttentionCount(0);
                    }
                } else {
                    mStateLayout.showContent();
                    if (getParentFragment() != null) {
                        FootballMainFragment parent = (FootballMainFragment) getParentFragment();
                        parent.setAttentionCount(matchs.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 计时器--
     */

    private void cancelTimer() {
        // Both are nulled so startTimer and a later cancel start from a clean state.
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
     * Cancelling first guarantees only one timer runs; the task starts with no delay and repeats
     * every 3000 ms.
     */
    private void startTimer() {
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the pass over matchs is posted to the UI thread, where
                // the list is changed.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                for (int m = 0; m < matchs.size(); m++) {
                    // State 2 counts from ot up to "45" and state 4 from ot plus 45 up to "90",
                    // the same formulas used for push types 10 and 28; other states are not
                    // touched.
                    if (matchs.get(m).getS() == 2) {
                        String minutes;
                        long time = (System.currentTimeMillis() / 1000 - matchs.get(m).getOt()) / 60 + 1;
                        if (time > 45) {
                            minutes = "45";
                            matchs.get(m).setPlus(1);
                        } else {
                            minutes = time + "";
                            matchs.get(m).setPlus(0);
                        }
                        matchs.get(m).setMinutes(minutes);
                        refreshTime(m);
                    } else if (matchs.get(m).getS() == 4) {
                        String minutes;
                        long time = (System.currentTimeMillis() / 1000 - matchs.get(m).getOt()) / 60 + 45 + 1;
                        if (time > 90) {
                            minutes = "90";
                            matchs.get(m).setPlus(1);
                        } else {
                            minutes = time + "";
                            matchs.get(m).setPlus(0);
                        }
                        matchs.get(m).setMinutes(minutes);
                        refreshTime(m);
                    }
                }
                });
            }
        };
        timer.schedule(timerTask, 0, 3000);
    }

    private void refreshTime(int position) {
        // The bound is checked against the list size when the tick runs, since rows can be removed
        // between ticks.
        if (getActivity() != null && mAdapter != null) {
            if (matchs.size() > position) {
                getActivity().runOnUiThread(() -> mAdapter.notifyItemChanged(position));
            }
        }
    }

    private void notifyItemChanged(int position) {
        // Ignores positions that no longer exist after a removal.
        if (getActivity() != null && mAdapter != null) {
            if (matchs.size() > position) {
                getActivity().runOnUiThread(() -> mAdapter.notifyItemChanged(position));
            }
        }
    }

    private void notifyItemRangeRemoved(int position) {
        if (getActivity() != null && mAdapter != null) {
            if (matchs.size() >= position) {
                // Marks the one removed position as removed.
                getActivity().runOnUiThread(() -> mAdapter.notifyItemRemoved(position));
            }
        }
        // Every removal restarts the timer, which also triggers an immediate tick over the shifted
        // rows.
        startTimer();
    }

    private void notifyItemInserted() {
        if (getActivity() != null && mAdapter != null) {
            // Called right after an append, so the new row is at the last index.
            getActivity().runOnUiThread(() -> mAdapter.notifyItemInserted(matchs.size() - 1));
        }
        startTimer();
    }

    /**
     * 监听部分--socket
     */

    @Override
    public void onReceive(String json) {
        try {
            // Heartbeat and connection-status strings from the socket are ignored, not parsed.
            if ("1".equals(json) || "0".equals(json)
                    || "OkHttpClient WebSocket 向后端发送心跳包 0".equals(json) || "连接断开,开启重连".equals(json)) {

                return;
            }
            // The outer message carries its payload as a JSON string in data, so it is parsed a
            // second time into MsgBean.
            SocketMsg socketMsg = JSON.parseObject(json, SocketMsg.class);
            MsgBean msgBean = JSON.parseObject(socketMsg.getData(), MsgBean.class);
            socketMsg.setBeanData(msgBean);
            // The list is updated before any toast, and parse or update errors are caught and
            // logged instead of crashing the receiver.
            socketRefresh(msgBean);
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));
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
     * 监听部分--多样式
     */

    //item点击事件--
    @Override
    public void onItemClick(ResultsRes.DataBean.ResultBean res) {
        if (getActivity() != null) {
            // Opens the detail screen for the clicked row's match id.
            MatchDetailActivity.enterMatchDetailActivity(getActivity(), res.getId(), 1, null);
        }
    }


    @Override
    public void deletePosition(int position) {
        // Removes the row the binder reports; the empty state and the parent's count are then
        // updated from the new size.
        matchs.remove(position);
        mAdapter.notifyItemRemoved(position);
        // The row is reported removed once; the range call rebinds the shifted tail after it.
        mAdapter.notifyItemRangeChanged(position, matchs.size() - position);
        if (matchs.size() == 0) {
            setNoData(true);
        } else {
            setNoData(false);
        }
    }
}
