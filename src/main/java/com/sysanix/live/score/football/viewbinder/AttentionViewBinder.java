/*
 * Fills one row of a match list for the multitype RecyclerView adapter from a match result: live
 * icon, status text and colour, team rankings, score, cards, corners, half-time score and a follow
 * star. The follow star either calls the server, when auto-login is on, or edits the local
 * attention record. Cancelling a follow asks the host to remove the row. A goal, goal-cancel or
 * red-card event tints the home or away side of the row. One shared timer clears that event after
 * 8 seconds, and a handler then redraws the row. Settings, cached container widths, the last
 * attention lookup and the timer are fields shared by every row this binder draws.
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
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.ItemViewBinder;

import pl.droidsonroids.gif.GifImageView;

/**
 * 比分页：关注赛事列表项绑定类  <br />
 */

public class AttentionViewBinder extends ItemViewBinder<ResultsRes.DataBean.ResultBean, AttentionViewBinder.AttentionViewHolder> {

    /**
     * When 1, the follow star is hidden on every row.
     */
    int type;
    private OnAttentionInterface onImdlInterface;
    /**
     * Reloaded on each bind and in each holder constructor; setEventBg reads it for the highlight
     * range.
     */
    private FbSysSettings settings;
    /**
     * At most one timer and task are pending across all rows; while task is non-null, delayRefresh
     * schedules nothing new.
     */
    private Timer eventTimer;
    private TimerTask task;
    /**
     * Holds the local follow record for the row being bound; setEventBg reads it right after it is
     * set, and the next bind overwrites it.
     */
    private Attention attention;
    /**
     * Measured widths of the team-name containers. They are read once and then reused for every
     * row; 0 means no usable reading yet.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;

    public interface OnAttentionInterface {
        void onItemClick(ResultsRes.DataBean.ResultBean data);
        void deletePosition(int position);
    }

    public AttentionViewBinder(int type, OnAttentionInterface onImdlInterface) {
        this.type = type;
        this.onImdlInterface = onImdlInterface;
    }


    @Override
    protected AttentionViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.listview_item_immediately, parent, false);
        return new AttentionViewBinder.AttentionViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(AttentionViewHolder holder, ResultsRes.DataBean.ResultBean item) {
        initData(holder, item);
        // Every bind sets a new listener, so a recycled view always reports the item it now shows.
        holder.itemView.setOnClickListener(v -> onImdlInterface.onItemClick(item));

    }

    /**
     * Everything runs inside one try, so an exception (a short mt string, a bad colour string)
     * prints a trace and skips the remaining steps. A recycled view may then keep values from its
     * earlier item.
     */
    private void initData(final AttentionViewHolder holder, ResultsRes.DataBean.ResultBean data) {
        try {
            // A video feed (it == 1) wins over an animation feed (ia == 1); with neither, the icon
            // keeps its space but is invisible.
            if (data.getIt() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_video);
                holder.live_status.setVisibility(View.VISIBLE);
            } else if (data.getIa() == 1) {
                holder.live_status.setImageResource(R.drawable.score_live_animation);
                holder.live_status.setVisibility(View.VISIBLE);

            } else {
                holder.live_status.setVisibility(View.INVISIBLE);
            }

            // Statuses 0, 1 and 9 to 13 count as not started, so the half-time score and the
            // bottom stat areas are hidden.
            if (FbUtils.isAllNoStart(data.getS())) {
                holder.RelativeLayout_bottom_left.setVisibility(View.GONE);
                holder.score_half.setVisibility(View.GONE);
                holder.layout_bottom_right.setVisibility(View.GONE);
            } else {
                holder.RelativeLayout_bottom_left.setVisibility(View.VISIBLE);
                holder.score_half.setVisibility(View.VISIBLE);
                holder.layout_bottom_right.setVisibility(View.VISIBLE);
            }

            holder.name.setText(data.getL());
            if (StringUtils.isNotNull(data.getColor())) {
                // Color.parseColor throws on a malformed string, which the outer catch swallows.
                holder.name.setTextColor(Color.parseColor(data.getColor()));
            }

            // Keeps the characters at indices 11 to 15; a value shorter than 16 characters throws
            // and ends the bind early.
            holder.time.setText(data.getMt().substring(11, 16));

            //状态:0-异常 1-未开赛 2-上半场 3-中场 4-下半场 5-加时 6-加时（弃用） 7-点球 8-完场 9-推迟 10-中断 11-腰斩 12-延期 13-取消
            if (data.getS() == 2 || data.getS() == 4) {
                if (data.getPlus()==1){
                    holder.plus.setVisibility(View.VISIBLE);
                }else {
                    holder.plus.setVisibility(View.GONE);
                }
                holder.round.setText(data.getMinutes());
                holder.gif.setVisibility(View.VISIBLE);
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                // Other statuses show their label: grey for not started (1) or finished (8), red
                // for the abnormal ones (0, 9 to 13), primary colour for the rest (3, 5, 6, 7).
                holder.round.setText(CompEnum.getValueByKey(data.getS()));
                //判断颜色

                if (FbUtils.isNormalNoStart(data.getS()) || data.getS() == 8) {
                    holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                } else if (FbUtils.isExceptionNoStart(data.getS())) {
                    //异常未开赛
                    holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
                } else {
                    holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }

                holder.gif.setVisibility(View.GONE);
                holder.plus.setVisibility(View.GONE);

            }

            // Read fresh here so that rankings, yellow cards, corners and the highlight range
            // follow the current settings.
            settings = SettingsService.getSettings();
            holder.week.setText(data.getIn());

            // These widths stay 0 when rankings are off, so team names may use the whole
            // container.
            int rankingLeftWidth = 0;
            int rankingRightWidth = 0;
            String left = FootballService.getRanking(data.getHor());
            String right = FootballService.getRanking(data.getAyr());
            if (settings.getRanking() == SettingConst.BTN_ON) {
                holder.ranking_left.setText(left);
                holder.ranking_left.setVisibility(View.VISIBLE);
                holder.ranking_right.setText(right);
                holder.ranking_right.setVisibility(View.VISIBLE);

                // An UNSPECIFIED spec measures each ranking text at its natural width before the
                // view has been laid out.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.ranking_right.measure(w, h);//进行手动测量
                rankingRightWidth = holder.ranking_right.getMeasuredWidth();//得到View的宽度

                holder.ranking_left.measure(w, h);//进行手动测量
                rankingLeftWidth = holder.ranking_left.getMeasuredWidth();//得到View的宽度
            } else {
                holder.ranking_left.setVisibility(View.GONE);
                holder.ranking_right.setVisibility(View.GONE);
            }

            // requestLayout does not measure right away, so early binds may read 0. Only a
            // non-zero reading is kept, which makes later binds retry until the width is known.
            if (teamRightParentWidth == 0) {
                holder.llTeamRight.requestLayout();
                teamRightParentWidth = holder.llTeamRight.getMeasuredWidth();
            }

            if (teamLeftParentWidth == 0) {
                holder.llTeamLeft.requestLayout();
                teamLeftParentWidth = holder.llTeamLeft.getMeasuredWidth();
            }


            if (teamRightParentWidth > 0) {
                // Right max width = container − ranking − 10dp; for example, a 300px container, a
                // 40px ranking and 10dp = 30px at 3× density give 230px.
                holder.team_right.setMaxWidth(teamRightParentWidth - rankingRightWidth - DensityUtil.dp2px(MyApp.getContext(), 10));
            }

            if (teamLeftParentWidth > 0) {
                // The left side reserves only 2dp instead of 10dp.
                holder.team_left.setMaxWidth(teamLeftParentWidth - rankingLeftWidth - DensityUtil.dp2px(MyApp.getContext(), 2));
            }

            holder.team_left.setText(data.getH());
            holder.team_right.setText(data.getA());

            if (FbUtils.isAllNoStart(data.getS())) {
                holder.score.setText("vs");
                holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.score.setText(data.getHs() + "-" + data.getAs());

                // A finished match (8) shows its score in red; live and other started states use
                // the primary colour.
                if (data.getS() == 8) {
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.red));
                } else {
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }

