/*
 * Renders one finished football match per RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the row and the holder keeps its child views. Each full bind runs
 * initData, then attaches a click listener that hands the item to the callback given at
 * construction. initData fills the names, kick-off time, round, scores and card and corner counts,
 * and shows or hides parts according to shared display settings. It also caps the team-name widths
 * so the names fit beside the ranking labels, using container widths cached on the binder across
 * binds.
 */
package com.sysanix.live.score.football.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

public class ResultViewBinder extends ItemViewBinder<ResultsRes.DataBean.ResultBean, ResultViewBinder.UIViewHolder> {

    /**
     * Holds direct references to the row's child views, found once per inflated row so that
     * rebinding a recycled row skips the view lookups.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView name;
        TextView time;
        LinearLayout llTeamLeft;
        LinearLayout llTeamRight;
        TextView round;
        TextView week;
        TextView ranking_left;
        AutofitTextView team_left;
        AutofitTextView team_right;
        TextView ranking_right;
        TextView score;
        TextView result_01;
        TextView result_02;
        ImageView result_03;
        TextView result_04;
        ImageView result_05;
        TextView result_06;
        TextView result_07;
        TextView result_08;
        TextView score_half;
        TextView title_bottom;

        ImageButton collect;

        UIViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            llTeamLeft = itemView.findViewById(R.id.ll_team_left);
            llTeamRight = itemView.findViewById(R.id.ll_team_right);
            round = itemView.findViewById(R.id.round);
            week = itemView.findViewById(R.id.week);
            ranking_left = itemView.findViewById(R.id.ranking_left);
            team_left = itemView.findViewById(R.id.team_left);
            team_right = itemView.findViewById(R.id.team_right);
            ranking_right = itemView.findViewById(R.id.ranking_right);
            score = itemView.findViewById(R.id.score);
            result_01 = itemView.findViewById(R.id.result_01);
            result_02 = itemView.findViewById(R.id.result_02);
            result_03 = itemView.findViewById(R.id.result_03);
            result_04 = itemView.findViewById(R.id.result_04);
            result_05 = itemView.findViewById(R.id.result_05);
            result_06 = itemView.findViewById(R.id.result_06);
            result_07 = itemView.findViewById(R.id.result_07);
            result_08 = itemView.findViewById(R.id.result_08);
            score_half = itemView.findViewById(R.id.score_half);
            title_bottom = itemView.findViewById(R.id.title_bottom);
            collect = itemView.findViewById(R.id.collect);

            // Overwrites the static settings each time a holder is created, so every row bound
            // afterwards, by any binder, uses the settings loaded by the most recently created
            // holder.
            settings = SettingsService.getSettings();
        }
    }

    /**
     * Payload key checked in the partial-bind overload; it is boxed to an Integer there, so only
     * an Integer payload of 16 equals it.
     */
    public static int REFRESH_LIKE = 16;

    /**
     * Display toggles for ranking, yellow cards and corners, read by initData; static and set only
     * from the holder constructor, so it is filled before any bind because a bind always needs a
     * holder.
     */
    private static FbSysSettings settings;

    public interface OnViewBinderInterface {
        void onItemClick(ResultsRes.DataBean.ResultBean item);
    }

    /**
     * Receives row taps; the click lambda calls it without a null check, so it must be non-null.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public ResultViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.listview_item_results2, parent, false);
        return new UIViewHolder(view);
    }

    @Override protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ResultsRes.DataBean.ResultBean item) {
        initData(holder, item);

        // Reassigned on every full bind so that a recycled row reports the item it now shows, not
        // the one it was first bound with.
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(item));
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ResultsRes.DataBean.ResultBean item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            // Only the first payload is read; whenever payloads are present the row keeps its last
            // full bind, since the REFRESH_LIKE branch changes no view.
            Object status = payloads.get(0);

            if (status.equals(REFRESH_LIKE)) {
            }
        }
    }

    /**
     * Container widths cached per binder, where 0 means not known yet; each bind retries until it
     * reads a width greater than 0, and that first value is then kept for all rows.
     */
    private int teamRightParentWidth;
    private int teamLeftParentWidth;

