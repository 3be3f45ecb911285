/*
 * Binds a list of expert project records into RecyclerView rows. Each row shows title, publish
 * time, play type, optional match time, view and purchase counts or a free label, and one or two
 * matches whose scores appear once the state says ended. The view holder records the inflated
 * layout's default label text and score text and colours. Binding can then restore those defaults
 * when a recycled row last showed a free item or a finished score. Row clicks reach the registered
 * listener through a position tag set during binding.
 */
package com.sysanix.live.mine.expert.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.commom.util.TextViewUtil;
import com.sysanix.live.commom.util.ToastUtil;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.mine.expert.entity.ProjectIngRes;
import com.sysanix.live.mine.expert.service.ExpertService;
import com.sysanix.live.mine.util.StringUtils;
import com.sysanix.live.utils.DateUtils;

import java.util.List;

public class ExpertProjectIngAdapter extends RecyclerView.Adapter<ExpertProjectIngAdapter.BookViewHolder> implements View.OnClickListener{

    private Context context;
    /**
     * Holder of the latest bind; initData reads the views through this field, so onBindViewHolder
     * sets it first.
     */
    private BookViewHolder holder;
    private List<ProjectIngRes.DataBean.RecListBean> list;
    /**
     * While null, onBindViewHolder sets no position tag and onClick does nothing.
     */
    private OnRecyclerViewItemClickListener itemClickListener=null;

