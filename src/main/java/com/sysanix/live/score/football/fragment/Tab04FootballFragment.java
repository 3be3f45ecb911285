/*
 * Shows the user's followed football matches in a list and keeps them current. When the user is
 * logged in, FootballService loads the matches, and setResData adds locally stored followed
 * matches, computes live minutes and rebuilds the adapter over the static matchs list, which
 * nearly every method here reads or edits. While the fragment is visible, a SocketReceiver passes
 * pushed events to socketRefresh, which patches the entry with the same id and sets an event
 * marker that delayRefresh clears eight seconds later. A repeating timer recomputes the minute
 * label every three seconds. Hiding the fragment unregisters the receiver, saves the list through
 * AttentionService and cancels both timers.
 */
package com.sysanix.live.score.football.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.R;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.fragmentation.base.BaseMainFragment;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.adapter.ImmediatelyAttentionAdapter;
import com.sysanix.live.score.football.detail.main.DetailMainActivity;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.main.FootballMainFragment;
import com.sysanix.live.score.select.service.SelectService;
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
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Receives socket messages through onReceive, and row deletions from the adapter through
 * deletePosition.
 */
public class Tab04FootballFragment extends BaseMainFragment implements SocketReceiver.Message,ImmediatelyAttentionAdapter.DeleteCallback {
    private View rootView;
    private ListView listview;
    private ImmediatelyAttentionAdapter adapter;
    private GifImageView btn_gif_refresh;
    private ConstraintLayout noData;
    private RefreshLayout mRefreshLayout;

    private boolean isSupportVisible = false;
    private SocketReceiver broadcastReceiver;
    private ResultsRes resultsRes;
    /**
     * Because the list is static, it outlives any one fragment and is shared by every instance;
     * the adapter, item clicks, timers and socket events all index into it, so positions must stay
     * in step with what the adapter shows.
     */
    private static List<ResultsRes.DataBean.ResultBean> matchs =new ArrayList<>();
    private Timer timer;
    /**
     * Holds the one-shot timer created by the latest delayRefresh call, so cancelTimer can stop
     * it.
     */
    private Timer eventTimer;
    /**
     * Written back into eventTeam and eventType to clear the event marker on a row.
     */
    private int defaultValue = 0;


