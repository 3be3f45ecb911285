/*
 * Builds one row per football match from a list of Imdl entries, inflating a fresh layout on every
 * call and filling status, teams, score, cards, corners and half-time score according to the match
 * status and the settings read from SettingsService. The collect button decides at click time
 * whether to cancel or add a follow. When auto-login holds, it asks FootballService.addAttention
 * and applies the change on the main thread only on success; otherwise it updates AttentionService
 * locally. Both paths end by calling the RefreshAttentionCallback, so setCallback must be called
 * before any click. Goal and red-card highlighting goes through setEventBg, which reads the view,
 * settings and attention fields set earlier in the same getView call.
 */
package com.sysanix.live.score.football.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

public class ImmediatelyAdapter extends BaseAdapter {
    private List<Imdl> list;
    /**
     * When 1, the collect button is hidden in every row.
     */
    private int type;
    private FbSysSettings settings;
    /**
     * The row being built by the latest getView call; setEventTeam paints onto it, so it is only
     * meaningful during that call.
     */
    private View view;
    Context context;
    /**
     * Local follow record for the current row's match, or null; looked up in getView and read by
     * setEventBg.
     */
    private Attention attention;
    /**
     * Called after every successful or local follow toggle with no null check, so it must be set
     * through setCallback first.
     */
    RefreshAttentionCallback Callback;

    public void setCallback(RefreshAttentionCallback callback) {
        Callback = callback;
    }

    public interface RefreshAttentionCallback{
        public void excute();
    }

