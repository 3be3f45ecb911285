/*
 * A custom controller for the live room's video player. It draws the toolbar, the bottom bar for
 * normal and full-screen modes, and overlays for login, offline, error and mobile-network warnings
 * on top of a VideoView. Clicks bound by ButterKnife go to the player through mControlWrapper, or
 * to the host through the Listener callbacks. The host feeds room data back through setVideoInfo,
 * setCoin, setAttention and addGiftMessage. The player reports state through setPlayState,
 * onPlayStateChanged and onPlayerStateChanged, and these choose which panels show. A single
 * delayed hideRunnable fades the control bars about three seconds after they are shown.
 */
package com.sysanix.live.widget.playercontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.sysanix.live.LeLinkActivity;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.SharedPreferencesUtil;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.live.entity.GiftMessageBean;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.liveroom.LiveRoomActivity;
import com.sysanix.live.live.subactivity.ReportActivity;
import com.sysanix.live.live.viewbinder.OfflineRecommendLiveViewBinder;
import com.sysanix.live.mine.login.activity.LoginPwdActivity;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.football.detail.imdl.view.CircleImageView;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.utils.ToastUtils;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.FullScreenInputDialog;
import com.sysanix.live.widget.ShieldPopupWindow;
import com.sysanix.live.widget.gift.GiftAnimLayout;
import com.sysanix.live.widget.gift.GiftInputLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 直播间的播放器控制器
 */
