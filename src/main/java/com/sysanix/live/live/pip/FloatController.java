/*
 * Draws the floating-window player overlay in code: a centered loading indicator, a play/pause
 * button at the bottom start, and a close button at the top end. Play-state changes switch the
 * indicator and the button icon. Tapping elsewhere reopens the screen recorded in PIPManager,
 * using its saved extras. Closing goes through PIPManager, which detaches the window and then
 * releases the player.
 */
package com.sysanix.live.live.pip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.sysanix.live.R;
import com.sysanix.live.utils.ResourceUtils;
import com.sysanix.live.widget.playercontroller.LiveLoadingView;

/**
 * 悬浮窗的控制器：关闭、暂停/继续；点画面回到直播间
 */
public class FloatController extends BaseVideoController {

    private ImageView ivClose;
    private ImageView ivPlay;
    private LiveLoadingView loadingView;

    public FloatController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because no layout is inflated here; initView builds every child view in code.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both buttons are 24dp squares inset by 4dp from their corners; the loading view uses the
        // same size, centered.
        int size = ResourceUtils.dp2px(24);
        int margin = ResourceUtils.dp2px(4);

        loadingView = new LiveLoadingView(getContext());
        addView(loadingView, new LayoutParams(size, size, Gravity.CENTER));
        // Starts hidden and is shown only while preparing or buffering.
        loadingView.setVisibility(GONE);

        ivPlay = new ImageView(getContext());
        ivPlay.setImageResource(R.drawable.icon_pause_player_controller);
        LayoutParams playParams = new LayoutParams(size, size, Gravity.START | Gravity.BOTTOM);
        playParams.setMargins(margin, margin, margin, margin);
        addView(ivPlay, playParams);
        ivPlay.setOnClickListener(v -> {
            // mControlWrapper is null until the controller is attached to a player, so a tap
            // before that does nothing.
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });

        ivClose = new ImageView(getContext());
        ivClose.setImageResource(R.drawable.push_plan_white_close);
        LayoutParams closeParams = new LayoutParams(size, size, Gravity.END | Gravity.TOP);
        closeParams.setMargins(margin, margin, margin, margin);
        addView(ivClose, closeParams);
        ivClose.setOnClickListener(v -> {
            // The order matters: reset returns early while the float window is showing, so
            // stopFloatWindow must first clear that flag for reset to release the player.
            PIPManager.getInstance().stopFloatWindow();
            PIPManager.getInstance().reset();
        });

        setBackgroundColor(Color.TRANSPARENT);
        // Taps that the two buttons do not consume reach this listener and reopen the originating
        // screen.
        setOnClickListener(v -> backToActivity());
    }

    /**
     * 回到开启小窗的页面，带回原来的参数
     */
    private void backToActivity() {
        Class cls = PIPManager.getInstance().getActClass();
        // Does nothing when no target class has been recorded, for example after reset has cleared
        // it.
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(getContext(), cls);
        // PIPManager builds this controller with the application context, and starting an activity
        // from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (PIPManager.getInstance().getBundle() != null) {
            intent.putExtras(PIPManager.getInstance().getBundle());
        }
        getContext().startActivity(intent);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Preparing and buffering show the spinner; playing hides it and shows the pause icon;
        // every other state hides it and shows the play icon.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                loadingView.start(1000);
                break;
            case VideoView.STATE_PLAYING:
                loadingView.cancel();
                loadingView.setVisibility(GONE);
                ivPlay.setImageResource(R.drawable.icon_pause_player_controller);
                break;
            default:
                loadingView.cancel();
                loadingView.setVisibility(GONE);
                ivPlay.setImageResource(R.drawable.icon_play_player_controller);
                break;
        }
    }
}
