/*
 * Owns one shared VideoView, looked up under the PIP tag and created on first use, that moves
 * between the live room and the floating window. startFloatWindow detaches the player, swaps in a
 * FloatController, and shows it in a FloatView. stopFloatWindow removes the window but leaves the
 * player running for the caller to re-attach. While the window shows, mIsShowing makes pause,
 * resume, reset and onBackPress do nothing, so the page lifecycle cannot stop floating playback.
 * The recorded activity class and bundle let a tap on the window reopen the original room.
 */
package com.sysanix.live.live.pip;

import android.os.Bundle;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.utils.Utils;

/**
 * 悬浮窗播放（小窗）管理：直播间与小窗共用进程内的 "pip" VideoView。
 * 离开直播间时把播放器移到悬浮窗里继续播放，点小窗回到 actClass，用 bundle 带回原来的直播间参数。
 */
public class PIPManager {

    /**
     * Created lazily under the class lock, so concurrent first calls still get one instance.
     */
    private static PIPManager instance;
    private FloatView mFloatView;
    private FloatController mFloatController;
    /**
     * The single flag that all the lifecycle methods below check before touching the player.
     */
    private boolean mIsShowing;
    private Class mActClass;
    private Bundle mBundle;

    private PIPManager() {
    }

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    private VideoView getVideoView() {
        // Reuses the player registered under the PIP tag, so the room and the float window share
        // one playback session.
        VideoView videoView = VideoViewManager.instance().get(Tag.PIP);
        if (videoView == null) {
            videoView = new VideoView(MyApp.getContext());
            VideoViewManager.instance().add(videoView, Tag.PIP);
        }
        return videoView;
    }

    /**
     * 开启悬浮窗：播放器换上小窗的控制器，放进悬浮窗继续播放
     */
    public void startFloatWindow() {
        if (mIsShowing) {
            return;
        }
        VideoView videoView = getVideoView();
        // A view can have only one parent, so the player is taken out of the room's layout before
        // it goes into the float window.
        Utils.removeViewFormParent(videoView);
        if (mFloatController == null) {
            mFloatController = new FloatController(MyApp.getContext());
        }
        if (mFloatView == null) {
            mFloatView = new FloatView(MyApp.getContext(), 0, 0);
        }
        videoView.setVideoController(mFloatController);
        // The new controller has seen no earlier callbacks, so it is given the current play and
        // player states to draw the right icons straight away.
        mFloatController.setPlayState(videoView.getCurrentPlayState());
        mFloatController.setPlayerState(videoView.getCurrentPlayerState());
        mFloatView.addView(videoView);
        // The FloatView is created once at 0,0 and reused, so later windows open wherever the
        // previous one was dragged.
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * 关闭悬浮窗，播放器留给调用者（回到直播间）继续使用
     */
    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        mFloatView.removeFromWindow();
        // The player is detached but not released, leaving it free for the returning screen to
        // attach.
        Utils.removeViewFormParent(getVideoView());
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * 小窗播放时不受页面生命周期影响
     */
    public void pause() {
        // While floating, page pause and resume are ignored so playback continues after leaving
        // the room.
        if (mIsShowing) {
            return;
        }
        getVideoView().pause();
    }

    public void resume() {
        if (mIsShowing) {
            return;
        }
        getVideoView().resume();
    }

    /**
     * 页面销毁时停止播放；小窗播放中则保留
     */
    public void reset() {
        if (mIsShowing) {
            return;
        }
        // Releases the player, drops its controller, and forgets the return target; the next
        // session starts from a clean state.
        VideoView videoView = getVideoView();
        Utils.removeViewFormParent(videoView);
        videoView.release();
        videoView.setVideoController(null);
        mActClass = null;
        mBundle = null;
    }

    /**
     * 交给播放器处理返回键（如退出全屏）
     */
    public boolean onBackPress() {
        // Returns false while floating, so the back key goes to the screen instead of the player.
        return !mIsShowing && getVideoView().onBackPressed();
    }

    public void setActClass(Class cls) {
        this.mActClass = cls;
    }

    public Class getActClass() {
        return mActClass;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }
}