            //红牌 -- 左
            if (data.getHr() != 0) {
                holder.result_01.setText(data.getHr() + "");
                holder.result_01.setVisibility(View.VISIBLE);
            } else {
                holder.result_01.setVisibility(View.GONE);
            }

            //黄牌 -- 左
            if (data.getHy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.result_02.setText(data.getHy() + "");
                holder.result_02.setVisibility(View.VISIBLE);
            } else {
                holder.result_02.setVisibility(View.GONE);
            }

            if (FbUtils.isAllNoStart(data.getS())) {
                holder.result_03.setVisibility(View.GONE);
                holder.result_04.setVisibility(View.GONE);
            }else{
                // Home corners show only when the corner setting is on; the count comes from hc.
                if (settings.getCorner() == SettingConst.BTN_ON) {
                    holder.result_03.setImageResource(R.drawable.instant_nor_corner);
                    holder.result_04.setText(data.getHc() + "");
                    holder.result_03.setVisibility(View.VISIBLE);
                    holder.result_04.setVisibility(View.VISIBLE);
                } else {
                    holder.result_03.setVisibility(View.GONE);
                    holder.result_04.setVisibility(View.GONE);
                }
            }

            //状态:0-异常 1-未开赛 2-上半场 3-中场 4-下半场 5-加时 6-加时（弃用） 7-点球 8-完场 9-推迟 10-中断 11-腰斩 12-延期 13-取消
            if (data.getS() == 2) {
                // In the first half there is no half-time score yet. INVISIBLE keeps its space,
                // while not-started rows keep the GONE set earlier.
                holder.score_half.setVisibility(View.INVISIBLE);
            } else if (!FbUtils.isAllNoStart(data.getS())) {
                holder.score_half.setVisibility(View.VISIBLE);
                holder.score_half.setText("半" + data.getHhs() + "-" + data.getAhs());
            }


