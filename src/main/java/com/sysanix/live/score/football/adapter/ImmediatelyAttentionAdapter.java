/*
 * Builds one list row per followed football match, filling in scores, status, card and corner
 * counts, rankings and a follow icon from each ResultBean, and lets the user follow or unfollow
 * the match. getView stores the row view, the settings and the local follow record in fields, and
 * setEventBg and setEventTeam then read those fields, so the two helpers only work while getView
 * is filling that same row. An unfollow reports the row position through DeleteCallback, so
 * setDeleteCallback must be called before any unfollow click. When LoginService.isAutoLogin() is
 * true, follow changes go to the server through FootballService; otherwise they go only to
 * AttentionService.
 */
package com.sysanix.live.score.football.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

public class ImmediatelyAttentionAdapter extends BaseAdapter {
    /**
     * Backing rows for the list; getCount and getItem read this field directly, so it must be
     * non-null before the list asks for rows.
     */
    private List<ResultsRes.DataBean.ResultBean> list;
    /**
     * When this is 1, getView hides the follow icon on every row.
     */
    private int type;
    /**
     * Reloaded from SettingsService on each getView call; setEventBg reads it again for the same
     * row.
     */
    private FbSysSettings settings;
    Context context;
    /**
     * Receives the position of an unfollowed row so the owner can drop that row; the adapter never
     * removes the row from its own list.
     */
    public interface DeleteCallback{
        public void deletePosition(int position);
    }


    public void setDeleteCallback(DeleteCallback callback) {
        Callback = callback;
    }

    DeleteCallback Callback;
    /**
     * Only swaps the reference; the owner still has to call notifyDataSetChanged before the list
     * redraws.
     */
    public void setData(List<ResultsRes.DataBean.ResultBean> list) {
        this.list = list;
    }

    public ImmediatelyAttentionAdapter(Context context, List<ResultsRes.DataBean.ResultBean> list, int type) {
        super();
        this.list = list;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever rows are removed.
        return position;
    }

