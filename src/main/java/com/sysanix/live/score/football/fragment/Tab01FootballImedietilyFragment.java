/*
 * Shows the live football match list and keeps it current in three ways. First, a full reload
 * through FootballService happens on visibility, on pull-to-refresh and when the gif button is
 * tapped. Second, socket pushes arrive through a SocketReceiver broadcast. Third, a Timer
 * recomputes the running minute of matches in play every 3 seconds. All three change the shared
 * matchs list that ImmediatelyAdapter renders, and then call notifyDataSetChanged on the UI
 * thread. Going invisible unregisters the receiver, saves attention state through AttentionService
 * and cancels the timers.
 */
package com.sysanix.live.score.football.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.adapter.ImmediatelyAdapter;
import com.sysanix.live.score.football.detail.main.DetailMainActivity;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.utils.SelectConst;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class Tab01FootballImedietilyFragment extends BaseMainFragment implements SocketReceiver.Message, ImmediatelyAdapter.RefreshAttentionCallback {

    private View rootView;
    private RefreshLayout mRefreshLayout;

    private ListView listview;
    private ImmediatelyAdapter adapter;

    /**
     * The adapter is built on this same list object, so getData clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Imdl> matchs = new ArrayList<>();//选择后的全部比赛数据

    public static Tab01FootballImedietilyFragment getInstance() {
        return new Tab01FootballImedietilyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_football_tab01, null);
        // Both init helpers below use these views, so the views must be looked up first.
        listview = rootView.findViewById(R.id.listview);
        log = rootView.findViewById(R.id.log);
        btn_gif_refresh = rootView.findViewById(R.id.btn_gif_refresh);

        initRefreshLayout();
        initGifRefresh();
        return rootView;
    }

    private GifImageView btn_gif_refresh;

    /**
     *  手动刷新
     */
    private void initGifRefresh() {

        // Raises the button above its siblings so that the list does not cover it.
        btn_gif_refresh.bringToFront();

        btn_gif_refresh.setOnClickListener(view -> showGifRefresh());

    }

    private void showGifRefresh() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            // Switches the button to its animated image, then runs the same full reload as
            // pull-to-refresh.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData();
        });

    }

    /**
     * This flag is true while the page is visible. It gates the event toasts.
     */
    private boolean isSupportVisible = false;


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isSupportVisible = true;
        SelectConst.REQ_DATE = null;

        // The receiver is registered on each visibility and unregistered on each invisibility, so
        // socket pushes only change the list while the tab is shown.
        initBroadcast();
        showLoading(getActivity());
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
        deleteBroadcast();
        // Saves the attention state from the current list before the timers are cancelled.
        AttentionService.updateAttention(matchs);
        cancelTimer();
    }


    @Override
    public void onReceive(String msg) {
        try {
            // Every raw message, heartbeats included, is appended to the on-screen log before
            // filtering.
            showLog(msg);
            // These heartbeat payloads return early, before any JSON parsing.
            if("1".equals(msg)||"0".equals(msg)||"OkHttpClient WebSocket 向后端发送心跳包 0".equals(msg)){
                return;
            }

            SocketMsg socketMsg = JSON.parseObject(msg, SocketMsg.class);
            // The data field is itself a JSON string, so it is parsed a second time into a MsgBean
            // and attached to the outer message.
            MsgBean beanData = JSON.parseObject(socketMsg.getData(), MsgBean.class);
            socketMsg.setBeanData(beanData);

            // The list is updated before the type is logged and the toast is shown, so a later
            // exception in those steps does not undo the update; every exception is caught and
            // printed below.
            socketRefresh(beanData);

            ViseLog.d("推送事件类别："+ FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));
            if(isSupportVisible){
                SocketUtil.toast(socketMsg);
                ViseLog.d("界面可见，可以提示比赛事件");
            }else {
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh just reloads; init ends the refresh as successful, and the getData catch
        // ends it as failed.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> headerRefresh());
    }

    private void headerRefresh() {
        getData();
    }


    /**
     * 注册广播
     */
    private SocketReceiver broadcastReceiver;

    private void initBroadcast() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Only broadcasts with this action reach the receiver.
            intentFilter.addAction("android.receiver.action.SOCKET_MSG");
            broadcastReceiver = new SocketReceiver();
            // If the fragment is detached, requireNonNull throws, the exception is caught, and no
            // receiver is set for this visibility.
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteBroadcast() {
        try {
            if (getActivity() != null && broadcastReceiver != null)
                getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动日志提示
     */
    private TextView log;
    private String logBuffer = "";

    private void showLog(String msg) {
        // Once the text grows past 500 characters it is emptied before the new entry is added, so
        // the log restarts with just the latest message.
        if (logBuffer != null && logBuffer.length() > 500) logBuffer = "";//超过500字符时清空缓存
        logBuffer += DateUtils.getTime() + ":\n " + msg + "\n";
        log.setText(logBuffer);

    }

    /**
     * The value the event icon fields are reset to, 8 seconds after a push.
     */
    private int defaultValue = 0;

    /**
     * Finds the first match whose id equals the pushed id, applies the push according to its type,
     * notifies the adapter once and stops. If no match has that id, nothing changes. Home and away
     * carry different counts depending on type: score, corners, yellow cards or red cards.
     */
    private void socketRefresh(MsgBean beanData) {
        int type = beanData.getType();

        ViseLog.d("推送事件id = " + beanData.getId());
        for (int i = 0; i < matchs.size(); i++) {
            int id = matchs.get(i).getId();
            if (beanData.getId() != id) continue;
            ViseLog.d("根据推送事件id找到相应的主队名称：" + matchs.get(i).getH());

            int hs = beanData.getHome();
            int as = beanData.getAway();
            String r = beanData.getRemark();
            // The remark is only overwritten when StringUtils.isNotNull accepts it, so an empty
            // push keeps the previous remark.
            if (StringUtils.isNotNull(r)) matchs.get(i).setR(r);

            //显示事件图标
            if (beanData.getEvent() == 0) {
                matchs.get(i).setEventTeam(1);
            } else {
                matchs.get(i).setEventTeam(2);
            }

            // The icon type is set for every push type, including those that later remove the
            // match from the list.
            matchs.get(i).setEventType(type);//显示事件图标

            //8秒后恢复不显示，否则界面会有大量事件图标显示，与隐藏的进球角球与比分重叠
            delayRefresh(i);

            // Types not listed here only change the remark and the event icon fields.
            switch (type) {
                //比分推送
                case 1:  //进球
                    matchs.get(i).setHs(hs);
                    matchs.get(i).setAs(as);
                    ViseLog.d("switch分发 进球" + matchs.get(i).getH());
                    break;
                case 12:
                    Imdl imdl = matchs.get(i);
                    // The match gets status 8 and moves to the end of the list.
                    imdl.setS(8);
                    matchs.remove(i);
                    matchs.add(imdl);//放至列表最后
                    break;
                case 2://角球
                    matchs.get(i).setHc(hs);
                    matchs.get(i).setAc(as);
                    ViseLog.d("switch分发 角球" + matchs.get(i).getH());

                    break;
                case 3://黄牌
                    matchs.get(i).setHy(hs);
                    matchs.get(i).setAy(as);
                    ViseLog.d("switch分发 黄牌" + matchs.get(i).getH());

                    break;
                case 4://红牌
                    matchs.get(i).setHr(hs);
                    matchs.get(i).setAr(as);
                    ViseLog.d("switch分发 红牌" + matchs.get(i).getH());

                    break;
                //状态变更
                case 54://开赛
                    // Stores the open time as seconds in string form, then restarts the periodic
                    // timer, which cancels the previous one first.
                    matchs.get(i).setOt(beanData.getOpenTime() + "");
                    startTimer();//开始计时

                    break;
                case 28://下半场开始，不重新启动计时器
                    // Second-half minute = whole minutes since the open time + 46. For example,
                    // 600 s ago gives 10 + 46 = 56, shown as "56" with plus 0; 3000 s ago gives
                    // 96, which is capped to "90" with plus 1. Status 4 makes the timer keep
                    // updating this minute.
                    long minutes = (((System.currentTimeMillis() / 1000) - beanData.getOpenTime()) / 60) + 45 + 1;//   1分钟加一次
                    String shows = minutes > 90 ? "90" : minutes + "";//关键是这里，超过90分钟，也不会再变化时钟
                    if ((minutes > 90)) {
                        matchs.get(i).setPlus(1);//补时
                        shows = "90";
                    } else {
                        shows = minutes + "";
                        matchs.get(i).setPlus(0);
                    }
                    matchs.get(i).setOt(beanData.getOpenTime() + "");
                    matchs.get(i).setS(4);
                    matchs.get(i).setMinutes(shows);

                    break;
                case 60://取消赛事
                    matchs.remove(i);
                    break;
                case 10://开始计时
                    // Moves status 1 to 2, the state the timer counts as the first half. Minute =
                    // whole minutes since ot + 1: 300 s ago gives 6, and 2760 s ago gives 47,
                    // shown as "45" with plus 1. A non-numeric ot makes parseLong throw, and
                    // onReceive catches it.
                    if(matchs.get(i).getS()==1) matchs.get(i).setS(2);
                    long minute = ((System.currentTimeMillis()/1000) - Long.parseLong(matchs.get(i).getOt()))/60 + 1;//   1分钟加一次
                    String show = minute > 45 ? "45" : minute + "";//关键是这里，超过45分钟，也不会再变化时钟
                    if(minute>45){
                        matchs.get(i).setPlus(1);//补时
                        show = "45";
                    }else{
                        show = minute + "";
                        matchs.get(i).setPlus(0);
                    }

                    matchs.get(i).setMinutes(show );

                    break;
                case 11://半场
                    matchs.get(i).setS(3);
                    matchs.get(i).setHs(hs);
                    matchs.get(i).setAs(as);
                    // After the pushed score is applied, it is copied into the half-time fields.
                    matchs.get(i).setHhs(matchs.get(i).getHs());//半场比分
                    matchs.get(i).setAhs(matchs.get(i).getAs());
                    break;
                case 50:
                    matchs.get(i).setHs(hs);
                    matchs.get(i).setAs(as);
                    break;
                case 51:
                    matchs.get(i).setHy(hs);
                    matchs.get(i).setAy(as);
                    break;
                case 52:
                    matchs.get(i).setHr(hs);
                    matchs.get(i).setAr(as);
                    break;
                case 53:
                    matchs.get(i).setHc(hs);
                    matchs.get(i).setAc(as);
                    break;
                case 55:
                    // The status is set just before the match is removed from the list.
                    matchs.get(i).setS(1);
                    matchs.remove(i);
                    break;
            }

            // One notify after the switch covers every case, including removals and the move to
            // the end of the list.
            adapter.notifyDataSetChanged();
            break;
        }
    }

    private Timer eventTimer;

    /**
     * Captures the index, not the match. After 8 seconds it resets the icon fields of whatever
     * match is at that index on the UI thread; an out-of-range index is caught. Each call creates
     * a new Timer and overwrites eventTimer, so cancelTimer only stops the most recent one.
     */
    private void delayRefresh(int i) {//8秒后恢复不显示，否则界面会有大量事件图标显示，与隐藏的进球角球与比分重叠
        // 定时器
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    try {
                        matchs.get(i).setEventTeam(defaultValue);
                        matchs.get(i).setEventType(defaultValue);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };

        eventTimer = new Timer();
        eventTimer.schedule(task, 8000);
    }

    /**
     * @Description： 获取即时比分数据
     **/
    private void getData() {
        FootballService service = new FootballService();
        service.getImmediately(imdlRes -> {

                try {
                    // Dismissed first, so the loading indicator also closes when the response
                    // cannot be read.
                    dismissLoading();

                    if (matchs.size() != 0) matchs.clear();//开始清空列表
                    // If the response has no data or matches, this throws after the clear, and the
                    // list stays empty; the no-data view then shows and the refresh is marked
                    // failed.
                    matchs.addAll(imdlRes.getData().getMatchs());
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                    mRefreshLayout.finishRefresh(false);
                }

            // Runs on success and on failure, choosing between the list and the no-data view from
            // the list's current size.
            setListviewVisibility();

        });
    }


    private void setListviewVisibility() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            if (matchs != null && matchs.size() != 0) {
                listview.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.noData).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.noData).setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
        });
    }


    public void init() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // The adapter and click listener are set up only on the first load; later loads notify
            // the adapter and scroll back to the top.
            if (adapter == null) {
                adapter = new ImmediatelyAdapter(getContext(), matchs, 0);
                adapter.setCallback(this);//父级接口回调
                listview.setAdapter(adapter);
                setListviewOnclickListening();
            } else {
                adapter.notifyDataSetChanged();
                listview.setSelection(0);
            }

            // Every load restarts the periodic timer, and startTimer cancels the old one first.
            startTimer();

            mRefreshLayout.finishRefresh(true);
        });
    }

    /**
     * 设置列表点击事件
     */
    private void setListviewOnclickListening() {
        //设置子菜单的响应
        listview.setOnItemClickListener((adapterView, view, index, l) -> {
            //跳转比赛详情
            if (getActivity() != null) {
                // Positions line up with matchs because the adapter renders that list in order; no
                // group bean is passed to the detail screen.
                DetailMainActivity.enterMatchDetialActivity(getActivity(), matchs.get(index).getId(), null);
            }
        });
    }


    /**
     * 定时刷新页面
     */
    private Timer timer;

    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer always creates a new
     * one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (eventTimer != null) {
            eventTimer.cancel();
        }
    }

    /**
     * Runs immediately and then every 3000 ms on the Timer's own thread. Status 2 gets whole
     * minutes since ot + 1, capped to "45"; status 4 gets whole minutes since ot + 46, capped to
     * "90". For example, 1200 s into the second half shows "66". Any other status is left alone.
     * The notify is posted to the UI thread and skipped once the fragment is detached.
     */
    private void startTimer() {
        cancelTimer();
        timer = new Timer();
        // 定时器
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //每3000毫秒刷新一次时钟
                for (int i = 0; i < matchs.size(); i++) {
                    //上半场计时
                    if(matchs.get(i).getS()==2){
                        long minute = ((System.currentTimeMillis()/1000) - Long.parseLong(matchs.get(i).getOt()))/60 + 1;//   1分钟加一次
                        String show = minute > 45 ? "45" : minute + "";//关键是这里，超过45分钟，也不会再变化时钟
                        if(minute>45){
                            matchs.get(i).setPlus(1);//补时
                            show = "45";
                        }else{
                            show = minute + "";
                            matchs.get(i).setPlus(0);
                        }

                        matchs.get(i).setMinutes(show );
                    }else if (matchs.get(i).getS() == 4) {//下半场计时
                        long minute = (((System.currentTimeMillis() / 1000) - Long.parseLong(matchs.get(i).getOt())) / 60) + 45 + 1;//   1分钟加一次
                        String show = minute > 90 ? "90" : minute + "";//关键是这里，超过90分钟，也不会再变化时钟
                        if ((minute > 90)) {
                            matchs.get(i).setPlus(1);//补时
                            show = "90";
                        } else {
                            show = minute + "";
                            matchs.get(i).setPlus(0);
                        }
                        matchs.get(i).setMinutes(show);
                    }

                }
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                });
            }
        };
        //安排指定的任务在指定的时间开始进行重复的固定延迟执行。
        timer.schedule(task, 0, 3000);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels here as well, so no timer keeps posting updates after the view is gone.
        cancelTimer();
    }


    /**
     * The adapter calls this after an attention change. The cast requires the parent fragment to
     * be a FootballMainFragment, which then refreshes its attention count.
     */
    @Override
    public void excute() {
        //父级接口回调
        ((FootballMainFragment)getParentFragment()). refreshAttentionCount();
    }



}
