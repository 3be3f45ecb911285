/*
 * Binds one recommendation entry into the full rv_item_recommend_main2 row: an expert header, up
 * to two events, price, read count, description, a more/collapse toggle and a nested list of
 * related entries. onBindViewHolder runs initData, which fills the views and finally wires the
 * section listeners through setItemClick and more. It then runs initMoreRecycleView, which fills
 * or hides the nested list, and tags the row and its sections with the bind-time position. Clicks
 * reach the OnViewBinderInterface as a position plus an int. The nested list uses
 * RecommendChildViewBinder and opens ProjectDetailActivity for a tapped child entry.
 */
package com.sysanix.live.score.basketball.result.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.util.RecycleViewUtil;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.recommend.service.RecommendService;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * ViewBinder
 */
public class RecommendMainViewBinder extends ItemViewBinder<RecommendMainRes.DataBean.RecListBean, RecommendMainViewBinder.UIViewHolder> {

    /**
     * Receives clicks as (position, int). The section listeners check it for null before calling
     * it; the whole-row listener calls it directly.
     */
    private OnViewBinderInterface onViewBinderInterface;
    /**
     * Tab index from the caller. Only the value 4 changes the output: it switches the expert
     * statistic from the weekly repay rate to the seven-day hit rate.
     */
    private int mTabNum;

    public RecommendMainViewBinder(int tabNum, OnViewBinderInterface onViewBinderInterface) {
        this.onViewBinderInterface = onViewBinderInterface;
        this.mTabNum = tabNum;
    }

