/*
 * Binds the further plans attached to a recommendation record, shown inside a card of
 * RVRecommendMainAdapter2, to compact rows. Each row shows the lottery type, match time, read
 * count, price, one or two matches and a description cut to two lines. Each bind stores the holder
 * in a field that initData then reads, so the assignment must come first. The whole row is the
 * click target: the adapter registers itself on every row view and passes the position saved in
 * the row's tag to its OnItemClickListener.
 */
package com.sysanix.live.mine.expert.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.TextViewUtil;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.recommend.entity.RecommendMainRes;
import com.sysanix.live.utils.DateUtils;

import java.util.List;

/**
 * 推荐-更多方案
 */
public class RVRecommendMainMoreAdapter extends RecyclerView.Adapter<RVRecommendMainMoreAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    private List<RecommendMainRes.DataBean.RecListBean> mainList;
    private int tabNum;
    /**
     * Holder of the row being bound; onBindViewHolder sets it and only initData reads it.
     */
    private BookViewHolder holder;

    public RVRecommendMainMoreAdapter(Context context, List<RecommendMainRes.DataBean.RecListBean> mainList, int tabNum) {
        this.context = context;
        this.mainList = mainList;
        this.tabNum = tabNum;
    }

    /**
     * While it is null, rows are not tagged and clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_recommend_main_more, parent, false);
        BookViewHolder holder = new BookViewHolder(view);
        // This adapter handles every row click itself and finds the row's position from its tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder _holder, final int position) {
        // Must be set before initData, which writes through this field.
        holder = _holder;
        initData(position);
        if (onItemClickListener == null)
            return;
        // The tag holds the position that onClick reports; it is written only when a listener is
        // set.
        holder.itemView.setTag(position);
    }

    /**
     * Fills the same fields as the main card, without the expert block. An exception, such as an
     * empty events list, is printed, and the rest of the row keeps whatever it showed before.
     */
    private void initData(int position) {
        try {
            RecommendMainRes.DataBean.RecListBean itemBean = mainList.get(position);
            holder.chuan.setText(ExpertService.getLotType(itemBean.getLotType()));
            //时间
            holder.dateTime.setText(DateUtils.long2Date(itemBean.getMatchTime()));
            //阅读数
            holder.eyes_val.setText("" + itemBean.getReads());
            //免费？
            if (itemBean.getFree() == 1) {//免费
                // A free value of 1 shows "免费" and hides the coin icon; any other value shows the
                // price with the "币" suffix.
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
            // Status 2 or 3 shows the score in red bold instead of "vs"; for example, home 3 and
            // away 0 show "3-0".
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
                if (itemBean.getStatus() == 2 || itemBean.getStatus() == 3) {//状态2、3显示比分
                    holder.vs_bottom.setText(itemBean.getEvents().get(1).getHomeScore() + "-" + itemBean.getEvents().get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
                    holder.vs_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.vs_bottom.setText("vs");
                }
                //客队
                holder.awayName_bottom.setText(itemBean.getEvents().get(1).getAway());
                // Only the first two events are shown; with a single event, the second row is
                // hidden.
                holder.layout_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.layout_bottom.setVisibility(View.GONE);
            }
            //描述
            if (StringUtils.isNotNull(itemBean.getDescription())) {
                //设置其最大行数
                TextViewUtil.setMaxEcplise(holder.des, 2, itemBean.getDescription());
                // TextViewUtil.setMaxEcplise has already set the text, limited to two lines.
                holder.des.setVisibility(View.VISIBLE);
            } else {
                // The text is cleared before hiding, so a reused row keeps no old text.
                holder.des.setText("");
                holder.des.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //click
    @Override
    public void onClick(View v) {
        // Returning early means the tag is never read when no listener exists, and the tag is only
        // written when one does.
        if (onItemClickListener == null)
            return;
        int position;
        // Every view id falls to default, so any clicked row reports its tagged position.
        switch (v.getId()) {
            default:
                position = (int) v.getTag();
                onItemClickListener.onItemClick(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    /**
     * Looks up the row views from rv_item_recommend_main_more once per holder.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView eyes_val;
        TextView price_finish;
        View line_vertical2;
        RelativeLayout layout_bottom;
        TextView more;
        ImageView grade;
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

            eyes_val = view.findViewById(R.id.eyes_val);
            price_finish = view.findViewById(R.id.price_finish);
            line_vertical2 = view.findViewById(R.id.line_vertical2);
            layout_bottom = view.findViewById(R.id.layout_bottom);
            more = view.findViewById(R.id.more);

            grade = view.findViewById(R.id.grade);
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

    public interface OnItemClickListener {
        /**
         * position is the row's index in this adapter's own list, which is the copy made by the
         * main adapter.
         */
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position.
        return position;
    }
}