    private void initData(@NonNull UIViewHolder holder, ResultsRes.DataBean.ResultBean item) {
        // All steps run inside one try: a string Color.parseColor rejects, or an mt shorter than
        // 16 characters for the HH:mm substring, stops binding at that point and leaves later
        // views as the recycled row last had them.
        try {
            //比赛名称
            holder.name.setText(item.getL());
            //设置比赛名称颜色
            if(StringUtils.isNotNull(item.getColor())) {
                // Set only when a color string is present; otherwise the recycled row keeps the
                // text color it had before.
                holder.name.setTextColor(Color.parseColor(item.getColor()));
            }
            //赛事时间
            holder.time.setText(item.getMt().substring(11, 16));
            //比赛所在轮次
            holder.round.setText(CompEnum.getValueByKey(item.getS()));
            //星期 - 赛事信息
            holder.week.setText(item.getIn());

            //名称 - 主客队（主队排名）
            String ranking_home = FootballService.getRanking(item.getHor());
            // These stay 0 when rankings are hidden, so the whole container width goes to the team
            // names.
            int ranking_left_width = 0;
            int ranking_right_width = 0;

            //名称 - 客队（客队排名）
            String ranking_away = FootballService.getRanking(item.getAyr());

            if (settings.getRanking() == SettingConst.BTN_ON) {/**显示排名*/

                holder.ranking_left.setText(ranking_home);
                holder.ranking_left.setVisibility(View.VISIBLE);
                holder.ranking_right.setText(ranking_away);
                holder.ranking_right.setVisibility(View.VISIBLE);

                // An UNSPECIFIED spec of size 0 lets each ranking label report the width its text
                // needs with no parent limit; these widths are subtracted from the name space
                // below.
                int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                holder.ranking_right.measure(w,h);
                ranking_right_width = holder.ranking_right.getMeasuredWidth();

                holder.ranking_left.measure(w,h);
                ranking_left_width = holder.ranking_left.getMeasuredWidth();

            } else {/**隐藏排名*/
                holder.ranking_left.setVisibility(View.GONE);
                holder.ranking_right.setVisibility(View.GONE);
            }

            // requestLayout only schedules a pass, so getMeasuredWidth returns the size from the
            // container's last measure, which is 0 before the row has ever been laid out.
            if (teamRightParentWidth == 0) {
                holder.llTeamRight.requestLayout();
                teamRightParentWidth = holder.llTeamRight.getMeasuredWidth();
            }
            if (teamLeftParentWidth == 0) {
                holder.llTeamLeft.requestLayout();
                teamLeftParentWidth = holder.llTeamLeft.getMeasuredWidth();
            }

            //右边名称最大宽度
            if (teamRightParentWidth > 0) {
                // Example: a 300 px container with a 40 px ranking, and 2 dp at density 3 (6 px),
                // leaves 254 px for the name.
                int maxWidth = teamRightParentWidth - ranking_right_width - DensityUtil.dp2px(MyApp.getContext(), 2);
                holder.team_right.setMaxWidth(maxWidth);
            }
            //左边名称最大宽度
            if (teamLeftParentWidth > 0) {
                int maxWidth = teamLeftParentWidth - ranking_left_width - DensityUtil.dp2px(MyApp.getContext(), 2);
                holder.team_left.setMaxWidth(maxWidth);
            }

            //名称 - 左边队伍
            holder.team_left.setText(item.getH());
            //名称 - 右边队伍
            holder.team_right.setText(item.getA());
            //比分
            holder.score.setText(item.getHs()+"-"+item.getAs());

                //比分 - 主队 - 红牌Red Card Info
                if (item.getHr() != 0) {
                    // Red cards show whenever the count is non-zero, regardless of settings;
                    // appending "" makes the int a string so setText does not read it as a
                    // resource id.
                    holder.result_01.setText(item.getHr()+"");
                    holder.result_01.setVisibility(View.VISIBLE);
                } else {
                    holder.result_01.setVisibility(View.GONE);
                }
                //比分 - 主队 - 黄牌Yellow Card Info
                if (item.getHy() != 0 && settings.getYellow() == SettingConst.BTN_ON){
                    holder.result_02.setText(item.getHy()+"");
                    holder.result_02.setVisibility(View.VISIBLE);
                } else {
                    holder.result_02.setVisibility(View.GONE);
                }
                //比分 - 主队 - 角球
                if (item.getHc() != -1 && settings.getCorner() == SettingConst.BTN_ON) {
                    // A value of -1 means no home corner data and hides both the icon and the
                    // count, just as the corner setting being off does.
                    holder.result_03.setImageResource(R.drawable.instant_nor_corner);
                    holder.result_04.setText(item.getHc()+"");
                    holder.result_03.setVisibility(View.VISIBLE);
                    holder.result_04.setVisibility(View.VISIBLE);
                } else {
                    holder.result_03.setVisibility(View.GONE);
                    holder.result_04.setVisibility(View.GONE);
                }
                //半场比分 - 独占的TextView方式
                holder.score_half.setText("半"+item.getHhs()+"-"+item.getAhs());
                //比分 - 客队 - 角球
                if (settings.getCorner() == SettingConst.BTN_ON) {
                    // The away corner icon and count depend only on the corner setting; the count
                    // is shown as given.
                    holder.result_05.setImageResource(R.drawable.instant_nor_corner);
                    holder.result_06.setText(item.getAc()+"");
                    holder.result_05.setVisibility(View.VISIBLE);
                    holder.result_06.setVisibility(View.VISIBLE);
                } else {
                    holder.result_05.setVisibility(View.GONE);
                    holder.result_06.setVisibility(View.GONE);
                }
                //比分 - 客队 - 黄牌Yellow Card Info
                if (item.getAy() != 0 && settings.getYellow() == SettingConst.BTN_ON) {
                    holder.result_07.setText(item.getAy()+"");
                    holder.result_07.setVisibility(View.VISIBLE);
                } else {
                    holder.result_07.setVisibility(View.GONE);
                }
                //比分 - 客队 - 红牌Red Card Info
                if (item.getAr() != 0 ) {
                    holder.result_08.setText(item.getAr()+"");
                    holder.result_08.setVisibility(View.VISIBLE);
                } else {
                    holder.result_08.setVisibility(View.GONE);
                }


            //名称 - 队伍信息 - 其他1
            if (StringUtils.isNotNull(item.getR())) {
                // The extra info line collapses when it has no text, so the row shrinks.
                holder.title_bottom.setText(item.getR());
                holder.title_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.title_bottom.setVisibility(View.GONE);
            }

            // Hides the divider under the last row: with 10 items, position 9 equals count minus 1
            // and loses its line, while every other row shows it.
            int pos = getPosition(holder);
            if (pos == getAdapter().getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Failures are only logged, and the row stays partly bound.
            e.printStackTrace();
        }

    }
}