    /**
     * The list is kept as the same reference, so later changes to it show on the next notify or
     * redraw.
     */
    public ImmediatelyAdapter(Context context, List<Imdl> list, int type) {
        this.list = list;
        this.type = type;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new view is inflated each time and convertView is ignored. This matters because many
        // branches below only set views GONE and never set them VISIBLE again, so a reused view
        // would carry hidden state over from another match.
        this.view = LayoutInflater.from(context).inflate(R.layout.listview_item_immediately2, viewGroup, false);
        Imdl item = (Imdl) getItem(i);


        // Settings are re-read per row, so a changed setting applies from the next redraw.
        settings = SettingsService.getSettings();

        // Video wins over animation when both flags are 1; with neither flag set, the icon is
        // removed.
        if(item.getIt() == 1){
            //视频
            ((ImageView)view.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_video);
        }else if(item.getIa() == 1){
            //动画
            ((ImageView)view.findViewById(R.id.live_status)).setImageResource(R.drawable.score_live_animation);
        }else{
            view.findViewById(R.id.live_status).setVisibility(View.GONE);
        }

        // For a not-started match, the bottom corner and card blocks and the half-time score are
        // dropped entirely.
        if(FbUtils.isAllNoStart(item.getS())){
            view.findViewById(R.id.layout_bottom_left).setVisibility(View.GONE);
            view.findViewById(R.id.score_half).setVisibility(View.GONE);
            view.findViewById(R.id.layout_bottom_right).setVisibility(View.GONE);
        }

        //日期、赛事名称、赛事颜色
        ((TextView)view.findViewById(R.id.name)).setText(item.getL());
        if(StringUtils.isNotNull(item.getColor())){
            ((TextView)view.findViewById(R.id.name)).setTextColor(Color.parseColor(item.getColor()));
        }

        ((TextView)view.findViewById(R.id.time)).setText(item.getMt().substring(11,16));
        // Status 2 or 4 shows the running minutes and the animated gif, plus the extra-time marker
        // when plus is 1. Other statuses show the CompEnum label instead.
        if(item.getS() == 2 || item.getS() == 4){
            if(item.getPlus() == 1){
                view.findViewById(R.id.plus).setVisibility(View.VISIBLE);
            }else{
                view.findViewById(R.id.plus).setVisibility(View.GONE);
            }
            ((TextView)view.findViewById(R.id.round)).setText(item.getMinutes());
            view.findViewById(R.id.gif).setVisibility(View.VISIBLE);
        }else{
            ((TextView)view.findViewById(R.id.round)).setText(CompEnum.getValueByKey(item.getS()));
            //比赛状态-正常未开始、推迟、中断
            if(FbUtils.isNormalNoStart(item.getS()) || item.getS() == 8){
                ((TextView)view.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.text_gray));
            }else if(FbUtils.isExceptionNoStart(item.getS())){
                ((TextView)view.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.red_mile));
            }
            
            
            view.findViewById(R.id.gif).setVisibility(View.GONE);
            view.findViewById(R.id.plus).setVisibility(View.GONE);
        }

        //星期
        ((TextView)view.findViewById(R.id.week)).setText(item.getIn());
        String ranking;
        String teamName;
        //获取主队排名、队名，客队排名、队名
        ranking = FootballService.getRanking(item.getHor());
        teamName = FootballService.getTeamName_left(item.getH(), ranking);
        String ranking_right;
        String teamName_right;
        ranking_right = FootballService.getRanking(item.getAyr());
        teamName_right = FootballService.getTeamName_right(item.getA(), ranking_right);

        //设置主队排名、是否显示排名
        if (settings.getRanking() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.ranking_left)).setText(ranking);
        } else {
             view.findViewById(R.id.ranking_left).setVisibility(View.GONE);
        }

        //主队名称
        ((TextView) view.findViewById(R.id.team_left)).setText(teamName);
        
        //客队排名、是否隐藏排名
        if (settings.getRanking() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.ranking_right)).setText(ranking_right);
        } else {
            view.findViewById(R.id.ranking_right).setVisibility(View.GONE);
        }
        //客队名称
        ((TextView) view.findViewById(R.id.team_right)).setText(teamName_right);
        //重新设置宽度
        LinearLayout layout_left=view.findViewById(R.id.layout_left);
        TextView team_right = view.findViewById(R.id.team_right);
        // Row widths are unknown until layout, so this waits for layout_left to be measured. It
        // then caps team_right at that width minus 50 px and unregisters itself, so it runs once
        // per row. For example, a left block of 300 px gives a 250 px cap.
        layout_left.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = layout_left.getHeight();
                int width = layout_left.getWidth();
                team_right.setMaxWidth(width-30-20);
                layout_left.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // Not-started matches show a grey "vs"; otherwise the score is hs-as, turned red for
        // status 8.
        if(FbUtils.isAllNoStart(item.getS())){
            ((TextView)view.findViewById(R.id.score)).setText("vs");
            ((TextView)view.findViewById(R.id.score)).setTextColor(context.getResources().getColor(R.color.text_gray));
        }else{
            ((TextView)view.findViewById(R.id.score)).setText(item.getHs()+"-"+ item.getAs());
            if(item.getS() == 8) {
                ((TextView)view.findViewById(R.id.score)).setTextColor(context.getResources().getColor(R.color.red_ml2));
            }
        }

        // Red card counts appear only when non-zero; yellow counts need a non-zero count and the
        // yellow setting on.
        if(item.getHr() != 0){
            ((TextView)view.findViewById(R.id.result_01)).setText(item.getHr()+"");
        }else {
            view.findViewById(R.id.result_01).setVisibility(View.GONE);
        }

        if(item.getHy() != 0 && settings.getYellow() == SettingConst.BTN_ON){
            ((TextView)view.findViewById(R.id.result_02)).setText(item.getHy()+"");
        }else {
            view.findViewById(R.id.result_02).setVisibility(View.GONE);
        }

        // Corners appear for any started match when the corner setting is on, even when the count
        // is 0.
        if(!FbUtils.isAllNoStart(item.getS()) && settings.getCorner() == SettingConst.BTN_ON){
            ((ImageView)view.findViewById(R.id.result_03)).setImageResource(R.drawable.instant_nor_corner);
            ((TextView)view.findViewById(R.id.result_04)).setText(item.getHc()+"");
        }else {
            view.findViewById(R.id.result_03).setVisibility(View.GONE);
            view.findViewById(R.id.result_04).setVisibility(View.GONE);
        }

        if(item.getS() == 2){
            view.findViewById(R.id.score_half).setVisibility(View.INVISIBLE);
        }else if(!FbUtils.isAllNoStart(item.getS())){
            view.findViewById(R.id.score_half).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.score_half)).setText("半"+item.getHhs()+"-"+item.getAhs());
        }

        if(!FbUtils.isAllNoStart(item.getS()) && settings.getCorner() == SettingConst.BTN_ON){
            ((ImageView)view.findViewById(R.id.result_05)).setImageResource(R.drawable.instant_nor_corner);
            ((TextView)view.findViewById(R.id.result_06)).setText(item.getAc()+"");
        }else {
            view.findViewById(R.id.result_05).setVisibility(View.GONE);
            view.findViewById(R.id.result_06).setVisibility(View.GONE);
        }

        if(item.getAy() != 0 && settings.getYellow() == SettingConst.BTN_ON ){
            ((TextView)view.findViewById(R.id.result_07)).setText(item.getAy()+"");
        }else {
            view.findViewById(R.id.result_07).setVisibility(View.GONE);
        }

        if(item.getAr() != 0){
            ((TextView)view.findViewById(R.id.result_08)).setText(item.getAr()+"");
        }else {
            view.findViewById(R.id.result_08).setVisibility(View.GONE);
        }

        // The bottom remark line appears only when r is non-null.
        if(StringUtils.isNotNull(item.getR())){
            ((TextView)view.findViewById(R.id.title_bottom)).setText(item.getR());
        }else {
            view.findViewById(R.id.title_bottom).setVisibility(View.GONE);
        }

        ImageView collect=view.findViewById(R.id.collect);
                // Hiding the button still leaves the click listener below attached.
                if (type == 1) {
                    //type为1时隐藏收藏按钮
                    (view.findViewById(R.id.collect)).setVisibility(View.GONE);
                }
        // Looked up before setEventBg, which reads this field. The icon is marked as followed if
        // either the server flag co is 1 or a local record exists.
        attention = AttentionService.find(item.getId());
                setEventBg(item);
                if (1 == item.getCo() || null!= attention) {//我的关注
                    collect.setImageResource(R.drawable.instant_sel_collection);
                } else {
                    collect.setImageResource(R.drawable.instant_nor_collection);
                }

                collect.setOnClickListener(view->{
                    // The endpoint is picked from the followed state at click time: followed means
                    // cancel, anything else means add.
                    boolean followed = 1 == item.getCo() || null != AttentionService.find(item.getId());
                    String url = followed ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                    // Logged-in path: the server is asked first, and the row changes only after a
                    // success code.
                    if (LoginService.isAutoLogin()) {
                    FootballService service = new FootballService();
                    service.addAttention(url, item.getId(), new FootballService.AttentionCallback() {
                        @Override
                        public void result(int resultCode) {
                            if (resultCode == ResConst.RES_CODE_SUCCESS) {
                                // The result callback may arrive off the UI thread, so the row
                                // update and refresh callback are posted to the main looper.
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cancel clears co and removes any local record. Add only
                                        // sets co to 1 and writes no local record, unlike the
                                        // offline path.
                                        if (followed) {
                                            item.setCo(0);
                                            AttentionService.delete(item.getId());
                                            collect.setImageResource(R.drawable.instant_nor_collection);
                                        } else {
                                            item.setCo(1);
                                            collect.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                        Callback.excute();
                                    }
                                });

                            }else{
                                // 关注操作失败
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                } else {
                    // Offline path: the follow is kept only in AttentionService and co, with no
                    // server call. Adding inserts the whole item.
                    if (followed) {
                        AttentionService.delete(item.getId());
                        item.setCo(0);
                        collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        item.setCo(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        AttentionService.insert(item);
                    }
                    Callback.excute();
                }
            });
        return view;
    }

    /**
     * With RANGE_ATTENTION, only followed matches (co is 1 or a local record exists) get event
     * colouring; any other range colours every match.
     */
    private void setEventBg(Imdl item) {
        //是否显示背景提醒
        if (settings.getRange() == SettingConst.RANGE_ATTENTION) {
            ViseLog.i("背景色提示范围：关注的赛事");
            //提示我关注的赛事
            if(1 == item.getCo() || null!= attention)
            {
                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(item);
            }
            else{
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }
        } else {
            setEventTeam(item);
        }

    }

    /**
     * The home event colours layout_left and the away event colours layout_right. A goal or a
     * cancelled goal uses the goal colour, and a red card uses the red-card colour. Any other team
     * or event type leaves the background as inflated.
     */
    private void setEventTeam(Imdl item){
        if (item.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) {
            //主队进球、红牌
            if (item.getEventType() == ScoreConst.EVENT_GOAL || item.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                view.findViewById(R.id.layout_left).setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml2));
            }else if(item.getEventType() == ScoreConst.EVENT_RED_CARD){
                view.findViewById(R.id.layout_left).setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }
        } else if (item.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) {
            //客队进球、红牌
            if (item.getEventType() == ScoreConst.EVENT_GOAL || item.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                view.findViewById(R.id.layout_right).setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml2));
            }else if(item.getEventType() == ScoreConst.EVENT_RED_CARD){
                view.findViewById(R.id.layout_right).setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }
        }
    }

}
