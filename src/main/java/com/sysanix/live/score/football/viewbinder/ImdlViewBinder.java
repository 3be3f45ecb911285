/*
 * Renders one football match per row in a multitype RecyclerView list and lets the user follow or
 * unfollow that match. `onBindViewHolder` fills the whole row through `initData`, while a payload
 * bind with `REFRESH_TIME` redraws only the clock cell through `setMinutes`. The holder
 * constructor reloads the shared `settings` field, which controls whether ranking, yellow-card,
 * corner and event highlights are shown. A goal or red-card event tints one team's half of the
 * row. A single binder-wide timer then clears that event after eight seconds and posts the row
 * position to `handler`, which rebinds the row and releases the timer.
 */
package com.sysanix.live.score.football.viewbinder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

import pl.droidsonroids.gif.GifImageView;

public class ImdlViewBinder extends ItemViewBinder<Imdl, ImdlViewBinder.ImdlViewHolder> {

    /**
     * Payload marker for clock-only refreshes. It is compared with `equals`, so an adapter must
     * pass an `Integer` equal to 16 for the partial path to run.
     */
    public static int REFRESH_TIME =16;
    /**
     * Shared by every row and reassigned each time a holder is created, so a row shows the
     * settings as they were at the most recent holder creation.
     */
    private FbSysSettings settings;
    /**
     * Measured width of the team container, cached across all rows once it is non-zero. It stays
     * 0, and is re-read on the next bind, until a layout pass has happened.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;

    /**
     * When equal to 1, the follow icon is hidden on every row.
     */
    int type;

    OnImdlInterface onImdlInterface;

    /**
     * Only one timer and task exist per binder, so at most one pending highlight reset can exist
     * at a time.
     */
    private Timer eventTimer;

    private TimerTask task;

    public ImdlViewBinder(int type,OnImdlInterface onImdlInterface){
        super();
        this.type = type;
        this.onImdlInterface = onImdlInterface;
    }

