/*
 * Shows match-event notices as overlay windows stacked upward from the bottom of the screen, and
 * plays a sound for each event. showPopupWindow fills a view from a Winner, raises the vertical
 * offset while a notice is already showing, and adds the view through the WindowManager. If the
 * window is refused, it rolls the offset back and opens a dialog asking for the overlay
 * permission. All views share static state: viewList, height, isShown and the timer. Each new
 * notice restarts a 3.5 s countdown, after which hidePopupWindow removes the whole stack together.
 */
package com.sysanix.live.commom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.dialog.CustomDialog;
import com.sysanix.live.entity.Winner;
import com.sysanix.live.score.settings.utils.VoiceUtils;
import com.sysanix.live.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FBEventWindowUtils {

    private static CustomDialog customDialog;
    private static WindowManager mWindowManager;
    /**
     * True from a successful show until hidePopupWindow runs; while true, the next notice is
     * stacked above the previous one.
     */
    public static Boolean isShown = false;
    /**
     * Delay in milliseconds before the whole stack is removed.
     */
    private static final int TIME_SHOW = 3500;
    /**
     * Bottom offset in dp: 52 for the first notice, plus 85 for each stacked one.
     */
    private static int height = 52;
    private static Timer timer;
    private static TimerTask task;
    /**
     * Every view added and not yet removed; hidePopupWindow empties it.
     */
    private static List<View> viewList = new ArrayList<>();



    private static void requestPermission(Context mContext) {
        // If a permission dialog is already on screen, no second one is created.
        if (customDialog != null && customDialog.isShowing()) {

        } else {
            customDialog = new CustomDialog(mContext);
            customDialog.setMessage("接收比赛事件提醒需要您授予“显示悬浮窗”权限");
            customDialog.setConfirm("去授权", dialog -> {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                }
                // Points the settings screen at this app's package so the user lands on its
                // overlay permission.
                intent.setData(Uri.parse("package:com.sysanix.live"));
                mContext.startActivity(intent);
            });
            customDialog.setCancel("取消", dialog -> {
                Toast.makeText(mContext, "没有用户授权无法接收比赛事件提醒", Toast.LENGTH_LONG).show();
            });
            customDialog.show();
        }
    }

    public static synchronized void showPopupWindow(final Activity mContext, Winner winner) {
        // Saved so that a refused window can restore both isShown and height.
        boolean wasShown = isShown;
        // Example: first notice at 52 dp, second at 137 dp, third at 222 dp from the bottom.
        if (isShown) {
            height += 85;
        } else {
            height = 52;

        }
        isShown = true;
        // Replaced on every call; hidePopupWindow removes all tracked views through the most
        // recently obtained manager.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        View view = setUpView(mContext);
        if (winner != null) {
            // Any exception while filling the views is printed, and the view is still added with
            // whatever was already set.
            try {
                ImageView img = view.findViewById(R.id.img);
                ImageView img_projection = view.findViewById(R.id.img_projection);
                TextView tv_winner = view.findViewById(R.id.winner);
                TextView tv_team_top = view.findViewById(R.id.team_top);
                TextView tv_team_bottom = view.findViewById(R.id.team_bottom);
                TextView tv_score_top = view.findViewById(R.id.score_team_top);
                TextView tv_score_bottom = view.findViewById(R.id.score_team_bottom);
                tv_winner.setText(winner.getWinner());
                tv_team_top.setText(winner.getTeam_top());
                tv_team_bottom.setText(winner.getTeam_bottom());
                tv_score_top.setText(winner.getScore_top());
                tv_score_bottom.setText(winner.getScore_bottom());
                // A team name longer than 7 characters shrinks both team labels to 12 sp.
                if (winner.getTeam_top().length() > 7 || winner.getTeam_bottom().length() > 7) {
                    tv_team_top.setTextSize(12);
                    tv_team_bottom.setTextSize(12);
                }

                // Event 0 highlights the top score and event 1 the bottom score; other values
                // leave both colours unchanged.
                if (winner.getEvent() == 0) {
                    tv_score_top.setTextColor(mContext.getResources().getColor(R.color.red_ml2));
                } else if (winner.getEvent() == 1) {
                    tv_score_bottom.setTextColor(mContext.getResources().getColor(R.color.red_ml2));
                }

                // A goal shows the animated view, a cancelled goal shows the cancel image, and any
                // other type plays the red-card sound with the static image and hides the
                // projection.
                if (winner.getType() == ScoreConst.EVENT_GOAL) {
                    view.findViewById(R.id.gif).setVisibility(View.VISIBLE);
                    img_projection.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    VoiceUtils.play(VoiceUtils.GOAL);
                } else if (winner.getType() == ScoreConst.EVENT_GOAL_CANCEL) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.goal_cancelball);
                    view.findViewById(R.id.gif).setVisibility(View.GONE);
                    img_projection.setVisibility(View.VISIBLE);
                    VoiceUtils.play(VoiceUtils.GOAL);
                } else {
                    VoiceUtils.play(VoiceUtils.REDCARD);

                    img.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.gif).setVisibility(View.GONE);

                    img_projection.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touchable, so the overlay takes no input.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        // Full screen width minus 60 dp; with BOTTOM gravity, y is measured up from the bottom
        // edge.
        params.width = AppUtil.getScreenWidth(mContext) - AppUtil.dp2px(mContext, 60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = AppUtil.dp2px(mContext, height);
        //初始位置
        params.gravity = Gravity.BOTTOM;
        try {
            mWindowManager.addView(view, params);
        } catch (WindowManager.BadTokenException e) {
            // Without the overlay permission the window is refused; ask for it instead.
            isShown = wasShown;
            // Undo the 85 dp step so that the next notice takes the same slot.
            if (wasShown) {
                height -= 85;
            }
            requestPermission(mContext);
            return;
        }
        // Only views that were actually added are tracked for removal.
        autoHide(view);


    }

    private static void autoHide(View view) {
        viewList.add(view);
        // Cancelling the earlier timer and task means only the newest schedule fires, so all
        // stacked views disappear 3.5 s after the latest notice.
        if (timer != null) {
            timer.cancel();
        }
        if (task !=null) {
            task.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and hands the hide to the main thread.
                new Handler(Looper.getMainLooper()).post(FBEventWindowUtils::hidePopupWindow);
            }
        };
        timer.schedule(task, TIME_SHOW);
    }

    /**
     * Synchronized with showPopupWindow so that a show and a hide do not interleave on the shared
     * list. height is not reset here; the next show resets it to 52 because isShown is now false.
     */
    public static synchronized void hidePopupWindow() {
        for (View view : viewList) {
           mWindowManager.removeView(view);
        }
        viewList.clear();
        isShown = false;
    }

    private static synchronized View setUpView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_fb_event, null);
        // Consumes back-key events and lets all other keys through.
        view.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return view;
    }
}
