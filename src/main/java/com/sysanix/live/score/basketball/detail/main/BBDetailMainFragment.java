/*
 * Shows the detail screen for one basketball match: a header with teams, logos, status and scores,
 * optional live-video and animation layers, and a bottom tab bar of child fragments. onCreateView
 * sets up the header margins, passes this fragment to initBroadcast_BB, shows a loading indicator
 * and requests the header data for compId. initResult then parses the response into dtMain and
 * builds, in order, the header, the buttons, the child tabs and the button handlers. Socket frames
 * arriving through onReceive write new scores into the shared dtMain and refresh the score text
 * for the same match. The video player and the animation WebView are created only when their
 * buttons are used, and onDestroy releases them.
 */
package com.sysanix.live.score.basketball.detail.main;

import android.content.Intent;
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
import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.commom.util.BBUtils;
import com.sysanix.live.commom.util.MyStatusBarUtils;
import com.sysanix.live.commom.util.NotchScreenUtil;
import com.sysanix.live.commom.util.ScreenUtil;
import com.sysanix.live.fragmentation.event.TabSelectedEvent;
import com.sysanix.live.fragmentation.view.BottomBar4;
import com.sysanix.live.fragmentation.view.BottomBarTab3;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.basketball.chat.fragment.BBChatRoomFragment;
import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.basketball.detail.fragment.BBDataMainFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBIndexNumberMainFragment;
import com.sysanix.live.score.basketball.detail.fragment.BBRadioFragment;
import com.sysanix.live.score.basketball.imdl.entity.BBEventBean;
import com.sysanix.live.score.basketball.imdl.entity.BBSocketEvent;
import com.sysanix.live.score.football.detail.imdl.entity.VideoUrlRes;
import com.sysanix.live.score.football.detail.imdl.view.MyVideoController;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.socket.util.BBSocketReceiver;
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

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts both as the video controller's state listener and as the socket message receiver, so
 * onPlayerState and onReceive both call back into this instance.
 */
public class BBDetailMainFragment extends BaseFragment implements MyVideoController.OnPlayerStateListener, BBSocketReceiver.Message {
    /**
     * Index of the child fragment shown first when the tabs are loaded; position 0 is the first
     * entry added to mFragments, which is the chat room when it is enabled and otherwise the live
     * tab.
     */
    private static final int FIRST = 0;

    /**
     * compId is set straight on the field and also kept in the arguments Bundle, so an instance
     * recreated by the system can read it back.
     */
    public static BBDetailMainFragment newInstance(String compId) {
        Bundle args = new Bundle();
        args.putString("compId", compId);
        BBDetailMainFragment fragment = new BBDetailMainFragment();
        fragment.compId = compId;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Root view inflated in onCreateView; the view lookups in this class search it, so no method
     * that touches views may run before onCreateView.
     */
    private View view;

    /**
     * Parsed header response, null until initResult runs; the socket handler writes live scores
     * into its home and away entries so the score text can be rebuilt from both sides.
     */
    private BBDTMain dtMain;

    private FrameLayout layout_webView;
    private LinearLayout btn_video, btn_animation;

    private VideoView mDKVideoView;
    private MyVideoController controller;
    private ImageView pause;

    /**
     * Match id taken from newInstance or from the arguments; it is appended to the header URL,
     * passed to each child tab, and parsed as an int to filter socket events.
     */
    private String compId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the system recreates the fragment it uses the empty constructor, so compId is read
        // back from the arguments Bundle that newInstance wrote.
        if (compId == null && getArguments() != null) {
            compId = getArguments().getString("compId");
        }
        view = inflater.inflate(R.layout.activity_bb_detail_main, container, false);
        // Header margins and back buttons are set up before the data request so the layout is
        // right while loading; the loading indicator shown below is closed by dismissLoading in
        // initResult.
        initTitle();
        // Passes this fragment, as a BBSocketReceiver.Message, to initBroadcast_BB; onDestroy
        // calls deleteBroadcast_BB to pair with it.
        initBroadcast_BB(BBDetailMainFragment.this);
        MyStatusBarUtils.setMainColor(getActivity());
        showLoading(getActivity()); //显示加载
        initData();
        return view;
    }

