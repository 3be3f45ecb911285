/*
 * Binds each recommendation record to a card showing the expert's avatar, name and hit figures,
 * the lottery type, match time, read count, price, one or two matches and a description.
 * onBindViewHolder first fills the card through initData, which also sets the click handlers and
 * the more/collapse row, and then builds a nested list of further plans with
 * RVRecommendMainMoreAdapter when the record carries them. Clicks on the card body, the expert
 * block and the more row go to the OnItemClickListener as the position plus the id of the clicked
 * area, so the host decides what each click does. tabNum picks which rate the expert block shows.
 */
package com.sysanix.live.mine.expert.detail.adapter;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.mine.expert.detail.activity.ProjectDetailActivity;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.constant.RecommendConst;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.recommend.service.RecommendService;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class RVRecommendMainAdapter2 extends RecyclerView.Adapter<RVRecommendMainAdapter2.BookViewHolder> implements View.OnClickListener {

    /**
     * Used for inflating, image loading and resources, and for starting the detail screen from
     * nested items.
     */
    private Context context;
    /**
     * Records shown, one per card; the list is stored by reference, not copied, and its size is
     * the item count.
     */
    private List<RecommendMainRes.DataBean.RecListBean> mainList;
    /**
     * Compared with RecommendConst.TAB_NUM_MINGZHONGLU to choose between the seven-match hit rate
     * and the weekly profit rate; it is also passed to each nested adapter.
     */
    private int tabNum;

    public RVRecommendMainAdapter2(Context context, List<RecommendMainRes.DataBean.RecListBean> mainList, int tabNum) {
        this.context = context;
        this.mainList = mainList;
        this.tabNum = tabNum;
    }

    /**
     * Receives card clicks; while it is null, no click is reported and no position tags are
     * written.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_main2, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        // The card fields are filled before the nested list is set up; both steps read the record
        // at the same position.
        initData(holder, position);

        initMoreRecycleView(holder, position);

        // With no listener, binding ends here and the position tags are left as they were.
        if (onItemClickListener == null)
            return;
        holder.itemView.setTag(position);
        holder.layout_list.setTag(position);
        holder.layout_expert.setTag(position);
        holder.layout_more.setTag(position);
    }

    /**
     * Writes one record into the holder's views inside one try block. An exception, such as get(0)
     * on an empty events list, is printed, and the rest of this bind is skipped, including the
     * click wiring.
     */
    private void initData(BookViewHolder holder, int position) {
        try {
            RecommendMainRes.DataBean.RecListBean itemBean = mainList.get(position);
            //专家信息
            if (StringUtils.isNotNull(itemBean.getExpertName())) {
                //头像
                ImageUtils.loadCircle(context, itemBean.getExpertPic(), R.mipmap.my_nor_head, holder.icon);
                //名称
                holder.name.setText(itemBean.getExpertName());
                //蓝字
                if (!RecommendService.is7Score3Show(itemBean.getSevenHit())) {
                    holder.blueText.setVisibility(View.GONE);
                } else {
                    // Example: sevenTotal 7 and sevenHit 5 give "7中5".
                    holder.blueText.setText(itemBean.getSevenTotal() + "中" + itemBean.getSevenHit());
                }
                //红字
                if (!RecommendService.isRedShow(itemBean.getMaxHit())) {
                    holder.redText.setVisibility(View.GONE);
                } else {
                    // Example: maxHit 4 gives "4连红".
                    holder.redText.setText(itemBean.getMaxHit() + "连红");
                }
                //回报率
                String huibaolu_des = "周盈利率";
                if (tabNum == RecommendConst.TAB_NUM_MINGZHONGLU) {//7场命中率
                    huibaolu_des = "7场命中率";
                    // Example: a rate of 60 shows as "60%"; the value is appended as it is, with
                    // no rounding here.
                    holder.huibaolu_val.setText(itemBean.getSevenDayHitRate() + "%");
                } else {//周盈利率
                    holder.huibaolu_val.setText(itemBean.getSevenRepayRate() + "%");
                }
                holder.huibaolu_des.setText(huibaolu_des);
                holder.layout_expert.setVisibility(View.VISIBLE);
            } else {
                // Records without an expert name hide the whole expert block, including the avatar
                // and the rates.
                holder.layout_expert.setVisibility(View.GONE);
            }
            // Filled for every record, whether or not the expert block is shown.
            holder.chuan.setText(ExpertService.getLotType(itemBean.getLotType()));
            //时间
            holder.dateTime.setText(DateUtils.long2Date(itemBean.getMatchTime()));
            //阅读数
            holder.eyes_val.setText("" + itemBean.getReads());
            //免费？
            if (itemBean.getFree() == 1) {//免费
                // A free value of 1 means free. Any other value shows the price in coins with the
                // coin icon.
                holder.bi_val.setText("免费");
                holder.bi_img.setVisibility(View.GONE);
            } else {
                String priceStr = ExpertService.formatDouble(itemBean.getPrice());
                holder.bi_val.setText(priceStr + "币");
                holder.bi_img.setVisibility(View.VISIBLE);
            }
            //比赛信息
            //第1场
            //赛事
            holder.teamName_top.setText(itemBean.getEvents().get(0).getLeagueName());
            //主队
            holder.homeName_top.setText(itemBean.getEvents().get(0).getHome());
            // Status 2 or 3 replaces "vs" with the score in red bold; for example, home 2 and away
            // 1 show "2-1". Status belongs to the whole record, not to each match.
            if (itemBean.getStatus() == 2 || itemBean.getStatus() == 3) {//状态2、3显示比分
                holder.vs_top.setText(itemBean.getEvents().get(0).getHomeScore() + "-" + itemBean.getEvents().get(0).getAwayScore());
                holder.vs_top.setTextColor(context.getResources().getColor(R.color.red_ml2));
                holder.vs_top.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.vs_top.setText("vs");
            }
            //客队
            holder.awayName_top.setText(itemBean.getEvents().get(0).getAway());
            //第2场
            if (itemBean.getEvents().size() > 1) {//有第2场
                //赛事
                holder.teamName_bottom.setText(itemBean.getEvents().get(1).getLeagueName());
                //主队
                holder.homeName_bottom.setText(itemBean.getEvents().get(1).getHome());
                // Uses the same status rule as the first match, with the second event's scores.
                if (itemBean.getStatus() == 2 || itemBean.getStatus() == 3) {//状态2、3显示比分
                    holder.vs_bottom.setText(itemBean.getEvents().get(1).getHomeScore() + "-" + itemBean.getEvents().get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
                    holder.vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.vs_bottom.setText("vs");
                }
                //客队
                holder.awayName_bottom.setText(itemBean.getEvents().get(1).getAway());
                // The second match row appears only when events has two or more entries; any
                // entries after the second are not shown.
                holder.layout_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.layout_bottom.setVisibility(View.GONE);
            }
            //描述
            if (StringUtils.isNotNull(itemBean.getDescription())) {
                holder.des.setText(itemBean.getDescription());
                holder.des.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared as well as hidden, so no earlier text stays in the reused
                // view.
                holder.des.setText("");
                holder.des.setVisibility(View.GONE);
            }

            // Click wiring runs last, so it happens only when every earlier step succeeded.
            setItemClick(holder, itemBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the nested list of further plans only when showMore is true, moreRes, its data and its
     * recList are all non-null, and recList is not empty. In every other case the nested list is
     * hidden.
     */
    private void initMoreRecycleView(BookViewHolder holder, int position) {
        if (mainList.get(position).getMoreRes() != null && mainList.get(position).getShowMore()
                && mainList.get(position).getMoreRes().getData() != null && mainList.get(position).getMoreRes().getData().getRecList() != null
                && mainList.get(position).getMoreRes().getData().getRecList().size() != 0) {

            // The nested adapter gets a copy of recList, so it holds its own list.
            List<RecommendMainRes.DataBean.RecListBean> list = new ArrayList<>();
            list.addAll(mainList.get(position).getMoreRes().getData().getRecList());

            // Each bind of this position creates a new layout manager and a new nested adapter.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            holder.recycler_view_more.setLayoutManager(mLayoutManager);
            RVRecommendMainMoreAdapter moreAdapter = new RVRecommendMainMoreAdapter(context, list, tabNum);
            holder.recycler_view_more.setAdapter(moreAdapter);
            // position1 is the nested row's position; the code is read again from this record's
            // recList, not from the copy.
            moreAdapter.setOnItemClickListener((position1) -> {
                //点击查看详情
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                // The detail screen receives the plan's code under the extra key "code".
                intent.putExtra("code", mainList.get(position).getMoreRes().getData().getRecList().get(position1).getCode());
                context.startActivity(intent);
            });
            holder.recycler_view_more.setVisibility(View.VISIBLE);
        } else
            holder.recycler_view_more.setVisibility(View.GONE);
    }

    /**
     * Sets three click handlers. Each one reports the position captured at bind time together with
     * the id of the clicked area.
     */
    private void setItemClick(BookViewHolder holder, RecommendMainRes.DataBean.RecListBean itemBean, int position) {
        holder.layout_list.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position, R.id.layout_list);
        });

        holder.layout_expert.setOnClickListener(view -> {
            if (onItemClickListener == null)
                return;
            int p = (int) view.getTag();
            onItemClickListener.onItemClick(position, R.id.layout_expert);
        });

        //更多方案
        more(holder, position, itemBean);

        holder.layout_more.setOnClickListener(view -> {
            if (onItemClickListener == null)
                return;
            int p = (int) view.getTag();
            onItemClickListener.onItemClick(position, R.id.layout_more);
        });
    }

    /**
     * Sets the more row's label, arrow and height from hasMore and from whether the nested list is
     * expanded.
     */
    private void more(BookViewHolder holder, int position, RecommendMainRes.DataBean.RecListBean itemBean) {
        //更多方案
        if (itemBean.getHasMore() == 1) {
            // The collapsed state shows "更多方案" with the open arrow. When moreRes is loaded and
            // showMore is true, the row switches to "收起" with the close arrow.
            String str = "更多方案";
            Drawable drawable = context.getResources().getDrawable(R.drawable.push_plan_an);
            if (itemBean.getMoreRes() != null && itemBean.getShowMore()) {
                str = "收起";
                drawable = context.getResources().getDrawable(R.drawable.push_plan_closed);
            }
            // setCompoundDrawables draws a drawable only when it has bounds, so the bounds are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.more.setCompoundDrawables(null, null, drawable, null);
            holder.more.setText(str);
            //设置高度
            ViewGroup.LayoutParams layoutParams = holder.more.getLayoutParams();
            // The row is 38dp tall while the more label is shown.
            layoutParams.height = AppUtil.dp2px(context, 38);
            holder.more.setLayoutParams(layoutParams);
            //显示
            holder.more.setVisibility(View.VISIBLE);
        } else {//隐藏更多箭头
            ViewGroup.LayoutParams layoutParams = holder.more.getLayoutParams();
            // When hasMore is not 1, the row shrinks to 16dp and becomes INVISIBLE, so it still
            // keeps that height as a gap.
            layoutParams.height = AppUtil.dp2px(context, 16);
            holder.more.setLayoutParams(layoutParams);
            holder.more.setCompoundDrawables(null, null, null, null);
            holder.more.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    /**
     * Looks up the card's views from rv_item_recommend_main2 once per holder, so binding does not
     * search the view tree again.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_more;
        View more_space;
        TextView eyes_val;
        RelativeLayout layout_expert;
        LinearLayout layout_list;
        TextView price_finish;
        View line_vertical2;
        RelativeLayout layout_bottom;
        RelativeLayout layout_more;
        TextView more;
        ImageView icon;
        TextView name;
        ImageView grade;
        TextView blueText;
        TextView redText;
        TextView huibaolu_val;
        TextView huibaolu_des;
        TextView chuan;
        TextView dateTime;
        ImageView bi_img;
        TextView bi_val;
        TextView teamName_top;
        TextView homeName_top;
        TextView vs_top;
        TextView awayName_top;
        TextView teamName_bottom;
        TextView homeName_bottom;
        TextView vs_bottom;
        TextView awayName_bottom;
        TextView des;

        BookViewHolder(final View view) {
            super(view);

            recycler_view_more = view.findViewById(R.id.recycler_view_more);
            more_space = view.findViewById(R.id.more_space);
            eyes_val = view.findViewById(R.id.eyes_val);
            layout_expert = view.findViewById(R.id.layout_expert);
            layout_list = view.findViewById(R.id.layout_list);
            price_finish = view.findViewById(R.id.price_finish);
            line_vertical2 = view.findViewById(R.id.line_vertical2);
            layout_bottom = view.findViewById(R.id.layout_bottom);
            layout_more = view.findViewById(R.id.layout_more);
            more = view.findViewById(R.id.more);

            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            grade = view.findViewById(R.id.grade);
            blueText = view.findViewById(R.id.blueText);
            redText = view.findViewById(R.id.redText);
            huibaolu_val = view.findViewById(R.id.huibaolu_val);
            huibaolu_des = view.findViewById(R.id.huibaolu_des);

            chuan = view.findViewById(R.id.chuan);
            dateTime = view.findViewById(R.id.dateTime);
            bi_img = view.findViewById(R.id.bi_img);
            bi_val = view.findViewById(R.id.bi_val);

            teamName_top = view.findViewById(R.id.teamName_top);
            homeName_top = view.findViewById(R.id.homeName_top);
            vs_top = view.findViewById(R.id.vs_top);
            awayName_top = view.findViewById(R.id.awayName_top);

            teamName_bottom = view.findViewById(R.id.teamName_bottom);
            homeName_bottom = view.findViewById(R.id.homeName_bottom);
            vs_bottom = view.findViewById(R.id.vs_bottom);
            awayName_bottom = view.findViewById(R.id.awayName_bottom);

            des = view.findViewById(R.id.des);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener == null)
            return;
    }

    /**
     * Implemented by the host; viewId is R.id.layout_list, R.id.layout_expert or R.id.layout_more.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int viewId);
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
