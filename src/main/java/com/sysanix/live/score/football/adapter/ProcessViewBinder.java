/*
 * Binds football match rows in a multitype RecyclerView list, filling a cached UIViewHolder from a
 * ResultsRes.DataBean.ResultBean. initData sets league, time, status text and colour, and the
 * round label. It also shows or hides rankings based on the shared FbSysSettings, and limits each
 * team name's width to its container minus the ranking width and a margin. Container widths are
 * measured once per binder and reused. Row taps go to OnViewBinderInterface.onItemClick. Star taps
 * toggle follow state, remotely via FootballService when auto-login is on or locally via
 * AttentionService, and then call onRefreshAttentionCount.
 */
package com.sysanix.live.score.football.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.utils.DensityUtil;
import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.commom.constant.SettingConst;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.score.football.entity.ResultsRes;
import com.sysanix.live.score.football.service.AttentionService;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.score.settings.entity.FbSysSettings;
import com.sysanix.live.score.settings.service.SettingsService;
import com.vise.log.ViseLog;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

public class ProcessViewBinder extends ItemViewBinder<ResultsRes.DataBean.ResultBean, ProcessViewBinder.UIViewHolder> {
    /**
     * Payload value compared with equals against the first payload, so only a boxed Integer of the
     * same value matches.
     */
    public static int REFRESH_LIKE = 16;
    /**
     * Static, so it is shared by every binder instance. Each UIViewHolder constructor assigns it,
     * which means it is set before any initData runs.
     */
    private static FbSysSettings settings;
    OnViewBinderInterface onViewBinderInterface;
    /**
     * Container widths in pixels, cached per binder. A value of 0 means no measured width has been
     * seen yet, and the next bind tries again.
     */
    private int teamLeftParentWidth;
    private int teamRightParentWidth;