    @Override
    protected ImdlViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.listview_item_immediately, parent, false);
        return new ImdlViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ImdlViewHolder holder, Imdl matchItem) {
        initData(holder,matchItem);

        holder.itemView.setOnClickListener(v -> {
            onImdlInterface.onItemClick(matchItem);
        });
    }

    @Override
    protected void onBindViewHolder(ImdlViewHolder holder, Imdl matchItem, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder,matchItem);
        }else {
            if(payloads.get(0).equals(REFRESH_TIME)){
                setMinutes(holder,matchItem);
            }
        }
    }

    /**
     * Status codes 2 and 4 show the running minute with the animated indicator and an optional
     * `plus` marker. Any other status shows its label from `CompEnum`, coloured grey for normal
     * not-started or status 8, red for exceptional not-started, and otherwise the primary colour.
     */
    private void setMinutes(ImdlViewHolder holder,Imdl matchItem){
        if(matchItem.getS()==2||matchItem.getS()==4){
            if(matchItem.getPlus()==1) {
                holder.plus.setVisibility(View.VISIBLE);
            }else{
                holder.plus.setVisibility(View.GONE);
            }
            holder.round.setText(matchItem.getMinutes());
            holder.gif.setVisibility(View.VISIBLE);
            holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        }else {
            holder.round.setText(CompEnum.getValueByKey(matchItem.getS())); //取值
            if(FbUtils.isNormalNoStart(matchItem.getS())||matchItem.getS()==8){
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            }else if(FbUtils.isExceptionNoStart(matchItem.getS())){
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
            }else{
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            }
            holder.gif.setVisibility(View.GONE);
            holder.plus.setVisibility(View.GONE);
        }
    }

    /**
     * Everything runs inside one try block. If any step throws, for example a bad colour string or
     * a short time string, the remaining views keep whatever a recycled row last showed.
     */
    private void initData(ImdlViewHolder holder, Imdl matchItem) {
        try {
            // The video icon takes precedence: when both flags are 1, only `score_live_video` is
            // shown. `INVISIBLE` rather than `GONE` keeps the icon's space, so the row layout does
            // not shift.
            if (matchItem.getIt() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_video);
                holder.live_status.setVisibility(View.VISIBLE);
            } else if (matchItem.getIa() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_animation);
                holder.live_status.setVisibility(View.VISIBLE);
            } else {
                holder.live_status.setVisibility(View.INVISIBLE);
            }

            if(FbUtils.isAllNoStart(matchItem.getS())){
                holder.RelativeLayout_bottom_left.setVisibility(View.GONE);
                holder.score_half.setVisibility(View.GONE);
                holder.layout_bottom_right.setVisibility(View.GONE);
            }else{
                holder.RelativeLayout_bottom_left.setVisibility(View.VISIBLE);
                holder.score_half.setVisibility(View.VISIBLE);
                holder.layout_bottom_right.setVisibility(View.VISIBLE);
            }

            holder.name.setText(matchItem.getL());

            if (StringUtils.isNotNull(matchItem.getColor())) {
                holder.name.setTextColor(Color.parseColor(matchItem.getColor()));
            }
            // Takes the characters at indexes 11 to 15 of the time string. A string shorter than
            // 16 characters throws `StringIndexOutOfBoundsException`, which ends the bind early.
            holder.time.setText(matchItem.getMt().substring(11, 16));

            setMinutes(holder,matchItem);

            holder.week.setText((matchItem.getIn()));
            String tempRanking_left = FootballService.getRanking(matchItem.getHor());
            String tempRanking_right = FootballService.getRanking(matchItem.getAyr());

            int rightRankWidth = 0;
            int leftRankWidth = 0;
            // Rankings are measured with an `UNSPECIFIED` spec so that their natural text width is
            // known before the team names are capped. When rankings are off, both widths stay 0
            // and the full container width is used.
            if (settings.getRanking() == SettingConst.BTN_ON) {
                holder.ranking_left.setText(tempRanking_left);
                holder.ranking_left.setVisibility(View.VISIBLE);
                holder.ranking_right.setText(tempRanking_right);
                holder.ranking_right.setVisibility(View.VISIBLE);

                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.ranking_right.measure(w,h);
                rightRankWidth =holder.ranking_right.getMeasuredWidth();
                holder.ranking_left.measure(w,h);
                leftRankWidth =holder.ranking_left.getMeasuredWidth();
            } else {
                holder.ranking_left.setVisibility(View.GONE);
                holder.ranking_right.setVisibility(View.GONE);
            }

            if (teamRightParentWidth == 0) {
                // `requestLayout` only schedules a layout, so `getMeasuredWidth` returns whatever
                // the last pass produced. On a row that has never been laid out this is 0, and the
                // cache stays empty until a later bind.
                holder.llTeamRight.requestLayout();
                teamRightParentWidth = holder.llTeamRight.getMeasuredWidth();
            }
            if (teamLeftParentWidth == 0) {
                holder.llTeamLeft.requestLayout();
                teamLeftParentWidth = holder.llTeamLeft.getMeasuredWidth();
            }

            if (teamRightParentWidth > 0) {
                // Caps each team name to the space left beside its ranking. For example, with a
                // 300 px container, a 40 px ranking and a density where 10 dp equals 30 px, the
                // right name gets at most 230 px.
                holder.team_right.setMaxWidth(teamRightParentWidth - rightRankWidth - DensityUtil.dp2px(MyApp.getContext(), 10f));
            }
            if (teamLeftParentWidth > 0) {
                holder.team_left.setMaxWidth(teamLeftParentWidth - leftRankWidth - DensityUtil.dp2px(MyApp.getContext(), 2f));
            }
            holder.team_left.setText(matchItem.getH());
            holder.team_right.setText(matchItem.getA());
            if (FbUtils.isAllNoStart(matchItem.getS())) {
                holder.score.setText("vs");
                holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.score.setText(matchItem.getHs()+"-"+matchItem.getAs());
                if(matchItem.getS()==8){
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                }else {
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
            // Zero counts hide their cell entirely. Red-card counts ignore the settings, while
            // yellow-card counts also require the yellow switch to be on.
            if (matchItem.getHr() != 0) {
                holder.result_01.setText("" + matchItem.getHr());
                holder.result_01.setVisibility(View.VISIBLE);
            } else {
                holder.result_01.setVisibility(View.GONE);
            }
            if (matchItem.getHy() != 0&&settings.getYellow()==SettingConst.BTN_ON) {
                holder.result_02.setText("" + matchItem.getHy());
                holder.result_02.setVisibility(View.VISIBLE);
            } else {
                holder.result_02.setVisibility(View.GONE);
            }

            // The corner cells for home and away are decided by the same two conditions, so they
            // always appear or hide together.
            if(!FbUtils.isAllNoStart(matchItem.getS())&&settings.getCorner()==SettingConst.BTN_ON){
                holder.result_03.setImageResource(R.drawable.instant_nor_corner);
                holder.result_04.setText("" + matchItem.getHc());
                holder.result_03.setVisibility(View.VISIBLE);
                holder.result_04.setVisibility(View.VISIBLE);
            }else{
                holder.result_03.setVisibility(View.GONE);
                holder.result_04.setVisibility(View.GONE);
            }
            // For status 2, the half-time score keeps its space but is hidden, and its text is not
            // updated. For not-started statuses, the earlier check already set it to `GONE`.
            if (matchItem.getS() == 2) {
                holder.score_half.setVisibility(View.INVISIBLE);
            } else if (!FbUtils.isAllNoStart(matchItem.getS())) {
                holder.score_half.setVisibility(View.VISIBLE);
                holder.score_half.setText("半" + matchItem.getHhs() + "-" + matchItem.getAhs());
            }
            if(!FbUtils.isAllNoStart(matchItem.getS())&&settings.getCorner()==SettingConst.BTN_ON){
                holder.result_05.setImageResource(R.drawable.instant_nor_corner);
                holder.result_06.setText("" + matchItem.getAc());
                holder.result_05.setVisibility(View.VISIBLE);
                holder.result_06.setVisibility(View.VISIBLE);
            }else{
                holder.result_05.setVisibility(View.GONE);
                holder.result_06.setVisibility(View.GONE);
            }
            if (matchItem.getAy() != 0&&settings.getYellow()==SettingConst.BTN_ON) {
                holder.result_07.setText("" + matchItem.getAy());
                holder.result_07.setVisibility(View.VISIBLE);
            } else {
                holder.result_07.setVisibility(View.GONE);
            }
            if (matchItem.getAr() != 0) {
                holder.result_08.setText("" + matchItem.getAr());
                holder.result_08.setVisibility(View.VISIBLE);
            } else {
                holder.result_08.setVisibility(View.GONE);
            }

            if (StringUtils.isNotNull(matchItem.getR())) {
                holder.title_bottom.setText(matchItem.getR());
                holder.title_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.title_bottom.setVisibility(View.GONE);
            }

            ImageView collect = holder.collect;
            if (type == 1) {
                collect.setVisibility(View.GONE);
            } else {
                collect.setVisibility(View.VISIBLE);
            }

            // The highlight decision runs before the follow icon is set, and it reads the follow
            // flag as it stands at bind time.
            setEventBg(holder,matchItem);
            if (1 == matchItem.getCo()) {
                collect.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.instant_sel_collection));
            } else {
                collect.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.instant_nor_collection));
            }

            // The listener is replaced on every bind, so it always acts on the item currently
            // bound. The request URL is chosen from the follow state before the toggle.
            collect.setOnClickListener(v -> {
                String addurl;
                if (1 == matchItem.getCo()) {
                    addurl = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                } else {
                    addurl = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                }
                // For a logged-in user, the local flag, the icon and the callback change only
                // after the server reports success. On failure, only a log line is written and the
                // row is left as it was.
                if (LoginService.isAutoLogin()) {
                    FootballService footballService = new FootballService();
                    footballService.addAttention(addurl, matchItem.getId(),new FootballService.AttentionCallback() {
                        @Override
                        public void result(int code) {
                            if(code==ResConst.RES_CODE_SUCCESS){
                                // The result is posted to the main looper so that the view and the
                                // item are changed on the UI thread, whichever thread delivers the
                                // callback.
                                new Handler(MyApp.getContext().getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (1 == matchItem.getCo()) {//已关注，将取消关注
                                            matchItem.setCo(0);
                                            AttentionService.delete(matchItem.getId());
                                            collect.setImageResource(R.drawable.instant_nor_collection);
                                        } else {
                                            matchItem.setCo(1);
                                            collect.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                        onImdlInterface.onRefreshAttention();
                                    }
                                });
                            }else{
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                } else { //未登录，就直接操作数据库，
                    // Without a login, the local attention store is the only record: unfollowing
                    // deletes the match by id, and following inserts the whole item.
                    if (1 == matchItem.getCo()) {
                        AttentionService.delete(matchItem.getId());
                        matchItem.setCo(0);
                        collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        matchItem.setCo(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        AttentionService.insert(matchItem);
                    }
                    onImdlInterface.onRefreshAttention();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With the range set to followed matches, only rows whose follow flag is 1 are highlighted.
     * Unfollowed rows are left with whatever background they already had.
     */
    private void setEventBg(ImdlViewHolder holder, Imdl matchItem) {
        if(settings.getRange()==SettingConst.RANGE_ATTENTION) {
            ViseLog.i("背景色提示范围：关注的赛事");
            if (1 == matchItem.getCo()) { //已关注的就显示背景色
               ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(holder,matchItem);
            }else{
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }

        }else{
            setEventTeam(holder,matchItem);
        }
    }

    /**
     * Goals and cancelled goals share one colour and red cards use another, and both of these
     * start the reset timer. Any other event type clears the event team to 0 and whitens that
     * side. With no event team, both sides are whitened.
     */
    private void setEventTeam(ImdlViewHolder holder,Imdl matchItem){
        if (matchItem.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) { //左
            if (matchItem.getEventType() == ScoreConst.EVENT_GOAL || matchItem.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {//进球
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder,matchItem);
            } else if (matchItem.getEventType() == ScoreConst.EVENT_RED_CARD) {//红卡
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder,matchItem);
            } else {
                matchItem.setEventTeam(0);
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else if (matchItem.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) { //右
            if (matchItem.getEventType() == ScoreConst.EVENT_GOAL || matchItem.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {//进球
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder,matchItem);
            } else if (matchItem.getEventType() == ScoreConst.EVENT_RED_CARD) {//红卡
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder,matchItem);
            } else {
                matchItem.setEventTeam(0);
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else {
            holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }
    }

    private void delayRefresh(ImdlViewHolder holder, Imdl item) {
        // `setEventTeam` only reaches this method with a home or away team, so this guard covers
        // an item whose event team was reset elsewhere.
        if(item.getEventTeam()==0){ //没有事件就不执行
            return;
        }
        // While a task is pending, highlights on other rows still appear, but they schedule no
        // reset of their own until this task fires and `cancelTimer` clears it.
        if(task!=null) { //防止重复创建Timer
            return;
        }
        // The position is captured now. If the list changes within the eight seconds, the refresh
        // may land on a different row or, as checked in `handler`, on none at all.
        int position = getPosition(holder);
        task =new TimerTask() {
            @Override
            public void run() {
                try {
                    // The timer runs on its own thread, so it only clears the event type there and
                    // hands the position to `handler`. The rebind that follows falls into the else
                    // branch of `setEventTeam`, which whitens the background.
                    item.setEventType(0);
                    ViseLog.i("背景颜色，执行定时器：" + position);
                    Message message = new Message();
                    message.arg1 = position;
                    handler.sendMessage(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        eventTimer = new Timer();
        eventTimer.schedule(task, 8000);
    }

    /**
     * The no-argument `Handler` binds to the looper of the thread that constructs the binder, so
     * the binder must be created on a thread that has a looper, such as the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The stored position may no longer exist if the list shrank. In that case no refresh
            // happens, but the timer and task are still cleared.
            if (getAdapter().getItemCount() > msg.arg1) {
                getAdapter().notifyItemChanged(msg.arg1);
            }
            cancelTimer();
        }
    };

    /**
     * Clearing both fields is what allows `delayRefresh` to schedule again. Cancelling a `Timer`
     * after its task has run is harmless, and the catch keeps any failure here from reaching the
     * handler.
     */
    private void cancelTimer() {
        try {
            if(eventTimer!=null) {
                eventTimer.cancel();
                eventTimer = null;
            }

            if(task!=null){
                task.cancel();
                task = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callbacks into the host screen: one for a tap on a row, and one after each change to a
     * match's follow state.
     */
    public interface OnImdlInterface {
        void onItemClick(Imdl matchItem);

        void onRefreshAttention();
    }

    /**
     * This is an inner class, so it can write the binder's `settings` field. Its view ids must
     * exist in `listview_item_immediately`.
     */
    public class ImdlViewHolder extends RecyclerView.ViewHolder {
        ImageView live_status;

        ImageView collect;
        TextView plus; //加时
        TextView score_half;
        TextView name;
        TextView time;
        TextView round;
        TextView week;
        LinearLayout llTeamLeft;
        TextView ranking_left;
        AutofitTextView team_left;
        LinearLayout llTeamRight;
        TextView ranking_right;
        AutofitTextView team_right;
        TextView score;
        TextView result_01;
        TextView result_02;
        ImageView result_03;
        TextView result_04;
        ImageView result_05;
        TextView result_06;
        TextView result_07;
        TextView result_08;
        TextView title_bottom;

        RelativeLayout RelativeLayout_bottom_left;
        LinearLayout layout_left;
        LinearLayout layout_right;
        LinearLayout layout_bottom_right;
        GifImageView gif;

        ImdlViewHolder(View itemView) {
            super(itemView);
            live_status = itemView.findViewById(R.id.live_status);
            collect = itemView.findViewById(R.id.collect);
            score_half = itemView.findViewById(R.id.score_half);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            plus = itemView.findViewById(R.id.plus);
            round = itemView.findViewById(R.id.round);
            week = itemView.findViewById(R.id.week);
            ranking_left = itemView.findViewById(R.id.ranking_left);
            llTeamLeft = itemView.findViewById(R.id.ll_team_left);
            team_left =itemView.findViewById(R.id.team_left);
            ranking_right = itemView.findViewById(R.id.ranking_right);
            llTeamRight = itemView.findViewById(R.id.ll_team_right);
            team_right = itemView.findViewById(R.id.team_right);
            score = itemView.findViewById(R.id.score);
            result_01 = itemView.findViewById(R.id.result_01);
            result_02 = itemView.findViewById(R.id.result_02);
            result_03 = itemView.findViewById(R.id.result_03);
            result_04 = itemView.findViewById(R.id.result_04);
            result_05 = itemView.findViewById(R.id.result_05);
            result_06 = itemView.findViewById(R.id.result_06);
            result_07 = itemView.findViewById(R.id.result_07);
            result_08 = itemView.findViewById(R.id.result_08);
            title_bottom = itemView.findViewById(R.id.title_bottom);
            RelativeLayout_bottom_left = itemView.findViewById(R.id.RelativeLayout_bottom_left);
            layout_bottom_right = itemView.findViewById(R.id.layout_bottom_right);
            layout_left = itemView.findViewById(R.id.layout_left);
            layout_right = itemView.findViewById(R.id.layout_right);
            gif = itemView.findViewById(R.id.gif);

            // Reloaded for every new holder, and since holders are created before any bind,
            // `settings` is always set by the time `initData` runs.
            settings = SettingsService.getSettings();
        }
    }
}
