/*
 * Shows the detail screen of one football match, with a header that is refreshed from the server,
 * tab pages below it, and optional live video and animation layers. A Timer thread calls initData
 * every 10 seconds. Each response is sent to initResult, which parses it into dtMain and redraws
 * the header and the video and animation buttons on the UI thread. The first handled response also
 * builds the child tab fragments and the bottom bar; the isStartTimer flag keeps that from running
 * again. Socket broadcasts come in through onReceive and can show a toast. onDestroy releases the
 * player, cancels the timer, destroys the WebView and unregisters the receiver.
 */
package com.sysanix.live.score.football.detail.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videoplayer.player.VideoView;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.BaseFragment;
import com.sysanix.live.commom.constant.CompDetailEnum;
import com.sysanix.live.commom.constant.FbStatsTypeEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.NotchScreenUtil;
import com.sysanix.live.commom.util.ScreenUtil;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar4;
import com.sysanix.live.fragmentation.view.BottomBarTab3;
import com.sysanix.live.group.activity.GroupChatFragment;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.fragment.RecommendDetailFragment;
import com.sysanix.live.score.basketball.chat.fragment.ChatRoomFragment;
import com.sysanix.live.score.football.detail.data.fragment.DataMainFragment;
import com.sysanix.live.score.football.detail.imdl.entity.DTMain;
import com.sysanix.live.score.football.detail.imdl.entity.VideoUrlRes;
import com.sysanix.live.score.football.detail.imdl.radio.fragment.RadioFragment;
import com.sysanix.live.score.football.detail.imdl.view.MyVideoController;
import com.sysanix.live.score.football.detail.indexnumber.fragment.IndexNumberMainFragment;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.socket.entity.MsgBean;
import com.sysanix.live.socket.entity.SocketMsg;
import com.sysanix.live.socket.util.SocketReceiver;
import com.sysanix.live.socket.util.SocketUtil;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.MenuUtil;
import com.sysanix.live.utils.NetworkUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnPlayerStateListener so the video layout can switch to wrap-content height once
 * playback begins. Implements SocketReceiver.Message so pushed socket messages reach onReceive.
 */
@SuppressWarnings("ALL")
public class DetailMainFragment extends BaseFragment implements MyVideoController.OnPlayerStateListener , SocketReceiver.Message {

    /**
     * Index passed to loadMultipleRootFragment as the tab shown first. Index 0 is the chat
     * fragment when the chat room is enabled, otherwise RadioFragment.
     */
    private final static int FIRST = 0;
    private View view;

    /**
     * Bottom-bar labels. They are added under the same MenuUtil flags and in the same order as
     * mFragments, because a tab position is used directly as an index into mFragments.
     */
    private List<String> mTitles2 = new ArrayList<>();
    /**
     * Child tab pages, filled once by initFragment. onTabSelected indexes into this list by tab
     * position.
     */
    private List<SupportFragment> mFragments = new ArrayList<>();
    private MyVideoController controller;
    private VideoView mDKVideoView;

    private ImageView pause;
    private WebView viewAnim;
    private FrameLayout layout_webView;
    private GifImageView gif_loading_page;
    private LinearLayout btn_video;
    private LinearLayout btn_animation;

    /**
     * Replaced by every poll response. The button click handlers read it when clicked, so they
     * always see the latest match data.
     */
    private DTMain dtMain;
    //  当前页面的赛事ID
    private String compId, groupBean_str;
//    socket信息的广播
    private SocketReceiver broadcastReceiver;
    /**
     * When false, pushed match events are only logged and no toast is shown.
     */
    public boolean showSocketToast = true;


    //  每10秒获取一次赛事头部信息并刷新界面
    private Timer timer;
    /**
     * Stays false until the first header response has been fully handled. After that, initFragment
     * and initView return at once, so tabs and bottom-bar items are not added twice. It is set
     * only if no exception occurs earlier in the response block.
     */
    private boolean isStartTimer;

//    定时器间隔时间
    private final static int REQ_MSG = 10;

