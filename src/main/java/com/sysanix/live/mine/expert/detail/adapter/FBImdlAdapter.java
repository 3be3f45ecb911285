/*
 * Binds a list of football matches into score rows: status, times, team names, cards, corners,
 * half-time score, a follow icon and an event highlight. Each bind reloads settings from
 * SettingsService, and those settings decide whether rankings, yellow cards and corners are shown
 * and which rows get highlighted. onBindViewHolder stores the row being bound in the holder field
 * and then runs initData. initData looks up the follow record into attention before setEventBg and
 * setEventTeam read both fields. Tapping the follow icon toggles the follow state. With auto-login
 * it goes through the server and updates the row on the main thread after a success; otherwise it
 * writes the local AttentionService table. Either way it then calls Callback, so setCallback must
 * be called before any row is tapped.
 */
package com.sysanix.live.mine.expert.detail.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.adapter.ImmediatelyAdapter;
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 足球即时比分列表
 */
public class FBImdlAdapter extends RecyclerView.Adapter<FBImdlAdapter.BookViewHolder>
        implements View.OnClickListener {

    /**
     * Used for inflating rows, reading colours and posting server results to the main looper.
     */
    Context context;

    /**
     * Read by position on each bind and not copied, so whoever changes it must notify the adapter.
     */
    private List<Imdl> list;

    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Reloaded at the start of each initData, so settings changes show up on the next bind.
     */
    private FbSysSettings settings;

    ImmediatelyAdapter.RefreshAttentionCallback Callback;

    /**
     * The row being bound right now; setEventBg and setEventTeam read it, so they are only valid
     * during initData.
     */
    BookViewHolder holder;

    /**
     * Local follow record for the row being bound, or null when none exists; it is set in initData
     * and read by setEventBg.
     */
    private Attention attention;

    private int orderBy;

    /**
     * A value of 1 hides the follow icon on every row.
     */
    private int type;

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public FBImdlAdapter(Context context, List<Imdl> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setCallback(ImmediatelyAdapter.RefreshAttentionCallback callback) {
        Callback = callback;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //创建ViewHolder
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获得一个填充器
        LayoutInflater lif = LayoutInflater.from(context);
        //获得自定义Item布局
        View view = lif.inflate(R.layout.listview_item_immediately2, parent, false);
        return new BookViewHolder(view);
    }

    //绑定ViewHolder操作
    @Override
    public void onBindViewHolder(BookViewHolder hol, final int position) {

        this.holder = hol;
        initData(position);

        if (itemClickListener == null) {
            return;
        }

        // The position tag is set only when a listener exists; onClick reads it back as an
        // Integer.
        holder.itemView.setTag(position);
    }

    private void initData(final int position) {
        // 固定当前条目的ViewHolder，供稍后执行的回调使用
        final BookViewHolder holder = this.holder;
        try {
            // An exception here or anywhere below (bad index, null field, short time string) is
            // caught at the end, leaving the row partly bound.
            final Imdl imdl = list.get(position);
            // Fetched on every bind, so every row reflects the current ranking, yellow-card,
            // corner and highlight-range switches.
            settings = SettingsService.getSettings();


            //未开赛：隐藏底部栏及半场比分
            if (FbUtils.isAllNoStart(imdl.getS())) {
                holder.layout_bottom_left.setVisibility(View.GONE);
                holder.score_half.setVisibility(View.GONE);
                holder.layout_bottom_right.setVisibility(View.GONE);
            } else {
                holder.layout_bottom_left.setVisibility(View.VISIBLE);
                holder.layout_bottom_right.setVisibility(View.VISIBLE);
            }

            //赛事名称
            holder.name.setText(imdl.getL());
            //开赛时间
            holder.time.setText(imdl.getMt().substring(11, 16));


            // Only statuses 2 and 4 show the minutes text, the animated gif and the optional plus
            // mark; every other status shows its CompEnum label instead.
            if (imdl.getS() == 2 || imdl.getS() == 4) {
                //状态2或4：显示比赛分钟数及动画
                //是否显示额外补时
                if (imdl.getPlus() == 1) {
                    //显示补时标记
                    holder.plus.setVisibility(View.VISIBLE);
                } else {
                    //不显示
                    holder.plus.setVisibility(View.GONE);
                }

                //设置右边时间
                String time = imdl.getMinutes();
                holder.round.setText(time);

                holder.round.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));

                //设置gif为可见（有动画效果）
                holder.gif.setVisibility(View.VISIBLE);
            } else {
                //设置比赛状态
                holder.round.setText(CompEnum.getValueByKey(imdl.getS()));

                //未开赛及状态8（灰色）、异常（红色）
                if (FbUtils.isNormalNoStart(imdl.getS()) ||
                        imdl.getS() == 8) {
                    // Not-started matches in the normal sense and status 8 use grey, exceptional
                    // not-started ones use red, and everything else uses the dark text colour.
                    holder.round.setTextColor(context.getResources().getColor(R.color.text_gray));
                } else if (FbUtils.isExceptionNoStart(imdl.getS())) {
                    holder.round.setTextColor(context.getResources().getColor(R.color.red_mile));
                } else {
                    holder.round.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
                }
                //停止gif动画效果
                holder.gif.setVisibility(View.GONE);

                //隐藏补时标记
                holder.plus.setVisibility(View.GONE);
            }


            //设置星期
            holder.week.setText(imdl.getIn());

            //左右排名及队名
            String ranking_left = FootballService.getRanking(imdl.getHor());
            // Each team's rank text comes from getRanking and is then passed along with the team
            // name, so the name helpers receive the rank string whether or not the rank view is
            // shown.
            String teamName_left = FootballService.getTeamName_left(imdl.getH(), ranking_left);
            String ranking_right = FootballService.getRanking(imdl.getAyr());
            String teamName_right = FootballService.getTeamName_right(imdl.getA(), ranking_right);

            //主队队名及排名
            if (settings.getRanking() == SettingConst.BTN_ON) {
                holder.ranking_left.setText(ranking_left);
            } else {
                holder.ranking_left.setVisibility(View.GONE);
            }

            holder.team_left.setText(teamName_left);
            //客队队名及排名
            if (settings.getRanking() == SettingConst.BTN_ON) {
                holder.ranking_right.setText(ranking_right);
            } else {
                holder.ranking_right.setVisibility(View.GONE);
            }

            holder.team_right.setText(teamName_right);

            //布局完成后按主队区域宽度限制客队名称的最大宽度
            ViewTreeObserver vto = holder.layout_left.getViewTreeObserver();
            // The width is only known after layout, so the listener waits for the next layout pass
            // and then removes itself so it runs once. For example, a left area 300px wide caps
            // the away name at 300 - 30 - 20 = 250px.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = holder.layout_left.getHeight();
                    int width = holder.layout_left.getWidth();
                    holder.team_right.setMaxWidth(width - 30 - 20);
                    ViewTreeObserver obs = holder.layout_left.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                }
            });


            //选择显示比分或"vs"
            if (FbUtils.isAllNoStart(imdl.getS())) {
                //未开赛
                holder.score.setText("vs");
                holder.score.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else {
                // Shows home and away goals joined by a dash, so 2 and 1 become "2-1"; status 8
                // shows it in red.
                holder.score.setText(imdl.getHs() + "-" + imdl.getAs());
                if (imdl.getS() == 8) {
                    holder.score.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    holder.score.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
                }
            }

            //主队罚牌(非0显示)
            if (imdl.getHr() != 0) {
                holder.result_01.setVisibility(View.VISIBLE);
                // The count is turned into text by concatenation, so 1 shows as "1"; a count of 0
                // hides the badge.
                holder.result_01.setText(imdl.getHr() + "");
            } else {
                holder.result_01.setVisibility(View.GONE);
            }
            //主队黄牌(非0且设置开启时显示)
            if (imdl.getHy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.result_02.setVisibility(View.VISIBLE);
                holder.result_02.setText(imdl.getHy() + "");
            } else {
                holder.result_02.setVisibility(View.GONE);
            }

            /**
             * 主队角球(已开赛且设置开启时显示)
             */
            if (!FbUtils.isAllNoStart(imdl.getS()) && settings.getCorner() == SettingConst.BTN_ON) {
                holder.result_03.setVisibility(View.VISIBLE);
                holder.result_04.setVisibility(View.VISIBLE);
                holder.result_03.setImageResource(R.drawable.instant_nor_corner);
                holder.result_04.setText(imdl.getHc() + "");
            } else {
                holder.result_03.setVisibility(View.GONE);
                holder.result_04.setVisibility(View.GONE);
            }


            //显示半场状态
            if (imdl.getS() == 2) {
                // Status 2 keeps the half-time slot's space but hides it; any other started match
                // shows "半" followed by the half-time score, so 1 and 0 become "半1-0".
                holder.score_half.setVisibility(View.INVISIBLE);
            } else if (!FbUtils.isAllNoStart(imdl.getS())) {
                //半场比分
                holder.score_half.setVisibility(View.VISIBLE);
                holder.score_half.setText("半" + imdl.getHhs() + "-" + imdl.getAhs());
            }

            /**
             * 客队角球(已开赛且设置开启时显示)
             */
            if (!FbUtils.isAllNoStart(imdl.getS()) && settings.getCorner() == SettingConst.BTN_ON) {
                holder.result_05.setVisibility(View.VISIBLE);
                holder.result_06.setVisibility(View.VISIBLE);
                holder.result_05.setImageResource(R.drawable.instant_nor_corner);
                holder.result_06.setText(imdl.getAc() + "");
            } else {
                holder.result_05.setVisibility(View.GONE);
                holder.result_06.setVisibility(View.GONE);
            }

            //客队黄牌(非0且设置开启时显示)
            if (imdl.getAy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                holder.result_07.setVisibility(View.VISIBLE);
                holder.result_07.setText(imdl.getAy() + "");
            } else {
                holder.result_07.setVisibility(View.GONE);
            }

            //客队罚牌(非0显示)
            if (imdl.getAr() != 0) {
                holder.result_08.setVisibility(View.VISIBLE);
                holder.result_08.setText(imdl.getAr() + "");
            } else {
                holder.result_08.setVisibility(View.GONE);
            }

            // The bottom line appears only when StringUtils.isNotNull accepts r; otherwise it is
            // hidden so a recycled row loses old text.
            if (StringUtils.isNotNull(imdl.getR())) {
                //底部标题
                holder.title_bottom.setVisibility(View.VISIBLE);
                holder.title_bottom.setText(imdl.getR());
            } else {
                holder.title_bottom.setVisibility(View.GONE);
            }


            //隐藏收藏按钮
            if (type == 1) {
                holder.collect.setVisibility(View.GONE);
            }

            //查找是否关注赛事
            attention = AttentionService.find(imdl.getId());

            //提示背景
            setEventBg(imdl);

            //收藏
            if (1 == imdl.getCo() || attention != null) {
                holder.collect.setImageResource(R.drawable.instant_sel_collection);
            } else {
                holder.collect.setImageResource(R.drawable.instant_nor_collection);
            }

            // The follow state is worked out again when the icon is tapped, not taken from bind
            // time, so an earlier toggle on the same row is taken into account.
            holder.collect.setOnClickListener(view -> {
                String url;
                // Followed by co or by a local record, as the icon shows.
                boolean followed = 1 == imdl.getCo() || AttentionService.find(imdl.getId()) != null;
                //请求链接
                if (followed) {
                    url = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                } else {
                    url = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                }
                // With auto-login the server decides: the row's co, the local record and the icon
                // change only after RES_CODE_SUCCESS, and a failure only logs, leaving the icon as
                // it was.
                if (LoginService.isAutoLogin()) {
                    new FootballService().addAttention(url, imdl.getId(), new FootballService.AttentionCallback() {
                        @Override
                        public void result(int result) {
                            if (ResConst.RES_CODE_SUCCESS == result) {
                                // The result is posted to the main looper so the view and the
                                // Callback run on the UI thread.
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A successful unfollow also deletes the local record; a
                                        // successful follow only sets co to 1 and inserts nothing
                                        // locally.
                                        if (followed) {
                                            imdl.setCo(0);
                                            AttentionService.delete(imdl.getId());
                                            holder.collect.setImageResource(R.drawable.instant_nor_collection);
                                        } else {
                                            imdl.setCo(1);
                                            holder.collect.setImageResource(R.drawable.instant_sel_collection);
                                        }

                                        //通知刷新
                                        Callback.excute();
                                    }
                                });

                            } else {
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                } else {
                    //本地数据库
                    if (followed) {
                        AttentionService.delete(imdl.getId());
                        imdl.setCo(0);
                        holder.collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        imdl.setCo(1);
                        holder.collect.setImageResource(R.drawable.instant_sel_collection);
                        AttentionService.insert(imdl);
                    }
                    Callback.excute();
                }

            });

            //点击事件
            setItemClick(position);
        } catch (Exception e) {
            // Catching here keeps one bad row from breaking the list, but such a row may show
            // values left over from a recycled view.
            e.printStackTrace();
        }
    }

    /**
     * With range 1 only followed matches get the event background; any other value highlights
     * every match. Both sides start white, so a recycled row keeps no earlier highlight.
     */
    private void setEventBg(Imdl imdl) {
        holder.layout_left.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.layout_right.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (settings.getRange() == SettingConst.RANGE_ATTENTION) {
            ViseLog.i("背景色提示范围：关注的赛事");
            if (1 == imdl.getCo() || attention != null) {
                //已关注此赛事
                ViseLog.i("背景色提示范围：已关注此赛事，提示背景色");
                setEventTeam(imdl);
            } else {
                ViseLog.i("背景色提示范围：未关注此赛事，不提示背景色");
            }
        } else {
            setEventTeam(imdl);
        }
    }

    /**
     * Home events colour the left side and away events the right side; goals and cancelled goals
     * share the goal colour, and red cards get their own colour. Any other event type or team
     * leaves the white that setEventBg has just set.
     */
    private void setEventTeam(Imdl imdl) {
        //设置队伍背景色
        if (imdl.getEventTeam() == ScoreConst.EVENT_TEAM_HOME) {
            //1主队事件
            if (imdl.getEventType() == ScoreConst.EVENT_GOAL ||
                    imdl.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                // 进球
                holder.layout_left.setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml));
            } else if (imdl.getEventType() == ScoreConst.EVENT_RED_CARD) {
                //红牌
                holder.layout_left.setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }

        } else if (imdl.getEventTeam() == ScoreConst.EVENT_TEAM_AWAY) {
            //2客队事件
            if (imdl.getEventType() == ScoreConst.EVENT_GOAL ||
                    imdl.getEventType() == ScoreConst.EVENT_GOAL_CANCEL) {
                // 进球
                holder.layout_right.setBackgroundColor(context.getResources().getColor(R.color.item_goal_ml));
            } else if (imdl.getEventType() == ScoreConst.EVENT_RED_CARD) {
                //红牌
                holder.layout_right.setBackgroundColor(context.getResources().getColor(R.color.item_redcard_ml));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shared list as it is at this moment, so adding or removing matches needs a
        // notify call to stay in step.
        return list.size();
    }

    @Override
    public void onClick(View v) {
        //getTag()返回值类型是object
        if (itemClickListener == null) {
            return;
        }
        // The tag holds the position set in onBindViewHolder, so the listener receives the adapter
        // position given at bind time.
        itemClickListener.onItemClick((Integer) v.getTag());
    }

    private void setItemClick(final int position) {

    }


    public interface RefreshAttentionCallback {
        void excute();
    }

    //定义ViewHolder
    static class BookViewHolder extends RecyclerView.ViewHolder {

        //定义列表子项控件(Item)的属性
        LinearLayout layout_left;
        TextView name;
        TextView time;
        TextView round;

        TextView ranking_left;
        TextView team_left;
        TextView result_01;
        TextView result_02;
        ImageView result_03;
        TextView result_04;
        TextView plus;

        TextView score;
        TextView score_half;

        LinearLayout layout_center;

        LinearLayout layout_right;
        TextView team_right;
        TextView ranking_right;
        ImageView result_05;
        TextView result_06;
        TextView result_07;
        TextView result_08;
        TextView week;
        TextView title_bottom;

        LinearLayout layout_bottom_left;
        LinearLayout layout_bottom_right;

        ImageView collect;

        GifImageView gif;

        /**
         * Looks up every row view once per holder, so binds only set values and never search the
         * view tree.
         */
        BookViewHolder(View view) {
            super(view);

            //获取列表子项控件
            layout_left = view.findViewById(R.id.layout_left);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            ranking_left = view.findViewById(R.id.ranking_left);
            team_left = view.findViewById(R.id.team_left);
            result_01 = view.findViewById(R.id.result_01);
            result_02 = view.findViewById(R.id.result_02);
            result_03 = view.findViewById(R.id.result_03);
            result_04 = view.findViewById(R.id.result_04);
            round = view.findViewById(R.id.round);
            plus = view.findViewById(R.id.plus);
            score = view.findViewById(R.id.score);
            score_half = view.findViewById(R.id.score_half);
            team_right = view.findViewById(R.id.team_right);
            ranking_right = view.findViewById(R.id.ranking_right);
            result_05 = view.findViewById(R.id.result_05);
            result_06 = view.findViewById(R.id.result_06);
            result_07 = view.findViewById(R.id.result_07);
            result_08 = view.findViewById(R.id.result_08);
            week = view.findViewById(R.id.week);
            title_bottom = view.findViewById(R.id.title_bottom);

            collect = view.findViewById(R.id.collect);
            gif = view.findViewById(R.id.gif);

            layout_bottom_left = view.findViewById(R.id.layout_bottom_left);
            layout_center = view.findViewById(R.id.layout_center);
            layout_right = view.findViewById(R.id.layout_right);
            layout_bottom_right = view.findViewById(R.id.layout_bottom_right);
        }

    }


}