    @Override
    public void onReceive(String data) {
        try {
            // Bare "1" and "0" frames and two fixed text frames are returned from early, so they
            // never reach the JSON parser.
            if ("1".equals(data) || "0".equals(data) || "BB WebSocket 收到心跳包响应：1".equals(data) || "WebSocket 向后端发送心跳包 0".equals(data)) {
                return;
            }
            // Frames are parsed twice: the outer BBSocketEvent holds a JSON string in its data
            // field, and that string is parsed again into BBEventBean.
            BBSocketEvent event = JSON.parseObject(data, BBSocketEvent.class);
            String eventStr = event.getData();
            BBEventBean bean = JSON.parseObject(eventStr, BBEventBean.class);
            socketRefresh(bean);
        } catch (Exception e) {
            // Any exception from either parse or from socketRefresh, such as one from a
            // non-numeric compId or from dtMain still being null before the header has loaded, is
            // printed and the frame is dropped.
            e.printStackTrace();
        }
    }


    /**
     * 推送事件
     */
    private void socketRefresh(BBEventBean data) {
        Integer status = data.getState();
        Integer eventType = data.getEvent();

        // compId is parsed on every event, and a NumberFormatException propagates to onReceive,
        // which catches it. Events for any other match return here without touching the views.
        int compId = Integer.parseInt(this.compId);
        if (data.getId() != compId) {
            return;
        }

        ViseLog.d("篮球比分详情——头部: 推送事件id = " + data.getId());

        //比赛状态
        if (status != null) {
            //比赛状态更新
            ((TextView) view.findViewById(R.id.status)).setText(BBCompEnum.getValueByKey(status));
        }

        //比赛成绩
        if (eventType != null) {
            //主队
            if (eventType == 0) {
                // Event 0 updates the home side and every other non-null event value updates the
                // away side. The half value is the sum of oneScore and twoScore with null counted
                // as 0; for 25 and 30 it is 55. A sum of 0 leaves the stored half unchanged, so an
                // event carrying only a full score does not clear it.
                Integer half = 0;
                if (data.getOneScore() != null) {
                    half = half + data.getOneScore();
                }
                if (data.getTwoScore() != null) {
                    half = half + data.getTwoScore();
                }
                if (half != 0) {
                    // Both score lines are written away side first: with a stored away half of 48
                    // and this new home half of 55, the text becomes "(48-55)".
                    dtMain.getData().getHome().setHalf(half);

                    ((TextView) view.findViewById(R.id.score_half))
                            .setText("(" + dtMain.getData().getAway().getHalf() + "-" + dtMain.getData().getHome().getHalf() + ")");
                }
                if (data.getScore() != null) {
                    // Only the changed side is replaced; the other side keeps its value in dtMain,
                    // from the header response or from an earlier event.
                    dtMain.getData().getHome().setScore(data.getScore());

                    ((TextView) view.findViewById(R.id.score))
                            .setText(dtMain.getData().getAway().getScore() + "-" + dtMain.getData().getHome().getScore());
                }
            } else {
                //客队
                Integer half = 0;
                // Same steps as the home branch, writing to the away entry instead.
                if (data.getOneScore() != null) {
                    half = half + data.getOneScore();
                }
                if (data.getTwoScore() != null) {
                    half = half + data.getTwoScore();
                }
                if (half != 0) {
                    dtMain.getData().getAway().setHalf(half);

                    ((TextView) view.findViewById(R.id.score_half))
                            .setText("(" + dtMain.getData().getAway().getHalf() + "-" + dtMain.getData().getHome().getHalf() + ")");
                }
                if (data.getScore() != null) {
                    dtMain.getData().getAway().setScore(data.getScore());

                    ((TextView) view.findViewById(R.id.score))
                            .setText(dtMain.getData().getAway().getScore() + "-" + dtMain.getData().getHome().getScore());
                }
            }
        }
    }


