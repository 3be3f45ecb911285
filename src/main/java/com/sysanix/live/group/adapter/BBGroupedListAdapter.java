/*
 * Binds a grouped list of match schedules in which each group is a date header followed by one row
 * per match. Each row shows the league, phase or running minute, team logos, names, rankings,
 * score, half score, card and corner counts, and a remark. A full bind goes through
 * onBindChildViewHolder, which loads the logos and calls initData; a bind with payloads only
 * reruns setMinutes. When a row carries a goal or red card event, setEventTeam tints one side and
 * delayRefresh starts one shared eight-second timer. The timer resets the event type and posts a
 * message whose handler rebinds that row, turning the tint white again.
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
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.group.service.HotService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.hot.entity.HotCompRes;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.sysanix.live.utils.ImageUtils;
import com.sysanix.live.utils.ResourceUtils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

/**
 * 篮球分组适配器
 */

public class BBGroupedListAdapter extends GroupedRecyclerViewAdapter2 {

    /**
     * Groups in display order; each group's getSchedule list supplies its children.
     */
    protected List<HotCompRes.DataBean.ScheduleBeanX> mGroups;
    /**
     * Reloaded from SettingsService on every full row bind in initData; setEventBg reads it, so it
     * must not run before initData has set it.
     */
    private FbSysSettings settings;
    /**
     * Cached widths of the team name containers; 0 means not yet measured, and initData keeps
     * trying until layout gives a nonzero width.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;
    /**
     * At most one pending reset is kept: delayRefresh returns early while task is non-null, and
     * cancelTimer clears both after the reset message is handled.
     */
    private Timer eventTimer;
    private TimerTask task;
    /**
     * Positions of the most recently bound child row, copied into the timer task so its message
     * names the row that scheduled it.
     */
    private int groupPosition;
    private int childPosition;
    public BBGroupedListAdapter(Context context, List<HotCompRes.DataBean.ScheduleBeanX> mGroups) {
        super(context);
        this.mGroups = mGroups;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as no groups.
        return (mGroups == null) ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes mGroups is non-null here; a group without a schedule list has zero children.
        List<Imdl> list = mGroups.get(groupPosition).getSchedule();
        return (list == null) ? 0 : list.size();
    }
    /**
     * Empties the current list object in place, so a list handed in by the caller is emptied as
     * well.
     */
    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    /**
     * 设置多组数据
     */
    public void setGroups(ArrayList<HotCompRes.DataBean.ScheduleBeanX> groups) {
        // Stores the given list reference rather than a copy, so later changes to that list show
        // on the next rebind.
        this.mGroups = groups;
        notifyDataChanged();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.listview_item_hot_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.listview_item_hot_bb;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        HotCompRes.DataBean.ScheduleBeanX headerData = mGroups.get(groupPosition);
        // The header reads as the group's date and week joined by one space.
        holder.setText(R.id.title_date, headerData.getDate()+" "+headerData.getWeek());

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        Imdl item = mGroups.get(groupPosition).getSchedule().get(childPosition);
        // Recorded before initData runs, so delayRefresh, reached through initData, can capture
        // the row being bound.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // The divider is hidden only under the last child of a group.
        if(childPosition ==   mGroups.get(groupPosition).getSchedule().size()-1){
            holder.setVisible(R.id.line,View.GONE);
        }else{
            holder.setVisible(R.id.line,View.VISIBLE);
        }


        ImageUtils.load( MyApp.getContext(),HotService.getLeftLogo(item), R.drawable.team_unloaded_picture,(ImageView)holder.get(R.id.icon_left));
        ImageUtils.load( MyApp.getContext(),HotService.getRightLogo(item), R.drawable.team_unloaded_picture,(ImageView)holder.get(R.id.icon_right));

        // initData catches every exception, so a bad field leaves the rest of that row unbound
        // instead of crashing the list.
        initData(holder,item);

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition, List<Object> payloads) {

        Imdl item = mGroups.get(groupPosition).getSchedule().get(childPosition);

        // An empty payload means a full rebind; any non-empty payload only redraws the phase and
        // running minute, leaving logos, names and scores as they were.
        if(payloads==null||payloads.isEmpty()){//首次加载或不带参数的刷新
            onBindChildViewHolder( holder,  groupPosition,  childPosition);
        }else{
            setTime(holder,item);
        }
    }
    //设置时间
    private void setTime(BaseViewHolder holder,  Imdl item){
        setMinutes(holder,item);
    }
    /**
     * 延时刷新背景色还原
     */
    private  void delayRefresh(BaseViewHolder holder,Imdl  match){

         ViseLog.i("背景颜色，进入定时器前："+groupPosition+" , "+childPosition);
        // Nothing to reset when no team event is pending.
        if(match.getEventTeam()==0){
            return;
        }
        // While a reset is already pending, this call schedules nothing, so only one row's reset
        // is queued at a time.
        if(task!=null){
            return;
        }
        // Copied into locals because the fields change on every bind before the timer fires.
        int groupPosition_timer =  groupPosition ;
        int childPosition_timer =  childPosition;
        task = new TimerTask() {
            @Override
            public void run() {
                try{
                    // Runs on the Timer's background thread; clearing the event type makes the
                    // next bind of this row take the white-background branch in setEventTeam.
                    match.setEventType(0);
                    ViseLog.i("背景颜色，执行定时器："+groupPosition_timer+" , "+childPosition_timer);
                    //执行刷新UI操作--取消背景色
                    Message message = new Message();
                    // arg1 carries the group position and arg2 the child position, read back by
                    // handleMessage for notifyChildChanged.
                    message.arg1 =  groupPosition_timer ;//将两个Int类型的值传过去
                    message.arg2 = childPosition_timer;

                    handler.sendMessage(message);

                }catch (Exception ex){
                    ex.printStackTrace();
                }


            }
        };
        eventTimer = new Timer();
        // Fires once after 8000 ms; cancelTimer later stops the Timer and its thread.
        eventTimer.schedule(task,8000);//8秒后执行刷新UI

    }
    /**
     * 取消定时器
     */
    private void cancelTimer(){
        // Cancels and nulls both the timer and the task; nulling task is what lets delayRefresh
        // schedule the next reset.
        try{
            if(eventTimer!=null){
                eventTimer.cancel();
                eventTimer = null;

            }

            if(task!=null){
                task.cancel();
                task=null;
            }



        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            super.handleMessage(msg);

            // Rebinds the row, whose event type is now 0, then releases the timer so later events
            // can schedule a new reset.
            notifyChildChanged(msg.arg1,msg.arg2);
            cancelTimer();
        }
    };
    private void initData(BaseViewHolder holder,  Imdl item){
        try{
            // Fetched on every bind, so a settings change shows on the next rebind without
            // recreating the adapter.
            settings = SettingsService.getSettings();
            // Video availability wins over animation; with neither, the icon keeps its space but
            // is hidden.
            if(item.getIt()==1){
                holder.setImageResource(R.id.live_status,R.drawable.score_live_video);
                holder.setVisible(R.id.live_status,View.VISIBLE);
            }else if(item.getIa()==1){
                holder.setImageResource(R.id.live_status,R.drawable.score_live_animation);
                holder.setVisible(R.id.live_status,View.VISIBLE);
            }else{
                holder.setVisible(R.id.live_status,View.INVISIBLE);
            }
            //联赛名称
            holder.setText(R.id.name,item.getL());

            //联赛颜色
            if(StringUtils.isNotNull(item.getColor())){
                // Color.parseColor throws on a malformed colour string, and the outer catch
                // absorbs it.
                holder.setTextColor(R.id.name, Color.parseColor(item.getColor()));
            }else{
                holder.setTextColor(R.id.name,ResourceUtils.getColorById(R.color.colorPrimaryText));
            }



            //比赛时间
            holder.setText(R.id.time,item.getMt().substring(11,16));

            //阶段、分钟
                setMinutes(holder,item);

            //附加信息：周数
            if(StringUtils.isNotNull(item.getIn())){
                holder.setText(R.id.week,item.getIn());
            }else{
                holder.setText(R.id.week,"");
            }



            //排名
            String leftRanking = FootballService.getRanking(item.getHor());//左
            String rightRanking = HotService.getRanking(item);;//右

            //排名
            int rankingRightWidth,rankingLeftWidth;
            // Rankings show whenever sportId is 2, and otherwise only when the ranking switch is
            // on.
            if (item.getSportId() == 2 || settings.getRanking() == SettingConst.BTN_ON) {
                holder.setText(R.id.ranking_right, rightRanking);
                holder.setVisible(R.id.ranking_right, View.VISIBLE);

                holder.setText(R.id.ranking_left, leftRanking);
                holder.setVisible(R.id.ranking_left, View.VISIBLE);

                // UNSPECIFIED lets each ranking view report its natural text width before layout,
                // so that width can be subtracted from the name space below.
                int spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                holder.get(R.id.ranking_right).measure(spec,spec);
                rankingRightWidth = holder.get(R.id.ranking_right).getMeasuredWidth();
                holder.get(R.id.ranking_left).measure(spec,spec);
                rankingLeftWidth = holder.get(R.id.ranking_left).getMeasuredWidth();
            } else {
                holder.setVisible(R.id.ranking_right, View.GONE);
                holder.setVisible(R.id.ranking_left, View.GONE);
                rankingRightWidth = 0;
                rankingLeftWidth = 0;
            }
            // getMeasuredWidth stays 0 until the container has been measured, and requestLayout
            // only schedules a pass, so the cache may stay 0 and this check repeats on later
            // binds.
            if (teamRightParentWidth==0){
                holder.get(R.id.ll_team_right).requestLayout();
                teamRightParentWidth = holder.get(R.id.ll_team_right).getMeasuredWidth();
            }
            if (teamLeftParentWidth==0){
                holder.get(R.id.layout_leftName).requestLayout();
                teamLeftParentWidth = holder.get(R.id.layout_leftName).getMeasuredWidth();

            }
            // Example: a 300 px container, a 40 px ranking and 36 dp at density 2 (72 px) cap the
            // name at 188 px; with no cached width the cap is left unchanged.
            if (teamRightParentWidth > 0) {
                ((AutofitTextView) holder.get(R.id.team_right)).setMaxWidth(teamRightParentWidth - rankingRightWidth - DensityUtil.dp2px(MyApp.getContext(), 36));
            }
            if (teamLeftParentWidth > 0) {
                ((AutofitTextView) holder.get(R.id.team_left)).setMaxWidth(teamLeftParentWidth - rankingLeftWidth - DensityUtil.dp2px(MyApp.getContext(), 36));
            }

            //名字
            holder.setText(R.id.team_left,HotService.getLeftName(item));
            holder.setText(R.id.team_right,HotService.getRightName(item));


            //主客队比分
            //没有开始
            if( HotService.isAllNoStart(item)){
                // Three score styles: a match not started shows a gray vs, a finished one shows
                // the total in red_ml2, and anything else shows the total in colorPrimary.
                holder.setText(R.id.score,"vs");
                holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.text_gray));  //颜色
            }else{
                holder.setText(R.id.score,HotService.getTotalScore(item));
                //比赛进行中/结束
                if(HotService.isFinish(item)){
                    holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.red_ml2));  //颜色
                }else{
                    holder.setTextColor(R.id.score, MyApp.getContext().getResources().getColor(R.color.colorPrimary));  //颜色
                }

            }
            //红黄牌 只在足球显示
            if(item.getSportId()==1&&item.getHr()!=0){
                holder.setText(R.id.result_01,HotService.getLeftRedCard(item));
                holder.setVisible(R.id.result_01,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_01,View.GONE);
            }
            // Yellow counts, like the away count in result_07, need sportId 1, a nonzero count and
            // the yellow switch on; red counts need only sportId 1 and a nonzero count.
            if(item.getSportId()==1&&item.getHy()!=0&&settings.getYellow() ==SettingConst.BTN_ON){
                holder.setText(R.id.result_02,""+item.getHy());
                holder.setVisible(R.id.result_02,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_02,View.GONE);
            }

            // The bottom rows and the half score are hidden before the start and always for
            // sportId 2.
            if(HotService.isAllNoStart(item)||item.getSportId()==2){//没开始或sportId为2时不显示
                holder.setVisible(R.id.RelativeLayout_bottom_left,View.GONE);
                holder.setVisible(R.id.score_half,View.GONE);
                holder.setVisible(R.id.layout_bottom_right,View.GONE);
            }else{
                holder.setVisible(R.id.RelativeLayout_bottom_left,View.VISIBLE);
                holder.setVisible(R.id.layout_bottom_right,View.VISIBLE);
                //中场休息 半场比分为空
                if(item.getS()==2){
                    // State 2 keeps the half-score slot's space but hides it; otherwise a half
                    // score of 1 and 0 reads as 半1-0.
                    holder.setVisible(R.id.score_half,View.INVISIBLE);

                }else if(!FbUtils.isAllNoStart(item.getS())){
                    holder.setVisible(R.id.score_half,View.VISIBLE);//半场比分
                    holder.setText(R.id.score_half,"半"+item.getHhs()+"-"+item.getAhs());
                }
            }

            // Both corner blocks use the same condition, so the home and away corner counts always
            // appear or hide together.
            if(item.getSportId()==1&&(!FbUtils.isAllNoStart(item.getS()))&&settings.getCorner() ==SettingConst.BTN_ON){//角球
                holder.setImageResource(R.id.result_03,R.drawable.instant_nor_corner);
                holder.setText(R.id.result_04,""+item.getHc());
                holder.setVisible(R.id.result_03,View.VISIBLE);
                holder.setVisible(R.id.result_04,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_03,View.GONE);
                holder.setVisible(R.id.result_04,View.GONE);
            }
            if(item.getSportId()==1&&(!FbUtils.isAllNoStart(item.getS()))&&settings.getCorner() ==SettingConst.BTN_ON){//角球
                holder.setImageResource(R.id.result_05,R.drawable.instant_nor_corner);
                holder.setText(R.id.result_06,""+item.getAc());
                holder.setVisible(R.id.result_05,View.VISIBLE);
                holder.setVisible(R.id.result_06,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_05,View.GONE);
                holder.setVisible(R.id.result_06,View.GONE);
            }

            if(item.getSportId()==1&&item.getAy()!=0&&settings.getYellow()==SettingConst.BTN_ON){
                holder.setText(R.id.result_07,""+item.getAy());
                holder.setVisible(R.id.result_07,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_07,View.GONE);
            }

            if(item.getSportId()==1&&item.getAr()!=0){
                holder.setText(R.id.result_08,HotService.getRightRedCard(item));
                holder.setVisible(R.id.result_08,View.VISIBLE);
            }else{
                holder.setVisible(R.id.result_08,View.GONE);
            }



            //底部
            if(StringUtils.isNotNull(item.getR())){
                holder.setText(R.id.title_bottom,item.getR());
                holder.setVisible(R.id.title_bottom,View.VISIBLE);
            }else{
                // An empty remark removes the bottom title so it takes no space.
                holder.setVisible(R.id.title_bottom,View.GONE);
            }


            //Event背景色
            setEventBg(holder,item);

        }catch (Exception e){
            //不影响程序
            e.printStackTrace();
        }
    }
    //阶段
    private void setMinutes(BaseViewHolder holder, Imdl item){
        //进行中
        if(HotService.isStarting(item)){

            // In-progress rows show the running time, with an extra-time marker only when getPlus
            // is 1.
            if(item.getPlus() ==1){
                holder.setVisible(R.id.plus,View.VISIBLE);
            }else{
                holder.setVisible(R.id.plus,View.GONE);
            }


            holder.setText(R.id.round,HotService.getTime(item));//时间
            // The animated indicator appears only for sportId 1.
            if(item.getSportId()==1){
                holder.setVisible(R.id.gif,View.VISIBLE);
            }else{
                holder.setVisible(R.id.gif,View.GONE);
            }
            holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.colorPrimary));  //正常颜色

        }else{//其它状态

            // Other states show a phase label coloured by kind: gray for an ordinary scheduled
            // match, red_mile for a status that needs a warning, and colorPrimary otherwise.
            holder.setText(R.id.round,HotService.getStatus(item));//阶段
            if(HotService.isNormalNoStart(item)){//正常的排期阶段
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.text_gray));  //颜色
            }else if(HotService.isExceptionNoStart(item)){//需要特殊提示的排期状态
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.red_mile));  //颜色
            }else{
                holder.setTextColor(R.id.round, MyApp.getContext().getResources().getColor(R.color.colorPrimary));  //正常颜色
            }
            // Both live indicators are cleared so a recycled row does not keep them.
            holder.setVisible(R.id.gif,View.GONE);
            holder.setVisible(R.id.plus,View.GONE);//加时标识
        }
    }

    //设置背景颜色

    private void setEventBg(BaseViewHolder holder, Imdl item){


        //设置event背景色
        if(settings.getRange() ==SettingConst.RANGE_ATTENTION){//范围：只提示“关注的赛事”

            ViseLog.i("背景色提示范围：关注的赛事");
            // With the attention-only range, only rows whose getCo is 1 are tinted, and other rows
            // are left untouched.
            if(1== item.getCo()){//关注的赛事
                //背景颜色

                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(holder,item);

            }else{
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");

            }
        }else {//范围：所有赛事

            //背景颜色

            setEventTeam(holder,item);
        }

    }

    //设置那一队的背景色
    private void setEventTeam(BaseViewHolder holder, Imdl item){

        // Home events tint layout_left and away events tint layout_right; goals and cancelled
        // goals share the goal colour.
        if(item.getEventTeam() ==ScoreConst.EVENT_TEAM_HOME){

            if(item.getEventType() ==ScoreConst.EVENT_GOAL||item.getEventType()==ScoreConst.EVENT_GOAL_CANCEL){
                holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder,item);

            }else if(item.getEventType() ==ScoreConst.EVENT_RED_CARD){
                holder.setBackgroundColor(R.id.layout_left,MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder,item);

            }else{
                // Any other event type drops the pending event, so delayRefresh will not schedule
                // for it, and whitens that side.
                item.setEventTeam(0);
                holder.setBackgroundColor(R.id.layout_left,MyApp.getContext().getResources().getColor(R.color.white));
            }
        }else if(item.getEventTeam() ==ScoreConst.EVENT_TEAM_AWAY){

            if(item.getEventType() ==ScoreConst.EVENT_GOAL||item.getEventType()==ScoreConst.EVENT_GOAL_CANCEL){
                holder.setBackgroundColor(R.id.layout_right,MyApp.getContext().getResources().getColor(R.color.item_goal_ml2));
                delayRefresh(holder,item);

            }else if(item.getEventType() ==ScoreConst.EVENT_RED_CARD){
                holder.setBackgroundColor(R.id.layout_right,MyApp.getContext().getResources().getColor(R.color.item_redcard_ml));
                delayRefresh(holder,item);

            }else{
                item.setEventTeam(0);
                holder.setBackgroundColor(R.id.layout_right,MyApp.getContext().getResources().getColor(R.color.white));
            }
        }else{
            // With no event team both sides go white, which is the state the timer's rebind
            // restores.
            holder.setBackgroundColor(R.id.layout_left, MyApp.getContext().getResources().getColor(R.color.white));
            holder.setBackgroundColor(R.id.layout_right,MyApp.getContext().getResources().getColor(R.color.white));
        }

    }
    /**
     * 根据传递的参数创建字符串
     */
    private String createLongTeamName(String str, int length) {
        // Appends length copies of 长 to str; for example, ("A", 3) yields A长长长.
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        for (int i = 0; i < length; i++) {
            sb.append("长");
        }
        return sb.toString();
    }


}
