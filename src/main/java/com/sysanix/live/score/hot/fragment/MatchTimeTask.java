/*
 * Every 3 seconds, posts a pass to the main thread that recomputes the shown minute for each match
 * in the owner's list with status 2 or 4, skipping sport id 2, and asks the adapter to redraw only
 * that row's time.
 */
package com.sysanix.live.score.hot.fragment;

import android.os.Handler;
import android.os.Looper;

import com.vise.log.ViseLog;

import java.util.TimerTask;

class MatchTimeTask extends TimerTask {

    /**
     * Reads the owner's package-private matchs list and getOpenTime, and refreshes rows through
     * notifyItemChanged_time.
     */
    private final HotChildBasketBallFragment owner;

    MatchTimeTask(HotChildBasketBallFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // The list is walked on the UI thread, so it does not race socket updates or a load.
        new Handler(Looper.getMainLooper()).post(() -> {
        for (int i = 0; i < owner.matchs.size(); i++) {
            for (int j = 0; j < owner.matchs.get(i).getSchedule().size(); j++) {
                // Rows with sport id 2 get no running minute.
                if(owner.matchs.get(i).getSchedule().get(j).getSportId() == 2){
                    ViseLog.i("篮球比赛 —— 不计算倒计时");
                    continue;
                }

                if (owner.matchs.get(i).getSchedule().get(j).getS() == 2) {//上半场
                    long no = (System.currentTimeMillis() / 1000) - owner.getOpenTime(owner.matchs.get(i).getSchedule().get(j).getOt());
                    // The count starts at 1. A start 1200 s ago gives 20 + 1 = 21. Past 45 it
                    // shows "45" with plus 1.
                    no = no / 60 + 1;
                    String time = "";
                    if (no > 45) {
                        owner.matchs.get(i).getSchedule().get(j).setPlus(1);
                        time = "45";
                    } else {
                        time = "" + no;
                        owner.matchs.get(i).getSchedule().get(j).setPlus(0);
                    }

                    owner.matchs.get(i).getSchedule().get(j).setMinutes(time);
                    owner.notifyItemChanged_time(i, j);
                } else if (owner.matchs.get(i).getSchedule().get(j).getS() == 4) {//下半场
                    long no = (System.currentTimeMillis() / 1000) - owner.getOpenTime(owner.matchs.get(i).getSchedule().get(j).getOt());
                    // Offset by 45. A start 600 s ago gives 10 + 45 + 1 = 56. Past 90 it shows
                    // "90" with plus 1.
                    no = no / 60 + 45 + 1;
                    String time = "";
                    if (no > 90) {
                        owner.matchs.get(i).getSchedule().get(j).setPlus(1);
                        time = "90";
                    } else {
                        time = "" + no;
                        owner.matchs.get(i).getSchedule().get(j).setPlus(0);
                    }

                    owner.matchs.get(i).getSchedule().get(j).setMinutes(time);
                    owner.notifyItemChanged_time(i, j);
                }
            }
        }
        });
    }
}
