/*
 * Binds a list of expert project records into RecyclerView rows. Each row shows a two-line title,
 * a trimmed publish time, a play type, view and purchase counts or a free label, one or two
 * matches and a result icon. onCreateViewHolder inflates the row and registers the adapter itself
 * as that row's click listener. onBindViewHolder stores the holder in a shared field and then has
 * initData fill it from the record at that position. onClick turns the position saved as the row's
 * tag into a call to the registered item listener.
 */
package com.sysanix.live.mine.expert.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.TextViewUtil;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.entity.ProjectIngRes;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.ProjectConst;

import java.util.List;

public class ExpertHistoryProjectAdapter extends RecyclerView.Adapter<ExpertHistoryProjectAdapter.BookViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Holder of the latest bind; initData writes only through this field instead of taking the
     * holder as a parameter.
     */
    private BookViewHolder holder;
    /**
     * The caller's list, kept by reference rather than copied, so changes appear once the caller
     * notifies the adapter; getItemCount reads its size.
     */
    private List<ProjectIngRes.DataBean.RecListBean> list;
    /**
     * Stays null until setOnItemClickListener is called; while null, rows get no position tag and
     * onClick returns at once.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public ExpertHistoryProjectAdapter(Context context, List<ProjectIngRes.DataBean.RecListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        itemClickListener=listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_expert_project_history, viewGroup,false);
        BookViewHolder holder = new BookViewHolder(view);
        // One adapter instance is the click listener for every row, so rows are told apart by
        // their tag, not by the listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder v, final int position) {
        // Must be assigned before initData, which reads the shared field to find the views to
        // fill.
        holder=v;
        initData(position);
        if(itemClickListener==null){
            return;
        }
        // The position stored here is what onClick casts back to int; it is rewritten on every
        // bind, so a recycled row reports its current position.
        v.itemView.setTag(position);
    }

    private void initData(int position) {
        // Any exception below is caught and logged, for example a short time string or an empty
        // events list. Views not yet reached keep whatever the recycled row showed before.
        try {
            ProjectIngRes.DataBean.RecListBean data = list.get(position);
            TextViewUtil.setMaxEcplise(holder.title, 2, data.getDescription());//标题
            // Keeps characters 5 to 15 of the push time, an 11-character slice; a string shorter
            // than 16 characters throws and ends the bind here.
            holder.publishTime.setText(data.getPushTime().substring(5, 16));//时间
            holder.chuan.setText(ExpertService.getLotType(data.getLotType()));//玩法

            holder.eyes_val.setText(data.getReads() + "");//查看数
            holder.buyNum.setText(data.getBuys() + "");//购买数
            // A null free flag counts as paid; only the value 1 switches to the free label and
            // hides the purchase count and price views.
            if (data.getFree() != null && data.getFree() == 1) {
                holder.buyNum.setVisibility(View.GONE);
                holder.buyNums_des.setVisibility(View.GONE);
                holder.bi_img.setVisibility(View.GONE);
                holder.bi_val.setVisibility(View.GONE);
                holder.bi_des.setVisibility(View.VISIBLE);
                holder.bi_des.setText("免费");
            } else {
                holder.buyNum.setText(data.getBuys() + "");
                holder.buyNum.setVisibility(View.VISIBLE);
                holder.buyNums_des.setVisibility(View.VISIBLE);
                holder.bi_val.setText(ExpertService.formatDouble(data.getPrice()) + "");//查看彩豆
                holder.bi_img.setVisibility(View.VISIBLE);
                holder.bi_val.setVisibility(View.VISIBLE);
                holder.bi_des.setVisibility(View.VISIBLE);
                holder.bi_des.setText("币");
            }

            List<ProjectIngRes.DataBean.RecListBean.EventsBean> events = data.getEvents();
            // Index 0 always fills the top match block; an empty events list throws here and is
            // caught below.
            holder.teamName_top.setText(events.get(0).getLeagueName());
            holder.homeName_top.setText(events.get(0).getHome());
            holder.awayName_top.setText(events.get(0).getAway());
            // Match state 1 shows the score as home-away, so scores 2 and 1 give "2-1", in red;
            // other states leave the score view unchanged.
            if (data.getMatchState() == 1) {//已结束
                holder.vs_top.setText(events.get(0).getHomeScore() + "-" + events.get(0).getAwayScore());
                holder.vs_top.setTextColor(context.getResources().getColor(R.color.red_ml2));
            }

            // Only exactly two events fill the bottom block; any other count hides it.
            // layout_bottom is shown again whenever two events are bound.
            if (events.size() == 2) {
                holder.layout_bottom.setVisibility(View.VISIBLE);
                holder.teamName_bottom.setText(events.get(1).getLeagueName());
                holder.homeName_bottom.setText(events.get(1).getHome());
                holder.awayName_bottom.setText(events.get(1).getAway());
                if (data.getMatchState() == 1) {
                    holder.vs_bottom.setText(events.get(1).getHomeScore() + "-" + events.get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
                }
            } else {
                holder.layout_bottom.setVisibility(View.GONE);
                // Gives layout_top new full-width, wrap-content params whose top margin is 0 times
                // the screen density, which is 0 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) (0 * context.getResources().getDisplayMetrics().density);
                holder.layout_top.setLayoutParams(params);//第一场比赛上边距
            }

            // Only the three result constants set an icon; any other result leaves the image from
            // the row's previous bind.
            if(data.getResult()==ProjectConst.WIN_LOTTERY){//赢了
                holder.typeImg.setImageResource(R.drawable.push_winning);
            }else if(data.getResult()==ProjectConst.LOSE_LOTTERY){//输了
                holder.typeImg.setImageResource(R.drawable.push_loss);
            }else if(data.getResult()==ProjectConst.GO_LOTTERY){//走水
                holder.typeImg.setImageResource(R.drawable.push_go);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every row view once at creation so each bind reuses the references; the buyNum
     * field maps to the buyNums id.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView eyes_val, vs_bottom, vs_top, bi_img, buyNums_des, bi_des;
        RelativeLayout layout_top, layout_bottom;
        ImageView typeImg;
        TextView status, title, publishTime, buyNum, chuan, bi_val, teamName_top, homeName_top,
                awayName_top, teamName_bottom, homeName_bottom, awayName_bottom;

        BookViewHolder(View view) {
            super(view);
            eyes_val = view.findViewById(R.id.eyes_val);
            vs_bottom = view.findViewById(R.id.vs_bottom);
            vs_top = view.findViewById(R.id.vs_top);
            bi_img = view.findViewById(R.id.bi_img);
            buyNums_des = view.findViewById(R.id.buyNums_des);
            bi_des = view.findViewById(R.id.bi_des);
            layout_top = view.findViewById(R.id.layout_top);
            layout_bottom = view.findViewById(R.id.layout_bottom);
            typeImg = view.findViewById(R.id.typeImg);
            status = view.findViewById(R.id.status);
            title = view.findViewById(R.id.title);
            publishTime = view.findViewById(R.id.publishTime);
            buyNum = view.findViewById(R.id.buyNums);
            chuan = view.findViewById(R.id.chuan);
            bi_val = view.findViewById(R.id.bi_val);

            teamName_top = view.findViewById(R.id.teamName_top);
            homeName_top = view.findViewById(R.id.homeName_top);
            awayName_top = view.findViewById(R.id.awayName_top);

            teamName_bottom = view.findViewById(R.id.teamName_bottom);
            homeName_bottom = view.findViewById(R.id.homeName_bottom);
            awayName_bottom = view.findViewById(R.id.awayName_bottom);
        }
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener==null){
            return;
        }
        // Casts the tag set in onBindViewHolder back to the row position and hands it to the
        // listener.
        itemClickListener.onItemClick((int)v.getTag());
    }
}