    /**
     * compId and groupBean_str are kept in arguments, so they survive when the system recreates
     * the fragment.
     */
    public static DetailMainFragment newInstance(String compId, String groupBean_str) {
        Bundle args = new Bundle();
        DetailMainFragment fragment = new DetailMainFragment();
        args.putString("compId", compId);
        args.putString("groupBean_str", groupBean_str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is created without newInstance there are no arguments, and compId and
        // groupBean_str stay null.
        if (getArguments() != null) {
            compId = getArguments().getString("compId");
            groupBean_str = getArguments().getString("groupBean_str");
        }
    }


    //生命周期

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every later view lookup, including those in callbacks and click
        // handlers, goes through it.
        view = inflater.inflate(R.layout.activity_detail_main, container, false);

//        标题搞
        initTitle();
//       初始化推送信息的广播
        initBroadcast();
        MyStatusBarUtils.setMainColor(getActivity());

        // Reset on each view creation, so the first response after this runs the one-time tab and
        // bottom-bar setup.
        isStartTimer = false;

        // 2. 加载 Loading 动画
        showLoading( getActivity());

//        每隔10秒获取一次赛事头部信息并刷新界面
        startTimer();
        return view;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // mDKVideoView is set only after a video URL has been loaded successfully. Until then,
        // visibility changes leave playback alone; afterwards, playback follows the fragment's
        // visibility.
        if (mDKVideoView != null){
            mDKVideoView.resume();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mDKVideoView != null){
            mDKVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released first and the timer cancelled second, so no new header request is
        // started while the rest is torn down.
        stopVideo();
        stopTimer();
        destroyWebView();       //关闭动画页面
        deleteBroadcast();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*************************BroadCast 广播接收器*********************************/
    public void initBroadcast(){
        // Any failure here is only printed. If getActivity() is null, requireNonNull throws after
        // broadcastReceiver has been assigned, so the receiver is never registered. The unregister
        // in deleteBroadcast then throws, and that exception is caught there.
        try {
            /*=============socket接收广播==================*/
            IntentFilter intentFilter1 = new IntentFilter();
            //指定BroadcastReceiver监听的Action
            intentFilter1.addAction("android.receiver.action.SOCKET_MSG");
            //注册BroadcastReceiver
            broadcastReceiver = new SocketReceiver();
            Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter1);
            // The listener is attached right after registration, so every broadcast this receiver
            // gets is routed to onReceive.
            broadcastReceiver.setMessage(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 注销
     */
    public void deleteBroadcast(){
        try {
            // Skipped when detached or when initBroadcast never created a receiver.
            if (getActivity() != null && broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(String msg) {
        try {
            // Parsing takes two stages. The outer SocketMsg is parsed first, then its data string
            // is parsed into MsgBean and stored back on the same object.
            SocketMsg socketMsg = JSON.parseObject(msg ,SocketMsg.class);
            socketMsg.setBeanData(JSON.parseObject(socketMsg.getData() ,MsgBean.class));
            // The type string goes through Integer.valueOf for the log line. A non-numeric type
            // throws NumberFormatException, which is caught below, so no toast is shown for that
            // message.
            ViseLog.d("推送事件类别：" + FbStatsTypeEnum.valueOf(Integer.valueOf(socketMsg.getBeanData().getType())));
            if (showSocketToast) {
                SocketUtil.toast(socketMsg);
                ViseLog.d("推送事件——赛事详情——提示比赛事件");
            }else {
                ViseLog.d("推送事件——赛事详情——不提示比赛事件");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**********************************頭部模塊******************************************/

    private void initTitle(){
        // Offsets the header layers by the status bar height, then wires the three back buttons.
        // The main one finishes the activity, the video one stops and hides the player, and the
        // animation one hides the WebView layer.
        setBackViewHeight();
        initAnimateBackHeight();


        setVideoStateViewHeight();

        view.findViewById(R.id.backBtn).setOnClickListener(v->getActivity().finish());
        view.findViewById(R.id.backBtn_PLVideoView).setOnClickListener(v->setVideoCancel());
        view.findViewById(R.id.backBtn_webView).setOnClickListener(v->setWebViewVisibility(false));
    }

    /**
     * Releases the player, shows the title bar again and restores the fixed video area height. The
     * non-Wi-Fi dialog's cancel button uses it too.
     */
    private void setVideoCancel(){
        stopVideo();
        setVideoViewVisibility(false);
        setVideoViewDefaultHeight(true);
    }

    /**
     * Switches between the title bar and the animation layer. Exactly one of them is visible after
     * each call.
     */
    private void setWebViewVisibility(boolean isShow){
        if (isShow){
            view.findViewById(R.id.layout_title).setVisibility(View.GONE);
            view.findViewById(R.id.layout_webView).setVisibility(View.VISIBLE);
            view.findViewById(R.id.videoView_animation).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_webView).setVisibility(View.GONE);
            view.findViewById(R.id.videoView_animation).setVisibility(View.GONE);
        }
    }

    /**
     * viewAnim is assigned only when the animation button is tapped with a usable URL, so without
     * that tap nothing happens here. The WebView is detached from its parent before destroy() is
     * called.
     */
    private void destroyWebView(){
        if (viewAnim != null){
            ((ViewGroup) viewAnim.getParent()).removeView(viewAnim);
            viewAnim.destroy();
        }
    }

    /**
     * Both values start as VISIBLE and one is cleared. Showing the video hides the title; hiding
     * the video hides both the video layout and the player view.
     */
    private void setVideoViewVisibility(boolean isShow){
        int video = View.VISIBLE;
        int title = View.VISIBLE;
        if (isShow){
            title = View.GONE;
        }else {
            video = View.GONE;
        }
        view.findViewById(R.id.layout_title).setVisibility(title);
        view.findViewById(R.id.layout_video).setVisibility(video);
        view.findViewById(R.id.DKVideoView).setVisibility(video);
    }



    /**********************************接口模塊******************************************/


    /**
     * @Data  ： 每10秒获取一次赛事头部信息并刷新界面
    */
    private void startTimer() {
        // A new Timer is created on each call. Its task runs initData on the Timer's own
        // background thread, not on the UI thread.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    ViseLog.i("定时器——头部信息——正在执行");
                    // 2.获取头部信息数据
                    initData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 makes the first header request go out immediately, followed by one every
        // REQ_MSG seconds.
        timer.schedule(task, 0, REQ_MSG * 1000);
    }

    private void stopTimer(){
        // timer is null only if startTimer never ran. After cancel, no further task runs, and a
        // cancelled Timer cannot be scheduled again.
        if (timer != null) {
            ViseLog.i("定时器——头部信息——取消执行");
            timer.cancel();
        }
    }


    /**
     * @Data ：   头部信息接口数据
     *
     *
     */

    private void initData(){
        // String list
        List<String> list = new ArrayList();
        // compId is the only value in the request list. When the fragment was built without
        // arguments, it is null.
        list.add(compId);

        // get
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RADIO_NAVI , list ,res -> this.initResult(res));
    }

    /**
     * Hides the loading animation on every response, including later polls. It returns before
     * touching views when detached, so responses that arrive after detach are dropped. All parsing
     * and view work is posted to the UI thread.
     */
    private void initResult(String res){
        dismissLoading();
        if (getActivity() == null){
            return;
        }

        getActivity().runOnUiThread(()->{
            try {
                // Both header sections are hidden until the first response and are made visible by
                // every response.
                view.findViewById(R.id.layout_header_info).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_header_radio).setVisibility(View.VISIBLE);

                // Order matters. initHeader and hasTv read the new dtMain. initFragment fills
                // mFragments before initView installs the tab listener that indexes it. initVideo
                // rebinds the button listeners on each poll. isCompFinish runs last, after the
                // screen reflects the final data.
                dtMain = JSON.parseObject(res ,DTMain.class);
                // 头部信息
                initHeader();
                hasTv();
                initFragment();
                initView(view);
                initVideo();
                isCompFinish();
                isStartTimer = true;
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * @Date  : 判断比赛是否已完场
     */
    private void isCompFinish(){
        // State 8 cancels the polling timer. The header keeps whatever the last response showed.
        if (dtMain.getData().getState() == 8){
            stopTimer();
        }
    }



    /**********************************頭部模塊******************************************/

    // 头部信息
    private void initHeader(){
        // The same league and stage title and match time are written to three copies: the main
        // header, the video layer and the animation layer. When the stage name is null or empty,
        // as judged by StringUtils, only the league name is used.
        view.findViewById(R.id.layout_status).setVisibility(View.VISIBLE);
        // 联赛、阶段 名称
        if (StringUtils.isNotNull(dtMain.getData().getStageName())) {
            ((TextView) view.findViewById(R.id.title)).setText(dtMain.getData().getLeagueName() + " " + dtMain.getData().getStageName());

            ((TextView) view.findViewById(R.id.title_PLVideoView)).setText(dtMain.getData().getLeagueName() + " " + dtMain.getData().getStageName());
            ((TextView) view.findViewById(R.id.title_webView)).setText(dtMain.getData().getLeagueName() + " " + dtMain.getData().getStageName());
        }else {
            ((TextView) view.findViewById(R.id.title)).setText(dtMain.getData().getLeagueName());

            ((TextView) view.findViewById(R.id.title_PLVideoView)).setText(dtMain.getData().getLeagueName());
            ((TextView) view.findViewById(R.id.title_webView)).setText(dtMain.getData().getLeagueName());
        }
        // 比赛时间
        ((TextView) view.findViewById(R.id.datetime)).setText(dtMain.getData().getMatchTime());

        ((TextView) view.findViewById(R.id.datetime_PLVideoView)).setText(dtMain.getData().getMatchTime());
        ((TextView) view.findViewById(R.id.datetime_webView)).setText(dtMain.getData().getMatchTime());
        // 当前时间/比赛状态（2：上半场，4：下半场）
        if (dtMain.getData().getState() == 2){
            ((TextView) view.findViewById(R.id.status)).setText(FbUtils.getFirstHalfTime(dtMain.getData().getOpenTime()/1000L));
        }else if (dtMain.getData().getState() == 4){
            ((TextView) view.findViewById(R.id.status)).setText(FbUtils.getSecondHalfTime(dtMain.getData().getOpenTime()/1000L));
        }else {
            ((TextView) view.findViewById(R.id.status)).setText(CompDetailEnum.getValueByKey(dtMain.getData().getState()));
            // For states other than 2 and 4, the status text comes from CompDetailEnum and the gif
            // is hidden. States 2 and 4 instead show a running time that FbUtils computes from
            // openTime divided by 1000.
            view.findViewById(R.id.gif).setVisibility(View.GONE);
        }

        //   主队 名称/队徽
        ((TextView) view.findViewById(R.id.homeName)).setText(dtMain.getData().getHomeName());
        // The logo loads asynchronously. Its callback shows the circular background only when the
        // load reports RES_CODE_SUCCESS and hides it otherwise.
        ImageUtils imageUtils = new ImageUtils();
        imageUtils.displayOnListener(getActivity(), dtMain.getData().getHomeLogo(), (ImageView) view.findViewById(R.id.homeImg) ,code->{
            if (code == ResConst.RES_CODE_SUCCESS)
                view.findViewById(R.id.homeImg_bg_fb).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.homeImg_bg_fb).setVisibility(View.GONE);
        });

        //  主队 分数/半场比分
        if (FbUtils.isAllNoStart(dtMain.getData().getState())){
            ((TextView) view.findViewById(R.id.score)).setText("VS");
            // When FbUtils treats the state as not started, the score shows "VS" and the half-time
            // score is hidden. Otherwise, home 2 and away 1 with a half time of 1-0 shows "2-1"
            // and "(1-0)".
            view.findViewById(R.id.score_half).setVisibility(View.GONE);
        }else {
            ((TextView) view.findViewById(R.id.score)).setText(dtMain.getData().getHomeScore() + "-" + dtMain.getData().getAwayScore());
            ((TextView) view.findViewById(R.id.score_half)).setText("(" + dtMain.getData().getHomeHalfScore() + "-" + dtMain.getData().getAwayHalfScore() + ")");
        }

        //  客队 名称/队徽
        ((TextView) view.findViewById(R.id.awayName)).setText(dtMain.getData().getAwayName());
        new ImageUtils().displayOnListener(getActivity(), dtMain.getData().getAwayLogo(), (ImageView) view.findViewById(R.id.awayImg) ,code->{
            if (code == ResConst.RES_CODE_SUCCESS)
                view.findViewById(R.id.awayImg_bg_fb).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.awayImg_bg_fb).setVisibility(View.GONE);
        });
    }

    // 是否有直播、动画,显示按钮
    private void hasTv(){
        // The branches are checked in order. With animation and TV both available and live TV
        // enabled by MenuUtil, both buttons and the divider are shown. With live TV disabled, only
        // animation is shown, using the fully rounded background. With hasAmn 0, hasTv 1 and live
        // TV disabled, no branch matches, and the buttons keep their existing visibility.
        btn_video = view.findViewById(R.id.btn_video);
        btn_animation = view.findViewById(R.id.btn_animation);

        // 有直播和动画, 两个按钮
        if (dtMain.getData().getHasAmn() == 1 && dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive()) {
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.VISIBLE);
            btn_video.setVisibility(View.VISIBLE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_half_right));

        }else if (dtMain.getData().getHasAmn() == 1 && dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive() == false){
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));
        // 没动画，没直播,隐藏按钮
        }else if (dtMain.getData().getHasAmn() == 0 && dtMain.getData().getHasTv() == 0) {
            btn_animation.setVisibility(View.GONE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);
        // 有动画,没直播, 动画按钮
        }else if (dtMain.getData().getHasAmn() == 1) {
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));
        // 有直播，没有动画
        }else if (dtMain.getData().getHasTv() == 1 && MenuUtil.displayTvLive()){
            btn_animation.setVisibility(View.GONE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.VISIBLE);
            btn_video.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));
        }
    }

    // 直播按钮点击事件
    private void initVideo(){
        // The video request sends the match id with type 1. Its response is handled by
        // initVideoView.
        btn_video.setOnClickListener(v->{
            // 请求参数
            Map<String , Object> param = new HashMap<>();
            param.put("matchId" ,dtMain.getData().getMatchId());
            param.put("type" , 1);
            // 请求视频地址
            new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RADIO_VIDEO_URL , param ,res->this.initVideoView(res));
        });

        // Nothing happens when the URL is null or empty. The order is needed: viewAnim and
        // layout_webView must be assigned before initWebView, because initAnimateHeight sets
        // layout params on both of them.
        btn_animation.setOnClickListener(v->{
            String url = dtMain.getData().getAnimationUrl();
            if (StringUtils.isNotNull(url)){
//                显示webview相关问题
                setWebViewVisibility(true);

                viewAnim = view.findViewById(R.id.videoView_animation);
                layout_webView = view.findViewById(R.id.layout_webView);
//                设置样式
                initWebView();
//                沉浸式
                initNotchHeight2(R.id.videoView_animation , R.id.statusHeight_animation);
                viewAnim.loadUrl(url);
            }
        });
    }