    /**
     * 顶部修改
     */
    private void initTitle() {
        // Top margins and padding are set from the status bar height so the back-button rows and
        // the video state row sit below the status bar.
        setBackViewHeight();
        initAnimateBackHeight();
        setVideoStateViewHeight();

        //关闭本页面
        view.findViewById(R.id.backBtn).setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());

        //关闭视频播放
        view.findViewById(R.id.backBtn_PLVideoView).setOnClickListener(v -> setVideoCancel());

        //退出Web动画
        view.findViewById(R.id.backBtn_webView).setOnClickListener(v -> {
            // Only hides the animation layer and brings the title back; the WebView keeps its page
            // until onDestroy destroys it.
            setWebViewVisibility(false);
        });
    }

    /**
     * 取消比分页视频
     */
    private void setVideoCancel() {
        // Releases the player, hides the video layer and returns the video area to its small
        // default height, undoing the WRAP_CONTENT height set when the player reported state 3.
        stopVideo();
        setVideoViewVisibility(false);
        setVideoViewDefaultHeight(true);
    }


    /**
     * 设置通用虚拟机图片页显示模式
     */
    private void setWebViewVisibility(boolean visibilityBoolean) {
        // The title layout and the animation layer are shown alternately: showing one hides the
        // other.
        if (visibilityBoolean) {
            view.findViewById(R.id.layout_title).setVisibility(View.GONE);
            view.findViewById(R.id.layout_webView).setVisibility(View.VISIBLE);
            view.findViewById(R.id.videoView_animation).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_webView).setVisibility(View.GONE);
            view.findViewById(R.id.videoView_animation).setVisibility(View.GONE);
        }
    }


    /**
     * 释放页面时销毁web
     */
    private void destroyWebView() {
        // viewAnim is assigned only once the animation button has been used, so it can be null
        // here. The WebView is detached from its parent before destroy is called on it.
        if (viewAnim != null) {
            ((ViewGroup) viewAnim.getParent()).removeView(viewAnim);
            viewAnim.destroy();
        }
    }


    /**
     * 设置直播页显示
     */
    private void setVideoViewVisibility(boolean visibilityBoolean) {
        // Same alternation as setWebViewVisibility, here between the title layout and the video
        // layer.
        if (visibilityBoolean) {
            view.findViewById(R.id.layout_title).setVisibility(View.GONE);
            view.findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
            view.findViewById(R.id.DKVideoView).setVisibility(View.VISIBLE);

        } else {
            view.findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_video).setVisibility(View.GONE);
            view.findViewById(R.id.DKVideoView).setVisibility(View.GONE);
        }
    }


    /**
     * 初始化头部数据
     */
    private void initData() {
        // The header request sends no query parameters; the match id goes in the path as
        // ADDRESS_BB_DETAIL_HEADER + "/" + compId.
        ArrayList paramsMap = new ArrayList<>();
        new HttpUtils().get(HttpConst.ADDRESS_BB_DETAIL_HEADER + "/" + compId, paramsMap, json -> BBDetailMainFragment.this.initResult(json));
    }

    private void initResult(String resultStr) {
        // The loading indicator is dismissed before the activity check, so it closes on any
        // response. The remaining work is posted with runOnUiThread because it changes views.
        dismissLoading();
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                view.findViewById(R.id.layout_header_info).setVisibility(View.VISIBLE);

                // Everything below reads dtMain, so it is parsed first. hasTv must run before
                // initVideo because it assigns btn_video and btn_animation, and initFragment fills
                // mFragments, which the tab listener set in initView indexes. A failure at any
                // step stops the chain there and is only printed.
                dtMain = JSON.parseObject(resultStr, BBDTMain.class);

                //初始化头部
                initHeader();

                //初始化按钮状态
                hasTv();

                //初始化tabBar
                initFragment();
                initView(view);

                //初始化视频
                initVideo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 初始头部数据
     */
    private void initHeader() {
        // Match name and time are written to three title rows, one each for the normal header, the
        // video layer and the animation layer, so each layer shows them when it replaces the
        // title.
        view.findViewById(R.id.layout_status).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.title)).setText(dtMain.getData().getEvent().getShortNameZh());
        ((TextView) view.findViewById(R.id.title_PLVideoView)).setText(dtMain.getData().getEvent().getShortNameZh());
        ((TextView) view.findViewById(R.id.title_webView)).setText(dtMain.getData().getEvent().getShortNameZh());

        ((TextView) view.findViewById(R.id.datetime)).setText(dtMain.getData().getEvent().getMatchTime());
        ((TextView) view.findViewById(R.id.datetime_PLVideoView)).setText(dtMain.getData().getEvent().getMatchTime());
        ((TextView) view.findViewById(R.id.datetime_webView)).setText(dtMain.getData().getEvent().getMatchTime());
        ((TextView) view.findViewById(R.id.status)).setText(BBCompEnum.getValueByKey(dtMain.getData().getEvent().getStatus()));

        view.findViewById(R.id.gif).setVisibility(View.GONE);


        //主队
        ((TextView) view.findViewById(R.id.homeName)).setText(dtMain.getData().getHome().getNameZh());
        //主队队徽
        new ImageUtils().displayOnListener(getActivity(), dtMain.getData().getHome().getLogo(), view.findViewById(R.id.homeImg), statusCode -> {
            // The logo background is shown only when the image load reports
            // ResConst.RES_CODE_SUCCESS and is hidden otherwise.
            if (statusCode == ResConst.RES_CODE_SUCCESS) {
                view.findViewById(R.id.homeImg_bg).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.homeImg_bg).setVisibility(View.GONE);
            }
        });

        //比分
        if (BBUtils.isAllNoStart(dtMain.getData().getEvent().getStatus())) {
            ((TextView) view.findViewById(R.id.score)).setText("VS");
            // Before the match starts, as judged by BBUtils.isAllNoStart on the status, the score
            // shows "VS" and the half score is hidden; otherwise both are written away side first,
            // so away 88 and home 92 give "88-92".
            view.findViewById(R.id.score_half).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.score)).setText(dtMain.getData().getAway().getScore() + "-" + dtMain.getData().getHome().getScore());
            ((TextView) view.findViewById(R.id.score_half)).setText("(" + dtMain.getData().getAway().getHalf() + "-" + dtMain.getData().getHome().getHalf() + ")");
        }


        //客队
        ((TextView) view.findViewById(R.id.awayName)).setText(dtMain.getData().getAway().getNameZh());
        //客队队徽
        new ImageUtils().displayOnListener(getActivity(), dtMain.getData().getAway().getLogo(), view.findViewById(R.id.awayImg), statusCode -> {
            if (statusCode == ResConst.RES_CODE_SUCCESS) {
                view.findViewById(R.id.awayImg_bg).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.awayImg_bg).setVisibility(View.GONE);
            }
        });
    }


    /**
     * 初始化按钮状态
     */
    private void hasTv() {
        // The button fields are assigned here, and initVideo later attaches their click listeners.
        btn_video = (LinearLayout) view.findViewById(R.id.btn_video);
        btn_animation = (LinearLayout) view.findViewById(R.id.btn_animation);

        // Branches are checked in order and the first match wins: both available with TV live
        // allowed shows both buttons and the divider; both available without TV live shows only
        // the animation button; neither shows none; animation only shows the animation button; TV
        // only shows the video button when allowed. With TV only and TV live not allowed, no
        // branch runs and both buttons keep their layout visibility.
        if (dtMain.getData().getEvent().getHasAmn() == 1 && dtMain.getData().getEvent().getHasTv() == 1 && MenuUtil.displayTvLive()) {
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.VISIBLE);
            btn_video.setVisibility(View.VISIBLE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_half_right));

        } else if (dtMain.getData().getEvent().getHasAmn() == 1 && dtMain.getData().getEvent().getHasTv() == 1 && !MenuUtil.displayTvLive()) {
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));


        } else if (dtMain.getData().getEvent().getHasAmn() == 0 && dtMain.getData().getEvent().getHasTv() == 0) {
            btn_animation.setVisibility(View.GONE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);

        } else if (dtMain.getData().getEvent().getHasAmn() == 1) {
            btn_animation.setVisibility(View.VISIBLE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.GONE);
            btn_animation.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));

        } else if (dtMain.getData().getEvent().getHasTv() == 1 && MenuUtil.displayTvLive()) {
            btn_animation.setVisibility(View.GONE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
            btn_video.setVisibility(View.VISIBLE);
            btn_video.setBackground(getResources().getDrawable(R.drawable.round_corner_button_100dp));
        }
    }


    /**
     * 初始化视频区域
     */
    private void initVideo() {

        //视频
        btn_video.setOnClickListener(view -> {
            // The video URL request uses the event's tid as matchId with type 2, and the response
            // goes to initVideoView. Each click sends a new request.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("matchId", dtMain.getData().getEvent().getTid());
            paramsMap.put("type", 2);

            new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RADIO_VIDEO_URL, paramsMap, json -> BBDetailMainFragment.this.initVideoView(json));
        });

        //动画
        btn_animation.setOnClickListener(view -> {
            //虚拟机动画
            String add = dtMain.getData().getEvent().getAnimationUrl();
            // When the animation URL is empty the click does nothing. viewAnim and layout_webView
            // must be assigned before initWebView, since initAnimateHeight sets layout params on
            // both.
            if (StringUtils.isNotNull(add)) {
                setWebViewVisibility(true);
                viewAnim = this.view.findViewById(R.id.videoView_animation);
                layout_webView = this.view.findViewById(R.id.layout_webView);

                initWebView();
                viewAnim.loadUrl(add);
            }
        });
    }


    private void initVideoView(String resultStr) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            try {
                VideoUrlRes videoRes = JSON.parseObject(resultStr, VideoUrlRes.class);
                // Response code 20001 opens the login screen instead of playing. A success code
                // sets the sd URL on the player, attaches a new controller that reports state
                // changes to onPlayerState, then decides whether to start playback. Any other code
                // does nothing.
                if (videoRes.getCode() == 20001) {
                    startActivity(new Intent(getActivity(), LoginPwdActivity.class));

                } else if (videoRes.getCode() == ResConst.RES_CODE_SUCCESS) {
                    mDKVideoView = view.findViewById(R.id.DKVideoView);
                    mDKVideoView.setUrl(videoRes.getData().getSd());
                    controller = new MyVideoController(getActivity());
                    controller.setOnPlayerStateListener(BBDetailMainFragment.this);
                    mDKVideoView.setVideoController(controller);

                    showWifiTip();
                    setVideoViewVisibility(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 显示网络类型提示
     */
    private void showWifiTip() {
        pause = view.findViewById(R.id.pause_dt);
        if (getActivity() == null) return;

        // With auto-play on, playback starts at once on Wi-Fi and otherwise asks first through
        // tipNotWifi. With it off, the pause overlay is shown, and the same Wi-Fi check runs only
        // when the user taps it, after the overlay is hidden.
        if (SettingsService.wifiAutoPlay()) {
            if (NetworkUtils.isWifiConnected(getActivity())) {
                mDKVideoView.start();
            } else {
                tipNotWifi();
            }

        } else {
            pause.setVisibility(View.VISIBLE);
            pause.setOnClickListener(view -> {
                pause.setVisibility(View.GONE);
                if (NetworkUtils.isWifiConnected(getActivity())) {
                    mDKVideoView.start();
                } else {
                    tipNotWifi();
                }
            });
        }
    }

    private void tipNotWifi() {
        if (getActivity() == null) return;
        // The cancel choice runs setVideoCancel, releasing the player and closing the video layer;
        // the confirm choice starts playback on the current network.
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setMessage("正处于非WIFI环境下,继续观看可能产生超额流量费");
        customDialog.setBtn_color_confirm(R.color.red_ml2);
        customDialog.setCancel("取消播放", dialog -> {
            dialog.dismiss();
            setVideoCancel();
        });
        customDialog.setConfirm("继续观看", dialog -> {
            dialog.dismiss();
            mDKVideoView.start();
        });
        customDialog.show();
    }

    /**
     * 释放视频播放
     */
    private void stopVideo() {
        // mDKVideoView stays null until a video URL has loaded successfully, so this does nothing
        // before then.
        if (mDKVideoView != null) {
            mDKVideoView.release();
        }
    }


    /**
     * 获取动画高度
     */
    private int getAnimateHeight() {
        // Height computed by ScreenUtil for the basketball animation area, used as a pixel height
        // in the LayoutParams built by initAnimateHeight.
        return ScreenUtil.getAnimateHeight_bb(getActivity());
    }

    /**
     * 初始化动画高度
     */
    private void initAnimateHeight() {
        if (getActivity() == null) return;
        int AnimateHeight = getAnimateHeight();

        // viewAnim gets FrameLayout params and layout_webView gets LinearLayout params, both full
        // width and of the same height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AnimateHeight);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AnimateHeight);

        viewAnim.setLayoutParams(layoutParams);
        layout_webView.setLayoutParams(linearLayout);
    }


    /**
     * 初始化动画后退按钮位置
     */
    private void initAnimateBackHeight() {
        if (getActivity() == null) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Moves the animation back-button row down by the status bar height in pixels.
        layoutParams.topMargin = AppUtil.getStatusBarHeight(getActivity());
        view.findViewById(R.id.layout_back_webview).setLayoutParams(layoutParams);
    }


    /**
     * Animation WebView, assigned on first use of the animation button and destroyed in onDestroy.
     */
    private WebView viewAnim;
    private GifImageView gif_loading_page;

    /**
     * Web动画信息
     */
    private void initWebView() {

        //初始化webView
        initAnimateHeight();
        // Each tap of the animation button runs this again, reapplying the settings and replacing
        // both clients on the same WebView.
        gif_loading_page = view.findViewById(R.id.gif_loading_webView);

        //声明WebSettings子类
        WebSettings webSettings = viewAnim.getSettings();

        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webView中缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Web加载好看的Gif图片
        viewAnim.setWebViewClient(new WebViewClient() {
            // While a page loads, the WebView is hidden and a loading GIF is shown in its place;
            // onPageFinished swaps them back.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                gif_loading_page.setImageResource(R.drawable.gif_loading_page);
                gif_loading_page.setVisibility(View.VISIBLE);
                viewAnim.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                gif_loading_page.setVisibility(View.GONE);
                viewAnim.setVisibility(View.VISIBLE);
            }

            // Every navigation is loaded in this same WebView, and returning true tells the
            // WebView the load has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // 设置WebChromeClient类
        viewAnim.setWebChromeClient(new WebChromeClient() {
            // 获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // 获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Playback resumes and pauses with the fragment's visibility; both do nothing before a
        // video has loaded.
        if (mDKVideoView != null) {
            mDKVideoView.resume();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mDKVideoView != null) {
            mDKVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, tears down the WebView if one was created, and calls
        // deleteBroadcast_BB to pair with initBroadcast_BB in onCreateView.
        stopVideo();

        destroyWebView();

        deleteBroadcast_BB();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //tabBar
    private List<String> mTitles2 = new ArrayList<>();
    private List<SupportFragment> mFragments = new ArrayList<>();

    private void initFragment() {
        // A child fragment that already exists means the children were restored. In that case
        // mFragments is rebuilt from them and they are not loaded again.
        SupportFragment firstFragment = MenuUtil.displayChatRoom() ? findChildFragment(BBChatRoomFragment.class) : findChildFragment(BBRadioFragment.class);
        // New children are added in a fixed order, with the chat room, analysis and index tabs
        // gated by MenuUtil and the live tab always present. initView adds titles under the same
        // checks in the same order, so tab position i maps to mFragments.get(i).
        if (firstFragment == null) {
            if (MenuUtil.displayChatRoom()) {
                mFragments.add(BBChatRoomFragment.getInstance(dtMain, compId));// 聊天室
            }
            mFragments.add(BBRadioFragment.getInstance(dtMain, compId));// 直播

            // 分析 数据
            if (MenuUtil.displayAnalysis()) {
                mFragments.add(BBDataMainFragment.getInstance(dtMain, compId));
            }

            // 指数
            if (MenuUtil.displayZhishu()) {
                mFragments.add(BBIndexNumberMainFragment.getInstance(compId));
            }

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments.toArray(new SupportFragment[0]));
        } else {
            // Restored instances are gathered in the same order as above so tab positions still
            // line up with the titles.
            if (MenuUtil.displayChatRoom()) {
                mFragments.add(findChildFragment(BBChatRoomFragment.class));
            }
            mFragments.add(findChildFragment(BBRadioFragment.class));
            if (MenuUtil.displayAnalysis()) {
                mFragments.add(findChildFragment(BBDataMainFragment.class));
            }
            if (MenuUtil.displayZhishu()) {
                mFragments.add(findChildFragment(BBIndexNumberMainFragment.class));
            }
        }
    }

    private void initView(View view) {
        BottomBar4 bottomBar = view.findViewById(R.id.bottomBar);
        if (MenuUtil.displayChatRoom()) {
            mTitles2.add("聊天室");
        }
        mTitles2.add("直播");
        // 分析
        if (MenuUtil.displayAnalysis()) {
            mTitles2.add("数据");
        }

        // 指数
        if (MenuUtil.displayZhishu()) {
            mTitles2.add("指数");
        }

        // Each title becomes one tab; the count equals the size of mFragments because both lists
        // use the same MenuUtil checks.
        for (int i = 0; i < mTitles2.size(); i++) {
            bottomBar.addItem(new BottomBarTab3(_mActivity, 0, 0, mTitles2.get(i), 0, R.color.colorPrimaryTextDark, true));
        }

        bottomBar.setOnTabSelectedListener(new BottomBar4.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // position and prePosition index mFragments directly, showing the chosen fragment
                // and hiding the previous one.
                showHideFragment(mFragments.get(position), mFragments.get(prePosition));
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Tapping the current tab again posts a TabSelectedEvent with its position on the
                // activity-scoped event bus.
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }
        });
    }


    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }


    /**
     * 设置视频区域默认尺寸
     *
     * @param small true为默认，false为全屏
     */
    private void setVideoViewDefaultHeight(boolean small) {
        // Small mode uses a fixed height of 235 minus the notch height from NotchScreenUtil,
        // converted from dp to pixels: a notch height of 0 gives 235dp and a height of 30 gives
        // 205dp. Full mode uses WRAP_CONTENT so the area sizes to its content.
        LinearLayout.LayoutParams layoutParams;
        if (small) {
            if (getActivity() == null) return;

            layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    AppUtil.dp2px(getActivity(), 235 - NotchScreenUtil.getNotchHeight()));

        } else {
            layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        view.findViewById(R.id.layout_video).setLayoutParams(layoutParams);
    }


    /**
     * 设置视频层顶部状态色
     */
    private void setVideoStateViewHeight() {
        if (getActivity() == null) return;

        // Top padding equal to the status bar height keeps the video state row's content below the
        // status bar.
        view.findViewById(R.id.layout_videoState).setPadding(0, AppUtil.getStatusBarHeight(getActivity()), 0, 0);
    }

    /**
     * 设置顶部标题位置
     */
    private void setBackViewHeight() {
        if (getActivity() == null) return;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppUtil.getStatusBarHeight(getActivity());
        view.findViewById(R.id.layout_back).setLayoutParams(layoutParams);
    }

    @Override
    public void onPlayerState(int playerState) {
        // Only state 3 from MyVideoController changes the layout, switching the video area to
        // WRAP_CONTENT; setVideoCancel puts it back to the small height.
        ViseLog.i("播放状态 playerState = " + playerState);

        //状态为3时，视频区域改为自适应高度
        if (playerState == 3) {
            setVideoViewDefaultHeight(false);
        }
    }
}
