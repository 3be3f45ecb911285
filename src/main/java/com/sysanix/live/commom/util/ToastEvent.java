/*
 * Shows a list of winners in a custom Toast near the bottom of the screen, with rows built by a
 * ToastAdapter. Callers start it with show() or toastTime() and then poll isFinish() to learn
 * whether the display period has ended. show, count, hide and toastTime all write that one flag.
 * setRefresh redraws the rows after the winner data changes.
 */
package com.sysanix.live.commom.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanix.live.R;
import com.sysanix.live.entity.Winner;
import com.sysanix.live.score.football.adapter.ToastAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToastEvent {

    /**
     * Bound to the Looper of the thread that constructs this object, so construction must happen
     * on a thread that has one, normally the main thread.
     */
    private Handler mHandler = new Handler();
    private Toast mToast;
    /**
     * Starts true, so showUntilCancel does nothing until the flag is cleared; hide sets it back to
     * true to end that loop.
     */
    private boolean canceled = true;
    private int showTime_default = 5000;
    private String message;
    private TextView mTextView;
    private TimeCount timeCount;
    private boolean isFinish;
    private ToastAdapter adapter;

    public ToastEvent(Context context, List<Winner> winners, int showTime) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.listview_toast, null);
        ListView listView=view.findViewById(R.id.listview);
         adapter=new ToastAdapter(context,winners);
        listView.setAdapter(adapter);

        mToast = new Toast(context);
        // Bottom gravity with a 160-pixel y offset lifts the list above the lower edge of the
        // screen.
        mToast.setGravity(Gravity.BOTTOM, 0, 160);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(view);
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Re-shows the given toast at once and then every 3000 ms on a Timer thread. A second,
     * one-shot Timer cancels both the toast and the repeat after time ms and sets isFinish. For
     * time=10000 the toast is shown at 0, 3000, 6000 and 9000 ms and cancelled at 10000.
     */
    public void toastTime(Toast toast, int time) {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                toast.show();
                setFinish(false);
            }
        }, 0, 3000);
        Timer tExit = new Timer();
        tExit.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                t.cancel();
                setFinish(true);
            }
        }, time);
    }

    public void setRefresh(){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 显示Toast.
     */
    public void show() {
        //Toast实际显示时长只有2秒或3.5秒，不受setDuration()参数控制，所以自行计时标记结束
        mToast.show();
        setFinish(false);
        count();//开始计时
    }
    /**
     * 3.5秒后标记显示结束
     */

    private void count(){
        // This Handler posts on the Looper of the thread that called show(). Each show() posts its
        // own callback and none is removed, so after show() at 0 and again at 2000 ms, isFinish
        // still turns true at 3500 ms.
        Handler handler =new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setFinish(true);

            }
        },3500);
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.  Normally view will disappear on its own
     * after the appropriate duration.
     */
    public void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
        setFinish(true);
    }

    private void showUntilCancel() {
        if (canceled) {
            return;
        }
        mToast.show();
        // Reposting itself every 1 ms keeps re-showing the toast until hide sets canceled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUntilCancel();
            }
        }, 1);
    }
    /**
     * A countdown whose end hides the toast; its ticks do nothing.
     */
    private class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture
         *            表示以毫秒为单位 倒计时的总数
         *            <p>
         *            例如 millisInFuture=1000 表示1秒
         * @param countDownInterval
         *            表示 间隔 多少毫秒 调用一次 onTick 方法
         *            <p>
         *            例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //计时完毕时触发
        @Override
        public void onFinish() {
            hide();
        }
        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {

        } }
}