    /**
     * Converts the notch height from dp to px with AppUtil. It gives id1 new FrameLayout params
     * whose top margin is that height, and sizes the id2 view as a black strip of the same height
     * to fill the gap.
     */
    private void initNotchHeight( int id1 ,int id2){
        if (getActivity() == null){
            return;
        }
        int height = NotchScreenUtil.getNotchHeight();
        height = AppUtil.dp2px(getActivity(), height);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = height;
        view.findViewById(id1).setLayoutParams(p);

        TextView videoViewTitle = view.findViewById(id2);
        videoViewTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        ViewGroup.LayoutParams layoutParams = videoViewTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        videoViewTitle.setLayoutParams(layoutParams);
    }



    /**
     * Differs from initNotchHeight by reusing viewAnim's current FrameLayout params rather than
     * creating new wrap-content ones. This keeps the height that initAnimateHeight just set and
     * only adds the top margin.
     */
    private void initNotchHeight2( int id1 ,int id2){
        if (getActivity() == null){
            return;
        }
        int height = NotchScreenUtil.getNotchHeight();
        height = AppUtil.dp2px(getActivity(), height);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) viewAnim.getLayoutParams();
        p.topMargin = height;
        viewAnim.setLayoutParams(p);

        TextView videoViewTitle = view.findViewById(id2);
        videoViewTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        ViewGroup.LayoutParams layoutParams = videoViewTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        videoViewTitle.setLayoutParams(layoutParams);
    }

    private void initVideoView(String res){
        if (getActivity() == null){
            return;
        }

        // Any parse failure or missing data in the response is caught here and only printed, so
        // the screen stays as it was.
        getActivity().runOnUiThread(()->{
            try {
                VideoUrlRes videoUrlRes = JSON.parseObject(res ,VideoUrlRes.class);
                // A code of 20001 opens LoginPwdActivity. RES_CODE_SUCCESS sets up playback. Any
                // other code is ignored.
                if (videoUrlRes.getCode() == 20001){
                    startActivity(new Intent(getActivity() , LoginPwdActivity.class));
                }else if (videoUrlRes.getCode() == ResConst.RES_CODE_SUCCESS){
                    // 初始化播放器组件
                    mDKVideoView = view.findViewById(R.id.DKVideoView);
                    // Only the SD URL from the response is used.
                    mDKVideoView.setUrl(videoUrlRes.getData().getSd());
                    controller = new MyVideoController(getActivity());
                    controller.setOnPlayerStateListener(this);
                    mDKVideoView.setVideoController(controller);
                    // The controller is attached before showWifiTip, because showWifiTip may start
                    // playback immediately.
                    showWifiTip();
                    setVideoViewVisibility(true);
                    setFullScreenListener();
                    initNotchHeight(R.id.DKVideoView ,R.id.statusHeight_video);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

    }

    // 是否是wifi
    private void showWifiTip(){
        // pause is looked up before the detach check. With Wi-Fi autoplay on, playback starts at
        // once on Wi-Fi, and otherwise the non-Wi-Fi dialog appears. With it off, a pause overlay
        // is shown, and tapping it hides the overlay and then makes the same Wi-Fi check.
        pause = view.findViewById(R.id.pause_dt);
        if (getActivity() == null){
            return;
        }

        if (SettingsService.wifiAutoPlay()){
            if (NetworkUtils.isWifiConnected(getActivity())) {
                mDKVideoView.start();
            }else {
                tipNotWifi();
            }

        }else {
            pause.setVisibility(View.VISIBLE);
            pause.setOnClickListener(v->{
                pause.setVisibility(View.GONE);
                if (NetworkUtils.isWifiConnected(getActivity())) {
                    mDKVideoView.start();
                }else {
                    tipNotWifi();
                }
            });
        }
    }

    //   提示
    private void tipNotWifi(){
        if (getActivity() == null){
            return;
        }
        // Cancel dismisses the dialog and runs setVideoCancel, which releases the player and hides
        // the video layer. Confirm dismisses it and starts playback on the current network.
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setMessage("正处于非WIFI环境下,继续观看可能产生超额流量费");
        customDialog.setBtn_color_confirm(R.color.red_ml2);
        customDialog.setCancel("取消播放", (dialog)->{
            dialog.dismiss();
            setVideoCancel();
        });
        customDialog.setConfirm("继续观看", (dialog)->{
            dialog.dismiss();
            mDKVideoView.start();
        });
        customDialog.show();
    }

    // 全屏按钮
    private void setFullScreenListener(){
        view.findViewById(R.id.fullscreenBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /********************************************视频模块*************************************************/

    /**
     * 停止播放视频
     */
    private void stopVideo(){
        // A released player is not nulled here. onSupportVisible and onSupportInvisible still call
        // resume and pause on it afterwards.
        if (mDKVideoView != null) {
            mDKVideoView.release();
        }
    }



    /********************************************动画Webview模块*************************************************/

    private int getAnimateHeight(){
        // The height comes from ScreenUtil and is applied by initAnimateHeight to both the WebView
        // and its container.
        return ScreenUtil.getAnimateHeight(getActivity());
    }

    /// 设置 动画的 高度
    private void initAnimateHeight(){
        // Needs viewAnim and layout_webView to be assigned, which the animation click handler does
        // before it calls initWebView. The WebView gets FrameLayout params and its container gets
        // LinearLayout params, both with the same height.
        if (getActivity() == null){
            return;
        }
        int height = getAnimateHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        viewAnim.setLayoutParams(layoutParams);
        layout_webView.setLayoutParams(params);
    }

    private void initAnimateBackHeight(){
        if (getActivity() == null){
            return;
        }

        // The animation layer's back bar is pushed below the status bar by a top margin equal to
        // the status bar height.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = AppUtil.getStatusBarHeight(getActivity());
        view.findViewById(R.id.layout_back_webview).setLayoutParams(p);
    }

    /**
     * Runs on every animation button tap. Each run reapplies the height, the settings and both
     * clients to the same WebView.
     */
    private void initWebView() {
        //设置动画高度
        initAnimateHeight();
        //初始化加载动画控件
        gif_loading_page = view.findViewById(R.id.gif_loading_webView);
        WebSettings settings = viewAnim.getSettings();
        // 开启javaScript支持
        settings.setJavaScriptEnabled(true);
        //支持viewport
        settings.setUseWideViewPort(true);
        //将页面调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //设置不显示缩放工具
        settings.setDisplayZoomControls(false);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);

        // 允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许加载图片
        settings.setLoadsImagesAutomatically(true);
        //加载网页时优先使用UTF-8
        settings.setDefaultTextEncodingName("utf-8");

        //设置接口
        viewAnim.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            //页面结束加载
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //显示加载页面、隐藏加载动画
                gif_loading_page.setVisibility(View.GONE);
                viewAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same WebView and returns true, so no link leaves
                // the animation layer.
                view.loadUrl(url);
                return true;
            }
        });

        viewAnim.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//newProgress 的值就是0-100
                super.onProgressChanged(view, newProgress);

            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }



    /**
     * The tab container is filled only on the first successful response. If a child of the
     * expected type already exists, mFragments is rebuilt from the existing children instead.
     */
    private void initFragment(){
        // Runs only for the first handled response after view creation.
        if (isStartTimer){
            return;
        }
        // 只有在进入时 加载一次即可

        SupportFragment fragment =
                (MenuUtil.displayChatRoom()) ?
                        (!StringUtils.isNotNull(groupBean_str)) ?
                                findChildFragment(ChatRoomFragment.class)     //再次进入时，查找已有的fragment
                                : findChildFragment(GroupChatFragment.class)
                        : findChildFragment(RadioFragment.class);
        // A matching child already exists when the fragment is shown again. In that case
        // mFragments is filled with the existing children in the same flag-driven order, and no
        // new instances are loaded.
        if (fragment == null) {

            // The chat tab is ChatRoomFragment when groupBean_str is null or empty, and
            // GroupChatFragment otherwise. RadioFragment is always added. The other tabs depend on
            // their MenuUtil flags.
            if (MenuUtil.displayChatRoom()) {
                if (!StringUtils.isNotNull(groupBean_str)) {
                    mFragments.add(ChatRoomFragment.getInstance(dtMain, compId));
                } else {
                    mFragments.add(GroupChatFragment.getInstance(groupBean_str));
                }
            }
            mFragments.add(RadioFragment.getInstance(dtMain, compId));
            if (MenuUtil.displayAnalysis()) mFragments.add(DataMainFragment.getInstance(dtMain, compId));
            if (MenuUtil.displayZhishu()) mFragments.add(IndexNumberMainFragment.getInstance(compId));
            if (MenuUtil.displayRecommend()) mFragments.add(RecommendDetailFragment.getInstance(dtMain, compId));

            //加载多个同级根Fragment，类似Wechat, QQ主页的场景
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments.toArray(new SupportFragment[mFragments.size()]));
        } else {
            if (MenuUtil.displayChatRoom()) mFragments.add(fragment);
            mFragments.add(findChildFragment(RadioFragment.class));
            if (MenuUtil.displayAnalysis()) mFragments.add(findChildFragment(DataMainFragment.class));
            if (MenuUtil.displayZhishu()) mFragments.add(findChildFragment(IndexNumberMainFragment.class));
            if (MenuUtil.displayRecommend()) mFragments.add(findChildFragment(RecommendDetailFragment.class));
        }
    }

    private void initView(View view){
        // Like initFragment, this runs only once per view, so tab items are not appended on every
        // poll.
        if (isStartTimer){
            return;
        }

//        初始化底部导航栏
        BottomBar4 bb = view.findViewById(R.id.bottomBar);

        if (MenuUtil.displayChatRoom()) mTitles2.add("聊天室");
        mTitles2.add("直播");
        if (MenuUtil.displayAnalysis())mTitles2.add("数据");
        if (MenuUtil.displayZhishu()) mTitles2.add("指数");
        if (MenuUtil.displayRecommend()) mTitles2.add("推荐");
        // A tab's position equals its index in mFragments. For example, with chat and index off
        // but analysis and recommend on, the titles are live, data and recommend, and tab 1 shows
        // DataMainFragment.
        for (int i = 0; i < mTitles2.size(); i++) {
            BottomBarTab3 bottomBarTab2 = new BottomBarTab3(_mActivity, 0, 0, mTitles2.get(i), 0, R.color.colorPrimaryTextDark, true);
            bb.addItem(bottomBarTab2);
        }
        bb.setOnTabSelectedListener(new BottomBar4.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the fragment for the new tab and hides the one for the previous tab. Both
                // are looked up by position in mFragments.
                showHideFragment((ISupportFragment) mFragments.get(position), (ISupportFragment) mFragments.get(prePosition));
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // 这里推荐使用EventBusActivityScope:
                // 避免EventBus的黏性事件(注册跳转页面前发送)每次都接收到
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    public void startBrotherFragment(SupportFragment fragment) {
        // Public so other code holding this fragment can push a new fragment through this
        // fragment's own start.
        start(fragment);
    }

    // 设置视频布局的高度
    private void setVideoViewDefaultHeight(boolean isDefault){
        // The default height is 235 dp minus the notch height in dp, converted to px. A notch of 0
        // gives 235 dp, and a notch of 30 gives 205 dp. Otherwise the area wraps its content,
        // which onPlayerState uses once playback begins.
        LinearLayout.LayoutParams layoutParams;
        if (isDefault){
            if (getActivity() == null){
                return;
            }
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(getActivity(),235- NotchScreenUtil.getNotchHeight()));
        }else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.findViewById(R.id.layout_video).setLayoutParams(layoutParams);
    }

    private void setVideoStateViewHeight() {
        if (getActivity() == null){
            return;
        }
        // Top padding equal to the status bar height keeps the video state bar clear of the status
        // bar.
        view.findViewById(R.id.layout_videoState).setPadding(0 ,AppUtil.getStatusBarHeight(getActivity()), 0, 0);
    }

    private void setBackViewHeight() {
        if (getActivity() == null){
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin equals the status bar height, so the main header's back row sits below
        // the status bar.
        layoutParams.topMargin = AppUtil.getStatusBarHeight(getActivity());
        view.findViewById(R.id.layout_back).setLayoutParams(layoutParams);
    }

    @Override
    public void onPlayerState(int playerState) {
        ViseLog.i("播放状态 playerState = " + playerState);
        // 3：播放状态，视频布局改为自适应高度
        if (playerState == 3){
            setVideoViewDefaultHeight(false);
        }
    }
}