    public ProcessViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }



    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same row layout as the ListView adapter, so both list types share view ids.
        View root = inflater.inflate(R.layout.listview_item_process, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ResultsRes.DataBean.ResultBean item) {
        initData(holder,item);

        //绑定事件
        holder.itemView.setOnClickListener(view -> {
            onViewBinderInterface.onItemClick(item);
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull ResultsRes.DataBean.ResultBean item, @NonNull List<Object> payloads) {
        // A non-empty payload list skips the full bind, leaving the holder's views as the last
        // bind left them.
        if(payloads.isEmpty()){
            //payloads为空时完整绑定
            onBindViewHolder(holder,item);
        }else{
            Object payload = payloads.get(0);
            if(payload.equals(REFRESH_LIKE)){
                //局部刷新暂不处理
            }
        }
    }

    private void initData(UIViewHolder holder, ResultsRes.DataBean.ResultBean item) {
        // Any exception during binding, such as a bad colour, a short time string or a missing
        // view, is caught and printed, and later steps in this method are skipped.
        try {
            //加载列表数据
            if(getPosition(holder)==getAdapter().getItemCount()-1) {
                holder.line.setVisibility(View.GONE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
            }

            holder.name.setText(item.getL());
            if(StringUtils.isNotNull(item.getColor())) {
                holder.name.setTextColor(Color.parseColor(item.getColor()));
            }
            // Indices 11 to 15 hold the HH:mm part of a yyyy-MM-dd HH:mm:ss string; anything
            // shorter throws.
            holder.time.setText(item.getMt().substring(11,16));
            holder.round.setText(CompEnum.getValueByKey(item.getS()));
            // Abnormal statuses are shown in red; other rows get back the colour from the layout.
            if(FbUtils.isExceptionNoStart(item.getS())) {
                holder.round.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_mile));
            } else {
                holder.round.setTextColor(holder.roundColors);
            }
            holder.week.setText(item.getIn());
            // Both strings are computed on every bind, but they are only shown when the ranking
            // setting is on.
            String rankingLeft = FootballService.getRanking(item.getHor());
            String rankingRight = FootballService.getRanking(item.getAyr());
            int rankLeftWidth = 0;
            int rankRightWidth = 0;
            if (settings.getRanking()==SettingConst.BTN_ON) {
                holder.ranking_left.setText(rankingLeft);
                holder.ranking_left.setVisibility(View.VISIBLE);
                holder.ranking_right.setText(rankingRight);
                holder.ranking_right.setVisibility(View.VISIBLE);

                // An UNSPECIFIED spec with size 0 lets the view measure its text at natural width,
                // so getMeasuredWidth below gives the space the ranking label needs right away,
                // before layout.
                rankRightWidth =  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.ranking_right.measure(rankRightWidth, rankRightWidth);
                rankRightWidth = holder.ranking_right.getMeasuredWidth();

                rankLeftWidth =  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                holder.ranking_left.measure(rankLeftWidth, rankLeftWidth);
                rankLeftWidth = holder.ranking_left.getMeasuredWidth();
            }else{
                holder.ranking_left.setVisibility(View.GONE);
                holder.ranking_right.setVisibility(View.GONE);
            }

            // requestLayout does not measure synchronously, so getMeasuredWidth returns the last
            // measured width, which is 0 for a row not yet laid out. The cache is filled once a
            // bind sees a laid-out container.
            if(teamRightParentWidth==0) {
                holder.llTeamRight.requestLayout();
                teamRightParentWidth = holder.llTeamRight.getMeasuredWidth();
            }
            if(teamLeftParentWidth==0) {
                holder.llTeamLeft.requestLayout();
                teamLeftParentWidth = holder.llTeamLeft.getMeasuredWidth();
            }

            // Worked example: a 300 px container, a 40 px ranking and 12 dp at density 2 (24 px)
            // give a max width of 236 px. The left side subtracts only 2 dp.
            if(teamRightParentWidth>0) {
                holder.team_right.setMaxWidth(teamRightParentWidth-rankRightWidth-DensityUtil.dp2px(MyApp.getContext(),12));
            }
            if(teamLeftParentWidth>0) {
                holder.team_left.setMaxWidth(teamLeftParentWidth-rankLeftWidth-DensityUtil.dp2px(MyApp.getContext(),2));
            }
            holder.team_left.setText(item.getH());
            holder.team_right.setText(item.getA());

            // This row type always shows "vs" in place of a score.
            holder.score.setText("vs");
            holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryText));
            ImageView collect = holder.collect;
            // Only a value of 1 counts as followed.
            if(1==item.getCo()) {
                collect.setImageResource(R.drawable.instant_sel_collection);
            }else {
                collect.setImageResource(R.drawable.instant_nor_collection);
            }
            // The flag is read at click time, so a second tap after a successful toggle requests
            // the opposite action.
            collect.setOnClickListener(view -> {
                String address;
                if(1==item.getCo()) {
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_CANCEL;
                }else {
                    address = HttpConst.ADDRESS_FOOTBALL_ATTENTION_ADD;
                }
                if(LoginService.isAutoLogin()) {
                    FootballService footballService = new FootballService();
                    // When logged in, nothing changes until the server reports success; a failure
                    // is only logged.
                    footballService.addAttention(address, item.getId(), new FootballService.AttentionCallback() {
                        @Override
                        public void result(int status) {
                            if (ResConst.RES_CODE_SUCCESS == status) {
                                // Posts to the main looper so the item, the local store and the
                                // icon are updated on the UI thread.
                                Handler handler = new Handler(MyApp.getContext().getMainLooper());

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is read again when the post runs. Cancel also
                                        // deletes the local record, while add inserts nothing
                                        // locally.
                                        if (1 == item.getCo()) {
                                            item.setCo(0);
                                            AttentionService.delete(item.getId());
                                            collect.setImageResource(R.drawable.instant_nor_collection);
                                        } else {
                                            item.setCo(1);
                                            collect.setImageResource(R.drawable.instant_sel_collection);
                                        }
                                        onViewBinderInterface.onRefreshAttentionCount();
                                    }
                                });
                            } else {
                                ViseLog.e("关注操作失败");
                            }
                        }
                    });
                }else {
                    // When logged out, the toggle stays local, and insert receives the item after
                    // its flag is already 1.
                    if(1==item.getCo()) {
                        AttentionService.delete(item.getId());
                        item.setCo(0);
                        collect.setImageResource(R.drawable.instant_nor_collection);
                    } else {
                        item.setCo(1);
                        collect.setImageResource(R.drawable.instant_sel_collection);
                        AttentionService.insert(item);
                    }

                    onViewBinderInterface.onRefreshAttentionCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host screen to open a match and to refresh its follow counter after any
     * toggle.
     */
    public interface OnViewBinderInterface {
        void onItemClick(ResultsRes.DataBean.ResultBean item);
        void onRefreshAttentionCount();
    }

    /**
     * Holds the row's views, found once per inflated row, plus the layout's original status
     * colours.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView name;
        TextView time;
        TextView round;
        ColorStateList roundColors;
        TextView week;
        TextView ranking_left;
        TextView ranking_right;
        AutofitTextView team_left;
        AutofitTextView team_right;
        ImageView collect;
        TextView score;
        LinearLayout llTeamLeft;
        LinearLayout llTeamRight;


        UIViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            llTeamLeft = itemView.findViewById(R.id.ll_team_left);
            llTeamRight = itemView.findViewById(R.id.ll_team_right);
            round = itemView.findViewById(R.id.round);
            // Captured before any bind recolours the view, so initData can restore the layout
            // colours on rows whose status is not abnormal.
            roundColors = round.getTextColors();
            week = itemView.findViewById(R.id.week);
            ranking_left = itemView.findViewById(R.id.ranking_left);
            team_left = itemView.findViewById(R.id.team_left);
            team_right = itemView.findViewById(R.id.team_right);
            ranking_right = itemView.findViewById(R.id.ranking_right);
            score = itemView.findViewById(R.id.score);
            collect = itemView.findViewById(R.id.collect);
            // Refreshes the shared static settings each time a holder is created.
            settings = SettingsService.getSettings();

        }
    }


}
