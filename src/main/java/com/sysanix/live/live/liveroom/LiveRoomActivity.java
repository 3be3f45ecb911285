/*
 * Shows one live room. The room comes from the launching intent, either as a room object or as a
 * room id. The activity attaches the video view that VideoViewManager keeps under "pip" to its
 * frame and builds a player controller with a danmaku layer. It then requests room info, and on
 * success builds the five tabs and fills in the follow button. The controller's callbacks for
 * gifts, speaking checks, coins and landscape text input are passed to the ChatFragment that the
 * fragment manager holds. Back press can hand playback to a floating window through PIPManager.
 * onNewIntent reuses this activity for another room.
 */
package com.sysanix.live.live.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.base.BaseTabActivity;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.http.Api;
import com.sysanix.live.http.RequestCallback;
import com.sysanix.live.live.entity.Anchor;
import com.sysanix.live.live.entity.GiftBean;
import com.sysanix.live.live.entity.GiftMessageBean;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.liveroom.fragment.AnchorInfoFragment;
import com.sysanix.live.live.liveroom.fragment.ChatFragment;
import com.sysanix.live.live.liveroom.fragment.OtherLiveFragment;
import com.sysanix.live.live.liveroom.fragment.ScoreAndStatsFragment;
import com.sysanix.live.live.liveroom.fragment.StatisticsFragment;
import com.sysanix.live.live.pip.PIPManager;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.utils.NetworkUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.DiffSizeTextPagerTitleView;
import com.sysanix.live.widget.OverlayRationale;
import com.sysanix.live.widget.gift.GiftInputLayout;
import com.sysanix.live.widget.playercontroller.CustomPrepareView;
import com.sysanix.live.widget.playercontroller.LiveRoomDanmakuView;
import com.sysanix.live.widget.playercontroller.LiveRoomPlayerController;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveRoomActivity extends BaseTabActivity {
    /**
     * Key for a Parcelable RoomBean; isNotEqualView reads the same key back from the bundle stored
     * in PIPManager.
     */
    public final static String EXTRA_ROOM = "extra_room";
    /**
     * Key for a long room id, used when no room object is passed; isNotEqualView also reads it
     * from the PIPManager bundle.
     */
    public final static String EXTRA_ROOM_ID = "extra_room_id";
    /**
     * The shared instance from VideoViewManager, not created here, so it may already hold a stream
     * that was playing in the floating window when this activity opens.
     */
    private VideoView mVideoView;
    @BindView(R.id.video_live_room)
    FrameLayout mVideoFrameLayout;
    /**
     * Null after an id-only launch until reqRoomInfo succeeds; each successful response replaces
     * it, and anchorAttentionOpe and anchorOffAir change it in place.
     */
    private RoomBean mRoomBean;
    private PIPManager mPIPManager;
    @BindView(R.id.ll_add_attention)
    LinearLayout llAddAttention;
    @BindView(R.id.tv_add_attention)
    TextView tvAddAttention;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    private VideoView.OnStateChangeListener onStateChangeListener;
    private LiveRoomDanmakuView danmakuView;
    /**
     * Becomes true when the login countdown finishes; after that neither onPlayStateChanged nor
     * setData starts another countdown in this instance.
     */
    private boolean hasShowLoginPop = false;

    private LiveRoomPlayerController controller;
    /**
     * 0 means no room was given, and -1 makes reqRoomInfo request the user's own room, replacing
     * -1 with the returned id.
     */
    private long roomId;


    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity context
     * such as the application or a service, so the flag is added only in that case.
     */
    public static void startActivity(Context context, RoomBean room) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM, room);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Same as the RoomBean variant, but only the id travels; the rest of the room arrives through
     * reqRoomInfo.
     */
    public static void startActivity(Context context, long roomId) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mRoomBean and roomId are filled before super.onCreate runs. A room object's id wins over
        // EXTRA_ROOM_ID. For example, an intent with only EXTRA_ROOM_ID 42 gives roomId 42 and
        // passes the check. With neither extra, roomId stays 0 and the activity finishes.
        if (getIntent() != null) {
            mRoomBean = getIntent().getParcelableExtra(EXTRA_ROOM);
            if (mRoomBean != null) {
                roomId = mRoomBean.getRoomId();
            } else {
                roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0);
            }
            if (roomId == 0 && mRoomBean == null) {
                ToastUtils.showCenter(R.string.toast_live_room_error);
                // finish() does not end the method, so super.onCreate below still runs, which
                // Android requires of every onCreate.
                finish();
            }

        } else {
            ToastUtils.showCenter(R.string.toast_live_room_error);
            finish();
        }
        Log.w(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // initPlayer runs before setBundle on purpose. Inside it, isNotEqualView compares against
        // the bundle the floating window was started with. Storing this intent's extras first
        // would make that comparison always report the same room.
        super.initView();
        initPlayer();
        mPIPManager.setBundle(getIntent().getExtras());

    }

    private void initPlayer() {
        Log.w(TAG, "initPlayer");
        mPIPManager = PIPManager.getInstance();
        mVideoView = VideoViewManager.instance().get("pip");
        controller = new LiveRoomPlayerController(this);
        // Swipe gestures are off on the live player; only the controller's own buttons act.
        controller.setGestureEnabled(false);
        if (mRoomBean != null) {
            controller.setVideoInfo(mRoomBean);
        }
        danmakuView = new LiveRoomDanmakuView(this);
        controller.addControlComponent(new CustomPrepareView(this));
        controller.addControlComponent(danmakuView);
        ((FrameLayout.LayoutParams) danmakuView.getLayoutParams()).height = ResourceUtils.dp2px(100);
        controller.setOnGiftSendListener(new GiftInputLayout.OnSendListener() {
            @Override
            public void onSendGift(GiftBean giftBean) {
                // Every ChatFragment the fragment manager holds sends the gift; onDoTask below
                // does nothing.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).sendGift(giftBean);
                    }
                }
            }

            @Override
            public void onDoTask() {

            }
        });
        controller.setListener(new LiveRoomPlayerController.Listener() {

            @Override
            public void onDanmakuVisableChange(boolean isVisible) {
                Log.w("LiveDebug", "弹幕， Listener onClickBtnDanmaku isVisible?" + isVisible);
                if (isVisible) {
                    danmakuView.show();
                    SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_danmu", true);
                } else {
                    danmakuView.hide();
                    SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_danmu", false);
                }
            }

            @Override
            public boolean cantSpeak() {
                if (!LoginService.isAutoLogin()) {
                    controller.exitFullScreen();
                    ToastUtils.showCenter(R.string.toast_login_first);
                    LoginPwdActivity.enterLogin(LiveRoomActivity.this);
                    return true;
                }
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChatFragment) {
                        return ((ChatFragment) fragment).cantSpeak();
                    }
                }
                return false;
            }

            @Override
            public void requestRoomInfo() {
                reqRoomInfo();
            }

            @Override
            public void onAddAttention(boolean doAtt) {
                anchorAttentionOpe();
            }

            @Override
            public void requestMyCoin() {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).requestMyCoin();
                    }
                }
            }

            @Override
            public void setShowWelcome(boolean showWelcome) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).setShowWelcome(showWelcome);
                    }
                }
            }

            @Override
            public void setShowGift(boolean showGift) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).setShowGift(showGift);
                    }
                }
            }
        });
        // Text typed in the landscape input goes out through each ChatFragment's sendTextMessage,
        // like text typed in the chat tab.
        controller.setInputListener(text -> {
            Log.w("弹幕发送", "横屏发送内容：" + text);

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof ChatFragment) {
                    ((ChatFragment) fragment).sendTextMessage(text);
                }
            }
        });

        // 根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true);
        // The controller is attached before the saved danmaku choice and any carried-over play
        // state are applied to it.
        mVideoView.setVideoController(controller);
        boolean showDanmu = SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_show_danmu", true);
        if (showDanmu) {
            danmakuView.show();
        } else {
            danmakuView.hide();
        }
        controller.showDanmuku(showDanmu);
        // The floating window is stopped in both branches because the video view is about to move
        // into this activity's frame. A missing bundle or the same room keeps the running stream
        // and copies its player and play state into the new controller. A different room releases
        // the view and loads the new URL only when getCurrentState() is 0.
        if (mPIPManager.isStartFloatWindow()) {
            Log.w(TAG, "initPlayer isStartFloatWindow");
            mPIPManager.stopFloatWindow();
            // 如果之前就在播放同一个直播间的，就不刷新
            if (mPIPManager.getBundle() == null || !isNotEqualView()) {
                Log.w(TAG, "equals Video" + mVideoView.getCurrentPlayerState() + "XXXX" + mVideoView.getCurrentPlayState());

                controller.setPlayerState(mVideoView.getCurrentPlayerState());
                controller.setPlayState(mVideoView.getCurrentPlayState());
                danmakuView.onPlayStateChanged(1);
            } else {
                Log.w(TAG, "not equals Video");
                mVideoView.release();
                if (mRoomBean != null && mRoomBean.getCurrentState() == 0) {
                    mVideoView.setUrl(mRoomBean.getPullUrl());
                }
            }
            // In this branch playback starts only on Wi-Fi with key_auto_play_on_wifi set, which
            // defaults to true; a missing preference on Wi-Fi therefore starts playback.
            if (NetworkUtils.isWifi() && SharedPreferencesUtil.getInstance(MyApp.getContext()).getBoolean("key_auto_play_on_wifi", true)) {
                Log.w(TAG, "equals Video start");
                mVideoView.start();
            }
        } else {
            // Without a floating window, this class is registered with PIPManager, and the view is
            // released and started at once, with no Wi-Fi check. After an id-only launch mRoomBean
            // is null here, so no URL is set until setData.
            Log.w(TAG, " ! initPlayer isStartFloatWindow");
            mPIPManager.setActClass(LiveRoomActivity.class);
            mVideoView.release();
            if (mRoomBean != null && mRoomBean.getCurrentState() == 0) {
                mVideoView.setUrl(mRoomBean.getPullUrl());
                mVideoView.start();
            }
        }
        // A view can have only one parent, so the shared view is detached from wherever it sits,
        // such as the floating window, before it is added to this frame.
        Utils.removeViewFormParent(mVideoView);
        mVideoFrameLayout.removeAllViews();
        mVideoFrameLayout.addView(mVideoView);
        // onNewIntent runs this again on the same shared view: the earlier listener comes off first.
        mVideoView.removeOnStateChangeListener(onStateChangeListener);
        onStateChangeListener = new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                //横竖屏切换
                if (playerState == VideoView.PLAYER_FULL_SCREEN) {
                    hideKeyBroad();
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The login countdown starts when playback begins only for a guest in a known room
                // whose getIs_pop_login() is 1, and only if the prompt has not been shown yet.
                if (playState == VideoView.STATE_PLAYING && mRoomBean != null && !LoginService.isAutoLogin() && !hasShowLoginPop && mRoomBean.getIs_pop_login() == 1) {
                    Log.w(TAG, "登录提示倒计时 onPlayStateChanged 触发函数调用");
                    startCutDown();
                }
            }
        };
        Log.w(TAG, "addOnStateChangeListener");
        mVideoView.addOnStateChangeListener(onStateChangeListener);
    }

    private void reqRoomInfo() {
        // roomId -1 asks for the user's own room and takes roomId from the response. Any other
        // value requests that room and keeps roomId as it is.
        if (roomId == -1) {
            Api.requestMyRoomInfo(new RequestCallback<RoomBean>() {
                @Override
                public void onSucceed(RoomBean roomBean) {
                    Log.w(TAG, roomBean.toString());
                    // mRoomBean and roomId are replaced before setData, because setData builds
                    // every fragment from them.
                    mRoomBean = roomBean;
                    roomId = mRoomBean.getRoomId();
                    mStateLayout.showContent();
                    setData();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // The server's message is shown when present, otherwise a generic failure
                    // text; the activity closes either way, as it does in onError.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showCenter(errorMsg);
                    } else {
                        ToastUtils.showCenter(R.string.toast_request_room_info_fail);
                    }
                    finish();
                }

                @Override
                public void onError() {
                    Log.w(TAG, "onError:");
                    ToastUtils.showCenter(R.string.toast_request_room_info_fail);
                    finish();
                }
            });
        } else {
            Api.requestRoomInfo(roomId, new RequestCallback<RoomBean>() {
                @Override
                public void onSucceed(RoomBean roomBean) {
                    Log.w(TAG, roomBean.toString());
                    // Unlike the own-room branch, roomId is not reassigned here; it already holds
                    // the id that was requested.
                    mRoomBean = roomBean;
                    mStateLayout.showContent();
                    setData();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    Log.w(TAG, "onFailed:" + errorMsg);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showCenter(errorMsg);
                    } else {
                        ToastUtils.showCenter(R.string.toast_request_room_info_fail);
                    }
                    finish();
                }

                @Override
                public void onError() {
                    Log.w(TAG, "onError:");
                    ToastUtils.showCenter(R.string.toast_request_room_info_fail);
                    finish();
                }
            });
        }

    }

    private void setData() {
        // Tabs are built on the first load, when mFragments or mTabs is still null, or after
        // onNewIntent. Later refreshes from the controller's requestRoomInfo skip this block and
        // only update the fields below. The five titles and five fragments are in matching order,
        // because createTitleView reads mTabs by the pager index.
        if (newIntent || mFragments == null || mTabs == null) {
            Log.w(TAG, "添加Fragment");
            mTabs = new String[]{"聊天", "主播", "战况", "数据", "直播"};
            // 初始化Fragment数据
            mFragments = new ArrayList<>();
            // The second argument is whether getUserForbidState() is 1; setData repeats the same
            // value through setShutUpState on every refresh.
            ChatFragment chatFragment = ChatFragment.newInstance(roomId, mRoomBean.getUserForbidState() == 1);
            chatFragment.setChatListener(chatMessage -> {
                Log.w("弹幕发送", "发送" + chatMessage.getContent());
                // The second argument marks danmaku sent by the logged-in user; a guest has no
                // user, so none is theirs.
                danmakuView.addDanmaku(chatMessage, LoginService.getUser() != null && chatMessage.getUser().getUserId() == LoginService.getUser().getData().getId());
            });
            mFragments.add(chatFragment);
            AnchorInfoFragment anchorInfoFragment = new AnchorInfoFragment();
            Anchor anchor = new Anchor();
            anchor.setUserId(mRoomBean.getUserId());
            anchor.setRoomId(mRoomBean.getRoomId());
            anchor.setRoomNum(mRoomBean.getRoomNum());
            anchor.setNickName(mRoomBean.getNickName());
            anchor.setHeadImg(mRoomBean.getHeadImg());
            // The anchor's fan count is taken from the room's attention number, the same value
            // shown in tvAttentionNum.
            anchor.setFansCount(mRoomBean.getAttentionNum());
            anchor.setFinalShowNum(mRoomBean.getFinalShowNum());
            anchorInfoFragment.setAnchorInfo(anchor, mRoomBean.getNotice());
            mFragments.add(anchorInfoFragment);
            mFragments.add(ScoreAndStatsFragment.newInstance(mRoomBean.getMatchType(), mRoomBean.getMatchId()));
            mFragments.add(StatisticsFragment.newInstance(mRoomBean.getMatchType(), mRoomBean.getMatchId()));
            mFragments.add(OtherLiveFragment.newInstance(mRoomBean.getRoomId()));
            Log.w(TAG, "initView");
            // super.initView rather than initView, so the base class lays out the new tabs without
            // initPlayer running again and rebuilding the controller.
            super.initView();
            newIntent = false;
        }

        // The URL is set only when the view is not already playing, so a same-room stream kept
        // from the floating window is not reloaded. This sets the URL but does not start playback.
        if (!mVideoView.isPlaying() && !TextUtils.isEmpty(mRoomBean.getPullUrl()) && mRoomBean.getCurrentState() == 0) {
            mVideoView.setUrl(mRoomBean.getPullUrl());
        }
        // These updates run on every successful response, including controller-triggered
        // refreshes, so the follow state, counts, mute state and notice follow the server.
        controller.setVideoInfo(mRoomBean);
        tvAddAttention.setSelected(mRoomBean.getIsAttention() == 1);
        llAddAttention.setSelected(mRoomBean.getIsAttention() == 1);
        tvAddAttention.setText(mRoomBean.getIsAttention() == 1 ? R.string.added_attention : R.string.add_attention);
        tvAttentionNum.setText(String.valueOf(mRoomBean.getAttentionNum()));
        for (Fragment fragment : mFragments) {
            if (fragment instanceof ChatFragment) {
                ((ChatFragment) fragment).setShutUpState(mRoomBean.getUserForbidState() == 1);
                ((ChatFragment) fragment).setAnchorNotice(mRoomBean.getNotice());
            }
        }
        // This covers a stream that was already playing before the info arrived. After an id-only
        // launch, onPlayStateChanged fired while mRoomBean was null and so could not start the
        // countdown.
        if (mVideoView.isPlaying() && !hasShowLoginPop && mRoomBean.getIs_pop_login() == 1) {
            Log.w(TAG, "登录提示倒计时 setData 触发函数调用");
            startCutDown();
        }
    }

    @Override
    protected void initData() {
        // The loading state covers the tabs until reqRoomInfo's success path calls showContent.
        showLoading();
        reqRoomInfo();
    }

    private void showLoading() {
        // The status bar and the video container are passed as the views to keep, so playback is
        // not covered by the loading state.
        List<Integer> keeplist = new ArrayList<>();
        keeplist.add(R.id.status_bar_view);
        keeplist.add(R.id.video_live_room);
        mStateLayout.showLoading(keeplist);
    }

    @Override
    protected String[] setTabs() {
        return null;
    }

    @Override
    protected IPagerIndicator createIndicator(Context context) {
        // A fixed 13dp-wide, 3dp-high bar with 1.5dp rounded ends, drawn 3dp up from the bottom
        // edge in the primary colour.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ResourceUtils.getColorById(R.color.colorPrimary));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        return indicator;
    }

    @Override
    protected IPagerTitleView createTitleView(Context context, int index) {
        DiffSizeTextPagerTitleView textView = new DiffSizeTextPagerTitleView(context);
        textView.setText(mTabs[index]);
        textView.setNormalColor(ResourceUtils.getColorById(R.color.text_gray));
        textView.setSelectedColor(ResourceUtils.getColorById(R.color.colorPrimaryTextDark));
        textView.setNormalFace(Typeface.DEFAULT);
        textView.setSelectedFace(Typeface.DEFAULT_BOLD);
        // The normal and selected sizes are both 15, so switching tabs changes only the colour and
        // the bold face.
        textView.setNormalSize(15);
        textView.setSelectedSize(15);
        // A tap moves the pager and calls onTabSelect, which is empty in this class.
        textView.setOnClickListener(v -> {
            mViewPager.setCurrentItem(index);
            onTabSelect(index);
        });
        return textView;
    }

    @Override
    protected List<Fragment> setFragments() {
        return null;
    }

    @Override
    protected boolean darkFont() {
        return false;
    }

    @Override
    protected int setStatusBarColorInt() {
        return Color.BLACK;
    }

    @Override
    protected boolean setAdjustMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void onTabSelect(int position) {

    }

    /**
     * 是否与小窗中的直播间不同
     */
    private boolean isNotEqualView() {
        if (mPIPManager.getBundle() != null) {
            RoomBean pipRoomBean = mPIPManager.getBundle().getParcelable(EXTRA_ROOM);
            if (pipRoomBean != null) {
                Log.w(TAG, "roomId" + roomId + ":::" + pipRoomBean.getRoomId());
                return mRoomBean == null ? roomId != pipRoomBean.getRoomId() : mRoomBean.getRoomId() != pipRoomBean.getRoomId();
            } else {
                // getLong gives 0 when the key is absent.
                long pipRoomId = mPIPManager.getBundle().getLong(EXTRA_ROOM_ID);
                Log.w(TAG, "pipRoomId" + pipRoomId + ":::" + roomId);
                return mRoomBean == null ? roomId != pipRoomId : mRoomBean.getRoomId() != pipRoomId;
            }
        }
        return true;
    }

    private void hideKeyBroad() {
        // The decor view's window token hides the keyboard whichever view currently holds focus;
        // it runs when the player enters full screen.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Null when no countdown is pending; onResume and onStop cancel it and set it back to null.
     */
    private CountDownTimer timer;

    /**
     * The duration is getPopTime() seconds. For example, 30 gives 30000 ms with 1000 ms ticks that
     * only log. A call while a timer exists does nothing, so repeated play-state changes do not
     * restart the countdown.
     */
    private void startCutDown() {
        Log.w(TAG, "登录提示倒计时 startCutDown " + mRoomBean.getPopTime());
        if (timer == null) {
            timer = new CountDownTimer(mRoomBean.getPopTime() * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.w(TAG, "登录提示倒计时:" + l);
                }

                @Override
                public void onFinish() {
                    Log.w(TAG, "登录提示倒计时结束 弹出提示");
                    if (controller != null) {
                        controller.showLoginDialog();
                    }
                    hasShowLoginPop = true;
                }
            };
            timer.start();
            Log.w(TAG, "登录提示倒计时 timer.start");
        } else {
            Log.w(TAG, "登录提示倒计时 已开启无需操作");
        }
    }

    @Override
    protected void onPause() {
        // Playback pause and resume go through PIPManager, which holds the same shared video view.
        super.onPause();
        mPIPManager.pause();
        Log.w(TAG, "画中画onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPIPManager.resume();
        Log.w(TAG, "resume");
        // Any pending login countdown is dropped on resume. It starts again only on the next
        // change to the playing state or the next setData while playing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the login countdown from firing while the activity is not visible.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared video view can outlive this activity inside the floating window. Listeners,
        // the danmaku component and the state listener are therefore taken off it, so it no longer
        // calls back into this instance.
        super.onDestroy();
        mPIPManager.reset();
        Log.w(TAG, "onDestroy，是否登陆");
        if (controller != null) {
            Log.w(TAG, "onDestroy controller remove listener");
            controller.setListener(null);
            controller.setInputListener(null);
            if (danmakuView != null) {
                danmakuView.stop();
                danmakuView.release();
                controller.removeControlComponent(danmakuView);
                danmakuView = null;
            }
            controller = null;
        }
        if (mVideoView != null) {
            Log.w(TAG, "removeOnStateChangeListener");
            mVideoView.removeOnStateChangeListener(onStateChangeListener);
        }

    }

    @Override
    public void onBackPressed() {
        Log.w(TAG, "onBackPressed");
        // If PIPManager handles the press, the activity stays open.
        if (mPIPManager.onBackPress()) {
            Log.w(TAG, "mPIPManager onBackPressed");
            return;
        }
        // With no room, no stream URL or a play state of -1, the activity simply closes. Otherwise
        // overlay permission is requested. If granted, playback moves to the floating window. If
        // denied, a toast is shown. The activity finishes in both cases.
        if (mRoomBean == null || TextUtils.isEmpty(mRoomBean.getPullUrl()) || mVideoView.getCurrentPlayState() == -1) {
            Log.w(TAG, "super.onBackPressed()");
            super.onBackPressed();
        } else {
            Log.w(TAG, "onBackPressed 小窗");

            AndPermission.with(this)
                    .overlay()
                    .rationale(new OverlayRationale())
                    .onGranted(data -> {
                        mPIPManager.resume();
                        mPIPManager.startFloatWindow();
                        finish();
                    })
                    .onDenied(data -> {
                        ToastUtils.show(R.string.toast_no_permission_float_play);
                        finish();
                    })
                    .start();

        }
    }

    /**
     * ChatFragment's mute state can also change after setData, and this keeps the full-screen
     * input in step with it.
     */
    public void refreshMessageLimit(boolean disable) {
        Log.w("全屏输入框禁言", "disable");
        if (controller != null) {
            controller.refreshMessageLimit(disable);
        }
    }

    public void anchorOffAir() {
        // Once the state is 1, setData and initPlayer no longer load the pull URL, since both
        // require state 0.
        mRoomBean.setCurrentState(1);
        if (controller != null) {
            controller.setVideoInfo(mRoomBean);
        }
    }

    @OnClick(R.id.ll_add_attention)
    public void onClickAttention() {
        anchorAttentionOpe();
    }

    private void anchorAttentionOpe() {
        // A guest is sent to login and no request is made.
        if (!LoginService.isAutoLogin()) {
            LoginPwdActivity.enterLogin(LiveRoomActivity.this);
            ToastUtils.showCenter(R.string.toast_login_first);
            return;
        }
        // Asks for REMOVEATTENTION when the room is followed, otherwise ADDATTENTION. The local
        // flag changes only in onSucceed, flipping 1 to 0 or 0 to 1 and updating both views, the
        // controller and the toast.
        Api.anchorAttentionOpe(mRoomBean.getUserId(), mRoomBean.getIsAttention() == 1 ? Api.REMOVEATTENTION : Api.ADDATTENTION, new RequestCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean bean) {

                mRoomBean.setIsAttention(mRoomBean.getIsAttention() == 1 ? 0 : 1);
                tvAddAttention.setSelected(mRoomBean.getIsAttention() == 1);
                llAddAttention.setSelected(mRoomBean.getIsAttention() == 1);
                tvAddAttention.setText(mRoomBean.getIsAttention() == 1 ? R.string.added_attention : R.string.add_attention);
                if (controller != null) {
                    controller.setAttention(mRoomBean.getIsAttention());
                }
                ToastUtils.showCenter(mRoomBean.getIsAttention() == 1 ? "已关注" : "已取消关注");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // 状态未变：已关注时失败的是取消关注
                ToastUtils.showCenter(mRoomBean.getIsAttention() == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");

            }

            @Override
            public void onError() {
                // Chooses the message the same way as onFailed, since the state is still
                // unchanged.
                ToastUtils.showCenter(mRoomBean.getIsAttention() == 1 ? "取消关注失败，稍后再试" : "关注失败，稍后再试");

            }
        });
    }

    /**
     * Set by onNewIntent so the next setData rebuilds the tabs for the new room.
     */
    private boolean newIntent = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.w(TAG, "onNewIntent");
        // initView hands getIntent()'s extras to PIPManager, so they must be the new room's.
        setIntent(intent);

        mRoomBean = intent.getParcelableExtra(EXTRA_ROOM);
        if (mRoomBean != null) {
            roomId = mRoomBean.getRoomId();
        } else {
            roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0);
        }
        if (mRoomBean == null && roomId == 0) {
            ToastUtils.show(R.string.toast_live_room_error);
            finish();
        }
        initView();
        showLoading();
        newIntent = true;
        reqRoomInfo();

    }

    public void addGift(GiftMessageBean giftBean) {
        // Skipped once onDestroy has cleared the controller.
        if (controller != null) {
            controller.addGiftMessage(giftBean);
        }
    }

    public void deductCoin(int giftNeedCoin) {
        // Coin changes are forwarded to the controller; unlike addGift there is no null check on
        // the controller here.
        controller.deductCoin(giftNeedCoin);
    }

    public void setCoin(int giftNeedCoin) {
        controller.setCoin(giftNeedCoin);
    }

    /**
     * 0 when the intent carried no room, -1 until the user's own room is resolved, otherwise the
     * current room id.
     */
    public long getRoomId() {
        return roomId;
    }
}
