/*
 * Binds one recommendation entry (RecListBean) into the compact rv_item_recommend_main_more row,
 * which serves as the nested list inside RecommendMainViewBinder rows. onCreateViewHolder inflates
 * the row and UIViewHolder looks its views up once. onBindViewHolder then fills them through
 * initData and sends a tap on the row to the OnViewBinderInterface given to the constructor. The
 * row reads the first event of the item unconditionally and shows a second event section only when
 * a second event exists. The binder keeps no per-item state, so each bind rewrites the views it
 * touches.
 */
package com.sysanix.live.score.basketball.result.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.TextViewUtil;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.utils.DateUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ViewBinder 每一个"更多"里的内容 item
 */
public class RecommendChildViewBinder extends ItemViewBinder<RecommendMainRes.DataBean.RecListBean, RecommendChildViewBinder.UIViewHolder> {

    /**
     * Receives the bound item when its row is tapped; the click listener calls it without a null
     * check, so the constructor argument must not be null.
     */
    private OnViewBinderInterface onViewBinderInterface;

    public RecommendChildViewBinder(OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the row's layout params be resolved against it.
        View root = layoutInflater.inflate(R.layout.rv_item_recommend_main_more, viewGroup, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull RecommendMainRes.DataBean.RecListBean item) {
        getPosition(holder);
        initData(holder, item);
        // The listener captures this bind's item, so a recycled row reports the item it currently
        // shows; each bind replaces the previous listener.
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(item));
    }

    /**
     * Fills the texts and visibilities of the row from the item inside one try block. If any step
     * throws, for example get(0) on an empty events list, the remaining views keep whatever the
     * row showed at its previous bind, and the exception is only printed.
     */
    private void initData(UIViewHolder holder, RecommendMainRes.DataBean.RecListBean item) {
        try {

            // 玩法类型
            holder.chuan.setText(ExpertService.getLotType(item.getLotType()));

            //比赛时间
            holder.dateTime.setText(DateUtils.long2Date(item.getMatchTime()));

            // 推荐阅读次数
            holder.eyes_val.setText(item.getReads() + "");

            // 是否免费 & 价格
            if (item.getFree() == 1) {
                // A free item (free == 1) shows a fixed label and hides the coin icon. Any other
                // value shows the formatted price with a coin suffix and shows the icon again,
                // which a recycled row needs after it was hidden.
                holder.bi_val.setText("免费");
                holder.bi_img.setVisibility(View.GONE);
            } else {
                holder.bi_val.setText(ExpertService.formatDouble(item.getPrice()) + "币");
                holder.bi_img.setVisibility(View.VISIBLE);
            }

            //第一个比赛信息
            //联赛名称
            holder.teamName_top.setText(item.getEvents().get(0).getLeagueName());
            //主队名
            holder.homeName_top.setText(item.getEvents().get(0).getHome());
            //比分或vs
            if ((item.getStatus() == 2) || (item.getStatus() == 3)) {
                // For item status 2 or 3 the slot shows the first event's score as home-away in
                // red_ml2 bold. For example, homeScore 98 and awayScore 87 give "98-87"; any other
                // status shows "vs".
                holder.vs_top.setText(item.getEvents().get(0).getHomeScore() + "-" + item.getEvents().get(0).getAwayScore());
                holder.vs_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                holder.vs_top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.vs_top.setText("vs");
            }
            //客队名
            holder.awayName_top.setText(item.getEvents().get(0).getAway());

            // 第二个比赛
            if ((item.getEvents().size()) > 1) {
                // 联赛名称
                holder.teamName_bottom.setText(item.getEvents().get(1).getLeagueName());
                //主队名
                holder.homeName_bottom.setText(item.getEvents().get(1).getHome());
                //比分或vs
                if ((item.getStatus() == 2) || (item.getStatus() == 3)) {
                    // Same score-or-vs rule as for the first event, still decided by the item's
                    // status and not by the event's own data.
                    holder.vs_bottom.setText(item.getEvents().get(1).getHomeScore() + "-" + item.getEvents().get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                    holder.vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.vs_bottom.setText("vs");
                }
                //客队名
                holder.awayName_bottom.setText(item.getEvents().get(1).getAway());

                holder.layout_bottom.setVisibility(View.VISIBLE);
            } else {
                // With a single event the second section is GONE, so a recycled row drops the
                // previous item's second event; events after the second are never displayed in
                // this row.
                holder.layout_bottom.setVisibility(View.GONE);
            }

            //描述信息
            if (StringUtils.isNotNull(item.getDescription())) {
                // When StringUtils.isNotNull accepts the description, it is passed with the value
                // 2 to TextViewUtil.setMaxEcplise. Otherwise the text is cleared and the view is
                // removed from layout.
                TextViewUtil.setMaxEcplise(holder.des, 2, item.getDescription());
                holder.des.setVisibility(View.VISIBLE);
            } else {
                holder.des.setText("");
                holder.des.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click callback for this row type; it hands back the whole bound item, unlike the main
     * binder's callback, which passes a position and an int.
     */
    public interface OnViewBinderInterface {
        void onItemClick(RecommendMainRes.DataBean.RecListBean item);
    }

    /**
     * Holds the row's view references, looked up once per inflated row so that binds do not search
     * the view tree again.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        TextView eyes_val, price_finish;
        View line_vertical2;
        RelativeLayout layout_bottom;
        TextView more;
        ImageView grade;
        TextView chuan, dateTime;
        ImageView bi_img;
        TextView bi_val, teamName_top, homeName_top, vs_top, awayName_top, teamName_bottom, homeName_bottom, vs_bottom, awayName_bottom, des;

        /**
         * Each cast must match the widget type declared for that id in
         * rv_item_recommend_main_more, or construction throws ClassCastException.
         */
        UIViewHolder(View itemView) {
            super(itemView);
            eyes_val = (TextView) itemView.findViewById(R.id.eyes_val);
            price_finish = (TextView) itemView.findViewById(R.id.price_finish);
            line_vertical2 = itemView.findViewById(R.id.line_vertical2);
            layout_bottom = (RelativeLayout) itemView.findViewById(R.id.layout_bottom);
            more = (TextView) itemView.findViewById(R.id.more);
            grade = (ImageView) itemView.findViewById(R.id.grade);

            chuan = (TextView) itemView.findViewById(R.id.chuan);
            dateTime = (TextView) itemView.findViewById(R.id.dateTime);

            bi_img = (ImageView) itemView.findViewById(R.id.bi_img);
            bi_val = (TextView) itemView.findViewById(R.id.bi_val);

            teamName_top = (TextView) itemView.findViewById(R.id.teamName_top);
            homeName_top = (TextView) itemView.findViewById(R.id.homeName_top);
            vs_top = (TextView) itemView.findViewById(R.id.vs_top);
            awayName_top = (TextView) itemView.findViewById(R.id.awayName_top);
            teamName_bottom = (TextView) itemView.findViewById(R.id.teamName_bottom);
            homeName_bottom = (TextView) itemView.findViewById(R.id.homeName_bottom);
            vs_bottom = (TextView) itemView.findViewById(R.id.vs_bottom);
            awayName_bottom = (TextView) itemView.findViewById(R.id.awayName_bottom);
            des = (TextView) itemView.findViewById(R.id.des);
        }
    }
}
