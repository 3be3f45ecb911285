/*
 * Base match detail screen, specialised by a sport subclass and its detail model T.
 * enterMatchDetailActivity picks the subclass by type. Startup binds views, fetches the detail by
 * match ID, and once dtMain holds data the UI thread may fetch a video address, prepares the
 * animation WebView, calls setData and builds fragments once. A collapsing app bar swaps between a
 * full match header and a compact toolbar header. Video and animation overlays are inflated lazily
 * from view stubs; while one is open the app bar is locked expanded, and back presses close
 * overlays before leaving the screen.
 */
package com.sysanix.live.score;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysanix.live.R;
import com.sysanix.live.base.BaseSupportActivity;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.dialog.BottomPopup;
import com.sysanix.live.commom.util.ScreenUtil;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.fragmentation.view.BottomBar4;
import com.sysanix.live.group.entity.GroupImfoRes;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.score.basketball.BasketballMatchDetailActivity;
import com.sysanix.live.score.football.FootballMatchDetailActivity;
import com.sysanix.live.score.football.detail.data.entity.BottomItem;
import com.sysanix.live.score.football.detail.imdl.entity.VideoUrlRes;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.score.football.detail.imdl.view.MyVideoController;
import com.sysanix.live.score.football.entity.TvEntityRes;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.AppBarStateChangeListener;
import com.sysanix.live.widget.MinuteView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @Desc：T 为子类自己的MatchDetailBean
 */
public abstract class MatchDetailActivity<T extends MatchDetailBean> extends BaseSupportActivity {

    protected static final String EXTRA_GROUP_BEAN = "groupBean";
    protected static final String EXTRA_MATCH_ID = "id";
    /**
     * Detail model of the current match; null until filled, and initResult, doShare and subclass
     * code read it.
     */
    public T dtMain;

    protected int type;//1为足球，其它为篮球
    protected String compId;
    protected String groupBean_str;
    /**
     * Set only by requestVideoUrl from a successful response; the video button checks getVideoUrl
     * instead.
     */
    protected String mVideoUrl;
    protected List<String> mTitles2 = new ArrayList<>();
    /**
     * initResult builds fragments only while this list is empty, so later detail results never
     * rebuild tabs.
     */
    protected List<SupportFragment> mFragments = new ArrayList<>();

    protected LinearLayout llNormalTitle;
    protected LinearLayout llBtn;
    protected LinearLayout llCollapsingHeader;
    protected LinearLayout llContent;
    protected ConstraintLayout llMatchInfo;
    protected CoordinatorLayout rootLayout;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected BottomBar4 mBottomBar;

    protected ImageView ivBack;
    protected ImageView ivShare;
    protected TextView title;
    protected TextView datetime;

    protected TextView score_home_toolbar;
    protected TextView score_away_toolbar;
    protected MinuteView status_toolbar;
    protected CircleImageView homeHeaderIcon;
    protected CircleImageView awayHeaderIcon;

    protected CircleImageView homeIcon;
    protected CircleImageView awayIcon;
    protected TextView tvHomeName;
    protected TextView tvAwayName;
    public ImageView ivAttention;
    protected MinuteView tvMatchState;
    protected TextView tvScore;
    protected TextView tvHalf;
    protected TextView btnVideo;
    protected TextView btnAnim;
    protected View cutLine;
    protected FrameLayout viewAnimLayout;
    protected WebView viewAnim;
    protected VideoView mVideoView;
    /**
     * Tracks whether the activity is between onResume and onPause.
     */
    protected boolean isResumed = false;