    /**
     * The title argument is not used; each call returns a new, unconfigured fragment.
     */
    public static Tab04FootballFragment getInstance(String title) {
        return new Tab04FootballFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_football_tab04,null);
        listview = rootView.findViewById(R.id.listview);
        btn_gif_refresh = rootView.findViewById(R.id.btn_gif_refresh);
        // These views must be bound before getData, because getData can reach setNoData and
        // refreshComplete, which use noData and mRefreshLayout.
        initNoDataView();
        initRefreshLayout();
        initGifRefresh();
        getData();
        return rootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This flag is true while the fragment is visible; onReceive shows event
        // toasts only when it is set.
        isSupportVisible = true;
        // Sets the shared request date to DateUtils.getDate() each time the tab becomes visible.
        SelectConst.REQ_DATE = DateUtils.getDate();
        // The receiver is registered on every show and unregistered in onSupportInvisible, so
        // socket events are only applied while the tab is visible.
        initBroadcast();
        ViseLog.i("Tab04FootballFragment onSupportVisible");
        // The loading indicator is dismissed in setResData, or in the failure branch of getData.
        showLoading(getActivity());
        getData();
        // Hides the host activity's selectBtn while this tab is shown.
        setSelectBtnVisibility(View.GONE);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
        deleteBroadcast();
        // Hands the current list, including live updates, to AttentionService before the timers
        // are stopped.
        AttentionService.updateAttention_attention(matchs);
        cancelTimer();
    }

    //gif刷新加载
    private void initGifRefresh(){
        //bringToFront：放置在最顶层
        btn_gif_refresh.bringToFront();
        //刷新
        btn_gif_refresh.setOnClickListener(view -> {
            showGifRefresh(); //调用lodaing效果
        });
    }

    /**
     * gif刷新效果 开关
     */
    private void showGifRefresh() {
        // The click can arrive after the fragment is detached, and then there is no activity to
        // post to.
        if(getActivity() == null){
            return ;
        }
        getActivity().runOnUiThread(() -> {
            // Sets the button image to the refresh GIF and then requests the match data again.
            btn_gif_refresh.setImageResource(R.mipmap.gif_refresh_btn);
            getData(); //重新请求赛事数据
        });
    }

    private void initNoDataView(){
        noData = rootView.findViewById(R.id.noData);
        TextView textView = rootView.findViewById(R.id.text);
        // Text shown in the empty-state view when no followed match is listed.
        textView.setText("您还没有关注相关比赛哦~");
    }

    private void initRefreshLayout(){
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            headerRefresh();
        });
        mRefreshLayout.setEnableLoadMore(false);//是否启用加载更多功能
    }

    /**
     * 下拉刷新
     */
    private void headerRefresh(){
        // getData clears the list again, so this only empties it before the request starts.
        if(matchs!=null){
            matchs.clear();
        }
        getData();
    }


    private void initBroadcast() {
        try {
            IntentFilter filter = new IntentFilter();
            // The receiver listens for this one action only.
            filter.addAction("android.receiver.action.SOCKET_MSG");
            broadcastReceiver = new SocketReceiver();
            getActivity().registerReceiver(broadcastReceiver, filter);
            // From here, messages taken by the receiver are passed to this fragment's onReceive.
            broadcastReceiver.setMessage(this);
        } catch (Exception e) {
            // A failed registration is only logged, so no socket updates arrive until the next
            // onSupportVisible.
            e.printStackTrace();
        }
    }

    private void deleteBroadcast() {
        try {
            if (getActivity() != null) {
                if (broadcastReceiver != null) {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException, and the catch below absorbs it.
                    getActivity().unregisterReceiver(broadcastReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelectBtnVisibility(int visibility) {
        //切换手动选择按钮的可见状态
        if(getActivity()!=null)
        getActivity().findViewById(R.id.selectBtn).setVisibility(visibility);
    }




    @Override
    public void onReceive(String data) {
        try {
            // Parsing happens in two stages: the outer SocketMsg carries its payload as a JSON
            // string in data, which is parsed again into MsgBean.
            SocketMsg socketMsg = JSON.parseObject(data,SocketMsg.class);
            MsgBean beanData = JSON.parseObject(socketMsg.getData(),MsgBean.class);
            socketMsg.setBeanData(beanData);

            // The list is patched before the visibility check, so data stays current even when no
            // toast is shown.
            socketRefresh(beanData); //刷新关注列表

            ViseLog.d("推送事件类别："+FbStatsTypeEnum.valueOf(socketMsg.getBeanData().getType()));
            if (isSupportVisible) {
                SocketUtil.toast(socketMsg);
                ViseLog.d("界面可见，可以提示比赛事件");
            } else {
                ViseLog.d("界面不可见或者不需要提示，不可以提示比赛事件");
            }
        } catch (Exception e) {
            // Malformed JSON or a null payload ends here, and the list is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Clears the event marker on the row at position eight seconds (8 * 1000 ms) later, posting
     * the change to the UI thread. The index is fixed when the task is scheduled.
     */
    private void delayRefresh(int position) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            matchs.get(position).setEventTeam(defaultValue);
                            matchs.get(position).setEventType(defaultValue);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        eventTimer = new Timer();
        eventTimer.schedule(timerTask, 8 * 1000);
    }

    /**
     * Searches the list for the entry whose id equals the pushed id, applies the event by type and
     * then stops the loop, so at most one entry changes per message. home and away hold a pair of
     * values whose meaning depends on the type: goals for 1 and 50, corners for 2 and 53, yellow
     * cards for 3 and 51, red cards for 4 and 52.
     */
    private void socketRefresh(final MsgBean beanData) {
        int type = beanData.getType();
        ViseLog.d("推送事件id = " + beanData.getId());
        for (int i = 0; i < matchs.size(); i++) {
            int id = matchs.get(i).getId();
            if (beanData.getId() == id) {
                ViseLog.d("根据推送事件id找到相应的主队名称："+matchs.get(i).getH());
                int hs = beanData.getHome();
                int as = beanData.getAway();
                String remark = beanData.getRemark();
                // A null or empty remark keeps the entry's current r value.
                if (StringUtils.isNotNull(remark)) {
                    matchs.get(i).setR(remark);
                }
                // eventTeam becomes 1 when event is 0 and 2 for any other value; together with
                // eventType it marks the row until delayRefresh clears it.
                if (beanData.getEvent() == 0) {
                    matchs.get(i).setEventTeam(1);
                } else {
                    matchs.get(i).setEventTeam(2);
                }
                matchs.get(i).setEventType(type);
                // Schedules the marker reset for index i before the switch, which may remove or
                // move that entry.
                delayRefresh(i);
                switch (type) {
                    case 1:
                        //进球
                        matchs.get(i).setHs(hs);
                        matchs.get(i).setAs(as);
                        ViseLog.d("switch分发 进球"+matchs.get(i).getH());
                        break;
                    case 2:
                        //角球
                        matchs.get(i).setHc(hs);
                        matchs.get(i).setAc(as);
                        ViseLog.d("switch分发 角球"+matchs.get(i).getH());
                        break;
                    case 4:
                        //红卡
                        matchs.get(i).setHr(hs);
                        matchs.get(i).setAr(as);
                        ViseLog.d("switch分发 红牌"+matchs.get(i).getH());
                        break;
                    case 3:
                        //黄牌
                        matchs.get(i).setHy(hs);
                        matchs.get(i).setAy(as);
                        ViseLog.d("switch分发 黄牌"+matchs.get(i).getH());
                        break;

                    case 55:
                        //比赛开始
                        matchs.get(i).setS(1);
                        // A kick-off event takes the entry out of the list.
                        matchs.remove(i);
                        break;


                    case 11:
                        //半场
                        matchs.get(i).setS(3);
                        matchs.get(i).setHs(hs);
                        matchs.get(i).setAs(as);
                        // At half time the half-time scores are copied from the scores just set.
                        matchs.get(i).setHhs(matchs.get(i).getHs());
                        matchs.get(i).setAhs(matchs.get(i).getAs());
                        break;

                    case 10:
                        //比赛重开
                        if(matchs.get(i).getS() == 1){
                            matchs.get(i).setS(2);
                        }
                        // The elapsed minute is counted from ot in epoch seconds. For example,
                        // 1230 s since ot gives 1230/60 + 1 = 21, shown as "21"; 2800 s gives 46 +
                        // 1 = 47, which is over 45, so the label is "45" with plus set to 1.
                        long nowTime = System.currentTimeMillis()/1000;
                        long time = (nowTime - matchs.get(i).getOt())/60+1;
                        String minutes = "";
                        long fitstHalf = 45;
                        if(time > fitstHalf){
                            matchs.get(i).setPlus(1);
                            minutes = "45";
                        }else{
                            minutes = time +"";
                            matchs.get(i).setPlus(0);
                        }
                        matchs.get(i).setMinutes(minutes);

                        break;

                    case 12:
                        //完场
                        ResultsRes.DataBean.ResultBean resultBean = matchs.get(i);
                        resultBean.setS(8);
                        matchs.remove(i);
                        matchs.add(resultBean);
                        break;

                    case 50:
                        //比分
                        matchs.get(i).setHs(hs);
                        matchs.get(i).setAs(as);
                        break;

                    case 51:
                        //黄牌数
                        matchs.get(i).setHy(hs);
                        matchs.get(i).setAy(as);
                        break;

                    case 52:
                        //红牌数
                        matchs.get(i).setHr(hs);
                        matchs.get(i).setAr(as);
                        break;

                    case 53:
                        //角球数
                        matchs.get(i).setHc(hs);
                        matchs.get(i).setAc(as);
                        break;

                    case 54:
                        //更新开赛时间
                        matchs.get(i).setOt(beanData.getOpenTime());
                        // Restarts the minute timer so that the next tick uses the new ot.
                        startTimer();
                        break;

                    case 60:
                        //删除关注赛事
                        matchs.remove(i);
                        break;

                    case 28:
                        //下半场开始
                        long nowTime1 = System.currentTimeMillis()/1000;
                        long fitstHalf1 = 45;
                        // Second-half minutes start at 46. For example, 600 s after openTime gives
                        // 10 + 45 + 1 = 56; 2800 s gives 46 + 46 = 92, over 90, so the label is
                        // "90" with plus set to 1.
                        long time1 = (nowTime1 - beanData.getOpenTime())/60+fitstHalf1+1;
                        String minutes1 = "";
                        long secondHalf1 = 90;
                        if(time1 > secondHalf1){
                            matchs.get(i).setPlus(1);
                            minutes1 = "90";
                        }else{
                            minutes1 = time1 +"";
                            matchs.get(i).setPlus(0);
                        }
                        // Storing openTime in ot together with status 4 lets the timer continue
                        // the second-half count for this entry.
                        matchs.get(i).setOt(beanData.getOpenTime());
                        matchs.get(i).setS(4);
                        matchs.get(i).setMinutes(minutes1);
                        break;

                }
                ViseLog.d("switch分发完成 刷新界面");
                adapter.notifyDataSetChanged();
                // Leaving the loop here also avoids reading shifted indices after a remove.
                break;
            }
        }

    }


    /**
     * A cancelled Timer cannot be scheduled again, so startTimer always creates a new one.
     */
    private void cancelTimer(){
        if(timer!=null) {
            timer.cancel();
        }
        if(eventTimer!=null) {
            eventTimer.cancel();
        }
    }

    private void startTimer(){
        // This also cancels eventTimer, so a pending marker reset no longer runs once the timer
        // restarts.
        cancelTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Minute fields are written on the timer thread; only notifyDataSetChanged is
                // posted to the UI thread.
                for (int i = 0; i < matchs.size(); i++) {
                    // Status 2 uses the first-half formula capped at "45", and status 4 uses the
                    // second-half formula capped at "90", as in cases 10 and 28 of socketRefresh;
                    // entries with any other status keep their minutes.
                    if (matchs.get(i).getS() == 2) {
                        long nowTime = System.currentTimeMillis() / 1000;
                        long time = (nowTime - matchs.get(i).getOt()) / 60 + 1;
                        String minutes = "";
                        long fitstHalf = 45;
                        if (time > fitstHalf) {
                            matchs.get(i).setPlus(1);
                            minutes = "45";
                        } else {
                            minutes = time + "";
                            matchs.get(i).setPlus(0);
                        }
                        matchs.get(i).setMinutes(minutes);
                    }else if(matchs.get(i).getS()==4) {
                        long nowTime1 = System.currentTimeMillis()/1000;
                        long fitstHalf1 = 45;
                        long time1 = (nowTime1 - matchs.get(i).getOt())/60+fitstHalf1+1;
                        String minutes1 = "";
                        long secondHalf1 = 90;
                        if(time1 > secondHalf1){
                            matchs.get(i).setPlus(1);
                            minutes1 = "90";
                        }else{
                            minutes1 = time1 +"";
                            matchs.get(i).setPlus(0);
                        }
                        matchs.get(i).setMinutes(minutes1);
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        // Runs the first tick at once and then one tick every 3000 ms, until cancelTimer is
        // called.
        timer.schedule(timerTask,0,3000);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is not touched here; it is released in onSupportInvisible.
        cancelTimer();
    }

    /**
     * Empties the list and notifies the adapter so stale rows disappear, then loads again: when no
     * user is logged in, only the local followed matches added by setResData are listed.
     */
    private void getData(){
        if(matchs.size()!=0) {
            matchs.clear();
        }
        if(adapter!=null) adapter.notifyDataSetChanged();
        if(!LoginService.isAutoLogin()){
            ViseLog.i("未登录，关注——不请求接口");
            setResData();
            return;
        }

        FootballService footballService = new FootballService();
        // Requests results with the argument 2 and the date from DateUtils.getDate(); the callback
        // may run off the UI thread.
        footballService.getResults(2, DateUtils.getDate(), new FootballService.ResultsCallback() {
            @Override
            public void result(ResultsRes res) {
                try {
                    Tab04FootballFragment.this.resultsRes = res;
                    // The result is copied into a new list, so marking and filtering never touch
                    // the response object.
                    List<ResultsRes.DataBean.ResultBean> result = new ArrayList<>(res.getData().getResult());

                    //判断数据(matchs)是否被收藏（添加标记）
                    FootballService.setHasAttention(result);

                    // The adapter's list itself is changed on the UI thread only.
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            matchs.clear();
                            matchs.addAll(result);
                            setResData();
                        });
                    }
                } catch (Exception e) {
                    // A null response or null data throws above; the tab then shows the empty view
                    // and ends the pull-to-refresh.
                    e.printStackTrace();
                    dismissLoading();
                    setNoData(true);
                    refreshComplete();
                }
            }
        });
    }

    /**
     * Runs with the list already filled. Local followed matches are added before countMinutes, so
     * their minutes are computed too, and init then rebuilds the list view.
     */
    private void setResData(){
        dismissLoading(); //关闭loading
        AttentionService.addNativeAttemtion(matchs); //添加本地关注赛事

        SelectService.countMinutes(matchs);//计算比赛实时分钟数
        init();
    }

    /**
     * tab04初始化
     */
    public void init() {
        // init can be called after detach; with no activity there is nothing to post to.
        if(getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            try{
                //设置正在比赛时间
                startTimer();
                // A new adapter is built on every load, over the same static list.
                adapter = new ImmediatelyAttentionAdapter(this.getContext(), Tab04FootballFragment.matchs,2);
                adapter.setDeleteCallback(Tab04FootballFragment.this);
                listview.setAdapter(adapter);
                setListviewOnclickListening();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The empty view and the parent's count follow the list size after the adapter is set.
            if(matchs==null||matchs.size()==0){
                setNoData(true);
            }else{
                setNoData(false);
            }
            refreshComplete();
        });
    }


    /**
     * 设置listview的点击事件
     */
    private void setListviewOnclickListening() {
        //设置listiony子项的点击事件
        listview.setOnItemClickListener((adapterView, view, position, l) -> {
            if(getActivity()!=null)
                //跳转跳转分析页
                DetailMainActivity.enterMatchDetialActivity(getActivity(),Tab04FootballFragment.matchs.get(position).getId(),null);
        });
    }


    /**
     * Switches between the list and the empty view on the UI thread and reports the followed count
     * to the parent, which is cast to FootballMainFragment; a failed cast or a null parent is
     * caught and logged.
     */
    private void setNoData(boolean noData){
        if(getActivity() == null){
            return ;
        }
        getActivity().runOnUiThread(() -> {
            try{
                if(noData){
                    listview.setVisibility(View.GONE);
                    this.noData.setVisibility(View.VISIBLE);
                    ((FootballMainFragment)getParentFragment()).setAttentionCount(0);//关注数量设为0
                }else{
                    listview.setVisibility(View.VISIBLE);
                    this.noData.setVisibility(View.GONE);
                    ((FootballMainFragment)getParentFragment()).setAttentionCount(matchs.size());//设置关注数量(查看是否hasAttention刷新UI)
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // Also called when no pull-to-refresh is running, for example after the first load.
        mRefreshLayout.finishRefresh(true);//传入true表示刷新成功，传入false表示刷新失败
    }

    @Override
    public void deletePosition(int position) {
        matchs.remove(position);
        adapter.setData(matchs);
        adapter.notifyDataSetInvalidated();//刷新list
        if(matchs.size()==0){
            setNoData(true); //没有关注列表时显示‘没有关注’占位图
        }else{
            setNoData(false);
        }
    }
}
