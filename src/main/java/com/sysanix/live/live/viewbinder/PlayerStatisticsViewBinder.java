/*
 * Fills one table row per player with basketball box-score numbers and marks the players who lead
 * a category in red. The owner supplies the per-category maxima through the constructor or setMax.
 * onBindViewHolder compares each player's value against those maxima when it binds a row, so the
 * maxima must be set before the rows are bound or rebound. Rows whose player did not play are left
 * blank. Every row alternates between two background colours by adapter position. Holder gets its
 * views through ButterKnife.
 */
package com.sysanix.live.live.viewbinder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.utils.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerStatisticsViewBinder extends ItemViewBinder<BBLiveImdlRes.DataBean.PlayerStatistics, PlayerStatisticsViewBinder.Holder> {

    /**
     * Category maxima used only by isMax; a value of 0 means no highlight for that category.
     * max_qianLanBan is compared with offensive rebounds, max_houLanBan with defensive,
     * max_zongLanBan with total rebounds, max_zhuGong with assists, max_qiangDuan with steals,
     * max_gaiMao with blocks, max_shiWu with turnovers and max_fanGui with personal fouls.
     */
    private int max_score = 0;
    private int max_qianLanBan = 0;
    private int max_houLanBan = 0;
    private int max_zongLanBan = 0;
    private int max_zhuGong = 0;
    private int max_qiangDuan = 0;
    private int max_gaiMao = 0;
    private int max_shiWu = 0;
    private int max_fanGui = 0;

    /**
     * Leaves every maximum at 0, so no cell turns red until setMax is called.
     */
    public PlayerStatisticsViewBinder() {
    }



    public PlayerStatisticsViewBinder(int max_score, int max_qianLanBan, int max_houLanBan, int max_zongLanBan, int max_zhuGong, int max_qiangDuan, int max_gaiMao, int max_shiWu, int max_fanGui) {
        this.max_score = max_score;
        this.max_qianLanBan = max_qianLanBan;
        this.max_houLanBan = max_houLanBan;
        this.max_zongLanBan = max_zongLanBan;
        this.max_zhuGong = max_zhuGong;
        this.max_qiangDuan = max_qiangDuan;
        this.max_gaiMao = max_gaiMao;
        this.max_shiWu = max_shiWu;
        this.max_fanGui = max_fanGui;
    }

    /**
     * Replaces all nine maxima at once. Rows that are already bound keep their old colours until
     * they are bound again.
     */
    public void setMax(int max_score, int max_qianLanBan, int max_houLanBan, int max_zongLanBan, int max_zhuGong, int max_qiangDuan, int max_gaiMao, int max_shiWu, int max_fanGui) {
        this.max_score = max_score;
        this.max_qianLanBan = max_qianLanBan;
        this.max_houLanBan = max_houLanBan;
        this.max_zongLanBan = max_zongLanBan;
        this.max_zhuGong = max_zhuGong;
        this.max_qiangDuan = max_qiangDuan;
        this.max_gaiMao = max_gaiMao;
        this.max_shiWu = max_shiWu;
        this.max_fanGui = max_fanGui;
    }

    /**
     * Inflates item_player_statistics_basket without attaching it, because RecyclerView attaches
     * the row itself.
     */
    @NonNull
    @Override
    protected PlayerStatisticsViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PlayerStatisticsViewBinder.Holder(
                inflater.inflate(R.layout.item_player_statistics_basket, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PlayerStatisticsViewBinder.Holder holder, @NonNull BBLiveImdlRes.DataBean.PlayerStatistics item) {
        Log.w("最大值 onBindViewHolder",this.toString());
        // isPlay 0 blanks every stat cell and shows "未出场" (did not play) in the time column. Text
        // colours and the line-up icon are left untouched on this path.
        if(item.getIsPlay()==0){
            holder.tvLineUp.setText("");
            holder.tvTime.setText("未出场");
            holder.tvScore.setText( "");
            holder.tvFieldGoals.setText( "");
            holder.tvThreePoint.setText( "");
            holder.tvFreeThrows.setText( "");
            holder.tvOffensiveRebounds.setText( "");
            holder.tvDefensiveRebounds.setText( "");
            holder.tvRebounds.setText( "");
            holder.tvAssists.setText("");
            holder.tvSteals.setText( "");
            holder.tvBlocks.setText("");
            holder.tvTurnovers.setText( "");
            holder.tvFoulCount.setText( "");
        }else{
            // 是否首发
            if(item.getIsSubstitute() == 0){
                // A starter gets "是" (yes) and a jersey icon with 4dp padding. The else branch
                // clears the drawable, so a recycled row does not keep the icon of the previous
                // starter.
                holder.tvLineUp.setText("是");
                holder.tvLineUp.setCompoundDrawables(ResourceUtils.getDrawableById(R.drawable.icon_jersey), null,null, null);
                holder.tvLineUp.setCompoundDrawablePadding(ResourceUtils.dp2px(4));
            }else{
                holder.tvLineUp.setText("否");
                holder.tvLineUp.setCompoundDrawables(null, null,null, null);
            }
            // A duration of 12 shows as 12', while 0 shows an empty cell rather than 0'.
            if(item.getDuration()!=0){
                holder.tvTime.setText(item.getDuration() + "'" );
            }else{
                holder.tvTime.setText("");
            }

            holder.tvScore.setText( item.getPoints()+"" );
            // Made and attempted shots are joined with a hyphen, so 5 made out of 12 attempts
            // shows as 5-12.
            holder.tvFieldGoals.setText( item.getFieldGoalsScored()+"-"+item.getFieldGoalsTotal() );
            holder.tvThreePoint.setText( item.getThreePointsScored()+"-"+item.getThreePointsTotal() );
            holder.tvFreeThrows.setText( item.getFreeThrowsScored()+"-"+item.getFreeThrowsTotal() );
            holder.tvOffensiveRebounds.setText( item.getOffensiveRebounds()+"" );
            holder.tvDefensiveRebounds.setText( item.getDefensiveRebounds()+"" );
            holder.tvRebounds.setText( item.getRebounds()+"");
            holder.tvAssists.setText(item.getAssists()+"");
            holder.tvSteals.setText( item.getSteals()+"" );
            holder.tvBlocks.setText(item.getBlocks()+"");
            holder.tvTurnovers.setText( item.getTurnovers()+"" );
            holder.tvFoulCount.setText( item.getPersonFoul()+"" );
            // 最大值用红色显示
            if(isMax(item.getTurnovers(), max_shiWu)){
                holder.tvTurnovers.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvTurnovers.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getPersonFoul(), max_fanGui)){
                holder.tvFoulCount.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvFoulCount.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getBlocks(), max_gaiMao)){
                holder.tvBlocks.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvBlocks.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getSteals(), max_qiangDuan)){
                holder.tvSteals.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvSteals.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getAssists(), max_zhuGong)){
                holder.tvAssists.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvAssists.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getRebounds(), max_zongLanBan)){
                holder.tvRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getDefensiveRebounds(), max_houLanBan)){
                holder.tvDefensiveRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvDefensiveRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getOffensiveRebounds(), max_qianLanBan)){
                holder.tvOffensiveRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvOffensiveRebounds.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
            if(isMax(item.getPoints(), max_score)){
                holder.tvScore.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
            }else{
                holder.tvScore.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
            }
        }
        // Stripes the whole row: position 0 is white, position 1 uses colorPrimaryBg, and so on.
        if(getPosition(holder) % 2 == 0){
            holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.white ));
        }else {
            holder.itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.colorPrimaryBg ));
        }

    }

    /**
     * True only when the value equals the maximum and both are non-zero. For example, 12 and 12
     * gives true, while 0 and 0 gives false, so an all-zero category highlights nobody. Players
     * tied at the maximum are all highlighted.
     */
    private boolean isMax(int target,int max){
        if(target != 0 && max !=0 && target == max){
            return true;
        }else{
            return false;
        }
    }
    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is created, so the
     * fields can be used from onBindViewHolder onward.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_line_up)
        TextView tvLineUp;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_field_goals)
        TextView tvFieldGoals;
        @BindView(R.id.tv_three_point)
        TextView tvThreePoint;
        @BindView(R.id.tv_free_throws)
        TextView tvFreeThrows;
        @BindView(R.id.tv_offensive_rebounds)
        TextView tvOffensiveRebounds;
        @BindView(R.id.tv_defensive_rebounds)
        TextView tvDefensiveRebounds;
        @BindView(R.id.tv_rebounds)
        TextView tvRebounds;
        @BindView(R.id.tv_assists)
        TextView tvAssists;
        @BindView(R.id.tv_steals)
        TextView tvSteals;
        @BindView(R.id.tv_blocks)
        TextView tvBlocks;
        @BindView(R.id.tv_turnovers)
        TextView tvTurnovers;
        @BindView(R.id.tv_foulCount)
        TextView tvFoulCount;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