    /**
     * The group bean travels as a JSON string under EXTRA_GROUP_BEAN and is left out when null.
     * Example: type 1 opens the football screen; 2, 0 or any other value opens the basketball
     * screen.
     */
    public static void enterMatchDetailActivity(Context context, long matchId, int type, GroupImfoRes.DataBean.GroupBean groupBean) {

        Intent intent = new Intent();
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        if (groupBean != null) {
            intent.putExtra(EXTRA_GROUP_BEAN, JSON.toJSONString(groupBean));
        }
        if (type == 1) {
            intent.setClass(context, FootballMatchDetailActivity.class);

        } else {
            intent.setClass(context, BasketballMatchDetailActivity.class);

        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as an application context or a service.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_detail;
    }

    @Override
    protected void initViews() {
        // Views must be bound before initData starts the request, since its result callback writes
        // into them; broadcasts are registered last.
        super.initViews();
        initView();
        initData();

        initBroadcast();
    }

    protected void initData() {
        // A missing extra gives match ID 0, so the request path becomes "0". The ID is also kept
        // as a string for the TV list request and the share link.
        compId = "" + getIntent().getLongExtra(EXTRA_MATCH_ID, 0);
        groupBean_str = getIntent().getStringExtra(EXTRA_GROUP_BEAN);
        List<String> pathList = new ArrayList<>();
        pathList.add(compId);
        // The match ID is the only path segment; the subclass supplies the endpoint and receives
        // the response through initResult.
        new HttpUtils().get(getRequestUrl(), pathList, this::initResult);
    }

    /**
     * Works from dtMain, not the result string: it returns without touching the UI when dtMain is
     * null or reports no data.
     */
    protected void initResult(String result) {
        if (dtMain == null || dtMain.dataIsNull()) {
            return;
        }
        // All view work is posted to the UI thread, whichever thread delivered the response.
        runOnUiThread(() -> {
            if (dtMain.hasVideo()) {
                requestVideoUrl();
            }
            if (dtMain.hasAnim()) {
                inflateAnimWebView();
            }
            setData();
            if (!Utils.isEmpty(mFragments)) {
                return;
            }
            initFragments();
        });

    }

    /**
     * 请求视频地址
     */
    private void requestVideoUrl() {
        // Query carries the match ID and the sport type; the response fills mVideoUrl.
        Map<String, Object> param = new HashMap<>();
        param.put("matchId", dtMain.getMatchId());
        param.put("type", type);
        new HttpUtils().get(HttpConst.ADDRESS_FOOTBALL_RADIO_VIDEO_URL, param, s -> {
                    VideoUrlRes volBean = JSON.parseObject(s, VideoUrlRes.class);
                    // Response code 20001 opens the password login screen; only a success code
                    // reads the address.
                    if (volBean != null && volBean.getCode() == 20001) {
                        startActivity(new Intent(this, LoginPwdActivity.class));
                    } else if (volBean != null && volBean.getCode() == ResConst.RES_CODE_SUCCESS) {
                        mVideoUrl = volBean.getData().getSd();
                    }
                }
        );
    }

    protected abstract void initBroadcast();

    protected abstract String getRequestUrl();

    protected abstract void initFragments();


    /**
     * Maps app bar states to the two headers; states other than fully expanded or collapsed leave
     * visibility unchanged.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {

            if (state == State.EXPANDED) {
                //展开状态
                llCollapsingHeader.setVisibility(View.GONE);
                llNormalTitle.setVisibility(View.VISIBLE);
                llMatchInfo.setVisibility(View.VISIBLE);
                // The chat input offset follows the app bar: the full scroll range when expanded,
                // zero when collapsed.
                setChatInputLayoutParams(appBarLayout.getTotalScrollRange());

            } else if (state == State.COLLAPSED) {
                //折叠状态
                llNormalTitle.setVisibility(View.GONE);
                llCollapsingHeader.setVisibility(View.VISIBLE);
                llMatchInfo.setVisibility(View.GONE);
                setChatInputLayoutParams(0);
            }
        }

        @Override
        public void onOffsetChanged(int verticalOffset) {
            // verticalOffset runs from 0 when expanded down to minus the total scroll range when
            // collapsed.
            Log.w("onOffsetChanged", verticalOffset + "::" + appBarLayout.getTotalScrollRange());
            // Fades the match info with the collapse. Example: range 300 and offset -150 give
            // (−150+300)/300 = 0.5; offset -300 gives 0.
            llMatchInfo.setAlpha(1.0F * (verticalOffset + appBarLayout
                    .getTotalScrollRange()) / appBarLayout.getTotalScrollRange());

        }
    };

    /**
     * 聊天输入框底边距加偏移，底部tab和appBBar的共同高度
     */
    protected abstract void setChatInputLayoutParams(int value);

    private void initView() {
        // 把图片拓展到状态栏
        StateAppBar.translucentStatusBar(this, true);
        setStatusBarHeight();

        mBottomBar = findViewById(R.id.bottomBar);

        rootLayout = findViewById(R.id.root_layout_match_detail);
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // Background picks the football image when type is 1 and the basketball image otherwise,
        // using type's value at this point.
        collapsingToolbarLayout.setBackgroundResource(type == 1 ? R.mipmap.analysis_nav_bg : R.mipmap.analysis_nav_nbabg);

        llBtn = findViewById(R.id.ll_video_anim_btn);
        llContent = findViewById(R.id.ll_content);
        llMatchInfo = findViewById(R.id.ll_match_info);
        llNormalTitle = findViewById(R.id.ll_normal_title);
        llCollapsingHeader = findViewById(R.id.ll_collapsing_header);

        ivBack = findViewById(R.id.iv_left_back);
        ivAttention = findViewById(R.id.iv_add_attention);
        ivShare = findViewById(R.id.iv_share);
        title = findViewById(R.id.title);
        datetime = findViewById(R.id.datetime);

        score_home_toolbar = findViewById(R.id.score_home_toolbar);
        status_toolbar = findViewById(R.id.status_toolbar);
        score_away_toolbar = findViewById(R.id.score_away_toolbar);
        homeHeaderIcon = findViewById(R.id.homeImg_toolbar);
        awayHeaderIcon = findViewById(R.id.awayImg_toolbar);

        homeIcon = findViewById(R.id.homeImg);
        awayIcon = findViewById(R.id.awayImg);
        tvHomeName = findViewById(R.id.homeName);
        tvAwayName = findViewById(R.id.awayName);
        tvMatchState = findViewById(R.id.tv_match_state);
        tvScore = findViewById(R.id.tv_score);
        tvHalf = findViewById(R.id.tv_score_half);
        btnVideo = findViewById(R.id.tv_video);
        btnAnim = findViewById(R.id.tv_anim);
        cutLine = findViewById(R.id.cut_line_video_anim);

        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);

        ivBack.setOnClickListener(view -> onBackPressedSupport());

        btnAnim.setOnClickListener(view -> {
            // An empty animation URL only shows a toast; otherwise the app bar is locked expanded
            // before the overlay appears.
            if (TextUtils.isEmpty(getAnimUrl())) {
                new ToastUtil(MatchDetailActivity.this, "这场比赛的动画直播飞走了", 1).show();
            } else {
                disAbleScroll();
                // Does nothing if the WebView is already inflated, for example by initResult.
                inflateAnimWebView();
                Log.w("WebView", "url" + getAnimUrl());
                viewAnimLayout.setVisibility(View.VISIBLE);
                viewAnim.loadUrl(getAnimUrl());
            }
        });
        btnVideo.setOnClickListener(view -> {
            // Only whether getVideoUrl is empty is checked; the sources offered come from the TV
            // list request, not from this URL.
            if (TextUtils.isEmpty(getVideoUrl())) {
                new ToastUtil(MatchDetailActivity.this, "这场比赛的视频飞走了", 1).show();
            } else{
                getVideoList(view);
            }
        });

        //关注功能的实现
        ivAttention.setOnClickListener(view -> addAttention());
        ivShare.setOnClickListener(view -> doShare());
    }

