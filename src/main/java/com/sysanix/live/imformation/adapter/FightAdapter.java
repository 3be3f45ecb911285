/*
 * Shows one match per RecyclerView item, each cell being half the screen width minus 6dp, with a
 * title, a time or status line, and two team rows of logo, name and score. Every field comes from
 * the list entry at the bound position. The status code from getS decides whether the time or a
 * status text is shown, which colour it takes, and whether the scores appear as "-". Clicks and
 * long presses on a cell go to the adapter itself, which reads the position tag set during binding
 * and forwards it to the OnRecyclerViewItemClickListener.
 */
package com.sysanix.live.imformation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysanix.live.R;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.view.OnRecyclerViewItemClickListener;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.DateUtils;
import com.sysanix.live.utils.ImageUtils;

import java.util.List;

public class FightAdapter extends RecyclerView.Adapter<FightAdapter.BookViewHolder> implements View.OnClickListener,View.OnLongClickListener {
    // 单击事件回调接口
    private OnRecyclerViewItemClickListener itemClickListener = null;
    Context context;
    /**
     * Held by reference rather than copied, so callers must notify the adapter after changing it.
     */
    List<CompetitionRes.DataBean> list;

    public class BookViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView round;
        ImageView img_top;
        TextView team_top;
        TextView score_top;
        ImageView img_bottom;
        TextView team_bottom;
        TextView score_bottom;

        public BookViewHolder(View parent) {
            super(parent);
            LinearLayout linearLayout=parent.findViewById(R.id.item_recycleview);
            // The width comes from the screen, not from the parent: half the screen width minus
            // 6dp.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtil.getScreenWidth(MyApp.getContext()) /2- AppUtil.dp2px(MyApp.getContext(),6),
                LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            title=parent.findViewById(R.id.title);
            round=parent.findViewById(R.id.round);
            img_top=parent.findViewById(R.id.img_top);
            team_top=parent.findViewById(R.id.team_top);
            score_top=parent.findViewById(R.id.score_top);
            img_bottom=parent.findViewById(R.id.img_bottom);
            team_bottom=parent.findViewById(R.id.team_bottom);
            score_bottom=parent.findViewById(R.id.score_bottom);
        }
    }


    public FightAdapter(Context context, List<CompetitionRes.DataBean> list) {
        this.context = context;
        this.list=list;
    }
    //设置ViewHolder单击事件回调
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_fight, parent, false);
        BookViewHolder vh = new BookViewHolder(view);
        //控件绑定事件单击事件
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return vh;
    }
    /*
     * RecyclerView.Adapter子类必须要重载的方法2
     * 用于对控件数据进行绑定，每次数据重新展示时
     * 即使ViewHolder已经不再是原来的ViewHolder，
     * 即从缓存列表返回ViewHolder，重新在这里进行绑定
     * */
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
       holder.title.setText(list.get(position).getL());

        String matchTime=list.get(position).getMt();
       // Status 1 with a non-empty time string shows the time. Any other status, or a missing
       // time, shows the CompEnum text for the status instead.
       if(list.get(position).getS()==1 && !TextUtils.isEmpty(matchTime)){
           // The time string must be at least 16 characters long, because characters up to index
           // 16 are cut out. When its first ten characters equal DateUtils.getTomorrow(), the line
           // shows a prefix plus characters 11 to 15; otherwise it shows characters 5 to 15.
           if(matchTime.substring(0,10).equals(DateUtils.getTomorrow())){
               holder.round.setText("明日"+ matchTime.substring(11,16));
           }else {
               holder.round.setText(list.get(position).getMt().substring(5, 16));
           }
           holder.round.setTextColor(context.getResources().getColor(R.color.text_gray));
       }else {
           holder.round.setText(CompEnum.getValueByKey(list.get(position).getS()));
           // The primary colour is the default; status 8 turns the text gray, and any status that
           // FbUtils.isExceptionNoStart accepts turns it red.
           holder.round.setTextColor(context.getResources().getColor(R.color.colorPrimary));

           if(list.get(position).getS()==8){
               holder.round.setTextColor(context.getResources().getColor(R.color.text_gray));
           }else if(FbUtils.isExceptionNoStart(list.get(position).getS())){
               holder.round.setTextColor(context.getResources().getColor(R.color.red_mile));
           }
       }


       ImageUtils.load(context,list.get(position).getHomeLogo(),R.drawable.team_unloaded_picture, holder.img_top);
        holder.team_top.setText(list.get(position).getH());
        // For any status that FbUtils.isAllNoStart accepts, both scores show "-" in gray instead
        // of the numbers.
        if(FbUtils.isAllNoStart(list.get(position).getS())) {
            holder.score_top.setText("-");
            holder.score_top.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else {
            holder.score_top.setText("" + list.get(position).getHs());
            if(list.get(position).getS()==8){
                holder.score_top.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            }else {
                holder.score_top.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            }
        }

        ImageUtils.load(context,list.get(position).getAwayLogo(),R.drawable.team_unloaded_picture, holder.img_bottom);
        holder.team_bottom.setText(list.get(position).getA());
        if(FbUtils.isAllNoStart(list.get(position).getS())){
            holder.score_bottom.setText("-");
            holder.score_bottom.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else {
            holder.score_bottom.setText(String.valueOf(list.get(position).getAs()));
            // With status 8 the away score is shown in gray.
            if(list.get(position).getS()==8){
                holder.score_bottom.setTextColor(context.getResources().getColor(R.color.text_gray));
            }else {
                holder.score_bottom.setTextColor(context.getResources().getColor(R.color.colorPrimaryTextDark));
            }
        }
        // Without a listener the method returns before tagging, so only views bound while a
        // listener is registered carry a position tag.
        if (itemClickListener == null) {
                return;
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is cast to Integer here, which relies on it having been set during binding.
        if(itemClickListener==null){
            return;
        }
        //注意这里使用getTag方法获取position
        itemClickListener.onItemClick((Integer) view.getTag());

    }

    @Override
    public boolean onLongClick(View view) {
        if(itemClickListener!=null) {
            // The long press is consumed even when no listener is set, so no ordinary click
            // follows it.
            itemClickListener.onItemLongClick((Integer) view.getTag());
        }
        return true;
    }
}