            /**角球 右 */
            if (FbUtils.isAllNoStart(data.getS())) {
                //未开赛
                holder.result_05.setVisibility(View.GONE);
                holder.result_06.setVisibility(View.GONE);
            } else {
                // Away corners follow the same rule, using ac.
                if (settings.getCorner() == SettingConst.BTN_ON) {
                    holder.result_05.setImageResource(R.drawable.instant_nor_corner);
                    holder.result_06.setText(data.getAc() + "");
                    holder.result_05.setVisibility(View.VISIBLE);
                    holder.result_06.setVisibility(View.VISIBLE);
                } else {
                    holder.result_05.setVisibility(View.GONE);
                    holder.result_06.setVisibility(View.GONE);
                }
            }

            //黄牌 -- 右
            if (data.getAy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.result_07.setText(data.getAy() + "");
                holder.result_07.setVisibility(View.VISIBLE);
            } else {
                holder.result_07.setVisibility(View.GONE);
            }

            //红牌 -- 右
            if (data.getAr() != 0) {
                holder.result_08.setText(data.getAr() + "");
                holder.result_08.setVisibility(View.VISIBLE);
            } else {
                holder.result_08.setVisibility(View.GONE);
            }



            // The extra bottom line shows only when r is non-empty.
            if (StringUtils.isNotNull(data.getR())) {
                holder.title_bottom.setText(data.getR());
                holder.title_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.title_bottom.setVisibility(View.GONE);
            }



            ImageView collect = holder.collect;
            // type 1 lists hide the star; the listener below is still attached.
            if (type == 1) {
                collect.setVisibility(View.GONE);
            } else {
                collect.setVisibility(View.VISIBLE);
            }
            //attention不为空，说明已关注过此赛事
            attention = AttentionService.find(data.getId());
            setEventBg(holder, data);