    /**
     * Called when the user picks the share-a-video-source row in the video source dialog.
     */
    protected abstract void startActivityShareVideo();

    /**
     * Last TV source response, kept so a dialog row can be mapped back to its source URL.
     */
    private TvEntityRes mTvEntityRes;
    private BottomPopup bottomPopup;

    /**
     * Builds the source dialog: a grey disclaimer row first, then one row per TV source. Success,
     * failure and error all end in showVideoDialog, which also hides the loading indicator.
     */
    private void getVideoList(View v) {
        showLoading(this);
        final List<BottomItem> bottomItemList = new ArrayList<>();
        BottomItem bottomItem = new BottomItem();
        bottomItem.setTitle("本站直播视频源均来自网友分享");
        bottomItem.setColorId(R.color.text_gray);
        bottomItem.setTextSize_sp(15);
        bottomItemList.add(bottomItem);
        Api.requestTvList(compId, new RequestCallback<TvEntityRes>() {
            @Override
            public void onSucceed(TvEntityRes response) {
                // Each callback returns early if the activity is already destroyed, so no popup is
                // shown on a finished screen.
                if (isDestroyed()) return;
                mTvEntityRes = response;
                if (response != null && response.getData() != null && response.getData().size() != 0) {
                    // Source rows are added in the response's order, so row i+1 matches data index
                    // i.
                    for (int i = 0; i < response.getData().size(); i++) {
                        BottomItem bottomItem1 = new BottomItem();
                        bottomItem1.setTitle(response.getData().get(i).getTvName());
                        bottomItemList.add(bottomItem1);
                    }
                }
                showVideoDialog(v, bottomItemList);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyed()) return;
                // On failure the dialog still opens with only the fixed rows, and mTvEntityRes
                // keeps its earlier value.
                showVideoDialog(v, bottomItemList);
            }

            @Override
            public void onError() {
                if (isDestroyed()) return;
                showVideoDialog(v, bottomItemList);
            }
        });
    }

    /**
     * The share row and cancel row are appended last, in this order, because the selection handler
     * finds them at size-2 and size-1.
     */
    private void showVideoDialog(View v, List<BottomItem> bottomItemList) {
        dismissLoading();

        BottomItem item2 = new BottomItem();
        item2.setTitle("我要分享直播视频源");
        bottomItemList.add(item2);

        BottomItem bottomItemCancel = new BottomItem();
        bottomItemCancel.setTitle("取消");
        bottomItemCancel.setColorId(R.color.text_gray);
        bottomItemList.add(bottomItemCancel);

        bottomPopup = new BottomPopup(this, bottomItemList, new BottomPopup.OnVideoSelectClickListener() {
            @Override
            public void onItemSelect(int position) {
                // Index 0 is the disclaimer and does nothing; the last row cancels, and the row
                // before it opens sharing. Every other row plays its own TV source's URL.
                if (position == 0 || position == bottomItemList.size() - 1 || position == bottomItemList.size() - 2) {
                    if (position == bottomItemList.size() - 2) {//分享直播源
                        bottomPopup.dismiss();
                        startActivityShareVideo();
                    } else if (position == bottomItemList.size() - 1) {//取消
                        bottomPopup.dismiss();
                    }
                } else {
                    bottomPopup.dismiss();
                    disAbleScroll();
                    // Rows are offset by the disclaimer. Example: two sources give five rows;
                    // position 1 plays data[0], 2 plays data[1], 3 shares, 4 cancels. With no
                    // sources the three rows all fall in the fixed-row branch.
                    inflateVideoView(mTvEntityRes.getData().get(position - 1).getTvUrl());
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        bottomPopup.show(v);
    }

    private void inflateVideoView(String url) {
        // A ViewStub can be inflated only once, so the first call inflates it and later calls just
        // show the existing view.
        if (mVideoView == null) {
            ViewStub viewStub = findViewById(R.id.view_stub_video);
            View inflate = viewStub.inflate();
            mVideoView = inflate.findViewById(R.id.video_view);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mVideoView.getLayoutParams();
            // Top margin equals the status bar height so the video sits below the translucent
            // status bar.
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
        }
        // Each call makes a new controller with a prepare view; the URL goes to both the
        // controller and the player before start.
        MyVideoController controller = new MyVideoController(this);
        controller.addControlComponent(new PrepareView(this));
        controller.setUrl(url);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(url);
        mVideoView.start();
    }

    private void inflateAnimWebView() {
        // Inflates the animation overlay once and leaves it hidden; the animation button shows it
        // and loads the URL.
        if (viewAnim == null) {
            ViewStub viewStub = findViewById(R.id.view_stub_anim);
            View view = viewStub.inflate();
            viewAnim = view.findViewById(R.id.videoView_animation);
            viewAnimLayout = view.findViewById(R.id.layout_animation);
            viewAnimLayout.setVisibility(View.GONE);

            ImageView backAnimation = view.findViewById(R.id.iv_back_animation);
            // The overlay's own back icon matches the back-press path: hide the overlay and
            // restore scrolling.
            backAnimation.setOnClickListener(view1 -> {
                Log.w("onBackPressed", "隐藏动画");
                viewAnimLayout.setVisibility(View.GONE);
                enAbleScroll();
            });
            initWebView();
        }
    }

    /**
     * Source for the video button's empty check.
     */
    protected abstract String getVideoUrl();

    /**
     * Empty or null disables the animation overlay and shows a toast instead.
     */
    protected abstract String getAnimUrl();

    /**
     * Configures the animation WebView once, right after inflation; viewAnim must already be
     * bound.
     */
    private void initWebView() {
        WebSettings webSetting = viewAnim.getSettings();
        // 让WebView能够执行javaScript
        webSetting.setJavaScriptEnabled(true);
        // 设置缓存模式,一共有四种模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持缩放(适配到当前屏幕)
        webSetting.setSupportZoom(true);
        // 将图片调整到合适的大小
        webSetting.setUseWideViewPort(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSetting.setLoadWithOverviewMode(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSetting.setDisplayZoomControls(false);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 让javaScript可以自动打开windows
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSetting.setDefaultTextEncodingName("utf-8");
        // MIXED_CONTENT_ALWAYS_ALLOW exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        viewAnim.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.w("WebView", "onPageStarted" + url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.w("WebView", "onPageFinished" + url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated link in this same WebView; returning true stops the system
                // from handing it elsewhere.
                view.loadUrl(url);
                Log.w("WebView", "shouldOverrideUrlLoading" + url);
                return true;
            }
        });
        viewAnim.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.w("WebView", "onProgressChanged" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                Log.w("WebView", "onReceivedTitle" + s);
            }
        });
        // Changes the inflated layout params in place: status bar top margin, and a height chosen
        // by type (1 uses the football animation height).
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewAnim.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        layoutParams.height = type == 1 ? ScreenUtil.getAnimateHeight(this) : ScreenUtil.getAnimateHeight_bb(this);
    }

    /**
     * 设置statusBar高度
     */
    private void setStatusBarHeight() {
        // Toolbar top margin is replaced by the status bar height, while the match info margin is
        // added to its layout margin. Both casts need FrameLayout parents.
        View toolbar = findViewById(R.id.toolbar);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout llMatchInfo = findViewById(R.id.ll_match_info);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llMatchInfo.getLayoutParams();
        layoutParams2.topMargin += StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * Restores the collapsing behaviour that disAbleScroll removes, then expands the bar without
     * animation.
     */
    public void enAbleScroll() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        appBarLayout.setExpanded(true, false);
    }

    /**
     * Expands first, then drops SCROLL_FLAG_SCROLL, so the bar stays fully open and cannot
     * collapse while an overlay is showing.
     */
    public void disAbleScroll() {
        appBarLayout.setExpanded(true, false);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    /**
     * Back steps, first match wins: leave full screen, close the video, hide the animation, then
     * default handling. Each overlay close also restores scrolling.
     */
    @Override
    public void onBackPressedSupport() {
        //直播播放全屏
        if (mVideoView != null && mVideoView.onBackPressed()) {
            Log.w("onBackPressed", "视频退出全屏");
            enAbleScroll();
            return;
        } else if (mVideoView != null && mVideoView.getVisibility() == View.VISIBLE) {
            Log.w("onBackPressed", "退出视频播放");
            // Releasing the player frees it; choosing another source later starts again through
            // inflateVideoView.
            mVideoView.release();
            mVideoView.setVisibility(View.GONE);
            enAbleScroll();
            return;
        } else if (viewAnimLayout != null && viewAnimLayout.getVisibility() == View.VISIBLE) {
            Log.w("onBackPressed", "隐藏动画");
            viewAnimLayout.setVisibility(View.GONE);
            enAbleScroll();
            return;
        } else {
            Log.w("onBackPressed", "onBackPressedSupport");
            super.onBackPressedSupport();
            return;
        }
    }

    /**
     * Called on the UI thread from initResult after each detail result with data, before fragments
     * are first built.
     */
    protected abstract void setData();

    /**
     * Handler for the attention icon.
     */
    protected abstract void addAttention();

    /**
     * Opens a share panel with two fixed targets; the link ends in compId and the title comes from
     * dtMain.getTeams(). The share callbacks take no action.
     */
    private void doShare() {
        if (dtMain == null) {
            return;
        }
        UMWeb web = new UMWeb("https://m.live-scores.example/live/zq/detail/" + compId);
        // dtMain is null until the detail loads, so share does nothing if tapped before
        // then.
        web.setTitle(dtMain.getTeams());//标题
        web.setDescription("示例体育官网|示例比分网|足球直播|篮球直播|美女直播");//描述
        UMImage thumb = new UMImage(this, ResourceUtils.getBitmapById(R.mipmap.launcher_logo));
        web.setThumb(thumb);  //缩略图
        new ShareAction(MatchDetailActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    /**
     * Called from onDestroy to undo the registration done in initBroadcast.
     */
    protected abstract void deleteBroadcast();

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (mVideoView != null) {
            // The player is resumed and paused along with the activity, and also paused in onStop.
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (viewAnim != null) {
            ((ViewGroup) viewAnim.getParent()).removeView(viewAnim);//清理布局并destroy
            viewAnim.destroy();
        }
        deleteBroadcast();
    }

    protected boolean isNoVideoAndNoAnim() {
        // True when neither overlay is showing. viewAnimLayout is not null-checked because it is
        // inflated together with viewAnim.
        return (mVideoView == null || mVideoView.getVisibility() == View.GONE) && (viewAnim == null || viewAnimLayout.getVisibility() == View.GONE);
    }
}