    /**
     * Hold the row that the current getView call is filling and its local follow record;
     * setEventTeam paints this view, so both fields only mean something during that call.
     */
    private View view;
    private Attention attention;

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        final ResultsRes.DataBean.ResultBean result = (ResultsRes.DataBean.ResultBean) getItem(i);
        // A fresh view is inflated on every call and convertView is ignored, so a view set to GONE
        // for one match never carries over into another row.
        view = LayoutInflater.from(context).inflate(R.layout.listview_item_immediately2, viewGroup, false);
        // Rows for matches that have not started drop the lower-left block, the half-time score
        // and the lower-right block.
        if (FbUtils.isAllNoStart(result.getS())) {
            view.findViewById(R.id.layout_bottom_left).setVisibility(View.GONE);
            view.findViewById(R.id.score_half).setVisibility(View.GONE);
            view.findViewById(R.id.layout_bottom_right).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.name)).setText(result.getL());
        if (StringUtils.isNotNull(result.getColor())) {
            ((TextView) view.findViewById(R.id.name)).setTextColor(Color.parseColor(result.getColor()));
        }
        ((TextView) view.findViewById(R.id.time)).setText(result.getMt().substring(11, 16));
        // Status 2 or 4 shows the minutes text and the animated indicator; every other status
        // shows its CompEnum label, in a color chosen by the status.
        if (result.getS() == 2 || result.getS() == 4) {
            if (result.getPlus() == 1) {
                view.findViewById(R.id.plus).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.plus).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.round)).setText(result.getMinutes());
            view.findViewById(R.id.gif).setVisibility(View.VISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.round)).setText(CompEnum.getValueByKey(result.getS()));
            if (FbUtils.isNormalNoStart(result.getS())) {
                ((TextView) view.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.text_gray));
            } else if (result.getS() == 8) {
                ((TextView) view.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.text_gray));
            } else if (FbUtils.isExceptionNoStart(result.getS())) {
                ((TextView) view.findViewById(R.id.round)).setTextColor(context.getResources().getColor(R.color.red_mile));
            }
            view.findViewById(R.id.gif).setVisibility(View.GONE);
            view.findViewById(R.id.plus).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.week)).setText(result.getIn());
        String rankingLeft = FootballService.getRanking(result.getHor());
        String teamNameLeft = FootballService.getTeamName_left(result.getH(), rankingLeft);
        String rankingRight = FootballService.getRanking(result.getAyr());
        String teamNameRight = FootballService.getTeamName_right(result.getA(), rankingRight);
        settings = SettingsService.getSettings();
        // With ranking display off, the ranking views are removed, but the team names still show
        // whatever getTeamName_left and getTeamName_right returned.
        if (settings.getRanking() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.ranking_left)).setText(rankingLeft);
        } else {
            view.findViewById(R.id.ranking_left).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.team_left)).setText(teamNameLeft);
        if (settings.getRanking() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.ranking_right)).setText(rankingRight);
        } else {
            view.findViewById(R.id.ranking_right).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.team_right)).setText(teamNameRight);
        // Before kickoff the score reads vs; after kickoff it reads home-away, so hs 2 and as 1
        // give 2-1, and the score turns red when the status is 8.
        if (FbUtils.isAllNoStart(result.getS())) {
            ((TextView) view.findViewById(R.id.score)).setText("vs");
            ((TextView) view.findViewById(R.id.score)).setTextColor(context.getResources().getColor(R.color.text_gray));
        } else {
            ((TextView) view.findViewById(R.id.score)).setText(result.getHs() + "-" + result.getAs());
            if (result.getS() == 8){
                ((TextView) view.findViewById(R.id.score)).setTextColor(context.getResources().getColor(R.color.red));
            }
        }

        // A red or yellow card count of zero is hidden; a yellow count also needs the yellow
        // setting on.
        if (result.getHr() != 0) {
            ((TextView) view.findViewById(R.id.result_01)).setText(result.getHr() + "");
        } else {
            view.findViewById(R.id.result_01).setVisibility(View.GONE);
        }
        if (result.getHy() != 0&& settings.getYellow() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.result_02)).setText(result.getHy() + "");
        } else {
            view.findViewById(R.id.result_02).setVisibility(View.GONE);
        }
        // Corner counts show whenever the match has started and the corner setting is on,
        // including a count of 0.
        if (!FbUtils.isAllNoStart(result.getS())&& settings.getCorner() == SettingConst.BTN_ON) {
            ((ImageView) view.findViewById(R.id.result_03)).setImageResource(R.drawable.instant_nor_corner);
            ((TextView) view.findViewById(R.id.result_04)).setText(result.getHc() + "");
        } else {
            view.findViewById(R.id.result_03).setVisibility(View.GONE);
            view.findViewById(R.id.result_04).setVisibility(View.GONE);
        }
        // Status 2 keeps the half-time slot INVISIBLE, so it still takes space; any other started
        // match shows it, so hhs 1 and ahs 0 give 半1-0. Unstarted matches already had the slot set
        // to GONE above.
        if (result.getS() == 2) {
            view.findViewById(R.id.score_half).setVisibility(View.INVISIBLE);
        } else {
            if (!FbUtils.isAllNoStart(result.getS())) {
                view.findViewById(R.id.score_half).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.score_half)).setText("半" + result.getHhs() + "-" + result.getAhs());
            }
        }

        if (!FbUtils.isAllNoStart(result.getS())&& settings.getCorner() == SettingConst.BTN_ON) {
            ((ImageView) view.findViewById(R.id.result_05)).setImageResource(R.drawable.instant_nor_corner);
            ((TextView) view.findViewById(R.id.result_06)).setText(result.getAc() + "");
        } else {
            view.findViewById(R.id.result_05).setVisibility(View.GONE);
            view.findViewById(R.id.result_06).setVisibility(View.GONE);
        }
        if (result.getAy() != 0&& settings.getYellow() == SettingConst.BTN_ON) {
            ((TextView) view.findViewById(R.id.result_07)).setText(result.getAy() + "");
        } else {
            view.findViewById(R.id.result_07).setVisibility(View.GONE);
        }
        if (result.getAr() != 0) {
            ((TextView) view.findViewById(R.id.result_08)).setText(result.getAr() + "");
        } else {
            view.findViewById(R.id.result_08).setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(result.getR())) {
            ((TextView) view.findViewById(R.id.title_bottom)).setText(result.getR());
        } else {
            view.findViewById(R.id.title_bottom).setVisibility(View.GONE);
        }
        final ImageView  view1 = (ImageView) view.findViewById(R.id.collect);
        if (this.type == 1) {
            view1.setVisibility(View.GONE);
        }
        // Must run before setEventBg, which reads this field to decide whether the match counts as
        // followed.
        attention = AttentionService.find(result.getId());
        setEventBg(result);
        //设置收藏图标
        if (1 == result.getCo() || attention != null) {
            view1.setImageResource(R.drawable.instant_sel_collection);
        } else {
            view1.setImageResource(R.drawable.instant_nor_collection);
        }
        view1.setOnClickListener(v -> {
            // The target follows the same rule as the icon: getCo or a locally stored follow
            // record marks the match as followed.
            final boolean followed = 1 == result.getCo() || AttentionService.find(result.getId()) != null;
            // followed is captured as final, so the asynchronous reply applies the change that
            // matches the endpoint chosen here.
            final String url = followed ? HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL : HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                // A user who logs in automatically goes through the server, and local state
                // changes only after a success reply; otherwise the change applies locally at
                // once.
                if (LoginService.isAutoLogin()) {
                    new FootballService().addAttention(url, result.getId(), new FootballService.AttentionCallback() {
                        @Override
                        public void result(int responseCode) {
                            if (responseCode == ResConst.RES_CODE_SUCCESS) {
                                // The reply may arrive off the UI thread, so the icon and model
                                // updates are posted to the main looper.
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (followed) {
                                            // An unfollow clears the local record, resets co, and
                                            // reports position i, the position captured when the
                                            // row was drawn, through DeleteCallback.
                                            AttentionService.delete(result.getId());
                                            result.setCo(0);
                                            view1.setImageResource(R.drawable.instant_nor_collection);
                                            Callback.deletePosition(i);
                                        } else {
                                            // A server-side follow only sets co; this path inserts
                                            // no local record.
                                            result.setCo(1);
                                            view1.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                    }
                                });
                            } else {
                                // On a failure code nothing changes, so the icon keeps its
                                // previous state.
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                } else {
                    // Without auto login, the follow list lives only in AttentionService: an
                    // unfollow deletes the record and reports the row, and a follow stores the
                    // whole ResultBean.
                    if (followed) {
                        AttentionService.delete(result.getId());
                        result.setCo(0);
                        view1.setImageResource(R.drawable.instant_nor_collection);
                        Callback.deletePosition(i);
                    } else {
                        result.setCo(1);
                        view1.setImageResource(R.drawable.instant_sel_collection);
                        AttentionService.insert(result);
                    }
                }



        });
        return view;
    }

    //事件着色
    private void setEventBg(ResultsRes.DataBean.ResultBean result) {

        // Range 1 limits event coloring to followed matches, judged by co or by the local record
        // fetched in getView; any other range colors every row that has a home or away event.
        int range = settings.getRange();
        if (range == 1) {
            ViseLog.i("背景色提示范围：关注的赛事");
            if (1 == result.getCo() || attention!=null){
                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(result);
            }else{
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }

        } else {
            setEventTeam(result);
        }
    }

    private void setEventTeam(ResultsRes.DataBean.ResultBean result) {
        // A home event paints the left block and an away event the right one; a goal and a
        // cancelled goal share one color, a red card uses another, and any other event type or
        // team leaves the backgrounds unchanged.
        if (result.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) {
            if (result.getEventType() == ScoreConst.EVENT_GOAL || result.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                view.findViewById(R.id.layout_left).setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml));
            } else if (result.getEventType() == ScoreConst.EVENT_RED_CARD) {
                view.findViewById(R.id.layout_left).setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }
        } else if (result.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) {
            if (result.getEventType() == ScoreConst.EVENT_GOAL || result.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                view.findViewById(R.id.layout_right).setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml));
            } else if (result.getEventType() == ScoreConst.EVENT_RED_CARD) {
                view.findViewById(R.id.layout_right).setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }
        }
    }

}