            // A row counts as followed if the server flag co is 1 or a local record exists.
            if (1 == data.getCo() || attention != null) {
                collect.setImageResource(R.drawable.instant_sel_collection);
            } else {
                collect.setImageResource(R.drawable.instant_nor_collection);
            }
            collect.setOnClickListener(v -> {
                // The choice of add or cancel is made when the click happens, from co or the
                // local record.
                boolean followed = 1 == data.getCo() || AttentionService.find(data.getId()) != null;
                String url = followed ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                // Logged-in path: the server request picks the cancel or add address. The callback
                // may run off the main thread, so UI and data changes are posted to the main
                // looper.
                if (LoginService.isAutoLogin()) {
                    new FootballService().addAttention(url, data.getId(), responseCode -> {
                        if (responseCode == ResConst.RES_CODE_SUCCESS) {
                            new Handler(MyApp.getContext().getMainLooper()).post(() -> {
                                if (followed) {
                                    AttentionService.delete(data.getId());
                                    data.setCo(0);
                                    collect.setImageResource(R.drawable.instant_nor_collection);
                                    // Cancelling asks the host to remove the row at the item's
                                    // current position in the adapter.
                                    int position = getAdapter().getItems().indexOf(data);
                                    // indexOf returns -1 when the item has left the list
                                    // meanwhile; then no removal is requested.
                                    if (position >= 0) {
                                        onImdlInterface.deletePosition(position);
                                    }
                                } else {
                                    data.setCo(1);
                                    collect.setImageResource(R.drawable.instant_sel_collection);
                                }
                            });
                        } else {
                            // On failure only a log line is written; co, the star and the local
                            // record stay as they were.
                            ViseLog.e("关注操作失败");
                        }
                    });
                } else if (followed) {
                    AttentionService.delete(data.getId());
                    data.setCo(0);
                    collect.setImageResource(R.drawable.instant_nor_collection);
                    onImdlInterface.deletePosition(getPosition(holder));
                } else {
                    data.setCo(1);
                    collect.setImageResource(R.drawable.instant_sel_collection);
                    // Adding stores the whole match locally so AttentionService.find can see it on
                    // later binds.
                    AttentionService.insert(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With the attention range set, only followed rows get event highlights; any other range
     * highlights every row.
     */
    private void setEventBg(AttentionViewHolder holder, ResultsRes.DataBean.ResultBean data) {
        if (settings.getRange() == SettingConst.RANGE_ATTENTION) {
            ViseLog.i("背景色提示范围：关注的赛事");
            //已关注此赛事，提示背景色
            if(1 == data.getCo() || attention!=null){
                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(holder, data);
            }else{
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }
        } else {
            //全部赛事
            setEventTeam(holder, data);
        }
    }

    //设置事件背景色提示
    private void setEventTeam(AttentionViewHolder holder, ResultsRes.DataBean.ResultBean data) {
        if (data.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) {
            //主队背景色提示
            if (data.getEventType() == ScoreConst.EVENT_GOAL || data.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder, data);
            } else if (data.getEventType() == ScoreConst.EVENT_RED_CARD ) {
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder, data);
            } else {
                //取消背景色提示
                data.setEventTeam(0);
                holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else if (data.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) {
            //客队背景色提示
            if (data.getEventType() == ScoreConst.EVENT_GOAL || data.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder, data);
            } else if ( data.getEventType() == ScoreConst.EVENT_RED_CARD) {
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder, data);
            } else {
                //取消背景色提示
                data.setEventTeam(0);
                holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else {
            //取消背景色提示
            holder.layout_left.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            holder.layout_right.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
        }

    }

    private void delayRefresh(AttentionViewHolder holder, ResultsRes.DataBean.ResultBean item) {
        // A row whose event was already cleared needs no reset.
        if (item.getEventTeam() == 0) return;
        // Only one reset can be pending; a second event while one waits schedules nothing for its
        // row.
        if (task != null) {
            return;
        }
        // The position is taken now and used when the timer fires, even if the list has changed
        // since.
        int position = getPosition(holder);
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // With the type at 0, the next bind of this row falls into setEventTeam's
                    // clearing branch, which resets eventTeam and whitens the side.
                    item.setEventType(0);
                    ViseLog.i("背景颜色，执行定时器：" + position);
                    Message msg = new Message();
                    msg.arg1 = position;
                    // The task runs on the Timer's own thread, so the redraw is sent through the
                    // handler rather than done here.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A new Timer is made per schedule; its thread ends when cancelTimer cancels it.
        eventTimer = new Timer();
        eventTimer.schedule(task, 8000L);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Clearing task is what lets delayRefresh schedule the next highlight reset.
        try {
            if (eventTimer != null) {
                eventTimer.cancel();
                eventTimer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is tied to the looper of the thread that builds the binder. It redraws the
     * stored position only if it is still inside the adapter's range, then frees the timer.
     */
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getAdapter().getItemCount() > msg.arg1) {
                getAdapter().notifyItemChanged(msg.arg1);
                cancelTimer();
            }
        }
    };

    /**
     * Caches the row's child views once so that binding does not repeat findViewById.
     */
    class AttentionViewHolder extends RecyclerView.ViewHolder {
        ImageView live_status;
        ImageView collect;
        TextView score_half;
        TextView name;
        TextView time;
        TextView plus;
        TextView round;
        TextView week;
        TextView ranking_left;
        TextView team_left;
        TextView ranking_right;
        TextView team_right;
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
        LinearLayout layout_bottom_right;

        LinearLayout layout_left;
        LinearLayout layout_right;
        GifImageView gif;
        LinearLayout llTeamLeft;
        LinearLayout llTeamRight;


        AttentionViewHolder(View view) {
            super(view);
            llTeamLeft = view.findViewById(R.id.ll_team_left);
            llTeamRight = view.findViewById(R.id.ll_team_right);
            live_status = view.findViewById(R.id.live_status);
            collect = view.findViewById(R.id.collect);
            score_half = view.findViewById(R.id.score_half);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            plus = view.findViewById(R.id.plus);
            round = view.findViewById(R.id.round);
            week = view.findViewById(R.id.week);
            ranking_left = view.findViewById(R.id.ranking_left);
            team_left = view.findViewById(R.id.team_left);
            ranking_right = view.findViewById(R.id.ranking_right);
            team_right = view.findViewById(R.id.team_right);
            score = view.findViewById(R.id.score);
            result_01 = view.findViewById(R.id.result_01);
            result_02 = view.findViewById(R.id.result_02);
            result_03 = view.findViewById(R.id.result_03);
            result_04 = view.findViewById(R.id.result_04);

            result_05 = view.findViewById(R.id.result_05);
            result_06 = view.findViewById(R.id.result_06);
            result_07 = view.findViewById(R.id.result_07);
            result_08 = view.findViewById(R.id.result_08);
            title_bottom = view.findViewById(R.id.title_bottom);
            RelativeLayout_bottom_left = view.findViewById(R.id.RelativeLayout_bottom_left);
            layout_bottom_right = view.findViewById(R.id.layout_bottom_right);

            layout_left = view.findViewById(R.id.layout_left);
            layout_right = view.findViewById(R.id.layout_right);
            gif = view.findViewById(R.id.gif);
            // Also refreshes the binder's shared settings whenever a new row view is created.
            settings = SettingsService.getSettings();
        }
    }


}