    @NonNull
    @Override
    protected UIViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.rv_item_recommend_main2, viewGroup, false);
        return new UIViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull UIViewHolder holder, @NonNull RecommendMainRes.DataBean.RecListBean item) {
        // The position is read once per bind and captured by the listeners and tags below, so a
        // row that moves without being rebound still reports this value.
        final int position = getPosition(holder);
        initData(holder, item);
        initMoreRecycleView(holder, item);
        // The tags hold the same bind-time position; the section listeners read them, but they
        // report the captured position.
        holder.itemView.setTag(position);
        holder.layout_list.setTag(position);
        holder.layout_expert.setTag(position);
        holder.layout_more.setTag(position);
        // The whole-row listener passes the item's id in the second slot, while the section
        // listeners pass layout resource ids there.
        holder.itemView.setOnClickListener(view -> onViewBinderInterface.onItemClick(position, item.getId()));
    }

    /**
     * Fills the row inside a single try block. An exception, for example from get(0) on an empty
     * events list, skips every later step, including the listener wiring at the end, and is only
     * printed.
     */
    private void initData(UIViewHolder holder, RecommendMainRes.DataBean.RecListBean item) {
        try {

            // 专家信息-----------------
            if (StringUtils.isNotNull(item.getExpertName())) {
                // 头像圆角设置
                ImageUtils.loadCircle(MyApp.getContext(), item.getExpertPic(), R.mipmap.my_nor_head, holder.icon);

                // 昵称
                String expertName = item.getExpertName();
                holder.name.setText(expertName);

                // The blue badge shows "<sevenTotal>中<sevenHit>" when
                // RecommendService.is7Score3Show accepts the hit count; for example, total 7 and
                // hit 5 give "7中5". Otherwise the badge is hidden.
                if (!RecommendService.is7Score3Show(item.getSevenHit())) {
                    holder.blueText.setVisibility(View.GONE);
                } else {
                    holder.blueText.setText(item.getSevenTotal() + "中" + item.getSevenHit());
                    holder.blueText.setVisibility(View.VISIBLE);
                }

                // The red badge shows the max-hit count followed by 连红 (4 gives "4连红") when
                // RecommendService.isRedShow accepts it. Otherwise the badge is hidden.
                if (!RecommendService.isRedShow(item.getMaxHit())) {
                    holder.redText.setVisibility(View.GONE);
                } else {
                    holder.redText.setText(item.getMaxHit() + "连红");
                    holder.redText.setVisibility(View.VISIBLE);
                }

                String labelValue;
                // Tab 4 labels the value 7场命中率 and uses sevenDayHitRate. Every other tab uses 周盈利率
                // with sevenRepayRate. Both append "%" to the value as it is.
                if (mTabNum == 4) {
                    labelValue = "7场命中率";
                    holder.huibaolu_val.setText(item.getSevenDayHitRate() + "%");
                } else {
                    labelValue = "周盈利率";
                    holder.huibaolu_val.setText(item.getSevenRepayRate() + "%");
                }
                holder.huibaolu_des.setText(labelValue);
                holder.layout_expert.setVisibility(View.VISIBLE);
            } else {
                // The whole expert header depends on StringUtils.isNotNull accepting the expert
                // name. Without a name the header is GONE and its inner views are left untouched.
                holder.layout_expert.setVisibility(View.GONE);
            }


            // 玩法类型-------------
            holder.chuan.setText(ExpertService.getLotType(item.getLotType()));


            //比赛时间
            holder.dateTime.setText(DateUtils.long2Date(item.getMatchTime()));


            // 推荐阅读次数
            holder.eyes_val.setText(item.getReads() + "");


            // 是否免费 & 价格
            if (item.getFree() == 1) {
                // free == 1 hides the coin icon; the paid branch shows it again so that a recycled
                // row does not keep the hidden state.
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
                // Status 2 or 3 shows the first event's score as home-away in red bold, for
                // example "98-87". Any other status shows "vs".
                holder.vs_top.setText(item.getEvents().get(0).getHomeScore() + "-" + item.getEvents().get(0).getAwayScore());
                holder.vs_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                holder.vs_top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.vs_top.setText("vs");
                // Color and typeface are reset here because a recycled row may still carry the red
                // bold style from an earlier scored item.
                holder.vs_top.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                holder.vs_top.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
                    // Same status rule for the second event, with the same style reset in the "vs"
                    // branch.
                    holder.vs_bottom.setText(item.getEvents().get(1).getHomeScore() + "-" + item.getEvents().get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ml2));
                    holder.vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.vs_bottom.setText("vs");
                    holder.vs_bottom.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_gray));
                    holder.vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                //客队名
                holder.awayName_bottom.setText(item.getEvents().get(1).getAway());

                holder.layout_bottom.setVisibility(View.VISIBLE);
            } else {
                // Only the first two events are shown. With exactly one event the second section
                // is GONE; with none, the get(0) calls above throw before this point.
                holder.layout_bottom.setVisibility(View.GONE);
            }

            //描述信息
            if (StringUtils.isNotNull(item.getDescription())) {
                // The description is set in full here. When StringUtils.isNotNull rejects it, the
                // text is cleared and the view is GONE.
                holder.des.setText(item.getDescription());
                holder.des.setVisibility(View.VISIBLE);
            } else {
                holder.des.setText("");
                holder.des.setVisibility(View.GONE);
            }

            //点击监听
            int position = getPosition(holder);
            // The listeners are wired last, so they are refreshed only when every earlier step in
            // the try block succeeded.
            setItemClick(holder, item, position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 更多里面的方案
    private void initMoreRecycleView(RecommendMainViewBinder.UIViewHolder holder, RecommendMainRes.DataBean.RecListBean item) {
        // The nested list stays hidden unless showMore is true and moreRes holds a non-empty
        // recList; for example, a loaded list with showMore false stays collapsed. On this path
        // moreList keeps its earlier entries, but they are not visible.
        if (item.getMoreRes() == null || !item.getShowMore() || item.getMoreRes().getData() == null
                || item.getMoreRes().getData().getRecList() == null || (item.getMoreRes().getData().getRecList().size() == 0)) {
            holder.recycler_view_more.setVisibility(View.GONE);
            return;
        }
        // moreList is the list handed to adapter.setItems in the holder constructor; it is
        // refilled in place and the adapter is then told that the whole data set changed.
        holder.moreList.clear();
        holder.moreList.addAll(item.getMoreRes().getData().getRecList());
        holder.adapter.notifyDataSetChanged();
        holder.recycler_view_more.setVisibility(View.VISIBLE);
    }


    /**
     * Wires the three tappable sections (content block, expert header and more toggle); each
     * reports the captured position together with its own layout id.
     */
    private void setItemClick(RecommendMainViewBinder.UIViewHolder holder, RecommendMainRes.DataBean.RecListBean item, final int position) {

        //整个方案内容
        holder.layout_list.setOnClickListener(view -> {
            if (onViewBinderInterface != null) {
                onViewBinderInterface.onItemClick(position, R.id.layout_list);
            }
        });
        //专家名头像处理
        holder.layout_expert.setOnClickListener(view -> {
            if (onViewBinderInterface != null) {
                int position1 = (int) view.getTag();
                onViewBinderInterface.onItemClick(position, R.id.layout_expert);
            }
        });
        //更多
        more(holder, position, item);
        holder.layout_more.setOnClickListener(view -> {
            if (onViewBinderInterface != null) {
                int position1 = (int) view.getTag();
                onViewBinderInterface.onItemClick(position, R.id.layout_more);
            }
        });
    }

    /**
     * 有多个相关方案时展示
     */
    private void more(RecommendMainViewBinder.UIViewHolder holder, int position, RecommendMainRes.DataBean.RecListBean item) {
        // hasMore == 1 shows the toggle at 38dp. The label follows whether more data is currently
        // shown (moreRes present and showMore true): "收起" with push_plan_closed, otherwise "更多方案"
        // with push_plan_an.
        if (item.getHasMore() == 1) {
            Drawable drawable;
            if (item.getMoreRes() != null && item.getShowMore()) { //有更多数据
                holder.more.setText("收起");
                drawable = MyApp.getContext().getResources().getDrawable(R.drawable.push_plan_closed);
            } else {
                holder.more.setText("更多方案");
                drawable = MyApp.getContext().getResources().getDrawable(R.drawable.push_plan_an);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; with empty bounds the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.more.setCompoundDrawables(null, null, drawable, null);//画在textView右侧
            ViewGroup.LayoutParams layoutParams = holder.more.getLayoutParams();
            // dp2px converts 38dp into pixels for the current screen density.
            layoutParams.height = AppUtil.dp2px(MyApp.getContext(), 38);
            holder.more.setLayoutParams(layoutParams);
            holder.more.setVisibility(View.VISIBLE);
        } else {
            // 没有更多方案时隐藏整个 "item的更多" 控件
            ViewGroup.LayoutParams layoutParams = holder.more.getLayoutParams();
            // Without more entries the toggle keeps 16dp of height; because INVISIBLE, unlike
            // GONE, still takes layout space, the row keeps a small gap there.
            layoutParams.height = AppUtil.dp2px(MyApp.getContext(), 16);
            holder.more.setLayoutParams(layoutParams);
            // The arrow is cleared so that a recycled row does not keep it from an earlier item.
            holder.more.setCompoundDrawables(null, null, null, null);
            holder.more.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnViewBinderInterface {
        /**
         * viewId carries a layout resource id for section clicks and the item's id for whole-row
         * clicks.
         */
        void onItemClick(int position, int viewId);
    }

    /**
     * View references for one inflated row, plus the nested list, its adapter and the backing
     * moreList; all are created once per holder and reused across binds.
     */
    public static class UIViewHolder extends RecyclerView.ViewHolder {
        View more_space;
        TextView eyes_val;
        RelativeLayout layout_expert;
        LinearLayout layout_list;
        TextView price_finish;
        View line_vertical2;
        RelativeLayout layout_bottom, layout_more;
        TextView more;
        ImageView icon;
        TextView name;
        ImageView grade;
        TextView blueText, redText, huibaolu_val, huibaolu_des;

        TextView chuan, dateTime;
        ImageView bi_img;
        TextView bi_val, teamName_top, homeName_top, vs_top, awayName_top, teamName_bottom, homeName_bottom, vs_bottom, awayName_bottom, des;

        //更多内容
        RecyclerView recycler_view_more;
        MultiTypeAdapter adapter;
        List<RecommendMainRes.DataBean.RecListBean> moreList = new ArrayList<>();

        UIViewHolder(View itemView) {
            super(itemView);


            //更多"嵌套"
            recycler_view_more = itemView.findViewById(R.id.recycler_view_more);
            // RecycleViewUtil gives the nested list a vertical layout before the adapter is
            // attached.
            RecycleViewUtil.setLinearLayoutVertical(recycler_view_more);
            adapter = new MultiTypeAdapter();
            // A tapped child entry opens ProjectDetailActivity from the activity that MyApp
            // reports as current, passing the child's code as the "code" extra.
            adapter.register(RecommendMainRes.DataBean.RecListBean.class, new RecommendChildViewBinder(bean -> {
                //"跳转"
                Intent intent = new Intent(MyApp.getContext().getCurrentActivity(), ProjectDetailActivity.class);
                intent.putExtra("code", bean.getCode());
                MyApp.getContext().getCurrentActivity().startActivity(intent);
            }));
            recycler_view_more.setAdapter(adapter);
            // The adapter starts with an empty moreList, which initMoreRecycleView fills when the
            // item has more entries to show.
            adapter.setItems(moreList);
            adapter.notifyDataSetChanged();

            more_space = itemView.findViewById(R.id.more_space);

            eyes_val = (TextView) itemView.findViewById(R.id.eyes_val);
            layout_expert = (RelativeLayout) itemView.findViewById(R.id.layout_expert);
            layout_list = (LinearLayout) itemView.findViewById(R.id.layout_list);

            price_finish = (TextView) itemView.findViewById(R.id.price_finish);
            line_vertical2 = itemView.findViewById(R.id.line_vertical2);

            layout_bottom = (RelativeLayout) itemView.findViewById(R.id.layout_bottom);
            layout_more = (RelativeLayout) itemView.findViewById(R.id.layout_more);
            more = (TextView) itemView.findViewById(R.id.more);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            grade = (ImageView) itemView.findViewById(R.id.grade);
            blueText = (TextView) itemView.findViewById(R.id.blueText);
            redText = (TextView) itemView.findViewById(R.id.redText);
            huibaolu_val = (TextView) itemView.findViewById(R.id.huibaolu_val);
            huibaolu_des = (TextView) itemView.findViewById(R.id.huibaolu_des);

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
