/*
 * Binds a grouped RecyclerView list in which each group is a HotCompRes.DataBean.ScheduleBeanX
 * with a date-and-week header and its Imdl items as child rows. A full bind loads both logos, then
 * initData fills the row from the Imdl values and the current FbSysSettings, and finally may tint
 * one side's background for an event. A tinted row is cleared through a Timer whose task resets
 * the event type and posts a Message to the Handler, which re-notifies that child so the rebind
 * paints it white again. A bind with a payload only redraws the minute label. The latest settings,
 * the cached name-area widths and the single pending timer task are shared by every row.
 */
package com.sysanix.live.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.hot.entity.HotCompRes;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.utils.ImageUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter2 {

    public static int REFRESH_BG_COLOR = 18;
    public static int REFRESH_NO_IMG = 16;
    public static int REFRESH_TIME = 17;

    /**
     * Reloaded from SettingsService at the start of each initData, and read later in the same bind
     * by setEventBg, so it always reflects the settings at the time of the last bind.
     */
    private FbSysSettings settings;
    /**
     * Holds at most one pending clear-highlight task at a time; a non-null task makes delayRefresh
     * return early.
     */
    private Timer eventTimer;// 事件的定时器
    private TimerTask task;

    /**
     * Position of the row being bound, written by the full bind and captured by delayRefresh into
     * its timer task.
     */
    private int groupPosition;
    private int childPosition;

    // 球队名称父布局的宽度
    private int teamLeftParentWidth = 0;
    private int teamRightParentWidth = 0;

    protected List<HotCompRes.DataBean.ScheduleBeanX> mGroups;

    /**
     * 分组和item数据初始化
     */
    public GroupedListAdapter(Context context, List<HotCompRes.DataBean.ScheduleBeanX> groups) {
        super(context);
        // Keeps the caller's list itself rather than a copy, so clear() also empties the list the
        // caller passed in.
        mGroups = groups;
    }

    /**
     * 组的个数
     */
    @Override
    public int getGroupCount() {
        // A null list is treated as zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * 每组子项的个数
     */
    @Override
    public int getChildrenCount(int group) {
        List<Imdl> schedule = mGroups.get(group).getSchedule();
        // A group whose schedule is null shows its header with no rows.
        return schedule == null ? 0 : schedule.size();
    }

    /**
     * 清空列表
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }


    /**
     * 设置初始分组数据
     */
    public void setGroups(ArrayList<HotCompRes.DataBean.ScheduleBeanX> groups) {
        mGroups = groups;
        notifyDataChanged();
    }

    /**
     * 有头部的组
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }


    /**
     * 头部的布局
     */
    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.listview_item_hot_header;
    }

    /**
     * 头部显示日期和星期
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        HotCompRes.DataBean.ScheduleBeanX group = mGroups.get(groupPosition);
        // The header text is the group's date and week joined by a single space.
        holder.setText(R.id.title_date, group.getDate() + " " + group.getWeek());
    }

    /**
     * 有尾部的组
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    /**
     * 尾部的布局
     */
    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.listview_item_hot;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        Imdl imdl = mGroups.get(groupPosition).getSchedule().get(childPosition);
        // These fields are read further down the same call chain (initData, setEventBg,
        // setEventTeam, delayRefresh), so they must be set before initData runs.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // The last row of a group hides its divider line, and every other row shows it; both
        // branches are needed because holders are recycled.
        if (childPosition == mGroups.get(groupPosition).getSchedule().size() - 1) {
            holder.setVisible(R.id.line, View.GONE);
        } else {
            holder.setVisible(R.id.line, View.VISIBLE);
        }
        ImageUtils.load(MyApp.getContext(), imdl.getHomeLogo(), R.drawable.team_unloaded_picture, (ImageView) holder.get(R.id.icon_left));
        ImageUtils.load(MyApp.getContext(), imdl.getAwayLogo(), R.drawable.team_unloaded_picture, (ImageView) holder.get(R.id.icon_right));
        initData(holder, imdl);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition, List<Object> payloads) {
        // Any non-empty payload, whatever it contains, takes the light path that only updates the
        // round/minute label and leaves the rest of the row as it was.
        Imdl imdl = mGroups.get(groupPosition).getSchedule().get(childPosition);
        if (payloads != null && !payloads.isEmpty()) {
            setTime(holder, imdl);
        } else {
            // With no payload, this falls back to the full bind, which also records the positions
            // for the event timer.
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    private void setTime(BaseViewHolder holder, Imdl imdl) {
        setMinutes(holder, imdl);
    }

    // 刷新定时器对应的子项并取消定时器
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 and arg2 carry the group and child positions that the task captured when it was
            // scheduled.
            notifyChildChanged(msg.arg1, msg.arg2);
            // Clearing task here lets the next highlighted row schedule its own timer.
            cancelTimer();
        }
    };

    /**
     * 事件背景色延迟8秒后清除事件类型并刷新该场比赛
     */
    private void delayRefresh(BaseViewHolder holder, Imdl item) {
        ViseLog.i("背景颜色，进入定时器前：" + groupPosition + " , " + childPosition);
        // Returns when getEventTeam() is 0, so rows with no event side never start a timer.
        if (item.getEventTeam() == 0) {
            return;
        }
        // While one task is pending, calls for any other row return here, so only the first
        // highlighted row gets an automatic clear until that task finishes.
        if (task != null) {
            return;
        }

        // Copies the shared positions into locals, because the fields change on every later bind
        // before the task fires.
        int groupPosition_timer = groupPosition;
        int childPosition_timer = childPosition;
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Only the event type is reset. On the rebind, setEventTeam sees an event team
                    // with a type that is not goal, goal-cancel or red card, so it sets the event
                    // team to 0 and paints the side white.
                    item.setEventType(0);
                    ViseLog.i("背景颜色，执行定时器：" + groupPosition_timer + " , " + childPosition_timer);
                    Message message = new Message();
                    message.arg1 = groupPosition_timer;
                    message.arg2 = childPosition_timer;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        eventTimer = new Timer();
        // Runs once after 8000 ms on the Timer's own background thread.
        eventTimer.schedule(task, 8000);
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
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
     * 初始化数据
     */
    private void initData(BaseViewHolder holder, Imdl imdl) {
        try {
            settings = SettingsService.getSettings();
            // getIt() takes priority: when both getIt() and getIa() are 1, the video icon is
            // shown. When neither is 1 the icon is set INVISIBLE rather than GONE, so it still
            // keeps its space in the layout.
            if (imdl.getIt() == 1) {
                holder.setImageResource(R.id.live_status, R.drawable.score_live_video);
                holder.setVisible(R.id.live_status, View.VISIBLE);
            } else if (imdl.getIa() == 1) {
                holder.setImageResource(R.id.live_status, R.drawable.score_live_animation);
                holder.setVisible(R.id.live_status, View.VISIBLE);
            } else {
                holder.setVisible(R.id.live_status, View.INVISIBLE);
            }
            // Rows for which FbUtils.isAllNoStart is true hide the bottom-left block, the half
            // score and the bottom-right block.
            if (FbUtils.isAllNoStart(imdl.getS())) {
                holder.setVisible(R.id.RelativeLayout_bottom_left, View.GONE);
                holder.setVisible(R.id.score_half, View.GONE);
                holder.setVisible(R.id.layout_bottom_right, View.GONE);
            } else {
                holder.setVisible(R.id.RelativeLayout_bottom_left, View.VISIBLE);
                holder.setVisible(R.id.score_half, View.VISIBLE);
                holder.setVisible(R.id.layout_bottom_right, View.VISIBLE);
            }
            holder.setText(R.id.name, imdl.getL());
            if (StringUtils.isNotNull(imdl.getColor())) {
                // Color.parseColor throws on a string it cannot parse. That exception is caught at
                // the end of this method, and the rest of the row is then left unbound.
                holder.setTextColor(R.id.name, Color.parseColor(imdl.getColor()));
            }
            // Takes the five characters at indices 11 to 15 of getMt(). A shorter string throws
            // here and ends this bind early through the catch block.
            holder.setText(R.id.time, imdl.getMt().substring(11, 16));
            setMinutes(holder, imdl);
            holder.setText(R.id.week, imdl.getIn());
            int rightWidth = 0;
            int leftWidth = 0;
            String homeRaning = FootballService.getRanking(imdl.getHor());
            String awayRaning = FootballService.getRanking(imdl.getAyr());
            if (settings.getRanking() == SettingConst.BTN_ON) {
                holder.setText(R.id.ranking_right, awayRaning);
                holder.setVisible(R.id.ranking_right, View.VISIBLE);
                holder.setText(R.id.ranking_left, homeRaning);
                holder.setVisible(R.id.ranking_left, View.VISIBLE);
                // An UNSPECIFIED spec with size 0 measures each ranking label at its natural
                // width, whatever the parent's size is.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED);
                holder.get(R.id.ranking_right).measure(measureSpec, measureSpec);
                rightWidth = holder.get(R.id.ranking_right).getMeasuredWidth();
                holder.get(R.id.ranking_left).measure(measureSpec, measureSpec);
                leftWidth = holder.get(R.id.ranking_left).getMeasuredWidth();
            } else {
                holder.setVisible(R.id.ranking_right, View.GONE);
                holder.setVisible(R.id.ranking_left, View.GONE);
            }
            if (teamRightParentWidth == 0) {
                // requestLayout does not measure right away, so getMeasuredWidth returns the last
                // measured width. This is 0 before the first layout pass, which is why the zero
                // check repeats on later binds.
                holder.get(R.id.ll_team_right).requestLayout();
                teamRightParentWidth = holder.get(R.id.ll_team_right).getMeasuredWidth();
            }
            if (teamLeftParentWidth == 0) {
                holder.get(R.id.layout_leftName).requestLayout();
                teamLeftParentWidth = holder.get(R.id.layout_leftName).getMeasuredWidth();
            }
            if (teamRightParentWidth > 0) {
                ((AutofitTextView) holder.get(R.id.team_right)).setMaxWidth(teamRightParentWidth - rightWidth - DensityUtil.dp2px(MyApp.getContext(), 36.0F));
            }
            if (teamLeftParentWidth > 0) {
                ((AutofitTextView) holder.get(R.id.team_left)).setMaxWidth(teamLeftParentWidth - leftWidth - DensityUtil.dp2px(MyApp.getContext(), 36.0F));
            }
            holder.setText(R.id.team_left, imdl.getH());
            holder.setText(R.id.team_right, imdl.getA());
            if (FbUtils.isAllNoStart(imdl.getS())) {
                // Rows that have not started show a gray "vs" in place of the score.
                holder.setText(R.id.score, "vs");
                holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else {
                holder.setText(R.id.score, imdl.getHs() + "-" + imdl.getAs());
                // When getS() is 8, the score is drawn in red_ml2; every other started row uses
                // colorPrimary.
                if (imdl.getS() == 8) { // 显示红字
                    holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
            // A count of 0 hides the label instead of showing "0".
            if (imdl.getHr() != 0) {
                holder.setText(R.id.result_01, imdl.getHr() + "");
                holder.setVisible(R.id.result_01, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_01, View.GONE);
            }
            // Both a nonzero count and the yellow setting being on are needed to show result_02;
            // result_07 uses the same rule for the other side.
            if (imdl.getHy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.setText(R.id.result_02, imdl.getHy() + "");
                holder.setVisible(R.id.result_02, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_02, View.GONE);
            }
            // The home corner pair and the away corner pair (result_05/06) use the same condition,
            // so they always appear or hide together.
            if (!FbUtils.isAllNoStart(imdl.getS()) && settings.getCorner() == SettingConst.BTN_ON) {
                holder.setImageResource(R.id.result_03, R.drawable.instant_nor_corner);
                holder.setText(R.id.result_04, imdl.getHc() + "");
                holder.setVisible(R.id.result_03, View.VISIBLE);
                holder.setVisible(R.id.result_04, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_03, View.GONE);
                holder.setVisible(R.id.result_04, View.GONE);
            }
            // When getS() is 2, the half score stays INVISIBLE and keeps its space. Otherwise, for
            // started rows, it shows "半" followed by the two half values; for example, 1 and 0
            // give "半1-0".
            if (imdl.getS() == 2) {
                holder.setVisible(R.id.score_half, View.INVISIBLE);
            } else {
                if (!FbUtils.isAllNoStart(imdl.getS())) {
                    holder.setVisible(R.id.score_half, View.VISIBLE);
                    holder.setText(R.id.score_half, "半" + imdl.getHhs() + "-" + imdl.getAhs());
                }
            }
            if (!FbUtils.isAllNoStart(imdl.getS()) && settings.getCorner() == SettingConst.BTN_ON) {
                holder.setImageResource(R.id.result_05, R.drawable.instant_nor_corner);
                holder.setText(R.id.result_06, imdl.getAc() + "");
                holder.setVisible(R.id.result_05, View.VISIBLE);
                holder.setVisible(R.id.result_06, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_05, View.GONE);
                holder.setVisible(R.id.result_06, View.GONE);
            }
            if (imdl.getAy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.setText(R.id.result_07, imdl.getAy() + "");
                holder.setVisible(R.id.result_07, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_07, View.GONE);
            }
            if (imdl.getAr() != 0) {
                holder.setText(R.id.result_08, imdl.getAr() + "");
                holder.setVisible(R.id.result_08, View.VISIBLE);
            } else {
                holder.setVisible(R.id.result_08, View.GONE);
            }
            if (StringUtils.isNotNull(imdl.getR())) {
                holder.setText(R.id.title_bottom, imdl.getR());
                holder.setVisible(R.id.title_bottom, View.VISIBLE);
            } else {
                holder.setVisible(R.id.title_bottom, View.GONE);
            }
            // Must run last, because it reads the settings field loaded at the top of this method.
            setEventBg(holder, imdl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMinutes(BaseViewHolder holder, Imdl imdl) {
        // The label is the CompEnum text for getS(). The exception is when getS() is 2 or 4: then
        // it shows getMinutes() with the gif visible.
        if (imdl.getS() != 2 && imdl.getS() != 4) {
            holder.setText(R.id.round, CompEnum.getValueByKey(imdl.getS()));
            // Normal not-started rows and getS() equal to 8 are gray, exception not-started rows
            // are red_mile, and all others are colorPrimary.
            if (FbUtils.isNormalNoStart(imdl.getS()) || imdl.getS() == 8) {
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.text_gray));
            } else if (FbUtils.isExceptionNoStart(imdl.getS())) {
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.red_mile));
            } else {
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            }
            holder.setVisible(R.id.gif, View.GONE);
            holder.setVisible(R.id.plus, View.GONE);
        } else {
            // Only a getPlus() value of exactly 1 shows the plus mark. It is hidden explicitly in
            // every other case because holders are reused.
            if (imdl.getPlus() == 1) {
                holder.setVisible(R.id.plus, View.VISIBLE);
            } else {
                holder.setVisible(R.id.plus, View.GONE);
            }
            holder.setText(R.id.round, imdl.getMinutes());
            holder.setVisible(R.id.gif, View.VISIBLE);
            holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    private void setEventBg(BaseViewHolder holder, Imdl imdl) {
        // 背景色
        if (settings.getRange() == SettingConst.RANGE_ATTENTION) { // 关注的赛事
            ViseLog.i("背景色提示范围：关注的赛事");
            if (1 == imdl.getCo()) {
                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(holder, imdl);
            } else {
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }
        } else {
            setEventTeam(holder, imdl);
        }
    }

    private void setEventTeam(BaseViewHolder holder, Imdl imdl ) {
        // Only the side named by the event team is tinted, and the other side is left untouched.
        if (imdl.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) {
            if (imdl.getEventType() == ScoreConst.EVENT_GOAL || imdl.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) { // 进球
                holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder, imdl);
            } else if (imdl.getEventType() == ScoreConst.EVENT_RED_CARD) {
                holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder, imdl);
            } else {
                // An event type other than goal, goal-cancel or red card clears the event team and
                // paints the side white. This is also how a row returns to normal after the timer
                // resets its type.
                imdl.setEventTeam(0);
                holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else if (imdl.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) {
            if (imdl.getEventType() == ScoreConst.EVENT_GOAL || imdl.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) { // 进球
                holder.setBackgroundColor(R.id.layout_right, MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder, imdl);
            } else if (imdl.getEventType() == ScoreConst.EVENT_RED_CARD) {
                holder.setBackgroundColor(R.id.layout_right, MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder, imdl);
            } else {
                imdl.setEventTeam(0);
                holder.setBackgroundColor(R.id.layout_right, MyApp.getContext().getResources().getColor(R.color.white));
            }
        } else {
            // With no event team, both sides are reset to white, since a recycled holder may still
            // carry a previous row's tint.
            holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.white));
            holder.setBackgroundColor(R.id.layout_right, MyApp.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * 在名称后追加指定个数的“长”字
     */
    private String createLongTeamName(String longTeamName, int width) {
        // Appends "长" width times; for example, ("A", 3) gives "A长长长". A width of 0 or less
        // returns the name unchanged.
        StringBuilder sb = new StringBuilder(longTeamName);
        for (int i = 0; i < width; i++) {
            sb.append("长");
        }
        return sb.toString();
    }

}