    public ExpertProjectIngAdapter(Context context, List<ProjectIngRes.DataBean.RecListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        itemClickListener=listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_expert_project_ing, viewGroup,false);
        BookViewHolder holder = new BookViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder v, final int position) {
        holder=v;
        // Relies on the holder field assigned just above rather than receiving the holder.
        initData(position);
        if(itemClickListener==null){
            return;
        }
        // onClick reads this tag back as the row position; each bind overwrites it, so reused rows
        // stay current.
        v.itemView.setTag(position);
    }

    private void initData(int position) {
        try {
            ProjectIngRes.DataBean.RecListBean data=list.get(position);
            TextViewUtil.setMaxEcplise(holder.title, 2, data.getDescription());
            // Keeps characters 5 to 15, an 11-character slice; a push time under 16 characters
            // throws and jumps to the catch below.
            holder.publishTime.setText(data.getPushTime().substring(5, 16));//时间
            holder.chuan.setText(ExpertService.getLotType(data.getLotType()));//玩法

            // Match time is written only when present; otherwise the view keeps the text it last
            // had.
            if(StringUtils.isNotNull(data.getMatchTime())){//比赛时间
                holder.dateTime.setText(DateUtils.long2Date(data.getMatchTime()));
            }

            holder.eyes_val.setText(data.getReads()+"");//查看数

            // Free rows hide counts and price but only retitle bi_des without changing its
            // visibility; a null flag is treated as paid.
            if(data.getFree()!=null && data.getFree()==1) {//免费
                holder.buyNum.setVisibility(View.GONE);
                holder.buyNums_des.setVisibility(View.GONE);
                holder.bi_img.setVisibility(View.GONE);
                holder.bi_val.setVisibility(View.GONE);
                holder.bi_des.setText("免费");
            }else {
                holder.buyNum.setText(data.getBuys()+"");//购买数
                holder.buyNum.setVisibility(View.VISIBLE);
                holder.buyNums_des.setVisibility(View.VISIBLE);
                holder.bi_val.setText(ExpertService.formatDouble(data.getPrice())+"");//查看彩豆
                holder.bi_val.setVisibility(View.VISIBLE);
                holder.bi_img.setVisibility(View.VISIBLE);
                holder.bi_des.setVisibility(View.VISIBLE);
                // Restores the label text captured from the inflated layout, undoing a free label
                // left by an earlier bind of this view.
                holder.bi_des.setText(holder.bi_des_text);
            }

            List<ProjectIngRes.DataBean.RecListBean.EventsBean> events = data.getEvents();
            // Index 0 always fills the top match block; an empty list throws and is caught below.
            holder.teamName_top.setText(events.get(0).getLeagueName());
            holder.homeName_top.setText(events.get(0).getHome());
            holder.awayName_top.setText(events.get(0).getAway());
            if(data.getMatchState()==1){//已结束
                // State 1 shows home-away in red, so scores 3 and 0 give "3-0"; otherwise the
                // saved default text and colour are put back.
                holder.vs_top.setText(events.get(0).getHomeScore()+"-"+events.get(0).getAwayScore());
                holder.vs_top.setTextColor(context.getResources().getColor(R.color.red_ml2));
            }else {
                holder.vs_top.setText(holder.vs_top_text);
                holder.vs_top.setTextColor(holder.vs_top_color);
            }

            // Any count other than exactly two hides the bottom match block; exactly two shows it
            // again on rebind.
            if(events.size()==2){
                holder.layout_bottom.setVisibility(View.VISIBLE);
                holder.teamName_bottom.setText(events.get(1).getLeagueName());
                holder.homeName_bottom.setText(events.get(1).getHome());
                holder.awayName_bottom.setText(events.get(1).getAway());
                if(data.getMatchState()==1){
                    holder.vs_bottom.setText(events.get(1).getHomeScore()+"-"+events.get(1).getAwayScore());
                    holder.vs_bottom.setTextColor(context.getResources().getColor(R.color.red_ml2));
                }else {
                    holder.vs_bottom.setText(holder.vs_bottom_text);
                    holder.vs_bottom.setTextColor(holder.vs_bottom_color);
                }
            }else {
                holder.layout_bottom.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // Besides logging, shows a short toast to the user whenever any step of the bind
            // fails.
            e.printStackTrace();
            new ToastUtil(context,"数据解析失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView eyes_val, vs_top, vs_bottom;
        RelativeLayout layout_bottom;
        TextView title,publishTime,buyNum,buyNums_des,chuan,dateTime;
        TextView bi_img, bi_val, bi_des;
        TextView teamName_top,homeName_top,awayName_top,teamName_bottom,homeName_bottom,awayName_bottom;
        /**
         * Defaults read from the freshly inflated layout in the constructor, used to reset
         * recycled rows that showed scores or the free label.
         */
        CharSequence bi_des_text, vs_top_text, vs_bottom_text;
        int vs_top_color, vs_bottom_color;

        BookViewHolder(View view) {
            super(view);
            eyes_val = view.findViewById(R.id.eyes_val);
            vs_top = view.findViewById(R.id.vs_top);
            vs_bottom = view.findViewById(R.id.vs_bottom);
            layout_bottom = view.findViewById(R.id.layout_bottom);
            title = view.findViewById(R.id.title);
            publishTime = view.findViewById(R.id.publishTime);
            buyNum = view.findViewById(R.id.buyNums);
            buyNums_des = view.findViewById(R.id.buyNums_des);
            chuan = view.findViewById(R.id.chuan);
            dateTime = view.findViewById(R.id.dateTime);
            bi_img = view.findViewById(R.id.bi_img);
            bi_val = view.findViewById(R.id.bi_val);
            bi_des = view.findViewById(R.id.bi_des);
            teamName_top = view.findViewById(R.id.teamName_top);
            homeName_top = view.findViewById(R.id.homeName_top);
            awayName_top = view.findViewById(R.id.awayName_top);
            teamName_bottom = view.findViewById(R.id.teamName_bottom);
            homeName_bottom = view.findViewById(R.id.homeName_bottom);
            awayName_bottom = view.findViewById(R.id.awayName_bottom);
            // These reads come after every findViewById and before any bind, so they capture the
            // layout's own text and colours.
            bi_des_text = bi_des.getText();
            vs_top_text = vs_top.getText();
            vs_top_color = vs_top.getCurrentTextColor();
            vs_bottom_text = vs_bottom.getText();
            vs_bottom_color = vs_bottom.getCurrentTextColor();
        }
    }


    @Override
    public void onClick(View v) {
        if(itemClickListener==null){
            return;
        }
        // Casts the tag set during binding back to the row position and passes it to the listener.
        itemClickListener.onItemClick((int)v.getTag());
    }
}
