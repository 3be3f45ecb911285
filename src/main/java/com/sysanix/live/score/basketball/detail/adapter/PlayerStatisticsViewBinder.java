/*
 * Binds one PlayerStatistics entry to a table row in a multitype RecyclerView list, and the same
 * view can show either a per-player line or a totals line. onCreateViewHolder inflates
 * item_player_statistics, and UIViewHolder looks up every cell once. onBindViewHolder hands each
 * item to initData, which decides whether the header shows, how the row is striped, which
 * sub-layout is visible, and what text and colours the cells get. Holders are recycled, so every
 * branch sets visibility, text and colour explicitly and nothing carries over from the row the
 * holder showed before.
 */
package com.sysanix.live.score.basketball.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One binder and one holder serve both player lines and totals lines; getIsTotal chooses between
 * them for each item, so no second view type is needed.
 */
public class PlayerStatisticsViewBinder extends ItemViewBinder<BBLiveImdlRes.DataBean.PlayerStatistics, PlayerStatisticsViewBinder.UIViewHolder> {

    @Override
    protected UIViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_player_statistics, parent, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(UIViewHolder holder, BBLiveImdlRes.DataBean.PlayerStatistics item) {
        initData(holder, item);
    }

    /**
     * Uses the holder's adapter position for the header and stripe decisions, so it has to run
     * while the holder belongs to the adapter. The whole body sits in one try block: if any call
     * throws, the stack trace is printed and the cells not yet reached keep whatever the previous
     * bind left in them.
     */
    private void initData(UIViewHolder holder, BBLiveImdlRes.DataBean.PlayerStatistics item) {
        try {
            // Only the row at position 0 shows the column header block, so the header scrolls with
            // the list as part of the first row. Every other row hides it with GONE, so it takes
            // no space there.
            if (getPosition(holder) == 0) {
                holder.layout_title.setVisibility(View.VISIBLE);
            } else {
                holder.layout_title.setVisibility(View.GONE);
            }
            // Rows are striped by position: odd positions get white and even positions get
            // colorPrimaryBg. For example, position 0 (the one with the header) is colorPrimaryBg
            // and position 1 is white. Only layout_value is painted here; the totals branch paints
            // layout_total itself.
            if (getPosition(holder) % 2 == 1) {
                holder.layout_value.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
            } else {
                holder.layout_value.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
            }

            // A getIsTotal value of 0 marks a single player's line, and any other value shows the
            // totals layout instead. Both sub-layouts live in the same inflated view, so each
            // branch shows one and hides the other.
            if(item.getIsTotal()==0) {
                holder.layout_value.setVisibility(View.VISIBLE);
                holder.layout_total.setVisibility(View.GONE);

                // When getIsPlay is 0, every stat cell is cleared and the time cell shows "未出场".
                // This keeps stale numbers from a recycled holder off a player who has no figures.
                if (item.getIsPlay() == 0) {
                    // 未出场的球员

                    holder.first.setText("");
                    holder.time.setText("未出场");
                    holder.score.setText("");
                    holder.touLan.setText("");
                    holder.threeFen.setText("");
                    holder.faQiu.setText("");
                    holder.qianLanBan.setText("");
                    holder.houLanBan.setText("");
                    holder.zongLanBan.setText("");
                    holder.zhuGong.setText("");
                    holder.qiangDuan.setText("");
                    holder.gaiMao.setText("");
                    holder.shiWu.setText("");
                    holder.fanGui.setText("");
                } else {
                    // 已出场的球员

                    if (item.getIsSubstitute() == 1) {
                        // A getIsSubstitute value of 1 puts "否" in the first column; any other
                        // value, including 0, puts "是".
                        holder.first.setText("否");
                    } else {
                        holder.first.setText("是");
                    }
                    // A zero duration leaves the time cell empty rather than showing 0'. Otherwise
                    // the minutes get a trailing apostrophe, so 32 becomes "32'".
                    if (item.getDuration() != 0) {
                        holder.time.setText(item.getDuration() + "'");
                    } else {
                        holder.time.setText("");
                    }
                    // Prefixing "" turns the int into a String so that setText(CharSequence) is
                    // called. A bare int would be taken by setText as a string resource id.
                    holder.score.setText("" + item.getPoints());
                    // Made and attempted counts are shown as scored-total, so 7 of 15 becomes
                    // "7-15". The three-point and free-throw cells below use the same format.
                    holder.touLan.setText(item.getFieldGoalsScored() + "-" + item.getFieldGoalsTotal());
                    holder.threeFen.setText(item.getThreePointsScored() + "-" + item.getThreePointsTotal());
                    holder.faQiu.setText(item.getFreeThrowsScored() + "-" + item.getFreeThrowsTotal());
                    holder.qianLanBan.setText("" + item.getOffensiveRebounds());
                    holder.houLanBan.setText("" + item.getDefensiveRebounds());
                    holder.zongLanBan.setText("" + item.getRebounds());
                    holder.zhuGong.setText("" + item.getAssists());
                    holder.qiangDuan.setText("" + item.getSteals());
                    holder.gaiMao.setText("" + item.getBlocks());
                    holder.shiWu.setText("" + item.getTurnovers());
                    holder.fanGui.setText("" + item.getPersonFoul());
                }

                // These nine checks run for played and unplayed rows alike. Each turns its cell
                // red_ml2 when the matching getIsMax flag is 1 and back to colorPrimaryTextDark
                // otherwise. The else side is what stops a recycled holder from keeping another
                // player's highlight.
                if (item.getIsMax_fanGui() == 1) {
                    holder.fanGui.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.fanGui.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_shiWu() == 1) {
                    holder.shiWu.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.shiWu.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_gaiMao() == 1) {
                    holder.gaiMao.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.gaiMao.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_qiangDuan() == 1) {
                    holder.qiangDuan.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.qiangDuan.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_zhuGong() == 1) {
                    holder.zhuGong.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.zhuGong.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_zongLanBan() == 1) {
                    holder.zongLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.zongLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_houLanBan() == 1) {
                    holder.houLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.houLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_qianLanBan() == 1) {
                    holder.qianLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.qianLanBan.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
                if (item.getIsMax_score() == 1) {
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                } else {
                    holder.score.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryTextDark));
                }
            }else{
                // Totals rows show only layout_total, and none of their cells get the max
                // highlighting. The holder has no totals cell for first or time, so those columns
                // are not filled here.
                holder.layout_value.setVisibility(View.GONE);
                holder.layout_total.setVisibility(View.VISIBLE);

                // Uses the same odd/even striping as the player branch, applied to layout_total
                // because layout_value is hidden in this branch.
                if (getPosition(holder) % 2 == 1) {
                    holder.layout_total.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
                } else {
                    holder.layout_total.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorPrimaryBg));
                }
                // The totals cells use the same text formats as the player cells, including
                // scored-total pairs such as "7-15".
                holder.score_total.setText("" + item.getPoints());
                holder.touLan_total.setText(item.getFieldGoalsScored() + "-" + item.getFieldGoalsTotal());
                holder.threeFen_total.setText(item.getThreePointsScored() + "-" + item.getThreePointsTotal());
                holder.faQiu_total.setText(item.getFreeThrowsScored() + "-" + item.getFreeThrowsTotal());
                holder.qianLanBan_total.setText("" + item.getOffensiveRebounds());
                holder.houLanBan_total.setText("" + item.getDefensiveRebounds());
                holder.zongLanBan_total.setText("" + item.getRebounds());
                holder.zhuGong_total.setText("" + item.getAssists());
                holder.qiangDuan_total.setText("" + item.getSteals());
                holder.gaiMao_total.setText("" + item.getBlocks());
                holder.shiWu_total.setText("" + item.getTurnovers());
                holder.fanGui_total.setText("" + item.getPersonFoul());
            }
        } catch (Exception e) {
            // The exception is only printed, so a bad item leaves a partly bound row instead of
            // stopping the list.
            e.printStackTrace();
        }
    }


    /**
     * Field initialisers run after super(itemView) has stored itemView, so each findViewById
     * lookup happens once per created holder and not on every bind.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {

        TextView houLanBan = itemView.findViewById(R.id.houLanBan);
        TextView fanGui_total = itemView.findViewById(R.id.fanGui_total);
        TextView shiWu_total = itemView.findViewById(R.id.shiWu_total);
        TextView gaiMao_total = itemView.findViewById(R.id.gaiMao_total);
        TextView qiangDuan_total = itemView.findViewById(R.id.qiangDuan_total);
        TextView zhuGong_total = itemView.findViewById(R.id.zhuGong_total);
        TextView zongLanBan_total = itemView.findViewById(R.id.zongLanBan_total);
        TextView houLanBan_total = itemView.findViewById(R.id.houLanBan_total);
        TextView qianLanBan_total = itemView.findViewById(R.id.qianLanBan_total);
        TextView fanGui = itemView.findViewById(R.id.fanGui);
        TextView shiWu = itemView.findViewById(R.id.shiWu);
        TextView gaiMao = itemView.findViewById(R.id.gaiMao);
        TextView qiangDuan = itemView.findViewById(R.id.qiangDuan);
        TextView zhuGong = itemView.findViewById(R.id.zhuGong);
        TextView zongLanBan = itemView.findViewById(R.id.zongLanBan);
        TextView qianLanBan = itemView.findViewById(R.id.qianLanBan);
        LinearLayout layout_value = itemView.findViewById(R.id.layout_value);
        LinearLayout layout_total = itemView.findViewById(R.id.layout_total);
        LinearLayout layout_title = itemView.findViewById(R.id.layout_title);
        TextView faQiu_total = itemView.findViewById(R.id.faQiu_total);
        TextView threeFen_total = itemView.findViewById(R.id.threeFen_total);
        TextView touLan_total = itemView.findViewById(R.id.touLan_total);
        TextView first = itemView.findViewById(R.id.first);
        TextView time = itemView.findViewById(R.id.time);
        TextView score = itemView.findViewById(R.id.score);
        TextView touLan = itemView.findViewById(R.id.touLan);
        TextView threeFen = itemView.findViewById(R.id.threeFen);
        TextView faQiu = itemView.findViewById(R.id.faQiu);
        TextView score_total = itemView.findViewById(R.id.score_total);

        UIViewHolder(View itemView) {
            super(itemView);
        }
    }
}