public class LiveRoomPlayerController extends GestureVideoController {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_anchor_info_full_screen)
    TextView tvAnchorInfoFullScreen;
    @BindView(R.id.iv_lelink)
    ImageView ivTv;
    @BindView(R.id.iv_lock_screen)
    ImageView ivLockScreen;
    @BindView(R.id.iv_shield_full_screen)
    ImageView ivShield;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.icon_anchor)
    CircleImageView iconAnchor;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_anchor_info)
    TextView tvAnchorInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_attention)
    ImageView ivAddAttention;


    @BindView(R.id.iv_btn_start)
    ImageView ivBtnStart;
    @BindView(R.id.iv_danmaku)
    ImageView ivDanmaku;
    @BindView(R.id.iv_btn_start_full_screen)
    ImageView ivBtnStartFullScreen;
    @BindView(R.id.iv_danmaku_full_screen)
    ImageView ivDanmakuFullScreen;
    @BindView(R.id.iv_quality)
    ImageView ivQuality;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;

    @BindView(R.id.gift_input_layout)
    GiftInputLayout giftInputLayout;

    @BindView(R.id.layout_bottom_control_full_screen)
    ConstraintLayout layoutBottomFullScreen;
    @BindView(R.id.layout_bottom_control)
    ConstraintLayout layoutBottomNormal;
    @BindView(R.id.mask)
    RelativeLayout mask;
    @BindView(R.id.view_stub_login_tip)
    ViewStub viewStubLoginTip;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    /**
     * How long the control bars stay visible before hideRunnable hides them: 3 × 1000 ms, so three
     * seconds.
     */
    private long hideFunctionMenuDelay = 3 * 1000L;
    /**
     * Hides the toolbar and only the bottom bar that belongs to the current mode, then clears the
     * mask tint to fully transparent. Full screen uses layoutBottomFullScreen and normal mode uses
     * layoutBottomNormal.
     */
    private Runnable hideRunnable = () -> {
        Utils.hideView(toolbar);
        if (mControlWrapper.isFullScreen()) {
            Utils.hideView(layoutBottomFullScreen);
            mask.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            Utils.hideView(layoutBottomNormal);
            mask.setBackgroundColor(Color.parseColor("#00000000"));
        }
    };
    private View mErrorStateView;
    private Listener mListener;
    /**
     * The last state passed to setPlayState. setVideoInfo reads it to choose between replay and
     * start.
     */
    private int mCurPlayState;
    private RoomBean mRoomBean;
    private ShieldPopupWindow shieldPopupWindow;
    private FullScreenInputDialog dialog;
    private FullScreenInputDialog.InputListener inputListener;
    private View mNetWarning;
    /**
     * The pull URL taken from the room in setVideoInfo. It stays null until room info arrives, so
     * the TV button does nothing before that.
     */
    private String url;
    /**
     * Created lazily the first time the player enters full screen (see showGifLayout). Until then
     * it is null, and addGiftMessage drops gifts.
     */
    private GiftAnimLayout giftAnimLayout;
    /**
     * Inflated from its ViewStub on first use. A ViewStub can be inflated only once, which is why
     * these overlay fields are checked for null before inflating.
     */
    private View mOffLineStateView;

    public LiveRoomPlayerController(Context context) {
        super(context);
    }

    public LiveRoomPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must run after super.initView has inflated getLayoutId, otherwise the @BindView
        // fields would not be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_play)
    public void onClickCenterPlay() {
        mControlWrapper.start();
        // The centre play icon is shown again only by the paused branch of onPlayStateChanged.
        ivPlay.setVisibility(GONE);
    }

    @OnClick(R.id.iv_shield_full_screen)
    public void onClickShield() {
        // A new popup is built on every click. It is placed 10dp left of and 100dp above the
        // shield icon's window position, so it opens above the icon.
        shieldPopupWindow = new ShieldPopupWindow(getContext(), R.layout.popup_window_shield_full_screen);
        int[] location = new int[2];
        ivShield.getLocationInWindow(location);
        Log.w("PlayerController", "onShieldClick:" + location[0] + ";" + location[1]);
        shieldPopupWindow.showAtLocation(ivShield, Gravity.START | Gravity.TOP, location[0] - (ResourceUtils.dp2px(10)), location[1] - (ResourceUtils.dp2px(100)));
        ivShield.setSelected(true);
        // The icon stays selected only while the popup is open.
        shieldPopupWindow.setOnDismissListener(() -> ivShield.setSelected(false));
        shieldPopupWindow.setOnCheckListener(new ShieldPopupWindow.OnCheckListener() {
            @Override
            public void onCheckWelcome(boolean check) {
                // The popup reports "shield checked", so the stored "show" flag is the inverse.
                // For example, check=true stores false under key_show_welcome_message and tells
                // the host to hide welcome messages.
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_welcome_message", !check);
                mListener.setShowWelcome(!check);
            }

            @Override
            public void onCheckGift(boolean check) {
                SharedPreferencesUtil.getInstance(MyApp.getContext()).putBoolean("key_show_gift_message", !check);
                mListener.setShowGift(!check);
                // Hiding gifts also hides the floating gift animations already on screen, not just
                // future ones.
                giftAnimLayout.setVisibility(check ? GONE : VISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_gift)
    public void onClickGift() {
        // Gifts need a logged-in user. Otherwise a toast is shown and the login screen opens
        // instead of the gift panel.
        if (LoginService.isAutoLogin()) {
            Utils.showView(giftInputLayout);
            Utils.hideView(layoutBottomFullScreen);
            // Asks the host for the coin balance, which is expected to come back through setCoin
            // into giftInputLayout.
            mListener.requestMyCoin();
        } else {
            ToastUtils.show(R.string.toast_login_first);
            LoginPwdActivity.enterLogin(getContext());
        }
    }

    @OnClick(R.id.iv_lelink)
    public void onClickTV() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The containing Activity is found from the view's context, because starting the cast
        // screen needs an Activity.
        LeLinkActivity.startActivity(PlayerUtils.scanForActivity(getContext()), url);
    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
        if (mRoomBean == null) {
            return;
        }
        // The shared link is built from the room id, the room title and a fixed description, with
        // no thumbnail.
        UMWeb umWeb = new UMWeb("https://m.livesite.example/vlive/detail/" + mRoomBean.getRoomId(),
                mRoomBean.getTitle(),
                "示例直播官网|示例比分网|足球直播|篮球直播|美女直播",
                null);
        new ShareAction(PlayerUtils.scanForActivity(getContext()))
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Uses the exception's message when it has one; otherwise it falls back to
                        // the generic share error string.
                        ToastUtils.showCenter(TextUtils.isEmpty(t.getMessage()) ? Utils.getResourceString(R.string.share_error) : t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        new ToastUtil(getContext(), Utils.getResourceString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
                        ToastUtils.showCenter(R.string.share_cancel);
                    }
                }).open();
    }

    @OnClick(R.id.iv_report)
    public void onClickReport() {
        // Full screen is left first so the report screen opens from the portrait layout.
        exitFullScreen();
        ReportActivity.startActivity(getContext());
    }

    @OnClick(R.id.iv_add_attention)
    public void onClickAttention() {
        if (mListener != null) {
            // Passes the current selected state, meaning already followed, so the host can decide
            // between follow and unfollow.
            mListener.onAddAttention(ivAddAttention.isSelected());
        }
    }

    /**
     * Both play buttons share one toggle; the icons are updated later by onPlayStateChanged, not
     * here.
     */
    @OnClick({R.id.iv_btn_start, R.id.iv_btn_start_full_screen})
    public void onClickBtnStart() {
        if (mControlWrapper.isPlaying()) {
            mControlWrapper.pause();
        } else {
            mControlWrapper.start();
        }
    }

    @OnClick({R.id.iv_danmaku, R.id.iv_danmaku_full_screen})
    public void onClickBtnDanmaku() {
        Log.w("ChenJun", "弹幕，onClickBtnDanmaku");
        // Each icon flips its own selection, so the two stay in step only as long as both start
        // with the same state, as showDanmuku sets them. The host is told the normal-mode icon's
        // new state.
        ivDanmaku.setSelected(!ivDanmaku.isSelected());
        ivDanmakuFullScreen.setSelected(!ivDanmakuFullScreen.isSelected());
        if (mListener != null) {
            mListener.onDanmakuVisableChange(ivDanmaku.isSelected());
        }
    }

    @OnClick(R.id.iv_full_screen)
    public void onClickBtnFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
        //全屏时软键盘弹出后调整窗口大小
        if (mControlWrapper.isFullScreen()) {
            // In full screen the window is set to resize when the soft keyboard opens, so the chat
            // input dialog is not covered.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @OnClick(R.id.iv_lock_screen)
    public void onClickBtnLockScreen() {
        mControlWrapper.toggleLockState();
    }

    @OnClick(R.id.tv_send_chat)
    public void showChatDialog() {
        // Controls are hidden before the speaking check, so they disappear even when the user may
        // not speak and no dialog opens.
        Utils.hideView(layoutBottomFullScreen, toolbar);
        mask.setBackgroundColor(Color.parseColor("#00000000"));
        if (mListener != null && mListener.cantSpeak()) {
            return;
        }
        // Any earlier dialog is dismissed so only one input dialog is open at a time.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new FullScreenInputDialog(getContext());
        dialog.show();
        // The listener is attached only if setInputListener was called before this click.
        if (inputListener != null) {
            dialog.setInputListener(inputListener);
        }
    }


    @Override
    protected void onLockStateChanged(boolean isLocked) {
        // Locking hides the bars and the mask tint so only the lock icon stays reachable.
        // Unlocking shows them again and restarts the three-second auto-hide.
        if (isLocked) {
            ivLockScreen.setImageResource(R.drawable.icon_lock_screen_off);
            Utils.hideView(layoutBottomFullScreen, toolbar);
            mask.setBackgroundColor(Color.parseColor("#00000000"));
            ToastUtils.showCenter(R.string.dkplayer_locked);
        } else {
            ivLockScreen.setImageResource(R.drawable.icon_lock_screen_on);
            Utils.showView(layoutBottomFullScreen, toolbar);
            mask.setBackgroundColor(Color.parseColor("#66000000"));
            hideFunctionMenuDelay(hideFunctionMenuDelay);
            ToastUtils.showCenter(R.string.dkplayer_unlocked);
        }
    }

    /**
     * Back arrow handler, also used by the overlays' back buttons. In full screen it leaves full
     * screen and forces portrait; otherwise it forwards to the Activity's own back handling.
     */
    @OnClick(R.id.iv_back)
    public void onBackPress() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        Log.w("PlayerController", "onBackPressed mIsLocked" + mIsLocked + ";mControlWrapper.isShowing()" + mControlWrapper.isShowing() + "mControlWrapper.isFullScreen()" + mControlWrapper.isFullScreen());
        // Returning true consumes the back key. While locked, back is ignored completely.
        if (mIsLocked) {
            return true;
        }
        // The first back press in full screen only returns to portrait; a second one reaches the
        // default handling.
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Log.w("PlayerController", "onBackPressed stopFullScreen");
            return true;
        }
        Log.w("PlayerController", "super.onBackPressed()");
        return super.onBackPressed();
    }


    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_room_player_controller;
    }

    /**
     * Inflates the login prompt from its stub. Because a stub can be inflated once, this is
     * expected to be called at most once.
     */
    public void showLoginDialog() {
        ViewStub viewStub = findViewById(R.id.view_stub_login_tip);
        View view = viewStub.inflate();
        view.findViewById(R.id.tv_login).setOnClickListener(v -> {
            LoginPwdActivity.enterLogin(getContext());
            view.setVisibility(GONE);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> view.setVisibility(GONE));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        String string = ResourceUtils.getString(R.string.login_tips_player_live_room);
        Spannable spannable = new SpannableStringBuilder(string);
        int end = string.length();
        // Colours only the last six characters of the tip. For example, a 20-character string gets
        // the colour on indices 14 to 19, its call-to-action tail.
        int start = end - 6;
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F6AB34")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannable);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves double-tap events unconsumed, so double tap triggers nothing
        // here.
        return false;
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // Unlike onBackPress, this does not force portrait orientation; it only toggles full
        // screen when it is active.
        if (mControlWrapper.isFullScreen()) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            mControlWrapper.toggleFullScreen(activity);
        }
    }

    /**
     * A value of 1 means followed; any other value shows the follow icon as not selected. The same
     * rule is used in setVideoInfo.
     */
    public void setAttention(int attention) {
        mRoomBean.setIsAttention(attention);
        ivAddAttention.setSelected(attention == 1);
    }


    /**
     * 添加礼物信息
     *
     * @param giftMessageBean 礼物信息
     */
    public void addGiftMessage(GiftMessageBean giftMessageBean) {
        if (giftAnimLayout != null) {
            giftAnimLayout.addGift(giftMessageBean);
        }
    }

    public void setOnGiftSendListener(GiftInputLayout.OnSendListener onGiftSendListener) {
        giftInputLayout.setOnSendListener(onGiftSendListener);
    }

    public void deductCoin(int coin) {
        giftInputLayout.deductCoin(coin);
    }

    public void setCoin(int coin) {
        giftInputLayout.setCoin(coin);
    }

    /**
     * Called with fresh room info, including after the error panel's refresh asks the host through
     * requestRoomInfo. A null room is ignored and leaves the current state unchanged.
     */
    public void setVideoInfo(RoomBean roomInfo) {
        if (roomInfo == null) {
            return;
        }
        mRoomBean = roomInfo;
        url = mRoomBean.getPullUrl();
        tvTitle.setText(mRoomBean.getTitle());
        ImageUtils.loadImageWithCorner(iconAnchor, mRoomBean.getHeadImg(), R.drawable.ic_user_head_default, ResourceUtils.dp2px(26));
        tvAnchorName.setText(mRoomBean.getNickName());
        // The same viewer and follower text fills both the normal and the full-screen anchor info
        // views.
        String string = ResourceUtils.getString(R.string.args_anchor_info_live_room, mRoomBean.getFinalShowNum(), mRoomBean.getAttentionNum());
        tvAnchorInfo.setText(string);
        tvAnchorInfoFullScreen.setText(string);
        // Current states 1 and 2 both show the offline overlay instead of playing. Any other state
        // starts playback.
        if (mRoomBean.getCurrentState() == 1) {
            Log.w("刷新播放", "下线");
            anchorOffLine();
        } else if (mRoomBean.getCurrentState() == 2) {
            Log.w("刷新播放", "禁播");
            anchorOffLine();
        } else if (mControlWrapper != null) {
            Log.w("刷新播放", "start" + mCurPlayState);
            // After an error the player is replayed rather than started, so a refresh that follows
            // an error restarts the stream.
            if (mCurPlayState == VideoView.STATE_ERROR) {
                mControlWrapper.replay(true);
            } else {
                mControlWrapper.start();
            }
        }
        ivAddAttention.setSelected(mRoomBean.getIsAttention() == 1);
    }

    /**
     * 主播离线
     */
    private void anchorOffLine() {
        // The offline view is inflated from its stub at most once; later calls with an offline
        // room show the existing overlay again and raise it above the controls.
        if (mOffLineStateView == null) {
            initOfflineStateView();
        } else {
            Utils.showView(mOffLineStateView);
            bringChildToFront(mOffLineStateView);
        }
    }

    /**
     * 主播离线状态处理
     */
    private void initOfflineStateView() {
        // Without room data there is nothing to fill in, so the stub stays uninflated and
        // mOffLineStateView stays null. The next anchorOffLine call will try again.
        if (mRoomBean == null) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.view_stub_anchor_offline_live);
        mOffLineStateView = viewStub.inflate();
        TextView tvReverseLive = mOffLineStateView.findViewById(R.id.tv_reverse_live);
        RecyclerView recyclerView = mOffLineStateView.findViewById(R.id.recycler_view_other_live);
        // The recommendation list is filled only when the room carries recommended rooms. Tapping
        // one opens that room in a new live room screen.
        if (!Utils.isEmpty(mRoomBean.getTjRoomList())) {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            OfflineRecommendLiveViewBinder offlineRecommendLiveViewBinder = new OfflineRecommendLiveViewBinder();
            offlineRecommendLiveViewBinder.setVideoItemClickListener((position, data) -> {
                LiveRoomActivity.startActivity(getContext(), data);
            });
            adapter.register(RoomBean.class, offlineRecommendLiveViewBinder);
            adapter.setItems(mRoomBean.getTjRoomList());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        ImageView ivHome = mOffLineStateView.findViewById(R.id.iv_back_error);
        ivHome.setOnClickListener(v -> {
            // The overlay's back button uses the same logic as the toolbar back arrow, leaving
            // full screen before leaving the screen.
            onBackPress();
        });
        // The reservation text view is hidden and cleared when the room has no reservation
        // description.
        if (TextUtils.isEmpty(mRoomBean.getReserveDesc())) {
            tvReverseLive.setVisibility(View.GONE);
            tvReverseLive.setText("");
        } else {
            tvReverseLive.setVisibility(View.VISIBLE);
            tvReverseLive.setText(mRoomBean.getReserveDesc());
        }
        // Moved to the front so the overlay covers the controls inflated earlier.
        bringChildToFront(mOffLineStateView);
    }

    /**
     * 播放出错状态视图
     */
    private void initErrorStateView() {
        // Like the offline view, it is inflated only once room data exists.
        if (mRoomBean == null) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.view_stub_error_live);
        mErrorStateView = viewStub.inflate();
        TextView tvLiveTitle = mErrorStateView.findViewById(R.id.tv_live_title);
        ImageView ivHome = mErrorStateView.findViewById(R.id.iv_back_error);
        ivHome.setOnClickListener(v -> {
            onBackPress();
        });
        // The title shown here is replaced with the error message by the STATE_ERROR branch of
        // onPlayStateChanged right after inflation.
        tvLiveTitle.setText(mRoomBean.getTitle());
        bringChildToFront(mErrorStateView);
    }

    /**
     * Sets both danmaku icons to the same state without notifying the listener, which brings the
     * two icons back in step.
     */
    public void showDanmuku(boolean visable) {
        ivDanmaku.setSelected(visable);
        ivDanmakuFullScreen.setSelected(visable);
    }

    public void refreshMessageLimit(boolean enable) {
        Log.w("全屏输入框禁言", "controller disable ");
        // Only a true value acts: it closes any open input dialog so a muted user cannot keep
        // typing. False leaves everything as it is.
        if (!enable) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 横竖屏切换时修改控件显示
     */
    @Override
    protected void onPlayerStateChanged(int playerState) {
        // Called when switching between full screen and normal layout. Each branch tints the mask
        // and restarts the auto-hide, so bars first appear and then fade after three seconds.
        super.onPlayerStateChanged(playerState);
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            ivFullScreen.setImageResource(R.drawable.icon_exit_full_screen);
            // The lock, full-screen anchor info and follow icon appear only in full screen.
            Utils.showView(ivLockScreen, tvAnchorInfoFullScreen,
                    toolbar, layoutBottomFullScreen, ivAddAttention);
            Utils.hideView(layoutBottomNormal);
            mask.setBackgroundColor(Color.parseColor("#66000000"));
            hideFunctionMenuDelay(hideFunctionMenuDelay);
            setIconPadding(true);
            showGifLayout();
        } else {
            ivFullScreen.setImageResource(R.drawable.icon_full_screen);
            // Leaving full screen also hides the gift animations and the gift input panel, which
            // exist only in the full-screen layout.
            Utils.hideView(ivLockScreen, tvAnchorInfoFullScreen, layoutBottomFullScreen, ivAddAttention, giftAnimLayout, giftInputLayout);
            Utils.showView(layoutBottomNormal, toolbar);
            mask.setBackgroundColor(Color.parseColor("#66000000"));
            hideFunctionMenuDelay(hideFunctionMenuDelay);
            setIconPadding(false);
        }
    }

    /**
     * Full screen uses 10dp side padding on the toolbar icons, while normal mode uses 7dp. The
     * share icon gets a larger right padding in each mode: 20dp versus 12dp.
     */
    private void setIconPadding(boolean isLargePadding) {
        ivShare.setPadding(ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0, ResourceUtils.dp2px(isLargePadding ? 20 : 12), 0);
        ivReport.setPadding(ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0, ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0);
        ivTv.setPadding(ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0, ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0);
        ivAddAttention.setPadding(ResourceUtils.dp2px(isLargePadding ? 10 : 7), 0, ResourceUtils.dp2px(!isLargePadding ? 7 : 10), 0);
    }

    /**
     * 延迟隐藏View
     */
    private void hideFunctionMenuDelay(long delay) {
        // Removing before posting keeps at most one pending hide. Each call restarts the full
        // delay instead of stacking hides.
        toolbar.removeCallbacks(hideRunnable);
        toolbar.postDelayed(hideRunnable, delay);
    }


    /**
     * 状态改变
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // Drives the overlays and play icons from the player state. Playing clears error and
        // offline overlays, error shows a refresh panel, an aborted start on a mobile network
        // shows a warning, and the remaining states show play icons.
        super.onPlayStateChanged(playState);
        Log.w("刷新播放", "onPlayStateChanged" + mCurPlayState);
        if (playState == VideoView.STATE_PLAYING) {
            if (mErrorStateView != null) {
                // The loading spinner started by the refresh button is stopped here, once the
                // stream actually plays.
                LinearLayout llLoading = mErrorStateView.findViewById(R.id.ll_loading);
                LiveLoadingView loadingView = mErrorStateView.findViewById(R.id.loading_view);
                Utils.hideView(llLoading);
                if (loadingView != null) {
                    loadingView.cancel();
                }
                Utils.hideView(mErrorStateView);
            }
            // Playing also hides the offline overlay, which covers a room that comes back online
            // after a refresh.
            Utils.hideView(ivPlay, mOffLineStateView);
            ivBtnStart.setImageResource(R.drawable.icon_pause_player_controller);
            ivBtnStartFullScreen.setImageResource(R.drawable.icon_pause_player_controller);
        } else if (playState == VideoView.STATE_ERROR) {
            if (mErrorStateView == null) {
                initErrorStateView();
            }
            LinearLayout llErrorState = mErrorStateView.findViewById(R.id.ll_error_state);
            LinearLayout llLoading = mErrorStateView.findViewById(R.id.ll_loading);
            ImageView ivBackError = mErrorStateView.findViewById(R.id.iv_back_error);
            Utils.showView(mErrorStateView, llErrorState, ivBackError);
            Utils.hideView(llLoading);
            mErrorStateView.setBackgroundColor(Color.BLACK);
            TextView tvLiveTitle = mErrorStateView.findViewById(R.id.tv_live_title);
            tvLiveTitle.setText(R.string.error_state_player_live_room);
            // The refresh button is offered unless the room's current state is 1.
            if (mRoomBean.getCurrentState() != 1) {
                TextView tvRefresh = mErrorStateView.findViewById(R.id.tv_refresh);
                tvRefresh.setVisibility(View.VISIBLE);
                tvRefresh.setOnClickListener(v -> {
                    LiveLoadingView loadingView = mErrorStateView.findViewById(R.id.loading_view);
                    Utils.showView(llLoading);
                    Utils.hideView(llErrorState, ivBackError);
                    // Refresh shows a loading animation for 1500 ms and asks the host for new room
                    // info. The player is restarted by setVideoInfo, not here.
                    loadingView.start(1500);
                    if (mListener != null) {
                        mListener.requestRoomInfo();
                    }
                });
            }
        } else if (playState == VideoView.STATE_START_ABORT && !VideoViewManager.instance().playOnMobileNetwork()) {
            // 移动网络下先提示，确认后再播放
            if (mNetWarning == null) {
                initNetWarningView();
            }
            // The click handler is set again on each abort, replacing the previous one.
            mNetWarning.findViewById(R.id.status_btn).setOnClickListener(v -> {
                mNetWarning.setVisibility(GONE);
                // The flag is stored on the shared VideoViewManager instance, so after one
                // confirmation later aborts no longer show this warning.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
            });
            mNetWarning.setVisibility(VISIBLE);
            mNetWarning.bringToFront();
        } else {
            if (playState == VideoView.STATE_PAUSED) {
                ivPlay.setVisibility(VISIBLE);
            }
            ivBtnStart.setImageResource(R.drawable.icon_play_player_controller);
            ivBtnStartFullScreen.setImageResource(R.drawable.icon_play_player_controller);
        }
    }

    private void initNetWarningView() {
        ViewStub viewStub = findViewById(R.id.view_stub_player_net_warning);
        mNetWarning = viewStub.inflate();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A locked screen swallows taps so the controls cannot be revealed.
        if (mIsLocked) return true;
        // The toolbar's visibility decides whether a tap shows or hides the controls.
        if (toolbar.getVisibility() == GONE) {
            Utils.showView(toolbar);
            if (mControlWrapper.isFullScreen()) {
                Utils.showView(layoutBottomFullScreen);
                mask.setBackgroundColor(Color.parseColor("#66000000"));
            } else {
                Utils.showView(layoutBottomNormal);
                mask.setBackgroundColor(Color.parseColor("#66000000"));
            }
            // Showing consumes the tap and schedules the auto-hide. Hiding falls through to
            // onSingleTapConfirmed.
            hideFunctionMenuDelay(hideFunctionMenuDelay);
            return true;
        } else {
            Utils.hideView(toolbar);
            if (mControlWrapper.isFullScreen()) {
                Utils.hideView(layoutBottomFullScreen);
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                Utils.hideView(layoutBottomNormal);
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        return onSingleTapConfirmed(e);
    }

    public void setInputListener(FullScreenInputDialog.InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Records each state before subclasses react, so mCurPlayState stays current for setVideoInfo.
     */
    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        mCurPlayState = playState;
    }

    /**
     * 展示礼物区域
     */
    private void showGifLayout() {
        // On first full-screen entry the gift animation layout is added to the mask at full width,
        // 35dp below the top and aligned to the start. Later entries only make it visible again.
        if (giftAnimLayout == null) {
            giftAnimLayout = new GiftAnimLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ResourceUtils.dp2px(35), 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            mask.addView(giftAnimLayout, layoutParams);
        } else {
            giftAnimLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Callbacks the host screen implements. The controller calls them for danmaku toggles, chat
     * permission checks, following, room refresh, coin balance and message filtering.
     */
    public interface Listener {
        void onDanmakuVisableChange(boolean visable);

        /**
         * True blocks the full-screen chat dialog from opening.
         */
        boolean cantSpeak();

        void onAddAttention(boolean isAddAttention);

        void requestRoomInfo();

        void requestMyCoin();

        void setShowGift(boolean show);

        void setShowWelcome(boolean show);
    }
}
